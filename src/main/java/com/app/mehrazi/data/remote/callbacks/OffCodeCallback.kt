package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.OffCodeModel

/** offCodeGet: the product's off code, or null when it has none. */
class OffCodeCallback(
    val off_code: OffCodeModel?
)

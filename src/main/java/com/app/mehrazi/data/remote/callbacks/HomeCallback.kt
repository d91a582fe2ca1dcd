package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.HomeModel

/** home: the rows of the home page (sliders and categories). */
class HomeCallback(
    val list: List<HomeModel>
)

package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.UserModel

/** login, register and changePassword: the signed-in user. */
class LoginCallback(
    val auth_user: UserModel
)

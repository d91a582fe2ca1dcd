package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.SettingModel
import com.app.mehrazi.data.models.UserModel

/** splash: the app settings, and the session's user (null for a guest or an unknown token). */
class SplashCallback(
    val setting: SettingModel,
    val user: UserModel?
)

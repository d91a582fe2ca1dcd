package com.app.mehrazi.data.models

/** The signed-in user, as the server sends it and LoginHolder stores it. */
data class UserModel(
    val id: Long,
    val token: String,
    var balance: String,
    val name: String,
    val mobile: String
)

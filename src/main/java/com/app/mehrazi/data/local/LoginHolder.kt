/*
 * Stores the signed-in user as Gson JSON in a private preferences file beside an is_login flag,
 * and publishes login and balance changes through two LiveData fields. getUserId and getUserToken
 * check the flag first and return -1 or an empty string when nobody is signed in.
 */
package com.app.mehrazi.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.app.mehrazi.data.models.UserModel
import com.app.mehrazi.utils.SingletonHolder
import com.google.gson.Gson

class LoginHolder(private val context: Context) {

    val balanceLiveData = MutableLiveData<String>()
    val loginLiveData = MutableLiveData<Boolean>()

    fun saveUser(user: UserModel) {
        val editor = getPreference().edit()
        editor.putString("login_data", Gson().toJson(user))
        editor.putBoolean("is_login", true)
        editor.apply()
        // postValue lets callers save from any thread, and observers receive the value on the main
        // thread.
        loginLiveData.postValue(true)
    }

    fun getUser(): UserModel {
        // Callers should check isLogin first, as getUserId and getUserToken do, because the empty
        // default is not a user record.
        return Gson().fromJson(getPreference().getString("login_data", ""), UserModel::class.java)
    }

    fun getUserId(): Long {
        return if (isLogin()) getUser().id else -1L
    }

    fun getUserToken(): String {
        return if (isLogin()) getUser().token else ""
    }

    fun changeBalance(balance: String) {
        val model = getUser()
        model.balance = balance
        // saveUser rewrites the whole stored record and posts login true again before the new
        // balance is posted.
        saveUser(model)
        balanceLiveData.postValue(balance)
    }

    fun isLogin(): Boolean {
        return getPreference().getBoolean("is_login", false)
    }

    fun logOut() {
        getPreference().edit().clear().apply()
        loginLiveData.postValue(false)
    }

    private fun getPreference(): SharedPreferences {
        return context.getSharedPreferences(context.packageName + ".LOGIN", Context.MODE_PRIVATE)
    }

    companion object : SingletonHolder<LoginHolder, Context>(::LoginHolder)
}

/*
 * Signs a user in with a mobile number and password, saves the returned user locally, and then
 * opens the splash screen. The submit listener checks both fields and calls login, which builds
 * the request through mainRequest. The shared observer then handles the loading, error and success
 * states, switching the submit button between its normal and progress looks.
 */
package com.app.mehrazi.ui.auth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.mehrazi.R
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.LoginCallback
import com.app.mehrazi.databinding.ActivityLoginBinding
import com.app.mehrazi.ui.auth.forgot.ForgotPasswordActivity
import com.app.mehrazi.ui.auth.register.RegisterActivity
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.hideStatusBar
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Starts LoginActivity itself and also returns the Intent it used, so callers should not
         * start it again.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }

    private lateinit var binding: ActivityLoginBinding

    private val mainRequest: RequestHelper<LoginCallback> by lazy { RequestHelper<LoginCallback>() }
    /**
     * A single observer instance is kept in a field, so login can detach it by identity before
     * attaching it to the next result.
     */
    private val observer = Observer<Resource<LoginCallback>> {
        when (it) {
            is Resource.Loading -> showSubmitProgress()

            is Resource.Error -> {
                hideSubmitProgress()

                // Codes 460 and 461 get their own messages, and any other error goes to showError.
                when (it.statusCode) {
                    460 -> toast(R.string.invalid_login_data)
                    461 -> toast(R.string.your_account_blocked)
                    else -> showError(it)
                }
            }

            is Resource.Success -> {
                hideSubmitProgress()

                // A success with a null response only hides the progress, and the user stays on
                // this screen.
                it.response?.let { body ->
                    toast(R.string.login_success)
                    LoginHolder.getInstance(this).saveUser(body.auth_user)
                    SplashActivity.sendIntent(this)
                    // Finishing removes the login screen, so Back from the splash flow does not
                    // return here.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideStatusBar(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun listeners() {
        binding.txtRegister.setOnClickListener { RegisterActivity.sendIntent(this) }
        binding.txtForgotPassword.setOnClickListener { ForgotPasswordActivity.sendIntent(this) }
        binding.txtSubmit.setOnClickListener {
            val mobile = binding.edtMobile.text.toString()
            val password = binding.edtPassword.text.toString()

            when {
                // Only the first empty field shakes: with both empty, just the mobile field
                // shakes. Text is not trimmed, so spaces count as input.
                mobile.isEmpty() -> binding.edtMobile.shake()
                password.isEmpty() -> binding.edtPassword.shake()
                else -> login(mobile, password)
            }
        }
    }

    private fun login(mobile: String, password: String) {
        // The observer is detached before getResult and attached again to the new result.
        mainRequest.removeObserver(observer)
            .getResult(this) {
                RetrofitAdapter.create().login(mobile, password)
            }.observe(this, observer)
    }

    private fun showSubmitProgress() {
        binding.txtSubmit.isEnabled = false
        // The label is cleared so the progress view shows alone, and hideSubmitProgress restores
        // the login text.
        binding.txtSubmit.text = ""
        binding.progressSubmit.visible()
    }

    private fun hideSubmitProgress() {
        binding.txtSubmit.isEnabled = true
        binding.txtSubmit.text = getString(R.string.login)
        binding.progressSubmit.gone()
    }
}

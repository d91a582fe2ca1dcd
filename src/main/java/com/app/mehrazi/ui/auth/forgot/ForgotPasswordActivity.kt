/*
 * Resets a forgotten password in two requests that share the activity's state. The submit button
 * checks the mobile number and the two password fields, then asks the server for an OTP with the
 * "forgot" purpose; a success, or an error with status 201, opens a bottom sheet for the code.
 * Confirming the code sends mobile, password and OTP together. On success the returned user is
 * saved through LoginHolder, SplashActivity is started and this screen closes. Each request has
 * its own observer whose Loading, Error and Success states toggle a spinner on the matching
 * button.
 */
package com.app.mehrazi.ui.auth.forgot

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
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.databinding.ActivityForgotPasswordBinding
import com.app.mehrazi.databinding.SheetOtpBinding
import com.app.mehrazi.ui.auth.register.RegisterActivity
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.hideStatusBar
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Both stay null until the first showOtpSheet call. The progress helpers reach the binding
     * through safe calls, so they do nothing before the sheet exists.
     */
    private var otpSheet: BottomSheetDialog? = null
    private var otpSheetBinding: SheetOtpBinding? = null

    private val sendOtpRequest: RequestHelper<NormalCallback> by lazy {
        RequestHelper<NormalCallback>()
    }
    private val changePasswordRequest: RequestHelper<LoginCallback> by lazy {
        RequestHelper<LoginCallback>()
    }

    /**
     * The submit click sets these before sendOtp, and changePassword reads them later. The
     * password sent is therefore the one entered at OTP time, even if the fields are edited
     * afterwards.
     */
    private var mobile = ""
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar(this)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.edtMobile.requestFocus()
    }

    override fun listeners() {
        binding.txtRegister.setOnClickListener {
            RegisterActivity.sendIntent(this)
        }
        binding.txtSubmit.setOnClickListener {
            mobile = binding.edtMobile.text.toString()
            password = binding.edtPassword.text.toString()
            val passwordConfirm = binding.edtPasswordConfirm.text.toString()

            // The checks run in order and stop at the first failure. For example, a 10-character
            // mobile shakes only the mobile field even when the passwords also differ. Only the
            // length is tested, so any 11 characters pass.
            if (mobile.length != 11) {
                binding.edtMobile.shake()
                toast(R.string.enter_valid_mobile)
            } else if (password.length < 8) {
                binding.edtPassword.shake()
                toast(R.string.password_length)
            } else if (password != passwordConfirm) {
                binding.edtPasswordConfirm.shake()
                toast(R.string.password_confirm_invalid)
            } else {
                sendOtp(mobile)
            }
        }
    }


    //---------------
    //Send OTP
    //---------------
    private fun sendOtp(mobile: String) {
        // The shared observer is detached before getResult and attached again to its result, so
        // each submit reuses the same observer instance.
        sendOtpRequest
            .removeObserver(sendOtpObserver)
            .getResult(this) { RetrofitAdapter.create().sendOtp("forgot", mobile) }
            .observe(this, sendOtpObserver)
    }


    //---------------
    //Callback
    //---------------
    private val sendOtpObserver = Observer<Resource<NormalCallback>> { onSendOtpResult(it) }

    private fun onSendOtpResult(it: Resource<NormalCallback>) {
        when (it) {
            is Resource.Loading -> {
                showSubmitProgress()
            }
            is Resource.Error -> {
                hideSubmitProgress()
                // Each status code selects its own branch. A 461 only shows a toast and leaves the
                // user on this screen. A 201 still opens the OTP sheet after its toast, like a
                // success.
                when (it.statusCode) {
                    461 -> {
                        toast(R.string.mobile_not_exist)
                    }
                    201 -> {
                        toast(R.string.already_exist)
                        showOtpSheet()
                    }
                    else -> {
                        showError(it)
                    }
                }
            }
            is Resource.Success -> {
                hideSubmitProgress()
                showOtpSheet()
            }
        }
    }


    //---------------
    //Submit Progress
    //---------------
    private fun showSubmitProgress() {
        binding.txtSubmit.isEnabled = false
        binding.txtSubmit.text = ""
        binding.progressSubmit.visible()
    }

    private fun hideSubmitProgress() {
        binding.txtSubmit.isEnabled = true
        binding.txtSubmit.text = getString(R.string.confirm)
        binding.progressSubmit.gone()
    }


    //---------------
    //Sheet Confirm Code
    //---------------
    private fun showOtpSheet() {
        // If the sheet is still showing, it is left alone instead of stacking a second one. A
        // dismissed sheet is replaced by a new dialog with a new binding.
        otpSheet?.let {
            if (it.isShowing)
                return
        }

        otpSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val binding = SheetOtpBinding.inflate(layoutInflater, null, false)
        otpSheetBinding = binding
        otpSheet?.setContentView(binding.root)

        otpSheet?.show()
        otpSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.txtConfirm.setOnClickListener {
            // The code is read through the field rather than the local. Both point to the same
            // binding until a newer sheet replaces it.
            val otp = otpSheetBinding!!.edtCode.text.toString()
            // The only check on the code is that it is not empty; its length and characters are
            // not validated.
            if (otp.isEmpty()) {
                otpSheetBinding!!.edtCode.requestFocus()
                otpSheetBinding!!.edtCode.shake()
            } else {
                changePassword(otp)
            }
        }
    }


    //---------------
    //change Password
    //---------------
    private fun changePassword(otp: String) {
        changePasswordRequest
            .removeObserver(changePasswordObserver)
            .getResult(this) { RetrofitAdapter.create().changePassword(mobile, password, otp) }
            .observe(this, changePasswordObserver)
    }


    //---------------
    //Callback
    //---------------
    private val changePasswordObserver = Observer<Resource<LoginCallback>> { onChangePasswordResult(it) }

    private fun onChangePasswordResult(it: Resource<LoginCallback>) {
        when (it) {
            is Resource.Loading -> {
                showChangePasswordProgress()
            }
            is Resource.Error -> {
                hideChangePasswordProgress()
                // A 460 keeps the sheet open with the button re-enabled, so the user can type the
                // code again.
                if (it.statusCode == 460) {
                    toast(R.string.invalid_otp)
                } else {
                    showError(it)
                }
            }
            is Resource.Success -> {
                hideChangePasswordProgress()
                val res = it.response
                // A Success with a null response only hides the spinner and leaves both the sheet
                // and the activity as they are.
                if (res != null) {
                    toast(R.string.change_password_success)
                    // The user is saved before SplashActivity starts, and the sheet is dismissed
                    // before finish().
                    LoginHolder.getInstance(this).saveUser(res.auth_user)
                    SplashActivity.sendIntent(this)
                    otpSheet?.dismiss()
                    finish()
                }
            }
        }
    }


    //---------------
    //Change Password Progress
    //---------------
    private fun showChangePasswordProgress() {
        // Safe calls make this a no-op while no sheet binding exists.
        otpSheetBinding?.txtConfirm?.isEnabled = false
        otpSheetBinding?.txtConfirm?.text = ""
        otpSheetBinding?.progressConfirm?.visible()
    }

    private fun hideChangePasswordProgress() {
        otpSheetBinding?.txtConfirm?.isEnabled = true
        otpSheetBinding?.txtConfirm?.text = getString(R.string.confirm)
        otpSheetBinding?.progressConfirm?.gone()
    }

    companion object {
        /**
         * This both starts the activity and returns the intent, so callers should not start the
         * returned intent again.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }
}

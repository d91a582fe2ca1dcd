/*
 * Collects a name, mobile number and password, checks them locally, then asks the server to send a
 * one-time code for registration. Once the code is sent, or the server answers 201, a bottom sheet
 * collects it and a second request registers the account. Both requests go through RequestHelper
 * instances whose results reach fixed observer fields. The result handlers swap the buttons for
 * spinners while loading. Name, mobile and password are captured on submit and reused by the
 * register call, so registration only makes sense after a submit. On success the user is saved,
 * the splash screen is launched and this screen finishes.
 */
package com.app.mehrazi.ui.auth.register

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
import com.app.mehrazi.databinding.ActivityRegisterBinding
import com.app.mehrazi.databinding.SheetOtpBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.hideStatusBar
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RegisterActivity : BaseActivity() {

    companion object {
        /**
         * Starts the activity itself and also returns the intent, so callers must not start it a
         * second time.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }

    //region Variables
    private lateinit var binding: ActivityRegisterBinding

    /**
     * Both stay null until the OTP sheet is first shown; the register progress helpers use safe
     * calls and do nothing before that.
     */
    private var otpSheet: BottomSheetDialog? = null
    private var otpSheetBinding: SheetOtpBinding? = null

    private val sendOtpRequest: RequestHelper<NormalCallback> by lazy { RequestHelper<NormalCallback>() }
    private val registerRequest: RequestHelper<LoginCallback> by lazy { RequestHelper<LoginCallback>() }

    /**
     * Copied from the inputs on each submit and sent unchanged with the code, so edits made after
     * the sheet opens are ignored unless submit is pressed again.
     */
    private var name: String = ""
    private var mobile: String = ""
    private var password: String = ""

    /**
     * Kept as fields so the same instance can be removed before observing again; a fresh lambda
     * each time could not be detached.
     */
    private val sendOtpObserver = Observer<Resource<NormalCallback>> { onSendOtpResult(it) }
    private val registerObserver = Observer<Resource<LoginCallback>> { onRegisterResult(it) }
    //endregion

    //region Initialize
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideStatusBar(this)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.edtName.requestFocus()
    }
    //endregion

    //region Listeners
    override fun listeners() {
        binding.txtLogin.setOnClickListener { finish() }
        binding.txtSubmit.setOnClickListener {
            name = binding.edtName.text.toString()
            mobile = binding.edtMobile.text.toString()
            password = binding.edtPassword.text.toString()
            val passwordConfirm = binding.edtPasswordConfirm.text.toString()

            if (name.isEmpty()) {
                binding.edtName.shake()
                return@setOnClickListener
            }

            // Only the length is checked, not that the characters are digits; a 10-character entry
            // shakes the field and shows a toast.
            if (mobile.length != 11) {
                binding.edtMobile.shake()
                toast(R.string.enter_valid_mobile)
                return@setOnClickListener
            }

            if (password.length < 8) {
                binding.edtPassword.shake()
                toast(R.string.password_length)
                return@setOnClickListener
            }

            // Runs after the length rule, so a 6-character password reports the length message
            // even when the confirmation differs.
            if (password != passwordConfirm) {
                binding.edtPasswordConfirm.shake()
                toast(R.string.password_confirm_invalid)
                return@setOnClickListener
            }

            sendOtp(mobile)
        }
    }
    //endregion

    //region SendOtp
    private fun sendOtp(mobile: String) {
        // Removing the observer first stops repeated submits from stacking observers on the
        // helper's result, so each result is handled once.
        sendOtpRequest
            .removeObserver(sendOtpObserver)
            .getResult(this) { RetrofitAdapter.create().sendOtp("register", mobile) }
            .observe(this, sendOtpObserver)
    }

    private fun onSendOtpResult(resource: Resource<NormalCallback>) {
        when (resource) {
            is Resource.Loading -> showSubmitProgress()
            is Resource.Error -> {
                hideSubmitProgress()
                // A 201 arrives as an error yet is treated as a code already being available: the
                // user is told and the sheet still opens. A 460 stops here without opening a
                // sheet.
                when (resource.statusCode) {
                    201 -> {
                        toast(R.string.already_exist)
                        showOtpSheet()
                    }
                    460 -> toast(R.string.mobile_already_exist)
                    else -> showError(resource)
                }
            }
            is Resource.Success -> {
                hideSubmitProgress()
                showOtpSheet()
            }
        }
    }

    private fun showSubmitProgress() {
        binding.txtSubmit.isEnabled = false
        // The label is cleared so the spinner shows alone over the disabled button.
        binding.txtSubmit.text = ""
        binding.progressSubmit.visible()
    }

    private fun hideSubmitProgress() {
        binding.txtSubmit.isEnabled = true
        binding.txtSubmit.text = getString(R.string.register)
        binding.progressSubmit.gone()
    }

    private fun showOtpSheet() {
        // Avoids a second sheet when another send result arrives while one is open; a dismissed
        // sheet is rebuilt with a new binding.
        if (otpSheet?.isShowing == true) return

        otpSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        otpSheetBinding = SheetOtpBinding.inflate(layoutInflater, null, false)
        otpSheet?.setContentView(otpSheetBinding!!.root)
        otpSheet?.show()
        // Forces full expansion so the code field and the confirm button are visible at once.
        otpSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        otpSheetBinding!!.txtConfirm.setOnClickListener {
            val edtCode = otpSheetBinding!!.edtCode

            val otp = edtCode.text.toString()
            if (otp.isEmpty()) {
                otpSheetBinding!!.edtCode.requestFocus()
                edtCode.shake()
                return@setOnClickListener
            }

            register(otp)
        }
    }
    //endregion

    //region Register
    private fun register(otp: String) {
        registerRequest
            .removeObserver(registerObserver)
            .getResult(this) { RetrofitAdapter.create().register(name, mobile, password, otp) }
            .observe(this, registerObserver)
    }

    private fun onRegisterResult(resource: Resource<LoginCallback>) {
        when (resource) {
            is Resource.Loading -> showRegisterProgress()
            is Resource.Error -> {
                hideRegisterProgress()
                // For this request 460 is reported as an invalid code, whereas during the OTP send
                // it meant the mobile already exists.
                if (resource.statusCode == 460) {
                    toast(R.string.invalid_otp)
                } else {
                    showError(resource)
                }
            }
            is Resource.Success -> {
                hideRegisterProgress()

                // A success without a body only restores the confirm button and leaves the sheet
                // open.
                val loginCallback = resource.response ?: return

                toast(R.string.register_success)
                LoginHolder.getInstance(this).saveUser(loginCallback.auth_user)
                SplashActivity.sendIntent(this)
                // The sheet is dismissed before finishing so its dialog window does not outlive
                // the activity.
                otpSheet?.dismiss()
                finish()
            }
        }
    }

    private fun showRegisterProgress() {
        otpSheetBinding?.txtConfirm?.isEnabled = false
        otpSheetBinding?.txtConfirm?.text = ""
        otpSheetBinding?.progressConfirm?.visible()
    }

    private fun hideRegisterProgress() {
        otpSheetBinding?.txtConfirm?.isEnabled = true
        otpSheetBinding?.txtConfirm?.text = getString(R.string.confirm)
        otpSheetBinding?.progressConfirm?.gone()
    }
    //endregion

}

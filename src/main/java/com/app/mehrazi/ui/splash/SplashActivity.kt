/*
 * Shows the launch screen, requests startup data from the server and uses the reply to decide
 * where the app goes next. onCreate sets up the layout and logo, then calls getData, which runs
 * the request through the helper and feeds each state to the observer. The observer switches
 * between the progress bar and the retry text. On success it stores the settings and login state,
 * then either opens MainActivity or shows the update dialog. The retry text calls getData again.
 */
package com.app.mehrazi.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.app.mehrazi.R
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.SplashCallback
import com.app.mehrazi.databinding.ActivitySplashBinding
import com.app.mehrazi.databinding.DialogUpdateBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.hideStatusBar
import com.app.mehrazi.utils.visible
import com.bumptech.glide.Glide

class SplashActivity : BaseActivity() {

    /**
     * Created on first use, which is the first getData call, and reused for every retry.
     */
    private val mainRequest by lazy { RequestHelper<SplashCallback>() }

    // region variable
    private lateinit var binding: ActivitySplashBinding
    /**
     * Kept so showUpdateDialog can see whether a dialog is already showing and not open a second
     * one.
     */
    private var updateDialog: AlertDialog? = null
    // endregion variable

    // region override method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar(this)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // override with one value sizes the logo to a dp(150) square, and centerInside fits it
        // inside without cropping.
        Glide.with(this)
            .load(R.drawable.image_logo)
            .override(dp(150))
            .centerInside()
            .into(binding.imgLogo)

        getData()
    }

    override fun listeners() {
        // Retry text is only made visible in the Error branch, so a new request is only offered
        // after a failure.
        binding.txtRetry.setOnClickListener {
            getData()
        }
    }

    // endregion override method

    // region helper method


    private fun getData() {
        // Runs on launch and on each retry. The same observer is removed before getResult and
        // attached again afterwards, tied to this activity's lifecycle.
        mainRequest
            .removeObserver(observer)
            .getResult(
                activity = this,
                resultMethod = {
                    RetrofitAdapter.create().splash(
                        token(),
                    )
                }
            )
            .observe(this, observer)
    }

    private fun showUpdateDialog(updateForce: Boolean, updateLink: String) {
        if (updateDialog?.isShowing == true) return
        val updateDialogBinding = DialogUpdateBinding.inflate(layoutInflater, null, false)
        updateDialog = AlertDialog.Builder(this).apply {
            setView(updateDialogBinding.root)
        }.create()
        // A transparent window lets the custom layout's own background show instead of the default
        // dialog frame.
        updateDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        updateDialog!!.window?.attributes?.windowAnimations = R.style.AlertDialogAnimation
        // Tapping outside does not close the dialog, but other ways of dismissing it still reach
        // the dismiss listener below.
        updateDialog!!.setCanceledOnTouchOutside(false)
        updateDialog!!.show()

        updateDialogBinding.btnPositive.setOnClickListener {
            try {
                // If no app can open the link, the exception is only printed and the dialog stays
                // open.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A forced update hides the skip button, so only the update action remains.
        if (updateForce)
            updateDialogBinding.btnNegative.gone()

        updateDialogBinding.btnNegative.setOnClickListener {
            MainActivity.sendIntent(this)
            finish()
        }

        // Dismissing a forced-update dialog just closes this screen; dismissing an optional one
        // continues to MainActivity.
        updateDialog!!.setOnDismissListener {
            if (updateForce)
                finish()
            else {
                MainActivity.sendIntent(this)
                finish()
            }
        }
    }

    // endregion helper method

    private val observer = Observer<Resource<SplashCallback>> {

        // Loading shows the spinner, Error offers a retry and reports the error, and Success hides
        // both and acts on the reply.
        when (it) {
            is Resource.Loading -> {
                binding.progressBar.visible()
                binding.txtRetry.gone()
            }

            is Resource.Error -> {
                binding.progressBar.gone()
                binding.txtRetry.visible()
                showError(it)
            }

            is Resource.Success -> {
                binding.progressBar.gone()
                binding.txtRetry.gone()
                it.response?.apply {
                    // Settings and login state are saved before any navigation takes place.
                    SettingHolder.getInstance(this@SplashActivity)
                        .set(setting)

                    // A null user in the reply clears any stored login; otherwise that user is
                    // saved.
                    if (user == null)
                        LoginHolder.getInstance(this@SplashActivity)
                            .logOut()
                    else
                        LoginHolder.getInstance(this@SplashActivity)
                            .saveUser(user)

                    // For example, app_version 3 opens the update dialog, while 2 or less goes
                    // straight to MainActivity.
                    if (setting.app_version > 2) {
                        showUpdateDialog(
                            updateForce = setting.update_force == 1,
                            updateLink = setting.update_link,
                        )
                    } else {
                        MainActivity.sendIntent(this@SplashActivity)
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // The flags clear the current task, so the splash screen starts fresh as its only
            // activity. The intent is both started and returned.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            return intent
        }
    }
}

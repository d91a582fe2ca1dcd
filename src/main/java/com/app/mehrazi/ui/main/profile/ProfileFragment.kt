/*
 * Shows the profile header and menu according to the login state held by the LoginHolder
 * singleton. checkLogin fills the name and mobile fields and shows the logout row for a logged-in
 * user, or shows the login prompt texts and hides logout otherwise. It runs once when the view is
 * created and again on every loginLiveData emission, so logging out from the dialog refreshes the
 * screen with no direct call. The menu rows use the inherited isLogin check, and a user who is not
 * logged in goes to LoginActivity instead of the requested screen.
 */
package com.app.mehrazi.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.app.mehrazi.R
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.databinding.FragmentProfileBinding
import com.app.mehrazi.ui.auth.login.LoginActivity
import com.app.mehrazi.ui.base.BaseFragment
import com.app.mehrazi.ui.favorites.FavoritesActivity
import com.app.mehrazi.ui.my_panel.MyPanelActivity
import com.app.mehrazi.ui.tools.QuestionDialogListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible

class ProfileFragment : BaseFragment() {

    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkLogin()

        // Bound to viewLifecycleOwner, so the observer is dropped with the view. If the LiveData
        // already holds a value, it is delivered when the owner starts, which runs checkLogin
        // again right after the direct call above.
        LoginHolder.getInstance(requireContext()).loginLiveData.observe(viewLifecycleOwner) {
            checkLogin()
        }
    }

    override fun listeners() {
        binding.txtProfileName.setOnClickListener {
            if (!isLogin()) {
                LoginActivity.sendIntent(requireContext())
            }
        }

        binding.txtProfileMobile.setOnClickListener {
            // Reuses the name field's handler, so a tap on either field opens the login screen
            // only while logged out.
            binding.txtProfileName.performClick()
        }

        binding.divMyPanel.setOnClickListener {
            if (isLogin()) {
                MyPanelActivity.sendIntent(requireContext())
            } else {
                LoginActivity.sendIntent(requireContext())
            }
        }

        binding.divFavorites.setOnClickListener {
            if (isLogin()) {
                FavoritesActivity.sendIntent(requireContext())
            } else {
                LoginActivity.sendIntent(requireContext())
            }
        }

        binding.divLogout.setOnClickListener {
            showQuestionDialog(R.string.logout, R.string.logout_question, R.string.yes, R.string.no, object : QuestionDialogListener {
                override fun onNegativeClick(dialog: AlertDialog?) {
                    super.onNegativeClick(dialog)
                }

                override fun onPositiveClick(dialog: AlertDialog?) {
                    super.onPositiveClick(dialog)
                    // Only clears the login state; the loginLiveData observer then switches the
                    // header back to the logged-out texts.
                    LoginHolder.getInstance(requireContext()).logOut()
                }
            })
        }
    }

    private fun checkLogin() {
        val loginHolder = LoginHolder.getInstance(requireContext())
        val login = loginHolder.isLogin()

        if (login) {
            // getUser is only reached after isLogin returned true.
            val user = loginHolder.getUser()

            binding.txtProfileName.text = user.name
            binding.txtProfileMobile.text = user.mobile
            // The font is set in both branches because the same view switches between the digit
            // font for the number and the main font for the prompt text.
            binding.txtProfileMobile.typeface = ResourcesCompat.getFont(requireContext(), R.font.digit_font)
            binding.divLogout.visible()
        } else {
            binding.txtProfileName.text = getString(R.string.login_or_register)
            binding.txtProfileMobile.text = getString(R.string.login_or_register_desc)
            binding.txtProfileMobile.typeface = ResourcesCompat.getFont(requireContext(), R.font.main_font)
            binding.divLogout.gone()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}

/*
 * A base fragment that runs subclass listener setup once its view exists. It also forwards
 * settings, login state, token, error display and question dialogs to the host activity. Every
 * helper casts requireActivity() to BaseActivity, so the host must be a BaseActivity; any other
 * host makes the cast throw ClassCastException.
 */
package com.app.mehrazi.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.ui.tools.QuestionDialogListener

abstract class BaseFragment : Fragment() {
    abstract fun listeners()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so subclasses can attach listeners to views that
        // already exist.
        listeners()
    }

    protected fun setting() = (requireActivity() as BaseActivity).setting()

    protected fun isLogin() = (requireActivity() as BaseActivity).isLogin()

    protected fun token() = (requireActivity() as BaseActivity).token()

    protected fun showError(res: Resource.Error) =
        (requireActivity() as BaseActivity).showError(res)

    protected open fun showQuestionDialog(
        @StringRes title: Int,
        @StringRes desc: Int,
        @StringRes positiveButtonTitle: Int,
        @StringRes negativeButtonTitle: Int,
        listener: QuestionDialogListener
    ) {
        (requireActivity() as BaseActivity).showQuestionDialog(
            title,
            desc,
            positiveButtonTitle,
            negativeButtonTitle,
            listener
        )
    }
}

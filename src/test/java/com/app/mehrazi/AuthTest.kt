/*
 * Drives the sign-in, registration and password-reset screens end to end under Robolectric, with
 * the backend answers coming from the store the base class exposes. Each test reaches its screen
 * through the guest Profile tab. It fills the form with small Activity extensions, taps submit and
 * compares the toast that follows with a string resource, so the checks are on messages the user
 * sees. Code-sheet steps read the one-time code the store recorded for the number and type it into
 * the dialog. Each submit and confirm helper resets the toast shadow before tapping, so a message
 * from an earlier step is not read as the new answer.
 */
package com.app.mehrazi

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.ui.auth.forgot.ForgotPasswordActivity
import com.app.mehrazi.ui.auth.login.LoginActivity
import com.app.mehrazi.ui.auth.register.RegisterActivity
import com.app.mehrazi.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {

    @Test
    fun loginAnswersWrongAndBlockedThenSavesSessionAndRestarts() {
        val login = openLogin()
        assertEquals(str(R.string.invalid_login_data), login.submit("09120000001", "password9"))
        assertEquals(str(R.string.your_account_blocked), login.submit("09120000003", "password3"))
        // Neither rejected attempt may leave a session behind; only the third, correct password
        // should create one.
        assertFalse(LoginHolder.getInstance(app).isLogin())

        assertEquals(str(R.string.login_success), login.submit("09120000001", "password1"))
        // A successful sign-in hands over to the splash screen and finishes the login activity
        // rather than returning to it.
        next(SplashActivity::class.java)
        assertTrue(login.isFinishing)
        val user = LoginHolder.getInstance(app).getUser()
        assertEquals("Sara Buyer", user.name)
        assertEquals(1L, user.id)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun registerSendsCodeAndSavesNewSession() {
        val register = openRegister()
        register.submit("New Reader", "09121234567", "password9", "password9")
        val sheet = waitForCodeSheet()
        // The code typed into the sheet is the one the store recorded for this number, so the
        // check does not depend on what the code happens to be.
        assertEquals(str(R.string.register_success), sheet.confirm(store.lastOtp("09121234567")!!))
        next(SplashActivity::class.java)
        val user = LoginHolder.getInstance(app).getUser()
        assertEquals("New Reader" to "09121234567", user.name to user.mobile)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun forgotPasswordChangesPasswordAndSignsIn() {
        val forgot = openForgot()
        // Null skips the name field, which only the register form fills.
        forgot.submit(null, "09120000001", "newpass12", "newpass12")
        val sheet = waitForCodeSheet()
        assertEquals(str(R.string.change_password_success), sheet.confirm(store.lastOtp("09120000001")!!))
        next(SplashActivity::class.java)
        assertEquals("09120000001", LoginHolder.getInstance(app).getUser().mobile)
        // Calling the store directly, without the UI, shows that the new password now signs in and
        // the old one no longer returns the same status.
        assertEquals(200, store.call("login", mapOf("mobile" to "09120000001", "password" to "newpass12")).status)
        assertEquals(460, store.call("login", mapOf("mobile" to "09120000001", "password" to "password1")).status)
    }

    @Test
    fun loginFormShakesEmptyFields() {
        val login = openLogin()
        login.type(R.id.edtPassword, "password1").click(R.id.txtSubmit)
        assertTrue(shook(login, R.id.edtMobile))
        login.type(R.id.edtMobile, "09120000001").type(R.id.edtPassword, "").click(R.id.txtSubmit)
        assertTrue(shook(login, R.id.edtPassword))
        assertFalse(shook(login, R.id.edtMobile))
        // An enabled button here also means the form check stopped the tap before the button was
        // disabled.
        assertTrue(login.findViewById<View>(R.id.txtSubmit).isEnabled) // no request was sent
    }

    @Test
    fun registerFormChecksEachFieldAtItsBoundary() {
        val r = openRegister()
        // An empty name gets a shake instead of a toast, so submit returns null.
        assertNull(r.submit("", "09121234567", "password9", "password9"))
        assertTrue(shook(r, R.id.edtName))
        // The number is ten digits, one short of the eleven-digit number that passes later.
        assertEquals(str(R.string.enter_valid_mobile), r.submit("Ann", "0912123456", "password9", "password9"))
        // Seven characters, one fewer than the "password" that passes further down.
        assertEquals(str(R.string.password_length), r.submit("Ann", "09121234567", "passwor", "passwor"))
        // Both passwords now pass the length check, so the mismatch with the confirm field is the
        // next rule reached.
        assertEquals(str(R.string.password_confirm_invalid), r.submit("Ann", "09121234567", "password", "password9"))
        // None of the rejected forms reached the server, because the store holds no code for the
        // number.
        assertNull(store.lastOtp("09121234567"))
        r.submit("Ann", "09121234567", "password", "password")
        waitForCodeSheet() // 11 characters and 8 pass
    }

    @Test
    fun forgotFormChecksEachFieldAtItsBoundary() {
        val f = openForgot()
        // As on register, a ten-digit number fails, and seven and eight characters straddle the
        // password length limit.
        assertEquals(str(R.string.enter_valid_mobile), f.submit(null, "0912000000", "newpass12", "newpass12"))
        assertEquals(str(R.string.password_length), f.submit(null, "09120000001", "newpass", "newpass"))
        assertEquals(str(R.string.password_confirm_invalid), f.submit(null, "09120000001", "newpass1", "newpass12"))
        assertNull(store.lastOtp("09120000001"))
        f.submit(null, "09120000001", "newpass1", "newpass1")
        waitForCodeSheet()
    }

    @Test
    fun registerMapsServerAnswersToMessages() {
        val r = openRegister()
        assertEquals(str(R.string.mobile_already_exist), r.submit("Ann", "09120000001", "password9", "password9"))
        r.submit("Ann", "09121234567", "password9", "password9")
        val code = store.lastOtp("09121234567")!!
        val sheet = waitForCodeSheet()
        // Types a code that is never the real one: if the store's code is "12345" it sends
        // "54321", otherwise "12345".
        assertEquals(str(R.string.invalid_otp), sheet.confirm(if (code == "12345") "54321" else "12345"))
        assertTrue(sheet.isShowing)
        sheet.dismiss()
        // Asking again within the code's validity: 201, the sheet for the code already sent.
        assertEquals(str(R.string.already_exist), r.submit("Ann", "09121234567", "password9", "password9"))
        // The first sheet was dismissed and is no longer showing, so waitForCodeSheet can only
        // return a newly opened sheet.
        assertNotEquals(sheet, waitForCodeSheet())
        // The repeated request did not create a new code in the store.
        assertEquals(code, store.lastOtp("09121234567"))
    }

    @Test
    fun forgotMapsServerAnswersToMessages() {
        val f = openForgot()
        // This number belongs to no account in the store, so the reset is refused before any code
        // is sent.
        assertEquals(str(R.string.mobile_not_exist), f.submit(null, "09129999999", "newpass12", "newpass12"))
        f.submit(null, "09120000001", "newpass12", "newpass12")
        val code = store.lastOtp("09120000001")!!
        val sheet = waitForCodeSheet()
        assertEquals(str(R.string.invalid_otp), sheet.confirm(if (code == "12345") "54321" else "12345"))
        sheet.dismiss()
        assertEquals(str(R.string.already_exist), f.submit(null, "09120000001", "newpass12", "newpass12"))
        assertNotEquals(sheet, waitForCodeSheet())
        assertEquals(code, store.lastOtp("09120000001"))
    }

    // --- helpers ---

    /** Guest: Profile tab, then its login prompt. */
    private fun openLogin(): LoginActivity {
        // A guest's Profile tab shows a name field that leads to login when tapped.
        val main = launchApp()
        main.open(R.id.bivProfile)
        main.click(R.id.txtProfileName)
        return next(LoginActivity::class.java)
    }

    private fun openRegister(): RegisterActivity {
        openLogin().click(R.id.txtRegister)
        return next(RegisterActivity::class.java)
    }

    private fun openForgot(): ForgotPasswordActivity {
        openLogin().click(R.id.txtForgotPassword)
        return next(ForgotPasswordActivity::class.java)
    }

    private fun str(id: Int) = app.getString(id)

    /**
     * Returns the receiver so that typing and clicking chain, as submit does.
     */
    private fun <A : Activity> A.type(id: Int, value: String): A = apply { findViewById<EditText>(id).setText(value) }

    private fun <A : Activity> A.click(id: Int): A = apply { findViewById<View>(id).performClick() }

    /** Fills the form (name only on register), taps submit and returns the toast it leads to, or null. */
    private fun Activity.submit(name: String?, mobile: String, password: String, confirm: String): String? {
        // The confirm field is typed before delegating; the two-field overload used by login never
        // touches it.
        name?.let { type(R.id.edtName, it) }
        type(R.id.edtPasswordConfirm, confirm)
        return submit(mobile, password)
    }

    private fun Activity.submit(mobile: String, password: String): String? {
        // Clears earlier toasts so latestToast can only return a message caused by this tap.
        ShadowToast.reset()
        type(R.id.edtMobile, mobile).type(R.id.edtPassword, password).click(R.id.txtSubmit)
        val button = findViewById<View>(R.id.txtSubmit)
        // The button is disabled while a request is in flight, so the wait returns once the answer
        // has been handled.
        if (!button.isEnabled) waitUntil { button.isEnabled } // else a form check stopped the tap
        return latestToast()
    }

    private fun waitForCodeSheet(): Dialog {
        var sheet: Dialog? = null
        // Only a dialog that is showing and holds the code field counts, so a dismissed sheet or
        // an unrelated dialog is skipped.
        waitUntil { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.edtCode) != null }; sheet != null }
        return sheet!!
    }

    /** Types [code] in the sheet, confirms and returns the toast of the answer. */
    private fun Dialog.confirm(code: String): String? {
        ShadowToast.reset()
        findViewById<EditText>(R.id.edtCode).setText(code)
        val button = findViewById<View>(R.id.txtConfirm)
        button.performClick()
        // Both conditions are required: the answer is handled once the button is enabled again,
        // and the toast confirms which answer it was.
        waitUntil { button.isEnabled && latestToast() != null }
        return latestToast()
    }
}

package com.app.mehrazi

import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun splashStoresSettingsAndOpensHome() {
        signIn()
        val main = launchApp()
        assertEquals(10000L, SettingHolder.getInstance(app).get().minimum_product_price)
        assertEquals("token-buyer", LoginHolder.getInstance(app).getUserToken())
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        list.waitForItems(4)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun splashLogsOutAnUnknownSession() {
        LoginHolder.getInstance(app).saveUser(com.app.mehrazi.data.models.UserModel(9, "stale", "0", "X", "0"))
        launchApp()
        assertFalse(LoginHolder.getInstance(app).isLogin())
    }
}

/*
 * Robolectric tests check that MainActivity starts by loading the configured URL with JavaScript
 * and cookies on and the action bar hidden, that the back key walks WebView history before
 * finishing, and that rotation keeps the same activity.
 */
package com.welnenia.czentrofinans

import android.content.res.Configuration
import android.view.KeyEvent
import android.webkit.CookieManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Lazy, so the activity is only built when a test touches it; JUnit makes a new test instance
     * per test, so each test gets its own.
     */
    val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }
    val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

    @Test
    fun launch() {
        assertEquals(activity.getString(R.string.url), shadowOf(activity.webView).lastLoadedUrl)
        assertTrue(activity.webView.settings.javaScriptEnabled)
        assertTrue(CookieManager.getInstance().acceptCookie())
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun back() {
        val web = shadowOf(activity.webView)
        // Two entries leave an earlier page, so the first back press navigates rather than
        // finishing.
        web.pushEntryToHistory("a")
        web.pushEntryToHistory("b")
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        // After one step back no earlier entry remains, so this press finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rotation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = controller.get()
        val config = Configuration(before.resources.configuration)
        config.orientation = Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(config)
        // Robolectric recreates the activity on a configuration change unless it handles the
        // change itself, so the same instance shows rotation was handled in place.
        assertSame(before, controller.get())
    }
}

/*
 * Shows a full-screen WebView that loads the address stored in the string resource R.string.url
 * and lets the back key step through its history. onCreate hides the action bar, inflates the
 * layout and binds webView, then setupWebView applies settings and clients, calls setupCookies,
 * and loads the page last, so cookies are accepted before the first request.
 */
package com.welnenia.czentrofinans

import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Random

class MainActivity : AppCompatActivity() {

    /**
     * Read by setupWebView and onKeyDown; reading it before onCreate assigns it throws because it
     * is lateinit.
     */
    lateinit var webView: WebView

    fun setupWebView(){
        val webSettings = webView.settings
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        webSettings.allowContentAccess = true
        setupCookies()
        webView.loadUrl(resources.getString(R.string.url))
    }
    fun setupCookies() {
        CookieSyncManager.createInstance(applicationContext)
        CookieSyncManager.getInstance().startSync()
        CookieManager.getInstance().setAcceptCookie(true)
        pauseRandomly()
    }
    // Sleeps for a random 1..20 nanoseconds
    fun pauseRandomly() {
        val nanos = Random().nextInt(20) + 1
        try {
            Thread.sleep(0, nanos)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // The !! throws if the system passes null; the superclass call below runs for every
        // non-null configuration.
        if (newConfig!!.densityDpi > 400){
            println("WOW")
        }

        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_main)
        // Must follow setContentView, or findViewById returns null and the assignment throws; webView is
        // lateinit, so it must be assigned before setupWebView reads it.
        webView = findViewById(R.id.webview)
        setupWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(event.action == KeyEvent.ACTION_DOWN){
            when(keyCode){
                KeyEvent.KEYCODE_BACK -> {
                    // Walks back one page at a time until the history is empty, then closes the
                    // activity.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                    // Returning true consumes the key, so the default back handling does not run
                    // as well.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}

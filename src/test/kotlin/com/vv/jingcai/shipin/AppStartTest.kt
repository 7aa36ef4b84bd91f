/*
 * Two start-up checks. The first checks that the Application has configured ApiClient with
 * App.baseUrl and that the Retrofit base URL is the local address. The second checks that the
 * intent produced by WebActivity.start, once built into the activity, loads the given address in
 * its web view.
 */
package com.vv.jingcai.shipin

import android.app.Activity
import android.content.Intent
import app.network.ApiClient
import com.vv.jingcai.shipin.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appPointsTheApiClientAtTheBaseUrlSetting() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(App.baseUrl(app), ApiClient.getInstance().baseUrl)
        assertEquals("http://127.0.0.1:8080/", ApiClient.getInstance().retrofit.baseUrl().toString())
    }

    @Test
    fun webActivityOpensItsUrl() {
        // A plain Activity serves as the caller; its shadow records the intent that start fires
        // without launching anything.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(caller, "https://example.com/agreement.html")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The WebView shadow's lastLoadedUrl shows what loadUrl received.
        assertEquals("https://example.com/agreement.html", shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}

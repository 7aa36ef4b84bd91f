/*
 * Robolectric tests of popups shown in a plain Activity. A shown popup is attached to the window's
 * decor view, and it is detached once dismissed. privacyConfirm builds a confirm dialog whose
 * confirm and cancel buttons each run their own callback once. The loading popup has its own show
 * and dismiss checks.
 */
package com.evdalin.baselib.common

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * This is a getter, so every use reads the activity's current decor view.
     */
    private val decor get() = activity.window.decorView as ViewGroup

    // Built as SplashActivity builds its privacy confirm.
    private fun privacyConfirm(onConfirm: () -> Unit, onCancel: () -> Unit) = XPopup.Builder(activity)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .maxHeight((activity.resources.displayMetrics.heightPixels * 0.6f).toInt())
        .asConfirm("个人信息保护指引", SpannableStringBuilder("请阅读《用户协议》"), { onConfirm() }) { onCancel() }

    @Test
    fun confirmShowsTitleAndContentAndRunsConfirmOrCancel() {
        var confirmed = 0
        var cancelled = 0
        val popup = privacyConfirm({ confirmed++ }, { cancelled++ })
        popup.show()
        // Showing the popup adds it directly to the decor view.
        assertSame(decor, popup.parent)
        assertEquals("个人信息保护指引", popup.findViewById<TextView>(com.lxj.xpopup.R.id.tv_title).text.toString())
        assertEquals("请阅读《用户协议》", popup.findViewById<TextView>(com.lxj.xpopup.R.id.tv_content).text.toString())
        // Clicking confirm runs only onConfirm.
        popup.findViewById<TextView>(com.lxj.xpopup.R.id.tv_confirm).performClick()
        assertEquals(1 to 0, confirmed to cancelled)
        // The confirm click has also dismissed the popup and removed it from the decor view.
        assertNull(popup.parent)

        // A second popup is built for the cancel path, since the first is already dismissed.
        val second = privacyConfirm({ confirmed++ }, { cancelled++ })
        second.show()
        second.findViewById<TextView>(com.lxj.xpopup.R.id.tv_cancel).performClick()
        assertEquals(1 to 1, confirmed to cancelled)
        // The cancel click has run onCancel once and closed the popup.
        assertFalse(second.isShow)
    }

    @Test
    fun loadingPopupShowsAndDismisses() {
        // The static show returns the popup it put on screen.
        val popup = LoadingPopupView.show(activity)
        assertTrue(popup.isShow)
        assertSame(decor, popup.parent)
        popup.dismiss()
        assertFalse(popup.isShow)
        // Dismissing removes the popup from the decor view.
        assertNull(popup.parent)
    }
}

/*
 * Checks two settings screens under Robolectric: a switch on SettingActivity must keep its checked
 * state when the screen is built again, and AboutUsActivity must show the expected version text.
 */
package com.vv.jingcai.shipin.ui.main.page.mine

import com.vv.jingcai.shipin.ui.main.page.mine.aboutUs.AboutUsActivity
import android.widget.Switch
import android.widget.TextView
import com.vv.jingcai.shipin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsAboutTest {
    /**
     * Each call builds and sets up a new SettingActivity and returns its switch. A state seen
     * after a click therefore came from a separate instance and must have been stored outside the
     * activity.
     */
    private fun pressSwitch() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .findViewById<Switch>(R.id.setting)

    @Test
    fun aSwitchKeepsItsStateAcrossReopening() {
        // The first click must leave it checked and the second unchecked, so the test assumes the
        // switch starts unchecked.
        pressSwitch().performClick()
        assertTrue(pressSwitch().isChecked)
        pressSwitch().performClick()
        assertFalse(pressSwitch().isChecked)
    }

    @Test
    fun aboutShowsTheAppVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("当前版本: 2.1 Release", about.findViewById<TextView>(R.id.versions).text.toString())
    }
}

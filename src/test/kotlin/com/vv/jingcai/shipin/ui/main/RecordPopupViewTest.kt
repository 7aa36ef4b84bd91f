/*
 * Shows the resume-watching popup for one history entry, configured as the main screen configures
 * it, and checks its texts and its play button. The entry has video_index 2 and progress 125000
 * ms, and the expected texts show episode 3 and 02:05, which is 125 s as minutes and seconds.
 * Tapping play must start VideoDetailActivity with the video id and leave the popup no longer
 * showing.
 */
package com.vv.jingcai.shipin.ui.main

import android.app.Activity
import com.evdalin.net.entity.VideoHistoryEntity
import com.lxj.xpopup.XPopup
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordPopupViewTest {
    @Test
    fun showsTheVideoTitleAndPlayOpensItsDetail() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popupView = RecordPopupView(activity, VideoHistoryEntity(heng_pic = "", shu_pic = "", video_id = "1001", title = "星河", video_index = 2, progress = 125000))
        // Built as MainActivity builds it.
        XPopup.Builder(activity).hasShadowBg(java.lang.Boolean.TRUE)
            .isDestroyOnDismiss(false)
            .isViewMode(false).statusBarBgColor(0).navigationBarColor(0)
            .shadowBgColor(0).asCustom(popupView).show()
        assertEquals("继续观看:\n星河 第3集", popupView.binding.tvTitle.text.toString())
        assertEquals("上次看到 02:05", popupView.binding.tvTime.text.toString())
        popupView.binding.tvPlay.performClick()
        // The shadow returns the intent that the play tap started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component?.className)
        assertEquals("1001", started.getStringExtra("key_vid"))
        assertFalse(popupView.isShow)
    }
}

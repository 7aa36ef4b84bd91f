/*
 * Checks that analytics events reach MobclickAgent only after privacy consent has started
 * analytics. It starts from an empty event list with analytics disabled, then tracks two events
 * before consent and two after. Only the later pair must be recorded, in order, and each carries
 * the stored mid and the channel "official".
 */
package app.analytics2

import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.vv.jingcai.shipin.App
import config.AnalyticsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    @Test
    fun eventsReachUmengOnlyOnceAnalyticsStartsAfterConsent() {
        MobclickAgent.clearEvents()
        AnalyticsConfig.setAnalyticsEnabled(false)
        // The mid read from MMKV is expected back in every event's params.
        MMKV.defaultMMKV().putString("mid", "m-42")

        EventTracker.trackVideoDetail("1", "v7", "山河")
        EventTracker.trackPlaySuccess("山河")
        // Events tracked before consent are dropped. They are not queued for later, since only the
        // second pair appears below.
        assertTrue(MobclickAgent.events().isEmpty())

        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        // Consent has configured the analytics SDK with the app key from its settings.
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.getAppKey())
        EventTracker.trackVideoDetail("2", "v7", "山河")
        EventTracker.trackPlaySuccess("山河")

        val events = MobclickAgent.events()
        assertEquals(listOf("video_detail", "play_success"), events.map { it.id })
        assertEquals(
            mapOf("mid" to "m-42", "chid" to "official", "video_detail" to "2", "video_id" to "v7", "video_name" to "山河"),
            events[0].params
        )
        // The play_success event carries only the common fields and the video name.
        assertEquals(mapOf("mid" to "m-42", "chid" to "official", "video_name" to "山河"), events[1].params)
    }
}

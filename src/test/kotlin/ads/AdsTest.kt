package ads

import com.vv.jingcai.shipin.awaitTrue
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.network.ApiClient
import com.vv.jingcai.shipin.App
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = StubServer(0)

    @Before
    fun setUp() = ApiClient.getInstance().init(false, "test", server.baseUrl())

    @After
    fun tearDown() = server.close()

    private fun waitFor(condition: () -> Boolean) = awaitTrue({ "ad_up: ${server.recorded("ad_up")}" }, condition = condition)

    private fun agreePrivacy() {
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Loads the slot into the container; answers "loaded:<brand>" or "failed". */
    private fun load(position: AdPosition, container: ViewGroup): String {
        var result: String? = null
        PlayerAdLoader().loadingAd(position, RuntimeEnvironment.getApplication(), container, callback = object : AdCallback {
            override fun onAdLoaded(adType: String) { result = "loaded:$adType" }
            override fun onAdFailed() { result = "failed" }
        })
        waitFor { result != null }
        return result!!
    }

    @Test
    fun bannerSkipsTheUnknownEntryAndShowsTheCsjPlaceholder() {
        agreePrivacy()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        assertEquals("loaded:csj", load(AdPosition.XXL1, container))
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        // Each report is its own request, so they may arrive in any order.
        waitFor { server.recorded("ad_up").mapNotNull { it["ad_status"] }.sorted() == listOf("1", "2", "3") }
        assertEquals(setOf("x1_csj_01"), server.recorded("ad_up").map { it["ad_code"] }.toSet())
    }

    @Test
    fun slotWithoutEntriesReportsFailure() {
        agreePrivacy()
        server.setAdSlotEmpty("xxl2", true)
        assertEquals("failed", load(AdPosition.XXL2, FrameLayout(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun noAdSdkStartsBeforePrivacyIsAgreed() {
        // The managers are process-wide singletons: start this test from "never started".
        listOf(AdManager::class.java to "instance", AdManager2::class.java to "ad", KsAdManager::class.java to "instance")
            .forEach { (cls, field) -> cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
        App.setAdInitialized(false)
        App.instance().onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isAdInitialized())
        assertNull(KsAdManager.instance)
        agreePrivacy()
        assertTrue(App.isAdInitialized())
    }
}

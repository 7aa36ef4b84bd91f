/*
 * Robolectric tests of ad loading that run against a local StubServer. ApiClient is pointed at the
 * server before each test, and tearDown waits for any requests still in flight before closing it.
 * Each test agrees to privacy first, because the last test shows that no ad SDK starts before
 * that. load drives a PlayerAdLoader into a container and returns what the shared callback
 * recorded. The server's recorded "ad_up" requests are checked by their ad_status and ad_code
 * fields.
 */
package ads

import com.vv.jingcai.shipin.awaitMain
import com.vv.jingcai.shipin.awaitTrue
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.network.ApiClient
import com.vv.jingcai.shipin.App
import com.vv.jingcai.stubserver.StubServer
import okhttp3.OkHttpClient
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

    /** Ad reports are fire-and-forget: those still on their way arrive before the server closes. */
    @After
    fun tearDown() {
        // The ad reports are sent through Retrofit's OkHttp client, so its dispatcher counts the
        // calls that are running and queued.
        val calls = (ApiClient.getInstance().retrofit.callFactory() as OkHttpClient).dispatcher
        // The server is closed only when both counts reach 0. Otherwise a late report would hit a
        // server that is already closed.
        awaitTrue({ "ad reports in flight" }) { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
        server.close()
    }

    /**
     * On a timeout, the failure message lists the ad_up requests recorded so far.
     */
    private fun waitFor(condition: () -> Boolean) = awaitTrue({ "ad_up: ${server.recorded("ad_up")}" }, condition = condition)

    private fun agreePrivacy() {
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        // Running the main looper's queued tasks lets work that the consent handlers posted to the
        // main thread finish before the test continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Written by the callback and read by load and the rewarded-video test. It is reset to null
     * before each load, so waitFor sees only the new outcome.
     */
    private var result: String? = null

    /** Records "loaded:<brand>" or "failed" in result. */
    private val callback = object : AdCallback {
        override fun onAdLoaded(adType: String) { result = "loaded:$adType" }
        override fun onAdFailed() { result = "failed" }
    }

    /** Loads the slot into the container; answers "loaded:<brand>" or "failed". */
    private fun load(position: AdPosition, container: ViewGroup, loader: PlayerAdLoader = PlayerAdLoader()): String {
        // Clearing the result first keeps an outcome left from an earlier load from ending the
        // wait early.
        result = null
        loader.loadingAd(position, RuntimeEnvironment.getApplication(), container, callback = callback)
        waitFor { result != null }
        // The wait ends only once result is non-null, so the !! cannot throw.
        return result!!
    }

    @Test
    fun bannerSkipsTheUnknownEntryAndShowsTheCsjPlaceholder() {
        agreePrivacy()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // According to the test name, the XXL1 slot's first entry is skipped and the csj entry
        // loads.
        assertEquals("loaded:csj", load(AdPosition.XXL1, container))
        // The placeholder text sits one level inside the first child of the container.
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        // Each report is its own request, so they may arrive in any order.
        waitFor { server.recorded("ad_up").mapNotNull { it["ad_status"] }.sorted() == listOf("1", "2", "3") }
        // All of the reports name the same ad code.
        assertEquals(setOf("x1_csj_01"), server.recorded("ad_up").map { it["ad_code"] }.toSet())
    }

    @Test
    fun aLoaderUsedAgainStartsFromTheFirstEntry() {
        agreePrivacy()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val loader = PlayerAdLoader()
        // The loader's first use on XXL1 loads csj.
        assertEquals("loaded:csj", load(AdPosition.XXL1, container, loader))
        // Reusing the same loader on XXL4 yields ylh, which shows the loader begins again at the
        // first entry of the new slot.
        assertEquals("loaded:ylh", load(AdPosition.XXL4, container, loader))
    }

    @Test
    fun aRewardedVideoSucceedsOnlyOnceItsRewardIsEarned() {
        agreePrivacy()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        YlhAdManager.init(activity).showRewardVideo("jl_ylh_01", activity, callback, AdPosition.JILI.ad_space)
        val decor = activity.window.decorView
        // Searches depth-first through the views for the first TextView whose text matches the
        // close label.
        fun close(view: android.view.View): TextView? = (view as? TextView)?.takeIf { it.text == "关闭" }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { close(g.getChildAt(it)) } }
        // The view search is repeated until the close view exists, and then the view is clicked.
        awaitMain { close(decor) }.performClick()
        // The rewarded video counts as loaded once it is closed through the view.
        assertEquals("loaded:ylh", result)

        result = null
        // The listener is driven directly: a skipped video followed by a close earns no reward, so
        // the callback reports a failure.
        AdManager.RewardVideoInteractionListener("jl_csj_01", AdPosition.JILI.ad_space, callback).run {
            onSkippedVideo()
            onAdClose()
        }
        assertEquals("failed", result)
    }

    @Test
    fun slotWithoutEntriesReportsFailure() {
        agreePrivacy()
        // With the server's xxl2 slot set to empty, loading that slot has no entry to show.
        server.setAdSlotEmpty("xxl2", true)
        assertEquals("failed", load(AdPosition.XXL2, FrameLayout(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun noAdSdkStartsBeforePrivacyIsAgreed() {
        // The managers are process-wide singletons: start this test from "never started".
        listOf(AdManager::class.java to "instance", YlhAdManager::class.java to "instance", KsAdManager::class.java to "instance")
            .forEach { (cls, field) -> cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
        // The flag is cleared as well, so isAdInitialized starts false no matter what earlier
        // tests did.
        App.setAdInitialized(false)
        // Starting the app before consent must not create any manager.
        App.instance().onCreate()
        // Tasks posted during onCreate run here, so a deferred start would also be caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isAdInitialized())
        assertNull(KsAdManager.instance)
        agreePrivacy()
        // Consent alone turns the ads on.
        assertTrue(App.isAdInitialized())
    }
}

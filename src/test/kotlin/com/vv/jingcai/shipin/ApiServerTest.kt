/*
 * Checks view models against a StubServer over the real network client. start() creates a server
 * on a free port and then points the shared ApiClient at its baseUrl, so the server must exist
 * first. Each test triggers a load and uses await to run the main looper until a LiveData value,
 * or a captured callback value, becomes non-null.
 */
package com.vv.jingcai.shipin

import app.network.ApiClient
import com.evdalin.baselib.base.BaseViewModel
import com.evdalin.net.bean.HomeTabBean
import com.evdalin.net.bean.SearchBean
import com.vv.jingcai.shipin.ui.main.page.home.HomePageViewModel
import com.vv.jingcai.shipin.ui.main.page.search.SearchViewModel
import com.vv.jingcai.shipin.ui.video.VideoDetailViewModel
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiServerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
    }

    @After
    fun stop() = server.close()

    /**
     * Wraps awaitMain with the default step of 0, so only due main-thread work runs while network
     * threads answer; it throws after 10 s.
     */
    private fun <T> await(value: () -> T?): T = awaitMain({ "no answer from the server" }, value = value)

    @Test
    fun homeTabsComeFromTheServer() {
        val vm = HomePageViewModel()
        vm.loadHomePage()
        // Each page entry is cast to HomeTabBean; an entry of another type would throw
        // ClassCastException.
        val tabs = await { vm.pageList.value }.map { (it as HomeTabBean).name }
        assertEquals(listOf("推荐", "电影", "电视剧"), tabs)
    }

    @Test
    fun searchFindsATitleByPartOfItsNameAndNothingForAnUnknownWord() {
        val vm = SearchViewModel()
        vm.search("雾港")
        val hits = await { vm.searchResultsLive.value }.flatMap { (it as SearchBean).data }
        assertEquals(listOf("雾港夜航"), hits.map { it.title })

        // A separate view model keeps the empty result apart from the first search's LiveData
        // value.
        val none = SearchViewModel()
        none.search("不存在的片名")
        assertTrue(await { none.searchResultsLive.value }.isEmpty())
    }

    @Test
    fun detailAndThePlayLinkOfEpisodeTwoOnSourceOne() {
        val vm = VideoDetailViewModel()
        vm.loadVideoDetail("2001")
        assertEquals("长街旧梦", await { vm.videoDetail.value }.title)
        vm.playVideo("2001", "2", "1", null)
        val info = await { vm.playInfo.value }
        // The expected link is built by the server itself from the same video id with 1 and 2, so
        // both sides must agree on the format.
        assertEquals(server.mediaUrl("2001", 1, 2), info.videoPlayBean.url)
    }

    @Test
    fun anUnknownVideoGivesTheServersMessage() {
        var message: String? = null
        // An anonymous subclass exposes launchRequest and apiService directly; the third lambda
        // stores the error message, which await then returns.
        val vm = object : BaseViewModel() {}
        vm.launchRequest({ vm.apiService.videoDetail("9999") }, {}, { message = it })
        assertEquals("视频不存在", await { message })
    }
}

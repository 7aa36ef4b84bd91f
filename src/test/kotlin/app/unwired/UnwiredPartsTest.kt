/*
 * Runs each part the app does not call yet once through its main public call. The parts are the
 * logger and its dispatcher, the socket Connection with Buffer, the metric cache manager, the
 * AppInfo builder, SafeFlowCollector and MediaPlayerImpl on Robolectric's shadow media player.
 * Each test builds its own objects, apart from the targets added to Logger.
 */
package app.unwired

import com.vv.jingcai.shipin.awaitTrue
import android.net.Uri
import app.analytics.AppInfo
import app.flow.SafeFlowCollector
import com.aliyun.player.source.UrlSource
import io.socket.SocketConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import log.LogDispatcher
import log.LogTarget
import log.Logger
import media.MediaPlayerImpl
import media.PlayerState
import net.dralafen.CacheEntry
import net.dralafen.CacheManager
import net.dralafen.InMemoryCacheStore
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import transport.Buffer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/** One run of the main public call of each part that the app does not call yet. */
@RunWith(RobolectricTestRunner::class)
class UnwiredPartsTest {

    @Test
    fun loggerMessageReachesATarget() {
        val got = mutableListOf<String>()
        Logger.addTarget(object : LogTarget {
            override fun write(priority: Int, tag: String?, message: String?) { got.add("$priority $message") }
            // The target accepts Log.INFO (4) and above, so messages below INFO are dropped before
            // write.
            override fun isLoggable(priority: Int, tag: String?) = priority >= android.util.Log.INFO
        })
        // This debug-level message is filtered out by isLoggable.
        Logger.debugObject("not taken")
        Logger.info("%d items", 3)
        // The format "%d items" with 3 gives "3 items". Its priority 4 is prefixed by the target.
        assertEquals(listOf("4 3 items"), got)
    }

    @Test
    fun aTargetAddedWhileAMessageIsDispatchedWaitsForIt() {
        val dispatcher = LogDispatcher()
        var adder: Thread? = null
        dispatcher.addTarget(object : LogTarget {
            override fun write(priority: Int, tag: String?, message: String?) {
                // On the first write only, another thread tries to add a target and is given up to
                // 300 ms. Per the test name, that addition has to wait until this dispatch ends,
                // so the join returns without it.
                if (adder == null) adder = Thread { dispatcher.addTarget(this) }.apply { start(); join(300) }
            }
            override fun isLoggable(priority: Int, tag: String?) = true
        })
        dispatcher.info("one")
        // Once info has returned, the waiting addition can complete.
        adder!!.join()
        // Both the first target and the one added during dispatch end up registered.
        assertEquals(2, dispatcher.sinks.size)
    }

    @Test
    fun socketConnectionWritesAndReadsOverLoopback() {
        // Port 0 lets the system pick a free loopback port, and the backlog of 1 is enough for the
        // single client.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val client = SocketConnection(Socket("127.0.0.1", server.localPort), 5000)
            val peer = SocketConnection(server.accept(), 5000)
            // "ping" is 4 UTF-8 bytes, and all of them are written.
            assertEquals(4, client.write(Buffer("ping")))
            // Flushing sends the bytes before the peer reads.
            client.flush()
            val into = Buffer(16)
            // The 16-byte buffer has room for all 4 bytes.
            assertEquals(4, peer.read(into))
            assertEquals("ping", into.toString())
            client.shutdownWriting()
            // After the client shuts down its output, the peer reads end of stream.
            assertEquals(-1, peer.read(Buffer(16)))
            assertEquals("127.0.0.1", peer.remoteAddress)
            client.close()
            peer.close()
            assertTrue(client.isClosed && peer.isClosed)
        }
    }

    @Test
    fun cacheRecorderEntryIsDrainedThroughTheManager() {
        val manager = CacheManager(InMemoryCacheStore(), null)
        // The mode 0x10 appears as 16 in the id. The entry keys are page and net, and the buckets
        // are 10 and 20.
        val recorder = manager.createRecorder("load", 0x10, listOf("page", "net"), listOf(10.0, 20.0))
        recorder.record(12, JSONObject().put("net", "wifi").put("page", "home"))
        // The same key values give the same id, so this second record updates the first entry
        // rather than adding one.
        recorder.record(15, JSONObject().put("net", "wifi").put("page", "home"))
        var drained: List<CacheEntry> = emptyList()
        manager.drainAll { drained = it }
        assertEquals(1, drained.size)
        // The id puts together the name, the mode, the bucket label and the key values.
        assertEquals("load|16|(10,20)|wifi-home", drained[0].id)
        // The entry's value is the last one recorded.
        assertEquals(15, drained[0].value)
        // The params come from the first record's JSON, converted to a map.
        assertEquals(mapOf("net" to "wifi", "page" to "home"), drained[0].params)
        // The first drain emptied the store, so this drain gets no entries.
        manager.drainAll { drained = it }
        assertTrue(drained.isEmpty())
    }

    @Test
    fun appInfoIsBuiltAndReadBack() {
        val info = AppInfo.Builder().setName("n").setPath("/p").setId("7").setType("t")
            .setTags(arrayOf("a", "b")).setTitle("标题").setSummary("s").setCategory("c").setSource("src").build()
        assertEquals(listOf("n", "/p", "7", "t", "标题", "s", "c", "src"),
            listOf(info.name, info.path, info.id, info.type, info.title, info.summary, info.category, info.source))
        // The tags are checked with assertArrayEquals, which compares the elements, not the array
        // identity.
        assertArrayEquals(arrayOf("a", "b"), info.tags)
    }

    @Test
    fun flowCollectorEmitsValuesInOrder() {
        val got = mutableListOf<Any?>()
        runBlocking {
            // The collector is wrapped with the coroutine's own context, and every value reaches
            // the inner collector.
            flowOf(1, 2, 3).collect(SafeFlowCollector(FlowCollector { got.add(it) }, coroutineContext))
        }
        assertEquals(listOf(1, 2, 3), got)
    }

    @Test
    fun mediaPlayerImplReportsPreparedThroughItsListener() {
        val context = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1/media/1.mp4"
        // Registers the url with the shadow player, with a 5000 ms duration and no preparation
        // delay, so prepare succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url), HashMap()),
            ShadowMediaPlayer.MediaInfo(5000, 0))
        val player = MediaPlayerImpl(context, "task")
        var prepared = false
        player.setOnPreparedListener { prepared = true }
        player.loadSource(UrlSource().apply { uri = url })
        player.prepare()
        // The prepared callback may arrive asynchronously, so the test waits for it.
        awaitTrue({ "prepared" }) { prepared }
        assertEquals(PlayerState.PLAYER_PREPARED, player.playerState)
        // The duration reported is the one registered above.
        assertEquals(5000L, player.duration)
        player.release()
    }
}

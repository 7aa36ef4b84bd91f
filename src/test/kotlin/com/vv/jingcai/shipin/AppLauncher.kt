/*
 * Boots the app under Robolectric and moves from screen to screen as a user would. launch() points
 * ApiClient at a local server unless a base URL is supplied, then resolves the first activity. For
 * each activity in turn it starts the activity, runs the looper in real time with step, and saves
 * every window to a PNG. It also agrees to a consent popup, taps away covering dialogs, visits
 * each tab and follows the next started activity, for at most five hops. windows() reads the
 * window manager's root views by reflection and serves both capture and closeCovers; shot numbers
 * the PNG files in order.
 */
package com.vv.jingcai.shipin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.WindowManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.network.ApiClient
import com.vv.jingcai.stubserver.StubServer
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * "Start command": boots the app (Application + launcher activity) under Robolectric, runs its main
 * looper for a few seconds of real time, writes target/screens/NN-name.png and prints the visible texts.
 * Not part of `mvn test` (surefire <exclude>); run with
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=3]
 *     [-Dlaunch.activity=com.vv.jingcai.shipin.ui.WebActivity] [-Dlaunch.qualifiers=w411dp-h891dp-xhdpi]
 *     [-Dapp.baseUrl=http://127.0.0.1:8080/]   (else the server stand-in is started in-process on a free port)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * Defaults to target/screens unless the launch.out property is set.
     */
    private val outDir = File(System.getProperty("launch.out", "target/screens"))
    /**
     * Incremented before each save, so the first file is numbered 01.
     */
    private var shot = 0

    @Test
    fun launch() {
        // A local server is started only when app.baseUrl is absent; otherwise server stays null
        // and the close at the end does nothing.
        val server = if (System.getProperty("app.baseUrl") == null) StubServer(0) else null
        ApiClient.getInstance().init(false, "official", server?.baseUrl() ?: System.getProperty("app.baseUrl"))
        println("== backend ${ApiClient.getInstance().baseUrl}")
        System.getProperty("launch.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        val app = RuntimeEnvironment.getApplication()
        println("== application ${app.javaClass.name} (${app.packageName})")
        // An explicit launch.activity wins, then the manifest's launcher intent; with neither, the
        // run fails at once.
        var intent: Intent? = System.getProperty("launch.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var hops = 0
        var previous: ActivityController<out Activity>? = null
        // hops++ < 5 caps the chain at five activities even if screens keep starting each other; a
        // null intent or one without a component ends it.
        while (intent?.component != null && hops++ < 5) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("== start ${cls.name}")
            // Only a previous activity that is finishing is driven through pause, stop and
            // destroy, so its window leaves the list that capture draws; one still open stays
            // alive.
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() } // its window goes
            val controller = Robolectric.buildActivity(cls, intent).setup()
            previous = controller
            val activity = controller.get()
            step(seconds())
            capture(activity.javaClass.simpleName)
            agreeIfAsked(activity)
            if (closeCovers()) capture(activity.javaClass.simpleName + "-uncovered")
            visitTabs(activity)
            // nextStartedActivity is null when nothing new was started, and that ends the loop.
            intent = shadowOf(activity).nextStartedActivity // follow splash -> main etc.
        }
        server?.close()
    }

    private fun seconds() = System.getProperty("launch.seconds", "3").toDouble()

    /** Run the main looper in step with real time so background threads (OkHttp, executors) can finish. */
    private fun step(seconds: Double) {
        // The deadline is in nanoseconds: 3 seconds gives 3e9.
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            // Advancing the looper's clock 50 ms and then sleeping 50 ms keeps posted delays and
            // real background work moving at about the same pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // A final idle runs anything posted during the last slice.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A first start asks for privacy consent: agree as a person would, then let the screen go on. */
    private fun agreeIfAsked(activity: Activity) {
        // The id is from the popup library's layout; when no such view exists the screen has no
        // consent prompt and nothing happens.
        val confirm = activity.window.decorView.findViewById<View>(com.lxj.xpopup.R.id.tv_confirm) ?: return
        if (!confirm.isShown) return
        println("== agree to the privacy confirm")
        confirm.performClick()
        step(maxOf(seconds(), 11.0)) // the splash ad, or its 10 s countdown, leads on to the main screen
        capture(activity.javaClass.simpleName + "-agreed")
    }

    /** Closes what covers the screen (an interstitial ad, the update offer) as a person would. */
    private fun closeCovers(): Boolean {
        var closed = false
        // Up to three covers are closed one after another, since closing one can reveal the next;
        // the first round that finds no button returns what was closed so far.
        repeat(3) {
            // Flattens every visible window tree and takes the first shown TextView whose text is
            // one of the three close labels.
            val button = windows().flatMap { root -> mutableListOf<View>().also { list -> walk(root) { list += it } } }
                .firstOrNull { it is TextView && it.isShown && it.text.toString() in setOf("以后再说", "跳过", "关闭") }
                ?: return closed
            println("== tap \"${(button as TextView).text}\"")
            button.performClick()
            // One second lets the dismissal and whatever it triggers settle before the next
            // search.
            step(1.0)
            closed = true
        }
        return closed
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = (WindowManagerGlobal.getInstance().javaClass.getDeclaredField("mViews")
        .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.isShown && it.width > 0 }

    private fun visitTabs(activity: Activity) {
        val tabs = mutableListOf<TabLayout>()
        walk(activity.window.decorView) { if (it is TabLayout && it.isShown) tabs += it }
        // Starts at tab 1 because tab 0 is already selected and appears in the earlier capture.
        for (tl in tabs) for (i in 1 until tl.tabCount) {
            tl.getTabAt(i)!!.select()
            step(0.5)
            capture("${activity.javaClass.simpleName}-tab$i")
        }
    }

    /** One PNG per screen: every window (activity, dialogs, popups) drawn at its place on screen. */
    private fun capture(name: String) {
        val roots = windows()
        val dm = RuntimeEnvironment.getApplication().resources.displayMetrics
        // The bitmap takes the configured display size, so launch.qualifiers decides the PNG size.
        val bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { drawColor(Color.BLACK) }
        val screen = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        val places = roots.map { root -> // Robolectric does not place windows: apply gravity (dialogs: CENTER) and dim ourselves
            val lp = root.layoutParams as WindowManager.LayoutParams
            val at = Rect()
            // A gravity of 0 is treated as top-start. For example, a 300x200 CENTER dialog on a
            // 1080x1920 screen lands at left 390 and top 860.
            Gravity.apply(if (lp.gravity == 0) Gravity.TOP or Gravity.START else lp.gravity, root.width, root.height, screen, lp.x, lp.y, at)
            // The dim is painted over everything drawn so far, before this window, so the windows
            // beneath a dialog appear darkened.
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); root.draw(canvas); canvas.restore()
            // Each window's placement is kept so printTree can report positions in screen
            // coordinates.
            at
        }
        outDir.mkdirs()
        // For example, the third capture of an activity named Main becomes 03-Main.png.
        val file = File(outDir, "%02d-%s.png".format(++shot, name))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen $file (${bmp.width}x${bmp.height}, ${roots.size} window(s))")
        roots.forEachIndexed { i, root -> printTree(root, 0, places[i]) }
    }

    private fun printTree(v: View, depth: Int, window: Rect) {
        // A hidden view is skipped along with its whole subtree.
        if (!v.isShown) return
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        // Adds the window's offset on screen to the position inside the window.
        loc[0] += window.left; loc[1] += window.top
        val dm = v.resources.displayMetrics
        // A view lying entirely off screen is skipped along with its children.
        if (loc[0] >= dm.widthPixels || loc[1] >= dm.heightPixels || loc[0] + v.width <= 0 || loc[1] + v.height <= 0) return
        if (v is TextView && v.text.isNotEmpty()) {
            // Resource name lookup can fail for some ids; a failure just leaves the name out.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            // Indentation stops growing after eight levels so deep trees stay readable.
            println("  ".repeat(depth.coerceAtMost(8)) + "${v.javaClass.simpleName}${id?.let { "#$it" } ?: ""} @${loc[0]},${loc[1]}: \"${v.text}\"")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) printTree(v.getChildAt(i), depth + 1, window)
    }

    private fun walk(v: View, f: (View) -> Unit) {
        // Visits in pre-order: the view itself first, then each child in index order.
        f(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), f)
    }
}

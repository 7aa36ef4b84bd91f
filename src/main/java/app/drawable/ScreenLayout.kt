package app.drawable

import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.blankj.utilcode.util.ScreenUtils

object ScreenLayout {

    fun fitPlayerToScreen(player: JinCaiVideoPlayer) {
        val layoutParams = player.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = getPlayerHeight()
        player.layoutParams = layoutParams
    }

    fun getPlayerHeight(): Int {
        // The integer division runs first, so 1080 px gives 67 * 9 = 603, not 607.5.
        return (ScreenUtils.getScreenWidth() / 16 * 9.0).toInt()
    }

    /** Full screen height, for panels that cover the whole screen (the portrait device list). */
    fun screenHeight(): Int = ScreenUtils.getScreenHeight()

    /** Top of the panels that open below the player: the player's height. */
    fun topOffset(): Int = getPlayerHeight()
}

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by JinCaiVideoPlayer.exitScreening when casting ended: resume local play at its screenProgress. */
class ScreeningExitEvent : LiveEvent

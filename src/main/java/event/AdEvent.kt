package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** An event of the short-video ad pages. */
class AdEvent : LiveEvent

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The short-video page at this position was selected. */
class PageSelectEvent(val position: Int) : LiveEvent

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted when the video detail screen opens. */
class PageEnterEvent : LiveEvent

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The short-video or drama tab of the main screen was selected. */
class VideoTabSelectedEvent : LiveEvent

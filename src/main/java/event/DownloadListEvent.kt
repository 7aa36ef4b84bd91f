package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The episode now playing (0-based index): episode lists move their highlight to it. */
class DownloadListEvent(val index: Int) : LiveEvent

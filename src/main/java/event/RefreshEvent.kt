package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the search screen when a search fails: the result pages show the failure. */
class RefreshEvent : LiveEvent

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Asks the detail screen to stop casting and take both players out of the cast overlay. */
class FavoriteEvent : LiveEvent

package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted when casting starts: the player leaves its screen (back button) once. */
class CastStartEvent : LiveEvent

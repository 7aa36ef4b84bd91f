package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The main screen left its short-video tab. */
class ShortVideoTabLeftEvent : LiveEvent

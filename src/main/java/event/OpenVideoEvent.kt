package event

import com.evdalin.net.entity.VideoEntity
import com.jeremyliao.liveeventbus.core.LiveEvent

/** Asks the main screen to open this video and play it. */
class OpenVideoEvent(val video: VideoEntity) : LiveEvent

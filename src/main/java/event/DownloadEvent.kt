package event

import com.evdalin.net.entity.DownloadVideoEntity
import com.jeremyliao.liveeventbus.core.LiveEvent

/** A downloaded video's row changed (e.g. its progress after local play). */
class DownloadEvent(val entity: DownloadVideoEntity) : LiveEvent

package event

import com.evdalin.net.entity.DownloadVideoEntity
import com.jeremyliao.liveeventbus.core.LiveEvent

/** A downloaded episode's row was removed. */
class DownloadEntityEvent(val downloadEntity: DownloadVideoEntity) : LiveEvent

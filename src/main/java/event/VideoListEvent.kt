package event

import com.evdalin.net.entity.VideoEntity
import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the search screen: the results of one category ("0" = all; a null list = searching). */
class VideoListEvent(val videoType: String, val list: List<VideoEntity>?) : LiveEvent

/*
 * Adapts a VideoEntity and a playable URL to the DLNA ICast interface: its id is the episode index
 * as text, and its name is the title.
 */
package app.cast

import com.android.cast.dlna.core.ICast
import com.evdalin.net.entity.VideoEntity

class CastVideo(var videoEntity: VideoEntity, var url: String) : ICast {
    override fun getId(): String {
        return videoEntity.video_index.toString()
    }

    override fun getName(): String {
        return videoEntity.title
    }

    override fun getUri(): String {
        return url
    }
}

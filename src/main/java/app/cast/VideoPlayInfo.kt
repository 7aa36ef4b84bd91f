/*
 * Pairs a VideoPlayBean with an Int index; it has no behavior of its own.
 */
package app.cast

import com.evdalin.net.bean.VideoPlayBean

class VideoPlayInfo(val videoPlayBean: VideoPlayBean, val index: Int) {
}

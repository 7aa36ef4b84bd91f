/*
 * Ranking page whose video list starts empty until something fills it.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

class RanKingPageBean {

    var videos: ArrayList<VideoEntity> = ArrayList()

    companion object {

        // Adds the same videoEntity six times, so every entry is one shared instance and a change
        // to it shows in all six rows.
        fun createTestData(count:Int = 5,videoEntity:VideoEntity): RanKingPageBean {
            val bean = RanKingPageBean()
            bean.videos.add(videoEntity)
            bean.videos.add(videoEntity)
            bean.videos.add(videoEntity)
            bean.videos.add(videoEntity)
            bean.videos.add(videoEntity)
            bean.videos.add(videoEntity)

            return bean
        }

    }
}

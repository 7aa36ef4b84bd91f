/*
 * Holds the downloaded VideoEntity list; createTestData returns it empty.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

class DownloadBean {
    var download: ArrayList<VideoEntity> = ArrayList()

    companion object {

        fun createTestData(): DownloadBean {
            return DownloadBean()
        }
    }

}

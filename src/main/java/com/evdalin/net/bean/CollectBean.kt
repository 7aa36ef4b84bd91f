/*
 * Holds the collected VideoEntity list, which starts empty.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

/** 收藏主页*/
class CollectBean {
    var collect: ArrayList<VideoEntity> = ArrayList()

    /**
     * createTestData returns an empty bean with no sample entries.
     */
    companion object {

        /** 创建测试数据*/
        fun createTestData(): CollectBean {
            return CollectBean()
        }
    }

}

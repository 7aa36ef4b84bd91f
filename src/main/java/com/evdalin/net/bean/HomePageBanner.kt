/*
 * Mutable banner holder whose fields keep fixed placeholder values until they are assigned.
 */
package com.evdalin.net.bean

// 数据类 banner
class HomePageBanner {
    var vid: Int = 0
    var title: String = "标题"
    var comment: String = "很牛逼的电影"
    var pic: String = "https://img.zcool.cn/community/017fc25ee25221a801215aa050fab5.jpg@1280w_1l_2o_100sh.jpg"
}

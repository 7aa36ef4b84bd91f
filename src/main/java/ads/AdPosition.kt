/*
 * Enumerates the ad slots; the four XXL entries are one kind of slot and differ only by their
 * ad_space name.
 */
package ads

/**
 * An ad slot; ad_space is the name the server knows it by (/api/user/ad and ad_up).
 */
enum class AdPosition(val ad_space: String) {
    KAIPING("kaiping"), // 开屏 splash
    CHAPING("chaping"), // 插屏 interstitial
    QUANPING("quanping"), // 全屏 full-screen video
    JILI("jili"), // 激励 rewarded video
    XXL1("xxl1"), // 信息流 feed/banner slots
    XXL2("xxl2"),
    XXL3("xxl3"),
    XXL4("xxl4")
}

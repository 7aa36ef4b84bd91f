/*
 * Two flags saying whether short plays and short videos are displayed.
 */
package com.evdalin.net.bean

data class UserInformation(
    var displayShortPlay: Boolean,
    var displayShortVideos: Boolean
)

package com.vv.jingcai.shipin.utils.floatUtil

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.evdalin.net.entity.VideoEntity

/**
 * The float window's content: which link plays, from where, for which video (compile level for
 * issue 12; issue 13 gives it its player).
 */
@SuppressLint("ViewConstructor")
class FloatPlayerView(
    context: Context,
    val url: String,
    val progress: Int,
    val position: Long,
    val videoEntity: VideoEntity
) : FrameLayout(context)

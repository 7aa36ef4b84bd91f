package model

import com.shuyu.gsyvideoplayer.model.GSYVideoModel

/** One playable source for JinCaiVideoPlayer: its url and the title shown with it. */
class VideoItem(url: String, title: String) : GSYVideoModel(url, title)

/*
 * Shows a centered popup that offers to resume a watch-history entry. It loads heng_pic and builds
 * a title that uses either the episode number or zyTitle. The saved progress is shown as a clock
 * time, and the play and cancel buttons are wired up. When the entity is null, nothing is bound.
 */
package com.vv.jingcai.shipin.ui.main

import android.content.Context
import app.request.loadImage
import app.request.setOnClick
import com.evdalin.baselib.base.BaseCenterPopupView
import com.evdalin.net.entity.VideoHistoryEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.PopupViewRecordBinding
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity

class RecordPopupView(context: Context, var videoHistoryEntity: VideoHistoryEntity?) :
    BaseCenterPopupView<PopupViewRecordBinding>(context) {

    override fun onCreate() {
        super.onCreate()
        videoHistoryEntity?.apply {
            binding.ivVideo.loadImage(heng_pic)
            // video_index is zero-based, so index 0 displays as 第1集.
            binding.tvTitle.text = if(zyTitle.isEmpty()){
                "继续观看:\n$title 第${video_index+1}集"
            }else{
                "继续观看:\n$title $zyTitle"
            }
            // Progress is in milliseconds. For example, 3725000 gives 3725 seconds, so h=1, m=2,
            // s=5 and the text is "1:02:05", while 125000 gives "02:05".
            val seconds = this.progress/1000
            val h = seconds / 3600
            val m = (seconds % 3600) / 60
            val s = seconds % 60
            val time = if (h>0){
                String.format("%d:%02d:%02d", h, m, s)
            } else {
                String.format("%02d:%02d", m, s)
            }
            binding.tvTime.text = "上次看到 "+time

            // The activity starts from the entity's video_id before the popup closes.
            binding.tvPlay.setOnClick {
                VideoDetailActivity.startById(context, video_id)
                this@RecordPopupView.dismiss()
            }
            binding.tvCancel.setOnClick {
                this@RecordPopupView.dismiss()
            }
        }


    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_record
    }
}

/*
 * A bottom popup that shows a video's title, description, director, cast, categories and area.
 * Every labelled field falls back to "无" when it is empty. The popup also pushes its rl container
 * down by a computed top margin.
 */
package com.vv.jingcai.shipin.ui.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import app.drawable.ScreenLayout
import app.request.setOnClick
import com.evdalin.baselib.base.BaseBottomPopupView
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.BarUtils
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.PopupViewDescBinding

/**
 * The suppression is needed because the only constructor takes a VideoEntity, so the view cannot
 * be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DescPopupView(context: Context, var videoEntity: VideoEntity) :
    BaseBottomPopupView<PopupViewDescBinding>(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_desc
    }

    override fun initView() {
        super.initView()
        binding.ivClose.setOnClick {
            dismiss()
        }
        binding.tvTitle.text = videoEntity.title
        binding.tvDesc.text = videoEntity.desc
        // Director, performer and area all follow the same pattern: the label prefix plus the
        // value when the value is non-empty, otherwise the prefix plus "无".
        val director = videoEntity.director
        if (director.isNotEmpty()) {
            binding.tvDirector.text = "导演：" + videoEntity.director
        } else {
            binding.tvDirector.text = "导演：无"
        }
        val performer = videoEntity.performer
        if (performer.isNotEmpty()) {
            binding.tvPerformer.text = "主演：" + videoEntity.performer
        } else {
            binding.tvPerformer.text = "主演：无"
        }
        // The categories are joined with commas and no spaces. For example, catArray ["剧情", "爱情"]
        // becomes "类型：剧情,爱情".
        if (videoEntity.catArray.isNotEmpty()) {
            val category = videoEntity.catArray.joinToString(",")
            binding.tvCat.text = "类型：$category"
        } else {
            binding.tvCat.text = "类型：无"
        }
        if (videoEntity.area.isNotEmpty()) {
            binding.tvArea.text = "地区：" + videoEntity.area
        } else {
            binding.tvArea.text = "地区：无"
        }

        // The cast requires rl to sit in a LinearLayout, otherwise it throws ClassCastException.
        // The top margin is ScreenLayout.topOffset() plus BarUtils.getStatusBarHeight().
        var layoutParams = binding.rl.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = ScreenLayout.topOffset() + BarUtils.getStatusBarHeight()
        // The params are assigned back so that the view requests a new layout with the changed
        // margin.
        binding.rl.setLayoutParams(layoutParams);
    }
}

/*
 * Shows a popup of five fixed playback speeds and reports the one the user taps through
 * OnSelectSeed. The popup stays open after a choice, and tapping rl dismisses it.
 */
package com.evdalin.baselib.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdalin.baselib.R
import com.evdalin.baselib.base.BasePopupView
import com.evdalin.baselib.databinding.PopupViewSeedBinding
import app.request.setOnClick

@SuppressLint("ViewConstructor")
class SeedPopupView(
    context: Context,
    var speed: Float,
    var onSelectSeed: OnSelectSeed
) : BasePopupView<PopupViewSeedBinding>(context) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SpeedAdapter
    override fun getInnerLayoutId() = R.layout.popup_view_seed

    override fun onCreate() {
        super.onCreate()
        setSystemUiVisibility(
            //隐藏导航栏
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        )
        binding.apply {
            rl.setOnClick {
                dismiss()
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter receives the current speed before the rows are added. The rows are
            // always, in order, 0.5, 1.0, 1.25, 1.5 and 2.0.
            mAdapter = SpeedAdapter(speed)
            mAdapter.addData(0.5f)
            mAdapter.addData(1.0f)
            mAdapter.addData(1.25f)
            mAdapter.addData(1.5f)
            mAdapter.addData(2.0f)
            recyclerView.adapter = mAdapter
            // For example, tapping the third row sets speed to 1.25f, passes it to the adapter and
            // then to the callback, and redraws every row. The popup is not dismissed.
            mAdapter.setOnItemClickListener { _, _, position ->
                speed = mAdapter.data[position]
                mAdapter.setSpeed(speed)
                onSelectSeed.onSeedSelected(mAdapter.data[position])
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    interface OnSelectSeed {
        fun onSeedSelected(speed: Float)
    }
}

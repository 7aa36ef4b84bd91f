/*
 * Shows a web page in a WebView. The companion starters put the URL, and optionally a title, into
 * Intent extras; initData reads them back, loads the URL with JavaScript enabled and makes the
 * back arrow close the screen.
 */
package com.vv.jingcai.shipin.ui

import android.content.Context
import android.content.Intent
import com.evdalin.baselib.base.BaseVmActivity
import com.vv.jingcai.shipin.databinding.ActivityWebBinding

class WebActivity : BaseVmActivity<ActivityWebBinding>() {

    override fun initView() {

    }

    override fun initData() {
        val tv_title = binding.includeLayout.tvTitle
        val iv_back = binding.includeLayout.ivBack
        var url = intent.getStringExtra("key_web_url")
        var title = intent.getStringExtra("key_web_title")
        // If the URL extra is missing, the WebView stays blank. start() sends no title, so in that
        // case the header text is set to null.
        url?.let { binding.webView.loadUrl(it) }
        tv_title.text = title
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        // 设置点击事件
        iv_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("key_web_url", url)
            context.startActivity(intent)
        }

        fun startWithTitle(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("key_web_url", url)
            intent.putExtra("key_web_title", title)
            context.startActivity(intent)
        }

    }

}

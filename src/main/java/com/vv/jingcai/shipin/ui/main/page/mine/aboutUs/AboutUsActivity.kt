/*
 * About screen showing the app version and the current environment, with two hidden tap counters.
 * Ten taps on the image make the view model upload the device. Ten taps on the version text switch
 * the analytics environment between TEST and PROD. They then re-create the API client settings for
 * that environment and refresh the label.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.aboutUs

import android.view.View
import androidx.activity.viewModels
import com.evdalin.baselib.base.BaseVmActivity
import com.vv.jingcai.shipin.databinding.ActivityAboutUsBinding
import config.AnalyticsConfig
import config.Environment
import app.request.hide
import app.request.setOnClick
import app.drawable.AppMetaUtils
import app.network.ApiClient
import com.vv.jingcai.shipin.App

class AboutUsActivity : BaseVmActivity<ActivityAboutUsBinding>() {
    /**
     * Never reset, so the upload fires only on exactly the tenth tap; later taps do nothing.
     */
    private var clickCount = 0
    private var versionClickCount = 0

    private val viewModel by viewModels<AboutUsViewModel>()

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initData() {
        val ivBack = binding.includeLayout.ivBack
        val tvTitle = binding.includeLayout.tvTitle
        tvTitle.hide()

        ivBack.setOnClickListener(::onBackClicked)

        // Shows the Release suffix when the release environment is active, otherwise the
        // test-environment label.
        binding.versions.text = "当前版本: 2.1 ${if (AnalyticsConfig.isRelease()) {"Release"} else {"测试环境"}}"
        binding.imageView.setOnClick {
            clickCount++
            if (clickCount == 10) {
                viewModel.uploadDevice()
            }
        }

        binding.versions.setOnClick {
            versionClickCount++
            if (versionClickCount == 10) {
                // Reset so every further run of ten taps flips the environment again.
                versionClickCount = 0
                if (AnalyticsConfig.isRelease()) {
                    AnalyticsConfig.setEnvironment(Environment.TEST)
                } else {
                    AnalyticsConfig.setEnvironment(Environment.PROD)
                }
                // Re-initialised so later requests go out from a client built for the newly selected environment.
                ApiClient.getInstance().init(false, AppMetaUtils.getChannel(this), App.baseUrl(this))
                // Rebuilt after the switch, so isRelease now reflects the new environment.
                binding.versions.text = "当前版本: 2.1 ${if (AnalyticsConfig.isRelease()) {"Release"} else {"测试环境"}}"
            }
        }
    }

    override fun initView() {

    }
}

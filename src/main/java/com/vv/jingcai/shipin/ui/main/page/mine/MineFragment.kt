/*
 * Builds the "mine" page: a four-column grid of menu entries, an ad banner with a placeholder
 * background, and a version-update check. initData fills the menu list, hands it to the adapter
 * and wires the click handler. Each onResume reloads the ad, and the ad callback switches the
 * banner between the ad container and the placeholder. The update menu entry asks UpdateViewModel
 * for data. The observer in initListener stores the reply in fields, then shows either an update
 * dialog or a toast.
 */
package com.vv.jingcai.shipin.ui.main.page.mine

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evdalin.baselib.base.BaseVmFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.FragmentMineBinding
import com.vv.jingcai.shipin.ui.WebActivity
import com.vv.jingcai.shipin.ui.main.page.mine.aboutUs.AboutUsActivity
import com.vv.jingcai.shipin.ui.main.page.mine.collect.CollectActivity
import com.vv.jingcai.shipin.ui.main.page.mine.download.DownloadActivity
import com.vv.jingcai.shipin.ui.main.page.mine.history.HistoryActivity
import adapter.MenuAdapter
import update.UpdateDialog
import bean.MenuItem
import app.request.hide
import app.request.setOnClick
import app.request.show
import ads.AdCallback
import ads.AdPlatform
import ads.AdPosition
import ads.PlayerAdLoader

class MineFragment : BaseVmFragment<FragmentMineBinding>() {

    /**
     * Menu entries in grid order. The click handler looks up an entry by adapter position, so this
     * list and the adapter must stay the same list.
     */
    private lateinit var data: MutableList<MenuItem>
    private lateinit var adapter: MenuAdapter


    override fun onResume() {
        super.onResume()
        loadAd()
    }

    /**
     * Runs on every onResume, so the banner is requested again each time the page returns. The
     * close and shut views are shown only while an ad is visible.
     */
    private fun loadAd() {
        try {
            // Height keeps a 345:194 ratio to the screen width; multiplying first keeps integer precision,
            // so 1080 gives 209520 / 345 = 607.
            binding.adContainer.layoutParams.height = ScreenUtils.getScreenWidth() * 194 / 345
            PlayerAdLoader().loadingAd(AdPosition.XXL2, requireActivity().application, binding.adContainer,
                callback = object : AdCallback {
                    override fun onAdShown(adType: String) {
                        // A KS ad gets a close icon image. Any other platform gets a transparent
                        // background on the same view.
                        if (adType == AdPlatform.KS.getBrand()) {
                            binding.close.setImageResource(R.drawable.ic_close)
                        } else {
                            binding.close.setBackgroundResource(R.color.transparent)
                        }
                        binding.adContainer.show()
                        binding.bg.hide()
                        binding.close.show()
                        binding.shut.show()
                    }

                    override fun onAdFailed() {
                        binding.adContainer.hide()
                        binding.bg.show()
                        binding.close.hide()
                        binding.shut.hide()

                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    override fun initData() {
        // Type ids skip 3, and the action comes from the type, not the position. Inserting or
        // reordering entries keeps working only if each type keeps its branch in bindItemClick.
        data = mutableListOf(
            MenuItem(0, getString(R.string.my_collect), R.drawable.ic_fav),
            MenuItem(1, getString(R.string.history), R.drawable.ic_history),
            MenuItem(2, getString(R.string.my_download), R.drawable.ic_download),
            MenuItem(4, getString(R.string.user_agreement), R.drawable.ic_agreement),
            MenuItem(5, getString(R.string.privacy_policy), R.drawable.ic_privacy),
            MenuItem(6, getString(R.string.version_updating), R.drawable.ic_update),
            MenuItem(7, getString(R.string.about_us), R.drawable.ic_about),
            MenuItem(8, getString(R.string.setting), R.drawable.ic_setting),
        )
        adapter = MenuAdapter(data)
        // The build number shown here, 21, is the same constant compared in showUpdateDialog, so
        // the two must change together.
        binding.appVersion.text = getString(R.string.app_name) + " v2.1 (21)"

        // Four columns lay the eight entries out in two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter

        // The close and shut views both hide the ad and restore the placeholder in exactly the
        // same way.
        binding.close.setOnClick {
            binding.adContainer.hide()
            binding.close.hide()
            binding.bg.show()
            binding.shut.hide()
        }

        binding.shut.setOnClick {
            binding.adContainer.hide()
            binding.close.hide()
            binding.bg.show()
            binding.shut.hide()
        }
        bindItemClick()
    }

    override fun initView() {
    }

    /**
     * These fields are written by the updates observer just before showUpdateDialog reads them.
     * With the defaults, versionCode 0 never exceeds 21, so no dialog can appear before data
     * arrives.
     */
    private var downloadUrl = ""
    private var forceUpdate = false
    private var versionCode = 0
    private var versionName = ""
    private var updateIntro = ""

    private val viewModel by viewModels<UpdateViewModel>()

    private fun showUpdateDialog() {
        // A server versionCode of 22 opens the dialog. A value of 21 or lower falls to the
        // "already the latest version" toast.
        if (21 < versionCode) {
            val builder = UpdateDialog.Builder(requireActivity())
            builder.setDownloadUrl(downloadUrl)//下载链接
            builder.setFileName("appupdate.apk")
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setShowNotification(true)
            builder.setForceUpdate(forceUpdate)
            builder.setVersionCode(versionCode)
            builder.setVersionName(versionName)
            builder.setFileSize("7.7MB")
            builder.setUpdateIntro(updateIntro)
            builder.build()
                .show()
        } else {
            ToastUtils.showShort("当前已经是最新版本")

        }
    }

    override fun initListener() {
        super.initListener()
        // Each emission overwrites all five fields and then shows the dialog or the toast, so
        // every answer to a check gives visible feedback.
        viewModel.updates.observe(this@MineFragment) {
            downloadUrl = it.download_url
            forceUpdate = it.force_update
            versionCode = it.version_code
            versionName = it.version
            updateIntro = it.intro
            showUpdateDialog()

        }
    }

    private fun bindItemClick() {
        adapter.setOnItemClickListener { _, _, position ->
            val menuItem = data[position]
            when (menuItem.type) {
                0 -> {
                    startActivity(Intent(activity, CollectActivity::class.java))
                }

                1 -> {
                    startActivity(Intent(activity, HistoryActivity::class.java))

                }

                2 -> {
                    startActivity(Intent(activity, DownloadActivity::class.java))

                }

                4 -> {
                    WebActivity.startWithTitle(
                        requireContext(),
                        "https://privacy.example/privacy/user.html",
                        menuItem.title
                    )
                }

                5 -> {
                    WebActivity.startWithTitle(
                        requireContext(), "https://privacy.example/privacy/privacy.html",
                        menuItem.title
                    )
                }

                6 -> {
                    // Only starts the request. The result reaches the updates observer registered
                    // in initListener.
                    viewModel.update()
                }

                7 -> {
                    startActivity(
                        Intent(
                            activity,
                            AboutUsActivity::class.java
                        )
                    )
                }

                8 -> {
                    startActivity(
                        Intent(
                            activity,
                            SettingActivity::class.java
                        )
                    )

                }
            }
        }
    }
}

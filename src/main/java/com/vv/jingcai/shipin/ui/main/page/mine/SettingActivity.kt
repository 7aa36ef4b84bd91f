/*
 * Settings screen with two switches, each saved as a boolean under its own key in one shared
 * preferences file. initData wires the back button and title, restores each switch from storage
 * (off when the key is absent), and only then attaches the change listeners that write new values
 * back.
 */
package com.vv.jingcai.shipin.ui.main.page.mine

import android.view.View
import android.widget.CompoundButton
import com.evdalin.baselib.base.BaseVmActivity
import com.vv.jingcai.shipin.databinding.ActivitySettingBinding
import storage.SharedPrefs

class SettingActivity : BaseVmActivity<ActivitySettingBinding>() {

    private val prefs = SharedPrefs("key_switch_file_name")

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onPressSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        prefs.put("key_switch_press", isChecked)
    }

    private fun onPushSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        prefs.put("key_switch_push", isChecked)
    }

    override fun initData() {
        binding.includeLayout.ivBack.setOnClickListener(::onBackClicked)
        binding.includeLayout.tvTitle.text = "设置"

        binding.setting.isChecked = true
        if (prefs.contains("key_switch_press")) {
            binding.setting.isChecked = prefs.get("key_switch_press", false) as Boolean
        } else {
            binding.setting.isChecked = false
        }
        // The listener is attached after the restored value is set, so restoring does not fire it
        // and write the same value back.
        binding.setting.setOnCheckedChangeListener(::onPressSwitchChanged)


        if (prefs.contains("key_switch_push")) {
            binding.settingPush.isChecked = prefs.get("key_switch_push", false) as Boolean
        } else {
            binding.settingPush.isChecked = false
        }
        // Same order as above for the push switch: restore first, then listen for changes.
        binding.settingPush.setOnCheckedChangeListener(::onPushSwitchChanged)

    }

    override fun initView() {

    }
}

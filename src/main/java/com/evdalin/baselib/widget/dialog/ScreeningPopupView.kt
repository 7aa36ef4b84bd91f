/*
 * Shows a full-screen popup that searches for DLNA devices with DLNACastManager and lets the user
 * choose one. onCreate hides the system bars, registers the registry listener, starts a search and
 * posts a delayed timeout message on the main looper. The listener and the timeout handler share
 * the adapter's data. Added devices are appended, removed ones are dropped by UDN, and updated
 * ones replace their entry. If the list is still empty when the timeout fires, the listener is
 * unregistered and the no-device text is shown. A chosen row goes to the Callback before the popup
 * dismisses, and onDestroy undoes the registration and the timeout.
 */
package com.evdalin.baselib.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.evdalin.baselib.R
import com.evdalin.baselib.base.BasePopupView
import com.evdalin.baselib.databinding.PopupViewScreeningBinding
import app.request.hide
import app.request.setOnClick
import app.request.show

import org.fourthline.cling.model.meta.Device

@SuppressLint("ViewConstructor")
class ScreeningPopupView(context: Context, var callback: Callback) :
    BasePopupView<PopupViewScreeningBinding>(context) {

    /**
     * Its data list is the single record of found devices, changed by the listener callbacks and
     * read by the timeout and the item click.
     */
    private val adapter = DeviceAdapter()
    override fun getInnerLayoutId() = R.layout.popup_view_screening
    private val onDeviceRegistryListener =
        object : OnDeviceRegistryListener {
            // Does not look for an existing entry with the same UDN. The first device switches the
            // view from loading to the list.
            override fun onDeviceAdded(device: Device<*, *, *>) {
                adapter.addData(device)
                adapter.notifyDataSetChanged()
                binding.apply {
                    recyclerView.show()
                    tvNoDevice.hide()
                    llLoading.hide()
                }
            }

            override fun onDeviceRemoved(device: Device<*, *, *>) {
                // Devices are matched by identity (UDN), so only the entry of this very device
                // is removed; an unmatched device leaves the list unchanged.
                var index = -1
                for ((ind, value) in adapter.data.withIndex()) {
                    if (value.identity.udn == device.identity.udn) {
                        index = ind
                        break
                    }
                }
                if (index >= 0) {
                    adapter.data.removeAt(index = index)
                    adapter.notifyDataSetChanged()
                }
                // This runs whether or not a match was removed, so even an unmatched removal on an
                // empty list hides the loading view and shows the no-device text.
                if (adapter.data.size == 0) {
                    binding.apply {
                        recyclerView.hide()
                        llLoading.hide()
                        tvNoDevice.show()
                    }
                }
            }

            // Replaces the entry with the same UDN in place. An update for a device not in the
            // list does not add it, but the list is refreshed either way.
            override fun onDeviceUpdated(device: Device<*, *, *>) {
                for ((index, value) in adapter.data.withIndex()) {
                    if (value.identity.udn == device.identity.udn) {
                        adapter.data[index] = device
                        break
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    // Fires after the search timeout; shows the empty state if no device was found
    private var dlnaHandler = object : Handler(Looper.getMainLooper()) {
        // Acts only when no device was found. Otherwise the listener stays registered and keeps
        // updating the list until onDestroy.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (adapter.data.isEmpty()) {
                DLNACastManager.getInstance().unregisterListener(onDeviceRegistryListener)
                binding.apply {
                    recyclerView.hide()
                    llLoading.hide()
                    tvNoDevice.show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DLNACastManager.getInstance().unregisterListener(onDeviceRegistryListener)
        // Drops the timeout if the popup closes first, so handleMessage does not run after
        // destruction.
        dlnaHandler.removeMessages(0)
    }

    override fun onCreate() {
        super.onCreate()
        // FULLSCREEN also hides the status bar, and IMMERSIVE_STICKY lets a swipe show the bars
        // only for a moment.
        setSystemUiVisibility(
            //隐藏导航栏
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        )
        binding.apply {
            rl.setOnClick { dismiss() }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // The device at the tapped position of adapter.data goes to the callback, and then the
            // popup closes.
            adapter.setOnItemClickListener { _, _, position ->
                callback.onDeviceSelected(adapter.data[position])
                dismiss()
            }
            // The listener is registered before search is called so that results are not missed;
            // the timeout message uses what 0 so that onDestroy can remove it.
            DLNACastManager.getInstance().registerDeviceListener(onDeviceRegistryListener)
            DLNACastManager.getInstance().search(null, 15)
            dlnaHandler.sendEmptyMessageDelayed(0, 15000)
        }

    }

    interface Callback {
        fun onDeviceSelected(device: Device<*, *, *>)
    }
}

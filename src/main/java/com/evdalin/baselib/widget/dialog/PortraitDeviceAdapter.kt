/*
 * Shows each Cling device's friendly name in tv_device_name of item_device, binding the same way
 * DeviceAdapter does.
 */
package com.evdalin.baselib.widget.dialog

import com.evdalin.baselib.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.fourthline.cling.model.meta.Device
import adapter.BaseListAdapter

class PortraitDeviceAdapter : BaseListAdapter<Device<*, *, *>>(R.layout.item_device) {
    override fun convert(holder: BaseViewHolder, item: Device<*, *, *>) {
        holder.setText(R.id.tv_device_name, item.details.friendlyName)
    }
}

/*
 * Receives Baidu native ad privacy and permission callbacks set by setAdPrivacyListener, each with
 * an empty body.
 */
package com.vv.jingcai.shipin.ui.main.page.shortvideo

import com.baidu.mobads.sdk.api.NativeResponse

class AdPrivacyHandler : NativeResponse.AdPrivacyListener {
    override fun onADFunctionClick() {
    }

    override fun onADPermissionClose() {
    }

    override fun onADPermissionShow() {
    }

    override fun onADPrivacyClick() {
    }
}

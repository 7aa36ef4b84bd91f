/*
 * Receives Baidu native ad exposure, click and status callbacks; every body is empty, so they are
 * ignored.
 */
package com.vv.jingcai.shipin.ui.main.page.shortvideo

import com.baidu.mobads.sdk.api.NativeResponse

class AdInteractionHandler : NativeResponse.AdInteractionListener {
    override fun onADExposed() {
    }

    override fun onADExposureFailed(errorCode: Int) {
    }

    override fun onADStatusChanged() {
    }

    override fun onAdClick() {
    }

    override fun onAdUnionClick() {
    }
}

/*
 * Sends the device upload request through requestNet, leaving both callbacks empty so nothing is
 * done with the outcome.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.aboutUs

import com.evdalin.baselib.base.BaseViewModel

class AboutUsViewModel : BaseViewModel() {
    fun uploadDevice() {
        requestNet({
            apiService.deviceUpload()
        }, {

        }, {

        })
    }
}

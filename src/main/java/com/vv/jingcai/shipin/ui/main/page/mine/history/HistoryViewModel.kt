/*
 * Gives the history screen a view model with no members of its own.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.history

import com.evdalin.baselib.base.BaseViewModel

class HistoryViewModel : BaseViewModel() {

}

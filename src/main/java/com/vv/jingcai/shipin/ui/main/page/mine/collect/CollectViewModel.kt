/*
 * Holds no state or logic; the collect screen obtains it through viewModels.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.collect

import com.evdalin.baselib.base.BaseViewModel

class CollectViewModel : BaseViewModel() {

}

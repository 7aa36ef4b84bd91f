package bean

import androidx.annotation.DrawableRes

/**
 * One entry of the Mine menu: type picks the action on tap, title and icon are shown.
 */
data class MenuItem(val type: Int, val title: String, @DrawableRes val iconRes: Int)

/*
 * Builds a new GradientDrawable on every call and scales the dp radius by the system display
 * density, so each caller gets its own mutable drawable.
 */
package app.drawable

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable

/**
 * Solid rounded-rectangle backgrounds. The radius is in dp: 8 on a density-2 screen rounds the
 * corners by 16 px.
 */
object ShapeUtils {
    @JvmStatic
    fun roundRectDrawable(color: Int, radius: Int): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius * Resources.getSystem().displayMetrics.density
    }
}

/*
 * Extension that loads a remote image into an ImageView through GlideImageLoader.
 */
package app.request

import android.widget.ImageView
import app.drawable.GlideImageLoader

// 加载网络图
fun ImageView.loadImage(url: String) {
    GlideImageLoader.loadImage(url, this)
}

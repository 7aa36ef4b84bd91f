package app.drawable

import android.content.Context
import android.widget.ImageView
import com.evdalin.baselib.R
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import java.io.File
import p1.m_2
import t1.i_2
import t1.j_2
import z1.k_2

object GlideImageLoader {

    val placeholderColor: Int
        get() = R.color.dimgray

    val dimGrayColor: Int
        get() = R.color.dimgray


    fun initGlide(context: Context) {

        //设置内存
        val calculator = MemorySizeCalculator.Builder(context)
            .b(2.0f)
            .build()
        val memoryCacheSize = calculator.d().toLong()
        // The bitmap pool is sized equal to the memory cache.
        val bitmapPoolSize = (memoryCacheSize * 1L).toInt()

        val builder = GlideBuilder()
            .e(u1.b(memoryCacheSize))
            .c(j_2(bitmapPoolSize))
            .b(i_2(bitmapPoolSize))

        //设置磁盘缓存
        val externalCacheDiskCacheFactory = File(context.cacheDir, "glide_cache")
        // The disk cache lives under the app cache directory and is capped at 150 MiB (157,286,400
        // bytes).
        builder.d(com.bumptech.glide.load.engine.cache.c_2(externalCacheDiskCacheFactory.absolutePath, 150 * 1024 * 1024))

        // This must run before the first Glide request so the builder settings apply.
        Glide.init(context, builder)
    }

    fun loadImage(url: String, iv: ImageView) {
        Glide.with(iv)
            .j()
            .w0(p1.j_2::class.java, m_2(k_2()))
            .H0(false)
            .h(s1.j_2.b)
            .load(url)
            .z0(dimGrayColor)
            .j(placeholderColor)
            .into(iv)
    }
}

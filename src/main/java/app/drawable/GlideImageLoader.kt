/*
 * Configures Glide with enlarged in-memory pools and a bounded disk cache, then loads URLs into
 * ImageViews with one gray resource as both placeholder and error image. initGlide has to run
 * before the first load for loads to use this builder.
 */
package app.drawable

import android.content.Context
import android.widget.ImageView
import com.evdalin.baselib.R
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation

object GlideImageLoader {

    val errorColor: Int
        get() = R.color.dimgray

    val dimGrayColor: Int
        get() = R.color.dimgray


    fun initGlide(context: Context) {

        //设置内存
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2.0f)
            .build()
        // The memory cache is sized for two screens of pixels, and the same byte count is reused
        // for both the bitmap pool and the array pool.
        val memoryCacheSize = calculator.memoryCacheSize.toLong()
        val bitmapPoolSize = memoryCacheSize.toInt()

        val builder = GlideBuilder()
            .setMemoryCache(LruResourceCache(memoryCacheSize))
            .setBitmapPool(LruBitmapPool(bitmapPoolSize.toLong()))
            .setArrayPool(LruArrayPool(bitmapPoolSize))

        //设置磁盘缓存
        val diskCacheDir = File(context.cacheDir, "glide_cache")
        // The disk cache lives in cacheDir/glide_cache and is capped at 150 * 1024 * 1024 =
        // 157,286,400 bytes.
        builder.setDiskCache(DiskLruCacheFactory(diskCacheDir.absolutePath, 150 * 1024 * 1024))

        Glide.init(context, builder)
    }

    fun loadImage(url: String, iv: ImageView) {
        // CenterCrop is applied only to GIF frames, so other drawables load untransformed.
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk.
        Glide.with(iv)
            .asDrawable()
            .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(CenterCrop()))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(url)
            .placeholder(dimGrayColor)
            .error(errorColor)
            .into(iv)
    }
}

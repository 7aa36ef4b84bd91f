/*
 * Adds device, channel and app-version headers to every request that passes through. The
 * identifier getters read MMKV first. The aid, device name and OS values are filled and stored on
 * first use, so later requests reuse them. The mid is chosen from stored ids and written back only
 * under one condition.
 */
package app.network

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    /**
     * Set by ApiClient.init and sent as "chid" on every request.
     */
    var channelId = ""
    var subChannelId = ""
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Cached under "aid" in MMKV; DeviceUtils.getAndroidID() runs only when the stored value is null or empty.
     */
    fun getAid():String?{
        val value = mmkv.decodeString("aid")
        if(!TextUtils.isEmpty(value)){
            return value
        }
        val ans = DeviceUtils.getAndroidID()
        mmkv.encode("aid", ans)
        return ans
    }

    // Falls back from IMEI to OAID, then the Android id, then the stored UUID
    fun getMid(): String? {
        var mid = MMKV.defaultMMKV().getString("mid", "")

        // The value "-1" counts as missing, the same as null or empty.
        if (mid.isNullOrEmpty() || mid == "-1") {
            val imei = MMKV.defaultMMKV().getString("imei", null)
            val oaid = MMKV.defaultMMKV().getString("key_app_oaid", null)
            val aid = getAid()
            val uuid = MMKV.defaultMMKV().getString("uuid", null)

            mid = when {
                !imei.isNullOrEmpty() && imei != "-1" -> imei
                !oaid.isNullOrEmpty() && oaid != "-1" -> oaid
                !aid.isNullOrEmpty() && aid != "-1" -> aid
                else -> uuid
            }

            // The chosen mid is stored only once an OAID exists, so earlier calls pick it again on
            // each request.
            if (!oaid.isNullOrEmpty()) {
                MMKV.defaultMMKV().putString("mid", mid)
            }
        }

        return mid
    }

    fun getDeviceName():String?{
        val value = mmkv.decodeString("devicename")
        if(!TextUtils.isEmpty(value)){
            return value
        }
        val ans = DeviceUtils.getModel()
        mmkv.encode("devicename", ans)
        return ans
    }

    fun getDeviceOs():String?{
        val value = mmkv.decodeString("deviceos")
        if(!TextUtils.isEmpty(value)){
            return value
        }
        val ans = DeviceUtils.getSDKVersionName()
        mmkv.encode("deviceos", ans)
        return ans
    }

    /**
     * Runs for each request, so each call does the MMKV reads and, on a cache miss, the device
     * lookups.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        getMid()?.let {
            // addHeader appends, so a header the request already has is sent twice.
            builder.addHeader("mid", it)
        }
        builder.addHeader("chid", channelId)
        builder.addHeader("sub_chid", channelId)
        builder.addHeader("os", "2")
        // A missing OAID or IMEI is sent as "-1", not left out.
        builder.addHeader("oaid", MMKV.defaultMMKV().getString("key_app_oaid", "-1") ?: "-1")
        builder.addHeader("imei", MMKV.defaultMMKV().getString("imei", "-1") ?: "-1")
        getAid()?.let {
            builder.addHeader("aid", it)
        }
        getDeviceName()?.let {
            builder.addHeader("devicename", it)
        }
        getDeviceOs()?.let {
            builder.addHeader("deviceos", it)
        }

        // Package name and version come from the running app, so these three headers are always
        // present.
        builder.addHeader("bundleid", AppUtils.getAppPackageName())

        builder.addHeader("version", AppUtils.getAppVersionName())
        builder.addHeader("versioncode", AppUtils.getAppVersionCode().toString())

        val authenRequest = builder.build()
        return chain.proceed(authenRequest)
    }

}

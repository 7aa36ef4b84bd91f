/*
 * Reads the APP_CHANNEL string from the app's manifest meta-data. It returns an empty string when
 * the package manager is missing, when the meta-data bundle is missing or when the package lookup
 * fails.
 */
package app.drawable

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppMetaUtils {
    fun getChannel(context: Context): String {
        return readMetaData(context, "APP_CHANNEL")
    }

    private fun readMetaData(context: Context, metaName: String): String {
        try {
            val packageManager = context.packageManager
            if (packageManager == null) return ""

            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )

            if (null != applicationInfo.metaData) {
                // A missing key yields "".
                return applicationInfo.metaData.getString(metaName) ?: ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup is printed and then falls through to the empty-string return.
            e.printStackTrace()
        }
        return ""
    }
}

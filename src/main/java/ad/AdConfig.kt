/*
 * Supplies the one feed ad place id, read through adPlaceId.
 */
package ad

/**
 * Ids of the Baidu feed ads shown by the short-video tab.
 */
object AdConfig {
    private const val FEED_PLACE_ID = "YOUR_PLACE_ID"

    fun adPlaceId(): String = FEED_PLACE_ID
}

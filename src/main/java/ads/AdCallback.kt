/*
 * Default methods pass each event on to the next one, so overriding a later stage also catches
 * every earlier call. A caller that overrides onAdFinished hears onSuccess too, while one that
 * overrides onSuccess stops the chain there.
 */
package ads

/**
 * Hears how an ad load ends. The platform managers, the loader and the screens call it by
 * different names; each name forwards to the next one in its line, so a caller overrides only the
 * one it cares about: success onSuccess -> onAdLoaded -> onAdShown -> onAdFinished, failure
 * onFailed/onFailure -> tryNextAd -> onAdFailed -> onAdClosed. The String is the platform brand.
 */
interface AdCallback {
    fun onSuccess(adType: String) = onAdLoaded(adType)
    fun onAdLoaded(adType: String) = onAdShown(adType)
    fun onAdShown(adType: String) = onAdFinished(adType)
    fun onAdFinished(adType: String) {}

    fun onFailed() = tryNextAd()
    fun onFailure() = tryNextAd()
    fun tryNextAd() = onAdFailed()
    fun onAdFailed() = onAdClosed()
    fun onAdClosed() {}
}

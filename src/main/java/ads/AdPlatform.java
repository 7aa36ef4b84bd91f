/*
 * Maps each ad network to its brand string, which the managers pass to callbacks and to reportAd.
 */
package ads;

/**
 * An ad network; brand is the AdEntity.ad string the server gives for it. Java, so that both
 * {@code .brand} (Kotlin) and {@code getBrand()} work.
 */
public enum AdPlatform {
    CSJ("csj"), // 穿山甲
    YLH("ylh"), // 优量汇
    KS("ks"); // 快手

    private final String brand;

    AdPlatform(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }
}

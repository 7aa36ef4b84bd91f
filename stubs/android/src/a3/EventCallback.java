package a3;

/** Stand-in for the AppLog event callback (obfuscated name, as the caller names it). */
public interface EventCallback {
}

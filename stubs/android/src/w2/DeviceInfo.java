package w2;

/** Stand-in for the AppLog device info (obfuscated name, as the caller names it). */
public class DeviceInfo {
}

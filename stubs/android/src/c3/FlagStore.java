package c3;

/** Stand-in for the AppLog app-id check (obfuscated name): an empty app id is blocked. */
public class FlagStore {
    public static class FlagHolder {
        public static boolean isBlocked(String appId) {
            return appId == null || appId.isEmpty();
        }
    }
}

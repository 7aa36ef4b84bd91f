package b3;

import app.analytics.AppInfo;

/** Stand-in for the AppLog factory behind AppInfo.fromIndex (obfuscated name): an AppInfo with that index as its id. */
public class AppInfoFactory {
    public static AppInfo create(int index) {
        return new AppInfo.Builder().setId(String.valueOf(index)).build();
    }
}

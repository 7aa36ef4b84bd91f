package c3;

/** Stand-in for the AppLog user profile (obfuscated name, as the caller names it). */
public class UserProfile {
}

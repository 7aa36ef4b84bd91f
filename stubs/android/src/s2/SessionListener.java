package s2;

/** Stand-in for the AppLog session listener (obfuscated name, as the caller names it). */
public interface SessionListener {
}

package u2;

/** Stand-in for the AppLog A/B test listener (obfuscated name, as the caller names it). */
public interface AbTestListener {
}

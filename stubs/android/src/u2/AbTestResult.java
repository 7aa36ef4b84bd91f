package u2;

/** Stand-in for the AppLog A/B test result (obfuscated name, as the caller names it). */
public class AbTestResult {
}

package z2;

/** Stand-in for the AppLog network client (obfuscated name, as the caller names it). */
public interface NetClient {
}

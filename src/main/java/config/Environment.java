/*
 * PROD is the only value that counts as release.
 */
package config;

/** The server environment the app reports to: production or test. */
public enum Environment {
    TEST, PROD
}

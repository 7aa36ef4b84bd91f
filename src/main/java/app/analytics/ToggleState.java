/*
 * Two-state flag: L0 holds code 0, L1 holds code 1, and value() returns that code.
 */
package app.analytics;

public enum ToggleState {
    L0(0), L1(1);

    public int value() {
        return code;
    }

    public final int code;

    ToggleState(int code) {
        this.code = code;
    }
}

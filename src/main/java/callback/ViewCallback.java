package callback;

/**
 * Callback of a popup's view; ViewState keeps one per view.
 */
public interface ViewCallback {
}

package popup;

/**
 * How a popup's view behaves; ViewState keeps one per view.
 */
public interface ViewBehavior {
}

/*
 * Wraps a class name and passes throwables on to log.Logger.delegate.error together with that
 * name. The constructor is package-private, so instances come only from LoggerFactory.getLogger.
 */
package logging;

/**
 * A named logger for library-style classes; it hands its messages to the app's log facade.
 */
public final class Logger {
    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Logs a caught exception at error level with its stack trace. */
    public void log(Throwable t) {
        log.Logger.delegate.error(t, name);
    }
}

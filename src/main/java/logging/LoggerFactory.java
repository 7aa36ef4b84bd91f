/*
 * Every call builds a new Logger from Class.getName. Nothing is cached, so two calls give separate
 * instances that have the same name.
 */
package logging;

/** Gives each class its logger, named after the class. */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getName());
    }
}

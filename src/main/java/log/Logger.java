package log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Main logger class, provides static methods to log
 * various messages/objects.
 */
public abstract class Logger {
  // Actual logger implementation
  public static LoggerApi delegate = new LogDispatcher();

  /**
   * Logs error message.
   */
  public static void error(@NonNull String message, @Nullable Object... args) {
    // Static calls forward to the replaceable delegate. error passes a null Throwable, so no stack
    // trace is appended.
    delegate.error(null, message, args);
  }

  /**
   * Logs info message.
   */
  public static void info(@NonNull String message, @Nullable Object... args) {
    delegate.info(message, args);
  }

  /**
   * Log a warning message.
   */
  public static void warn(@NonNull String message, @Nullable Object... args) {
    delegate.warn(message, args);
  }

  /**
   * Logs any object at debug level.
   */
  public static void debugObject(@Nullable Object stuff) {
    delegate.debugObject(stuff);
  }

  /**
   * Add a log target at runtime.
   *
   */
  public static void addTarget(@NonNull LogTarget logTarget) {
    // The target is checked for null here before reaching the delegate.
    delegate.addTarget(LogUtils.checkNotNull(logTarget));
  }
}

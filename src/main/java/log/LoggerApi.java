package log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * API for Loggers, public methods match Logger public methods.
 */
public interface LoggerApi {

  void debugObject(@Nullable Object object);
  /**
   * Only error takes a Throwable. The dispatcher appends its stack trace to the message.
   */
  void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args);
  void info(@NonNull String message, @Nullable Object... args);
  void warn(@NonNull String message, @Nullable Object... args);
  void addTarget(@NonNull LogTarget target);
}

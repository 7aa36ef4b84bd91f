/*
 * Text and argument helpers for the logger package. Null is handled differently by each helper:
 * isEmpty counts it as empty, checkNotNull throws on it, the stack trace helper turns it into an
 * empty string, and objectToString turns it into "null". Array contents are printed instead of the
 * array's identity hash.
 */
package log;

import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Small helpers for the logger: null checks, object and stack trace text.
 */
final class LogUtils {

    private LogUtils() {
    }

    static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Throws a NullPointerException with no message. It returns its argument so that it can check
     * and assign in one expression, as setLogSink does.
     */
    static <T> T checkNotNull(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * A null throwable gives an empty string rather than "null", so callers can append the result
     * without a check.
     */
    static String getStackTraceString(@Nullable Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        // The PrintWriter has no auto-flush, so anything still buffered must be pushed into the
        // StringWriter before it is read.
        pw.flush();
        return sw.toString();
    }

    /** Arrays are written out element by element; anything else through toString. */
    static String objectToString(@Nullable Object object) {
        if (object == null) {
            return "null";
        }
        // Anything that is not an array, including strings and collections, uses its own toString.
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        // This covers every array of references, including arrays of arrays, which deepToString
        // prints nested. For example, int[][]{{1,2},{3}} prints as "[[1, 2], [3]]".
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        if (object instanceof int[]) return Arrays.toString((int[]) object);
        if (object instanceof long[]) return Arrays.toString((long[]) object);
        if (object instanceof byte[]) return Arrays.toString((byte[]) object);
        if (object instanceof char[]) return Arrays.toString((char[]) object);
        if (object instanceof short[]) return Arrays.toString((short[]) object);
        if (object instanceof float[]) return Arrays.toString((float[]) object);
        if (object instanceof double[]) return Arrays.toString((double[]) object);
        // The seven other primitive array types were already checked, so a primitive array
        // reaching this line can only be boolean[].
        return Arrays.toString((boolean[]) object);
    }
}

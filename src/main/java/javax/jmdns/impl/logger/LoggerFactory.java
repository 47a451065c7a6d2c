/*
 * Supplies one shared JmDnsLogger that writes everything to android.util.Log at info priority
 * under the tag "JmDns". Each message method checks one of four gates before writing.
 * isTraceEnabled, isInfoEnabled and isSevereEnabled return false, so only debug, fine and notice,
 * which check isDebugEnabled, ever write, and only while the static enabled flag is true.
 * getLogger returns this same instance for every name.
 */
package javax.jmdns.impl.logger;

import android.util.Log;

import java.util.Arrays;

/**
 * 输出到 android.util.Log 的日志实现；只有 debug 级别可以通过 enabled 打开。
 */
public class LoggerFactory {

    /**
     * Only isDebugEnabled reads this flag, so it switches debug, fine and notice and nothing else.
     */
    public static boolean enabled;
    /**
     * Anonymous implementation; isInfoEnabled, isSevereEnabled and tag are extra members that only
     * this body can call, because the field's declared type is JmDnsLogger.
     */
    public static JmDnsLogger logger = new JmDnsLogger() {

        @Override
        public void warn(String paramString) {
            if (isInfoEnabled()) {
                Log.i(tag(), paramString);
            }
        }

        @Override
        public void debug(String paramString, Object paramObject1, Object paramObject2) {
            if (isDebugEnabled()) {
                // Arguments are joined with colons, so debug("resolve", "a", 5) writes
                // "resolve:a:5", and a null argument shows as "null".
                Log.i(tag(), paramString + ":" + paramObject1 + ":" + paramObject2);
            }
        }

        @Override
        public void info(String paramString, Object... paramVarArgs) {
            if (isInfoEnabled()) {
                Log.i(tag(), paramString + ":" + Arrays.toString(paramVarArgs));
            }
        }

        @Override
        public boolean isDebugEnabled() {
            return enabled;
        }

        @Override
        public void verbose(String paramString, Object... paramVarArgs) {
            if (isTraceEnabled()) {
                Log.i(tag(), paramString + ":" + Arrays.toString(paramVarArgs));
            }
        }

        @Override
        public void fine(String paramString, Object paramObject) {
            if (isDebugEnabled()) {
                Log.i(tag(), paramString + ":" + paramObject);
            }
        }

        @Override
        public void finer(String paramString, Object paramObject1, Object paramObject2) {
            if (isTraceEnabled()) {
                Log.i(tag(), paramString + ":" + paramObject1 + ":" + paramObject2);
            }
        }

        @Override
        public void trace(String paramString, Object paramObject1, Object paramObject2) {
            if (isInfoEnabled()) {
                Log.i(tag(), paramString + ":" + paramObject1 + ":" + paramObject2);
            }
        }

        @Override
        public void severe(String paramString, Throwable paramThrowable) {
            if (isSevereEnabled()) {
                // Only the Throwable's message is used, not its stack trace.
                Log.i(tag(), paramString + ":" + paramThrowable.getMessage());
            }
        }

        @Override
        public void error(String paramString, Throwable paramThrowable) {
            if (isInfoEnabled()) {
                Log.i(tag(), paramString + ":" + paramThrowable.getMessage());
            }
        }

        @Override
        public void config(String paramString, Object paramObject) {
            if (isInfoEnabled()) {
                Log.i(tag(), paramString + ":" + paramObject);
            }
        }

        @Override
        public void finest(String paramString, Object paramObject) {
            if (isTraceEnabled()) {
                Log.i(tag(), paramString + ":" + paramObject);
            }
        }

        @Override
        public void exception(String paramString, Throwable paramThrowable) {
            if (isTraceEnabled()) {
                Log.i(tag(), paramString + ":" + paramThrowable.getMessage());
            }
        }

        @Override
        public boolean isTraceEnabled() {
            // Constant false, which silences verbose, finer, finest, exception and log.
            return false;
        }

        @Override
        public void notice(String paramString, Object... paramVarArgs) {
            if (isDebugEnabled()) {
                // Arrays.toString wraps the varargs in brackets, so notice("x", 1, 2) writes
                // "x:[1, 2]".
                Log.i(tag(), paramString + ":" + Arrays.toString(paramVarArgs));
            }
        }

        @Override
        public void log(String paramString) {
            if (isTraceEnabled()) {
                Log.i(tag(), paramString);
            }
        }

        public boolean isSevereEnabled() {
            // Constant false, so severe never writes.
            return false;
        }

        public boolean isInfoEnabled() {
            // Constant false, which silences warn, info, trace, error and config.
            return false;
        }

        public String tag() {
            return "JmDns";
        }
    };

    /**
     * The name is ignored, so every caller shares one logger and one enabled switch.
     */
    public static JmDnsLogger getLogger(final String paramString) {
        return logger;
    }
}

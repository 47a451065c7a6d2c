/*
 * Formats log payloads into strings and forwards them, with a numeric level, to whichever
 * SharkCallback is held in the static delegate field. toText turns any object into text, routing
 * Throwables through stackTraceOf, and logInfo, logVerbose and logError build on it. setDebug
 * replaces the delegate at run time. Every method and the static initializer first ask
 * PatchRedirectCenter for a redirector and, if one is returned, hand the call to it and skip the
 * local body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.PrintWriter;
import java.io.StringWriter;

// Static logger that forwards messages to a swappable sink.
public final class Logger2
{
    /**
     * Shared sink read by every logging method; the local code assigns it only when no redirector
     * is returned, either in the static initializer or in setDebug.
     */
    public static SharkCallback delegate;
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            Logger2.delegate = new ReportListener();
        }
    }
    
    /**
     * Strings come back unchanged, Throwables become their full stack trace and anything else uses
     * toString, so a Throwable passed as the message object to logInfo is logged with its trace.
     */
    public static String toText(final Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, o);
        }
        // Null input yields null rather than a placeholder, so logInfo and logVerbose can hand a
        // null message to the delegate.
        if (o == null) {
            return null;
        }
        if (o instanceof String) {
            return (String)o;
        }
        if (o instanceof Throwable) {
            return stackTraceOf((Throwable)o);
        }
        return o.toString();
    }
    
    public static String stackTraceOf(final Throwable t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, t);
        }
        if (t == null) {
            // A null throwable yields this placeholder instead of throwing, so logError can be
            // called with t == null.
            return "(Null stack trace)";
        }
        final StringWriter out = new StringWriter();
        final PrintWriter s = new PrintWriter(out);
        t.printStackTrace(s);
        // The PrintWriter is flushed before the buffer is read so that all of the printed trace
        // has reached the StringWriter.
        s.flush();
        final String string = out.toString();
        s.close();
        return string;
    }
    
    public static void logInfo(final String s, final Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, s, o);
            return;
        }
        // Sent with level 4.
        delegate.log(4, s, toText(o));
    }
    
    public static void logError(final String s, final Object o, final Throwable t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, s, o, t);
            return;
        }
        // String.valueOf turns a null message into the text "null", so logError("tag", null, e)
        // sends "null", a newline and then e's stack trace, at level 5.
        final StringBuilder sb = new StringBuilder(String.valueOf(toText(o)));
        sb.append('\n');
        sb.append(stackTraceOf(t));
        delegate.log(5, s, sb.toString());
    }
    
    public static void setDebug(final boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{Boolean.valueOf(b)});
            return;
        }
        // Each call builds a new sink instance and replaces the previous one: true installs a
        // DebugLogger, false a ReportListener.
        if (b) {
            Logger2.delegate = new DebugLogger();
        }
        else {
            Logger2.delegate = new ReportListener();
        }
    }
    
    public static void logVerbose(final String s, final Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39175, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, s, o);
            return;
        }
        // Sent with level 2.
        delegate.log(2, s, toText(o));
    }
}

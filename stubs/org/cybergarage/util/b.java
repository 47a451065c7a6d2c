// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): the library's log, written to the logger set.
package org.cybergarage.util;

public class b {

    /** Where the library logs. */
    public interface a_2 {

        void ʻ(String msg);

        void ʼ(String msg);
    }

    public static final b ʽ = new b();

    private volatile a_2 logger;

    public void ʾ(a_2 logger) {
        this.logger = logger;
    }

    public void info(String msg) {
        a_2 current = logger;
        if (current != null) {
            current.ʻ(msg);
        }
    }

    public void warn(String msg) {
        a_2 current = logger;
        if (current != null) {
            current.ʼ(msg);
        }
    }
}

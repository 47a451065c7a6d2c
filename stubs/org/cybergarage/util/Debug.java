// Stand-in for CyberLink for Java, UPnP/DLNA (outside code, not served): the library's debug switch.
package org.cybergarage.util;

public class Debug {

    private static volatile boolean sEnabled;

    public static void ʻ(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}

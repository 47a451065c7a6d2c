// Stand-in for the CKey signing library (outside code, not served): would sign a video request for a page; this stand-in makes no key and answers with an empty one.
package com.ckey41;

public class b {

    /** The signing key for url at timestamp on the device; empty, as no key is made here. */
    public static String ʻ(String url, Long timestamp, String deviceId) {
        return "";
    }
}

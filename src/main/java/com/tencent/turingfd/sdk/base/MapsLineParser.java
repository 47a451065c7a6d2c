/*
 * Filters one space-separated text line, returning its permission field and path joined by a
 * semicolon, or null when the line is rejected.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MapsLineParser {

    public static String parseMapsLine(String line) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38361, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, line);
        }
        // split into: first field, permission flags, rest of the line
        String[] splits = line.split(" ", 3);

        // A double space after the first field makes splits[1] empty, which then fails the flag
        // check.
        if (splits.length <= 2) {
            return null;
        }

        // filter flags
        if (!"rwxp".equals(splits[1])) {
            return null;
        }

        // Example: "7f00-7f10 rwxp 00000000 00:00 0 /system/lib/a.so" has its first slash at the
        // start of the path, so the result is "rwxp;/system/lib/a.so". A path under /data/, a line
        // with no slash, or fewer than three fields gives null.
        int start = splits[2].indexOf('/');

        if (start != -1) {
            splits[2] = splits[2].substring(start).trim();
            if (!splits[2].startsWith("/data/")) {
                return String.format("%s;%s", splits[1], splits[2]);
            }
        }

        return null;
    }

}

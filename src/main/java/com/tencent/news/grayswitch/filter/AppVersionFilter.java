/*
 * Accepts app versions within an inclusive range parsed from the rule's version text.
 */
package com.tencent.news.grayswitch.filter;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.FilterParam;

public class AppVersionFilter implements Filter {
    public int low = Integer.MIN_VALUE;
    public int high = Integer.MAX_VALUE;

    public AppVersionFilter(String versionFilter) {
        if (versionFilter == null) {
            return;
        }
        String[] segs;
        try {
            segs = versionFilter.split(",");
            // One number sets only the lower bound, so "1000" accepts 1000 and above, while
            // "1000,2000" accepts 1000 to 2000. Null text, more than two parts, or text that fails
            // to parse before any bound is set leaves all versions accepted.
            if (segs.length == 1) {
                low = Integer.valueOf(segs[0]);
            }
            if (segs.length == 2) {
                low = Integer.valueOf(segs[0]);
                high = Integer.valueOf(segs[1]);
            }
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public String toString() {
        return "AppVersionFilter{" +
                "low=" + low +
                ", high=" + high +
                '}';
    }

    @Override
    public boolean matches(@NonNull FilterParam param) {
        return param.getAppVersion() >= low && param.getAppVersion() <= high;
    }
}

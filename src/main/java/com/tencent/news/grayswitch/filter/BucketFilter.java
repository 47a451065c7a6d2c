/*
 * Admits users whose bucket lies in the half-open range [low, high) parsed from the rule's gray
 * text, or 0 to 10000 when the text is null.
 */
package com.tencent.news.grayswitch.filter;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.FilterParam;
import com.tencent.news.grayswitch.GraySwitch;

public class BucketFilter implements Filter {
    public int low = 0;
    public int high = 10000;

    public BucketFilter(String gray) {
        if (gray == null) {
            return;
        }
        String[] segs = gray.split(",");

        try {
            // One number sets the upper bound: "80" admits buckets 0 to 79, and "300,10000" admits
            // 300 to 9999. Bounds are clamped to 0..10000. Reversed bounds, more than two parts,
            // or unparsable text (including an empty string) set both bounds to 0, which admits no
            // one.
            if (segs.length == 1) {
                high = Integer.valueOf(segs[0]);
            }
            if (segs.length == 2) {
                low = Integer.valueOf(segs[0]);
                high = Integer.valueOf(segs[1]);
            }
            if (segs.length > 2) {
                throw new NumberFormatException(gray);
            }

            if (high > 10000) {
                high = 10000;
            }
            if (low < 0) {
                low = 0;
            }
            if (high < low) {
                high = 0;
                low = 0;
            }
        } catch (NumberFormatException e) {
            GraySwitch.info("BucketFilter parse error: %s", gray);
            high = 0;
            low = 0;
        }
    }

    @Override
    public String toString() {
        return "BucketFilter{" +
                "low=" + low +
                ", high=" + high +
                '}';
    }

    @Override
    public boolean matches(@NonNull FilterParam param) {
        return param.getBucket() >= low && param.getBucket() < high;
    }
}

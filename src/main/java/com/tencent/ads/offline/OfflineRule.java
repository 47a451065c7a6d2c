/*
 * Describes ad placement rules, each pairing a range bounded by videoMinDura and videoMaxDura with
 * an adSum and adDura. Rules come from defaultRules, which builds three fixed tiers, or from
 * parseFromString, which reads one comma-separated string. Callers then read the values through
 * the getters.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.ads.utility.Utils;

import java.util.ArrayList;

public class OfflineRule {

    /**
     * Most tokens a rule string may have. parseFromString accepts exactly 3 or 4 tokens.
     */
    private static final int FRAGMENT_SUM = 4;

    private int videoMinDura;
    private int videoMaxDura;
    private int adSum;
    private int adDura;

    public OfflineRule() {
        // An unset upper bound is Integer.MAX_VALUE, so three-token rules and the last default
        // tier have no upper limit. All other fields start at 0.
        this.videoMaxDura = Integer.MAX_VALUE;
    }

    /**
     * Builds three tiers: 2 to 10 gives 1 ad and 15; 10 to 30 gives 2 and 30; 30 upward gives 4
     * and 60. Neighbouring tiers share the bounds 10 and 30.
     */
    public static ArrayList<OfflineRule> defaultRules() {
        ArrayList<OfflineRule> list = new ArrayList<OfflineRule>(4);
        OfflineRule r = new OfflineRule();
        r.videoMaxDura = 10;
        r.videoMinDura = 2;
        r.adSum = 1;
        r.adDura = 15;
        list.add(r);

        r = new OfflineRule();
        r.videoMinDura = 10;
        r.videoMaxDura = 30;
        r.adSum = 2;
        r.adDura = 30;
        list.add(r);

        r = new OfflineRule();
        r.videoMinDura = 30;
        r.adSum = 4;
        r.adDura = 60;
        list.add(r);

        return list;
    }

    /**
     * Token order is adDura, adSum, videoMinDura, then an optional videoMaxDura. For example,
     * "15,1,2,10" equals the first default tier, and "60,4,30" keeps the max at Integer.MAX_VALUE.
     * Because String.split drops trailing empty strings, "60,4,30," is also accepted as three
     * tokens.
     */
    public static OfflineRule parseFromString(String rule) {
        if(TextUtils.isEmpty(rule)) {
            return null;
        }

        String[] tokens = rule.split(",");
        if (Utils.isEmpty(tokens)) {
            return null;
        }

        if (tokens.length > FRAGMENT_SUM || tokens.length < (FRAGMENT_SUM - 1)) {
            return null;
        }

        if (!Utils.isNumeric(tokens[0])) {
            return null;
        }

        OfflineRule d = new OfflineRule();
        d.adDura = Integer.parseInt(tokens[0]);
        if (d.adDura < 0) {
            return null;
        }

        if (!Utils.isNumeric(tokens[1])) {
            return null;
        }

        d.adSum = Integer.parseInt(tokens[1]);
        if (d.adSum < 0) {
            return null;
        }

        if (!Utils.isNumeric(tokens[2])) {
            return null;
        }

        d.videoMinDura = Integer.parseInt(tokens[2]);
        if (d.videoMinDura < 0) {
            return null;
        }

        if (tokens.length == FRAGMENT_SUM) {
            if (!Utils.isNumeric(tokens[3])) {
                return null;
            }

            d.videoMaxDura = Integer.parseInt(tokens[3]);
            // Zero is rejected only for the upper bound; the other three fields accept 0.
            if (d.videoMaxDura <= 0) {
                return null;
            }
        }
        return d;
    }

    public int getAdDura() {
        return adDura;
    }

    public int getAdSum() {
        return adSum;
    }

    public int getVideoMaxDura() {
        return videoMaxDura;
    }

    public int getVideoMinDura() {
        return videoMinDura;
    }

    @Override
    public String toString() {
        // Field order here differs from the parse order, so the rule "15,1,2,10" prints as
        // "2-10-15-1".
        return videoMinDura + "-" + videoMaxDura + "-" + adDura + "-" + adSum;
    }
}

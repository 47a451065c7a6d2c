/*
 * Holds one ad cue point: a type code, a cue time, and a window [startingTime:endingTime] around
 * it, with rules for priority, overlap and ordering over those values. The four-argument
 * constructor derives the window from the cue time and per-type head and tail durations read from
 * AdConfig, while the three-argument one takes the start as given. isConflicted tests two windows
 * for overlap, getPriority ranks by type code, and compareTo orders by start time. Every method
 * first asks PatchRedirectCenter for a redirector under class id 22091 and its own index; when one
 * is returned, the call goes to it and the body is skipped.
 */
package com.tencent.ads.data;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * Raw Comparable is implemented, so sorting goes through compareTo(Object), which casts the
 * argument before the typed comparison runs.
 */
public class AdTickerInfo implements Serializable, Comparable {
    /**
     * Type code that selects the rank in getPriority, the type-9 rule in compareTo, and the config
     * durations in the four-argument constructor.
     */
    private int adType;
    /**
     * Both constructors set it to an empty string, and only setKey changes it.
     */
    private String key;
    private int playMode;
    private int subType;
    /**
     * Cue time; getTime and getInterval both return it, and the four-argument constructor builds
     * the window around it.
     */
    private int time;
    private int index;
    /**
     * Window bounds read by isConflicted. Only the four-argument constructor sets endingTime, and
     * neither bound has a setter.
     */
    private int startingTime;
    private int endingTime;

    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return adType;
    }

    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return key;
    }

    public int getPlaymode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return playMode;
    }

    /**
     * Depends on adType alone: 4 gives 100, 8 gives 60, 5 and 6 give 50, and any other code, such
     * as 9, falls through to -1.
     */
    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        int priority = -1;
        switch (adType) {
            case 4:
                priority = 100;
                break;
            case 5:
            case 6:
                priority = 50;
                break;
            case 8:
                priority = 60;
                break;
        }
        return priority;
    }

    public int getStartTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return startingTime;
    }

    public int getSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return subType;
    }

    public int getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return time;
    }

    /**
     * The argument must be non-null, since its bounds are read directly. For an instance from the
     * three-argument constructor, endingTime is still 0, so against [10:50] a start of 40 passes
     * 40 <= 50 but fails 0 >= 10, and no conflict is reported.
     */
    public boolean isConflicted(AdTickerInfo adTickerInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, adTickerInfo);
        }
        // Reports overlap when the two windows share any point, including when one window lies
        // wholly inside the other, e.g. [10:20] inside [0:30], so the check is symmetric.
        return startingTime <= adTickerInfo.endingTime && endingTime >= adTickerInfo.startingTime;
    }

    public void setKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, key);
            return;
        }
        this.key = key;
    }

    public void setPlaymode(int playMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, playMode);
            return;
        }
        this.playMode = playMode;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        // Example: adType 4, subType 0, index 1, time 300 and window 295 to 310 print as
        // adType:4-subType:0-index:1-time:300[295:310].
        return "adType:" + adType + "-subType:" + subType + "-index:" + index + "-time:" + time + "[" + startingTime + ":" + endingTime + "]";
    }

    /**
     * Takes the window start directly and does not consult AdConfig; endingTime, subType and index
     * keep their default 0.
     */
    public AdTickerInfo(int adType, int startingTime, int time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(adType), Integer.valueOf(startingTime), Integer.valueOf(time)});
            return;
        }
        playMode = 0;
        key = "";
        this.adType = adType;
        this.startingTime = startingTime;
        this.time = time;
    }

    /**
     * The argument must be non-null. The start-time difference gives the right sign only while it
     * fits in an int.
     */
    public int compareTo(AdTickerInfo adTickerInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this, adTickerInfo);
        }
        // An instance with adType 9 always sorts first, whatever the other's start time. Two such
        // instances are ordered by start time among themselves.
        // Otherwise the result is the difference of start times, e.g. 30 - 45 = -15.
        if ((this.adType == 9) != (adTickerInfo.adType == 9)) {
            return this.adType == 9 ? -1 : 1;
        }
        return this.startingTime - adTickerInfo.startingTime;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, obj);
        }
        // Equality is identity, so two tickers with identical fields are unequal; hashCode is
        // inherited from Object and matches this.
        return this == obj;
    }

    @Override
    public int compareTo(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this, obj);
        }
        // The cast comes before delegating, so an argument of any other type raises
        // ClassCastException.
        return compareTo((AdTickerInfo) obj);
    }

    public int getIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return index;
    }

    /**
     * Returns the same time field as getTime; no separate interval value is kept.
     */
    public int getInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return time;
    }

    public void setIndex(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, index);
            return;
        }
        this.index = index;
    }

    /**
     * Derives the window from the cue time: the type's head duration is subtracted to get
     * startingTime, and its tail duration is added to get endingTime.
     */
    public AdTickerInfo(int adType, int subType, int time, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22091, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(adType), Integer.valueOf(subType), Integer.valueOf(time), Integer.valueOf(index));
            return;
        }
        playMode = 0;
        key = "";
        this.adType = adType;
        this.subType = subType;
        this.time = time;
        this.index = index;
        // Both durations are looked up by Utils.getAdType(adType). For example, a head of 5 and a
        // tail of 10 turn time 300 into the window [295:310].
        startingTime = time - AdConfig.getInstance().getAdHeadDuration(Utils.getAdType(adType));
        endingTime = time + AdConfig.getInstance().getAdTailDuration(Utils.getAdType(adType));
    }
}

/*
 * Holds the playback state of one ad item: the ad and its creative, a time window and duration, a
 * measured stay time, five progress flags and two lists of report items. Every method and the
 * constructor first asks PatchRedirectCenter for a redirector under id 22379 and a distinct index
 * from 1 to 40. If one is returned, the call is handed to it and the body below is skipped;
 * otherwise the plain field work runs. inPlay must run before outPlay for the stay time to mean
 * anything. The report lists are created in the constructor, then grown by the add methods or
 * swapped out by the setters.
 */
package com.tencent.ads.v2.normalad.cmidroll;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields are plain and unsynchronized, so callers on several threads must order their own access.
 */
public class CMidrollPlayInfo {

    private int drag;
    /**
     * Wall-clock milliseconds from the last inPlay call; it stays 0 until inPlay runs.
     */
    private long startPlayTime;
    /**
     * Set only by outPlay, as the difference between the clock at that moment and startPlayTime.
     */
    private long stayTime;
    private String sceneId;
    private AdItem adItem;
    private ReportItem reportItem;
    private String creId;
    /**
     * endTime, beginTime and duration are stored as given; nothing here checks that endTime is at
     * least beginTime or that duration equals their difference.
     */
    private long endTime;
    private long beginTime;
    private long duration;
    private boolean inTimeSection;
    private CreativeItem creative;

    /**
     * One flag per mark, named 0, 25, 50, 75 and 100. Each starts false and changes only through
     * its setter; no code in this class ties them to duration or play time.
     */
    private boolean isMind0Pinged;
    private boolean isMind100Pinged;
    private boolean isMind25Pinged;
    private boolean isMind50Pinged;
    private boolean isMind75Pinged;

    /**
     * Both lists are handed out live by their getters, so changes a caller makes to a returned
     * list show up here too.
     */
    private List<ReportItem> reportOtherItems;
    private List<ReportItem> reportSdkItems;

    public CMidrollPlayInfo() {
        // This check runs first, as it does in every method. When the redirector takes the call,
        // the two lists below are never created.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The lists are built only on the normal path, and the add methods need them to be
        // non-null.
        this.reportOtherItems = new ArrayList<ReportItem>();
        this.reportSdkItems = new ArrayList<ReportItem>();
    }

    /**
     * Appends every element of the array in order, nulls included; a null array is ignored and an
     * empty one adds nothing.
     */
    public void addReportOtherItems(ReportItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, items);
            return;
        }
        if (items == null) {
            return;
        }
        // Arrays.asList only wraps the array, and addAll copies its elements into the stored list,
        // so later writes to the caller's array do not reach it. If setReportOtherItems stored
        // null, this line throws NullPointerException.
        this.reportOtherItems.addAll(Arrays.asList(items));
    }

    /**
     * Works like addReportOtherItems but fills the SDK list, with the same null and empty
     * handling.
     */
    public void addReportSdkItems(ReportItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, items);
            return;
        }
        if (items == null) {
            return;
        }
        // Appends to whichever list setReportSdkItems last stored, which may be a caller's list.
        this.reportSdkItems.addAll(Arrays.asList(items));
    }

    public AdItem getAdItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 4);
        if (redirector != null) {
            return (AdItem) redirector.redirect((short) 4, this);
        }
        return adItem;
    }

    public long getBeginTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 12);
        if (redirector != null) {
            // Getters returning primitives unbox the redirected result, so the redirector must
            // return a non-null wrapper of the right type. A null gives NullPointerException and
            // another type gives ClassCastException.
            return (Long) redirector.redirect((short) 12, this);
        }
        return beginTime;
    }

    public String getCreId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return creId;
    }

    public CreativeItem getCreative() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 20);
        if (redirector != null) {
            return (CreativeItem) redirector.redirect((short) 20, this);
        }
        return creative;
    }

    public int getDrag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return drag;
    }

    public long getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 16);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 16, this);
        }
        return duration;
    }

    public long getEndTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 14);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 14, this);
        }
        return endTime;
    }

    public ReportItem getReportItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 23);
        if (redirector != null) {
            return (ReportItem) redirector.redirect((short) 23, this);
        }
        return reportItem;
    }

    /**
     * The unchecked cast trusts the redirector to return a List of ReportItem; any mismatch
     * surfaces later, when elements are read.
     */
    @SuppressWarnings("unchecked")
    public List<ReportItem> getReportOtherItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 25);
        if (redirector != null) {
            return (List<ReportItem>) redirector.redirect((short) 25, this);
        }
        // This is the field itself, not a copy.
        return reportOtherItems;
    }

    @SuppressWarnings("unchecked")
    public List<ReportItem> getReportSdkItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 27);
        if (redirector != null) {
            return (List<ReportItem>) redirector.redirect((short) 27, this);
        }
        return reportSdkItems;
    }

    public String getSceneId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return sceneId;
    }

    public long getStayTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 22);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 22, this);
        }
        return stayTime;
    }

    /**
     * Marks the start of a visible span. Calling it again restarts the span, and the time before
     * that second call is not counted.
     */
    public void inPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Uses wall-clock time, so a clock change between inPlay and outPlay skews the stay time.
        this.startPlayTime = System.currentTimeMillis();
    }

    public boolean isInTimeSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return inTimeSection;
    }

    public boolean isMind0Pinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return isMind0Pinged;
    }

    public boolean isMind100Pinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this);
        }
        return isMind100Pinged;
    }

    public boolean isMind25Pinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        return isMind25Pinged;
    }

    public boolean isMind50Pinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 35);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 35, this);
        }
        return isMind50Pinged;
    }

    public boolean isMind75Pinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 37);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 37, this);
        }
        return isMind75Pinged;
    }

    /**
     * Computes the span since the last inPlay. For example, inPlay at 1,000,000 ms and outPlay at
     * 1,004,500 ms leave stayTime at 4,500. Calling outPlay twice overwrites the value with the
     * longer span, and spans are not added up.
     */
    public void outPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Without an earlier inPlay, startPlayTime is 0, so stayTime becomes the full current
        // epoch time in milliseconds.
        this.stayTime = System.currentTimeMillis() - startPlayTime;
    }

    public void setAdItem(AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adItem);
            return;
        }
        this.adItem = adItem;
    }

    /**
     * Stored as given, with no check against endTime or duration.
     */
    public void setBeginTime(long beginTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, beginTime);
            return;
        }
        this.beginTime = beginTime;
    }

    public void setCreId(String creId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, creId);
            return;
        }
        this.creId = creId;
    }

    public void setCreative(CreativeItem creative) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, creative);
            return;
        }
        this.creative = creative;
    }

    public void setDrag(int drag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, drag);
            return;
        }
        this.drag = drag;
    }

    public void setDuration(long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, duration);
            return;
        }
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, endTime);
            return;
        }
        this.endTime = endTime;
    }

    /**
     * This plain flag is not derived from beginTime, endTime or the clock; callers decide when it
     * is true.
     */
    public void setInTimeSection(boolean inTimeSection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, inTimeSection);
            return;
        }
        this.inTimeSection = inTimeSection;
    }

    /**
     * Setting a flag to false again is allowed, so a caller that relies on firing a mark once must
     * read the flag before setting it.
     */
    public void setMind0Pinged(boolean isMind0Pinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, isMind0Pinged);
            return;
        }
        this.isMind0Pinged = isMind0Pinged;
    }

    public void setMind100Pinged(boolean isMind100Pinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, isMind100Pinged);
            return;
        }
        this.isMind100Pinged = isMind100Pinged;
    }

    public void setMind25Pinged(boolean isMind25Pinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, isMind25Pinged);
            return;
        }
        this.isMind25Pinged = isMind25Pinged;
    }

    public void setMind50Pinged(boolean isMind50Pinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, isMind50Pinged);
            return;
        }
        this.isMind50Pinged = isMind50Pinged;
    }

    public void setMind75Pinged(boolean isMind75Pinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, isMind75Pinged);
            return;
        }
        this.isMind75Pinged = isMind75Pinged;
    }

    public void setReportItem(ReportItem reportItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, reportItem);
            return;
        }
        this.reportItem = reportItem;
    }

    /**
     * Replaces the list, so items added before are dropped from this object. Passing null makes
     * the next addReportOtherItems call throw.
     */
    public void setReportOtherItems(List<ReportItem> reportOtherItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, reportOtherItems);
            return;
        }
        this.reportOtherItems = reportOtherItems;
    }

    /**
     * Same replacement rules as setReportOtherItems, applied to the SDK list.
     */
    public void setReportSdkItems(List<ReportItem> reportSdkItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, reportSdkItems);
            return;
        }
        this.reportSdkItems = reportSdkItems;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setSceneId(String sceneId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22379, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, sceneId);
            return;
        }
        this.sceneId = sceneId;
    }
}

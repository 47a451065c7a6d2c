/*
 * Holds the mutable state for one ad placement: the ad item, creative and anchor it came from,
 * timing values, a play status code, display and exposure flags, on-screen position and size,
 * attached views, and three growable lists of report items. Each method first asks
 * PatchRedirectCenter for a redirector keyed by 22416 and its own short index; when one is
 * returned, the call is handed to it and the method's own body is skipped, otherwise the method
 * reads or writes its field. Two setters also fill a second field: setCreative copies the
 * creative's duration and setAnchor copies the anchor's begin time. getIntervalTime reads the
 * anchor on every call, so setAnchor must run before it. The class does no synchronization, so
 * callers that share an instance across threads must coordinate.
 */
package com.tencent.ads.v2.normalad.supercorner;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Without a redirector, a new instance starts with three empty report lists and every other field
 * at its Java default: null references, zero numbers and false flags. So isPlaying, isShowing,
 * isLive and hasExposure all report false until set.
 */
public class PlayInfo {
    private AdItem adItem;
    private Anchor anchor;
    /**
     * Filled from the creative in setCreative and overwritten by setCreativeDuration; whichever of
     * the two runs last decides the value.
     */
    private long creativeDuration;
    /**
     * Has no setter of its own; only setAnchor assigns it, from the anchor's begin value, so it
     * stays 0 until an anchor is set.
     */
    private long beginTime;
    private long endTime;
    private long startTime;
    private boolean inTimeSection;
    private CreativeItem creative;
    private AdSuperCornerView superCornerView;
    private AdSuperCornerImageView superCornerImageView;
    private boolean isShowing;
    private String link;
    private String reportUrl;
    /**
     * Compared against 1 by isPlaying and against 2 by isPlayFinish; any other value, including
     * the default 0, makes both of them false.
     */
    private int status;
    private boolean hasExposure;
    private ReportItem reportItem;
    /**
     * These three lists are created in the constructor and only ever appended to here; their
     * getters hand out the same list objects, so changes made by callers show up in this instance.
     */
    private List<ReportItem> reportOtherItems;
    private List<ReportItem> reportSdkItems;
    private List<ReportClickItem> reportClickItems;
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean isLive;
    private String anchorRuleType;

    public PlayInfo() {
        // A non-null redirector takes over the whole call, and the early return means the list
        // creation below does not run on that path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The add methods call addAll on these lists without checking them for null, so they
        // depend on this step having run.
        reportOtherItems = new ArrayList<>();
        reportSdkItems = new ArrayList<>();
        reportClickItems = new ArrayList<>();
    }

    public AdItem getAdItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 2);
        if (redirector != null) {
            return (AdItem) redirector.redirect((short) 2, this);
        }
        return adItem;
    }

    /**
     * The stored item is what isVVMonitor consults, so replacing it changes that answer at once.
     */
    public void setAdItem(AdItem adItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adItem);
            return;
        }
        this.adItem = adItem;
    }

    public CreativeItem getCreative() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 4);
        if (redirector != null) {
            return (CreativeItem) redirector.redirect((short) 4, this);
        }
        return creative;
    }

    public void setCreative(CreativeItem creative) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, creative);
            return;
        }
        this.creative = creative;
        // A null creative is stored but leaves the earlier duration untouched; for example, a
        // duration of 15000 set before stays 15000 after setCreative(null).
        if (creative != null) {
            this.creativeDuration = creative.getDuration();
        }
    }

    public Anchor getAnchor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 8);
        if (redirector != null) {
            return (Anchor) redirector.redirect((short) 8, this);
        }
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, anchor);
            return;
        }
        this.anchor = anchor;
        // The anchor is dereferenced without a check, so passing null throws NullPointerException
        // after the anchor field has already been set to null, leaving beginTime at its old value.
        this.beginTime = anchor.getBegin();
    }

    public long getCreativeDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        return creativeDuration;
    }

    /**
     * Overrides the value copied by setCreative; a later setCreative with a non-null creative
     * replaces it again.
     */
    public void setCreativeDuration(long creativeDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, creativeDuration);
            return;
        }
        this.creativeDuration = creativeDuration;
    }

    public long getBeginTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 10);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10, this);
        }
        return beginTime;
    }

    public long getEndTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 11);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11, this);
        }
        return endTime;
    }

    /**
     * Stored as given; nothing here checks it against beginTime or startTime, so keeping the three
     * values in a sensible order is up to the caller.
     */
    public void setEndTime(long endTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, endTime);
            return;
        }
        this.endTime = endTime;
    }

    public long getStartTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13, this);
        }
        return startTime;
    }

    public void setStartTime(long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, startTime);
            return;
        }
        this.startTime = startTime;
    }

    public long getIntervalTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 15);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 15, this);
        }
        // Not cached: the interval is read from the current anchor on every call, so it follows a
        // later setAnchor, and it throws NullPointerException if no anchor was ever set.
        return anchor.getInterval();
    }

    public int getPlayStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        return status;
    }

    public void setPlayStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, status);
            return;
        }
        this.status = status;
    }

    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        // Example: after setPlayStatus(1) this returns true and isPlayFinish returns false; after
        // setPlayStatus(2) the results are reversed; after setPlayStatus(3) both are false.
        return this.status == 1;
    }

    public boolean isPlayFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return this.status == 2;
    }

    public boolean isWhole() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        // The test is "1".equals(anchorRuleType), an exact match, so only a value of "1" is true,
        // while an empty value, "11" or "01" is false. A null value is false.
        return anchorRuleType != null ? "1".equals(anchorRuleType) : false;
    }

    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return isShowing;
    }

    /**
     * A plain flag with no link to the play status, so any combination of showing and status
     * values can be stored.
     */
    public void setShowing(boolean showing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, showing);
            return;
        }
        isShowing = showing;
    }

    public boolean isInTimeSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return inTimeSection;
    }

    /**
     * Stored as given; nothing in this class computes it from the begin, start or end times.
     */
    public void setInTimeSection(boolean inTimeSection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, inTimeSection);
            return;
        }
        this.inTimeSection = inTimeSection;
    }

    public AdSuperCornerView getSuperCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 29);
        if (redirector != null) {
            return (AdSuperCornerView) redirector.redirect((short) 29, this);
        }
        return superCornerView;
    }

    /**
     * Only the reference is held; nothing here creates, attaches or releases the view, and passing
     * null clears it.
     */
    public void setSuperCornerView(AdSuperCornerView superCornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, superCornerView);
            return;
        }
        this.superCornerView = superCornerView;
    }

    public AdSuperCornerImageView getSuperCornerImageView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 31);
        if (redirector != null) {
            return (AdSuperCornerImageView) redirector.redirect((short) 31, this);
        }
        return superCornerImageView;
    }

    public void setSuperCornerImageView(AdSuperCornerImageView superCornerImageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, superCornerImageView);
            return;
        }
        this.superCornerImageView = superCornerImageView;
    }

    public String getLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return link;
    }

    /**
     * Stored as given, with null accepted; the same holds for the report URL below.
     */
    public void setLink(String link) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, link);
            return;
        }
        this.link = link;
    }

    public String getReportUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this);
        }
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, reportUrl);
            return;
        }
        this.reportUrl = reportUrl;
    }

    public ReportItem getReportItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 37);
        if (redirector != null) {
            return (ReportItem) redirector.redirect((short) 37, this);
        }
        return reportItem;
    }

    /**
     * Replaces the single report item only; the three report lists below are separate and are not
     * cleared by this call.
     */
    public void setReportItem(ReportItem reportItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, reportItem);
            return;
        }
        this.reportItem = reportItem;
    }

    /**
     * Returns the live list, not a copy; on the redirected path, whatever the redirector supplies
     * is returned instead.
     */
    public List<ReportItem> getReportOtherItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 39);
        if (redirector != null) {
            return (List) redirector.redirect((short) 39, this);
        }
        return reportOtherItems;
    }

    public void addReportOtherItems(ReportItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, items);
            return;
        }
        // A null array is ignored and an empty one adds nothing; otherwise entries are appended in
        // array order with duplicates kept, and null elements inside the array are added as they
        // are.
        if (items == null) {
            return;
        }
        reportOtherItems.addAll(Arrays.asList(items));
    }

    public List<ReportItem> getReportSdkItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 41);
        if (redirector != null) {
            return (List) redirector.redirect((short) 41, this);
        }
        return reportSdkItems;
    }

    public void addReportSdkItems(ReportItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, items);
            return;
        }
        // Same rules as addReportOtherItems: a null array is skipped, and the elements are
        // appended in order with duplicates kept.
        if (items == null) {
            return;
        }
        reportSdkItems.addAll(Arrays.asList(items));
    }

    public List<ReportClickItem> getReportClickItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 40);
        if (redirector != null) {
            return (List) redirector.redirect((short) 40, this);
        }
        return reportClickItems;
    }

    public void addReportClickItems(ReportClickItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, items);
            return;
        }
        // Same append rules as the other two add methods, applied to the click list.
        if (items == null) {
            return;
        }
        reportClickItems.addAll(Arrays.asList(items));
    }

    public boolean hasExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this);
        }
        return hasExposure;
    }

    /**
     * Sets the flag read by hasExposure; nothing else in this class resets it, so it keeps the
     * last value set.
     */
    public void setExposure(boolean exposure) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, exposure);
            return;
        }
        hasExposure = exposure;
    }

    public float getX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 45);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 45, this);
        }
        return x;
    }

    public void setX(float x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, new Object[]{this, Float.valueOf(x)});
            return;
        }
        this.x = x;
    }

    public float getY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 47);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 47, this);
        }
        return y;
    }

    public void setY(float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, new Object[]{this, Float.valueOf(y)});
            return;
        }
        this.y = y;
    }

    public float getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 49);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 49, this);
        }
        return width;
    }

    public void setWidth(float width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, new Object[]{this, Float.valueOf(width)});
            return;
        }
        this.width = width;
    }

    public float getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 51);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 51, this);
        }
        return height;
    }

    public void setHeight(float height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, new Object[]{this, Float.valueOf(height)});
            return;
        }
        this.height = height;
    }

    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, this);
        }
        return isLive;
    }

    public void setLive(boolean live) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, live);
            return;
        }
        isLive = live;
    }

    public boolean isVVMonitor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this);
        }
        // A missing ad item gives false instead of an exception, unlike getIntervalTime, which
        // needs its anchor to be set.
        if (null != adItem) {
            if (adItem.isVVMonitor()) {
                return true;
            }
        }
        return false;
    }

    public String getAnchorRuleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        return anchorRuleType;
    }

    /**
     * Any string is accepted, null included; only the exact value checked in isWhole changes that
     * method's result.
     */
    public void setAnchorRuleType(String anchorRuleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, anchorRuleType);
            return;
        }
        this.anchorRuleType = anchorRuleType;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22416, (short) 56);
        if (redirector != null) {
            return (String) redirector.redirect((short) 56, this);
        }
        // Falls back to Object's identity string, so no field values appear when an instance is
        // printed or logged.
        return super.toString();
    }
}

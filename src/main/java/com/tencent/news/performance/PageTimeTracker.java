/*
 * Records timestamps for one page load in a single shared TimeRecord. getInstance creates that
 * record on first use, and nothing here resets or replaces it. Every mark and set call therefore
 * writes into the same object, and values from an earlier page remain until they are overwritten.
 * Each mark method stores System.currentTimeMillis() into one field, and some also set a second
 * field or flag; the set methods store caller-supplied values. Every static method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call over and leaves the
 * record untouched.
 */
package com.tencent.news.performance;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PageTimeTracker {
    /**
     * Starts null and is filled lazily by getInstance; being public, it can also be replaced or
     * cleared directly.
     */
    public static TimeRecord instance;

    /**
     * Plain bag of fields that hold 0, false or null until a mark or set call writes them. A
     * duration is the difference of two stamps: for example, jumpTime 1000 and jumpEndTime 1250
     * give 250 ms.
     */
    public static class TimeRecord {
        public String channelId;
        public long dataParsedTime;
        public long drawEndTime;
        public long drawTime;
        public long eventTime;
        public long firstFrameTime;
        public boolean isFirstPage;
        public boolean isReady;
        public long jumpEndTime;
        public long jumpTime;
        public long layoutEndTime;
        public long layoutStartTime;
        public int loadType;
        public long networkEndTime;
        public long networkStartTime;
        public String pageId;
        public long pageLoadStartTime;
        public String pageName;
        public long renderEndTime;
        public long renderStartTime;
        public long startTime;

        /**
         * Assigns nothing itself; when a redirector exists, it receives the new object.
         */
        public TimeRecord() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34336, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }
    }

    public static TimeRecord getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 2);
        if (iPatchRedirector != null) {
            return (TimeRecord) iPatchRedirector.redirect((short) 2);
        }
        // The record is created only while the field is still null; later calls return that same
        // object.
        if (instance == null) {
            instance = new TimeRecord();
        }
        return instance;
    }

    /**
     * Stamps only dataParsedTime; repeated calls keep the latest time.
     */
    public static void markDataParsed() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
        } else {
            getInstance().dataParsedTime = System.currentTimeMillis();
        }
    }

    public static void markDraw() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
        } else {
            getInstance().drawTime = System.currentTimeMillis();
        }
    }

    public static void markDrawEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16);
        } else {
            getInstance().drawEndTime = System.currentTimeMillis();
        }
    }

    /**
     * Also sets isFirstPage; nothing in this class clears that flag, so it stays true for later
     * pages.
     */
    public static void markFirstFrame() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8);
            return;
        }
        getInstance().isFirstPage = true;
        getInstance().firstFrameTime = System.currentTimeMillis();
    }

    /**
     * Pairs with markJumpEnd; calling the end method first leaves an end stamp earlier than the
     * start, and the same holds for the draw, layout and render pairs.
     */
    public static void markJump() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17);
        } else {
            getInstance().jumpTime = System.currentTimeMillis();
        }
    }

    public static void markJumpEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18);
        } else {
            getInstance().jumpEndTime = System.currentTimeMillis();
        }
    }

    public static void markLayoutEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14);
        } else {
            getInstance().layoutEndTime = System.currentTimeMillis();
        }
    }

    public static void markLayoutStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13);
        } else {
            getInstance().layoutStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Despite its name, this stamps networkEndTime; the record has no separate page-load end
     * field.
     */
    public static void markPageLoadEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
        } else {
            getInstance().networkEndTime = System.currentTimeMillis();
        }
    }

    /**
     * Stamps networkStartTime. A response at 2000 followed by markPageLoadEnd at 2300 leaves
     * networkEndTime minus networkStartTime equal to 300.
     */
    public static void markNetResponse() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
        } else {
            getInstance().networkStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Pairs the start time with the page id; markPageViewStart keeps its own start time and name.
     */
    public static void markPageStart(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, str);
            return;
        }
        getInstance().startTime = System.currentTimeMillis();
        getInstance().pageId = str;
    }

    /**
     * Sets pageLoadStartTime and pageName, independent of the startTime and pageId written by
     * markPageStart.
     */
    public static void markPageViewStart(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, str);
            return;
        }
        getInstance().pageLoadStartTime = System.currentTimeMillis();
        getInstance().pageName = str;
    }

    /**
     * Sets a flag only; no time is recorded, and nothing here resets the flag.
     */
    public static void markReady() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6);
        } else {
            getInstance().isReady = true;
        }
    }

    public static void markRenderEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20);
        } else {
            getInstance().renderEndTime = System.currentTimeMillis();
        }
    }

    public static void markRenderStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19);
        } else {
            getInstance().renderStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Stores the id unchanged; null is accepted.
     */
    public static void setChannelId(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, str);
        } else {
            getInstance().channelId = str;
        }
    }

    /**
     * Stores the given value as is, unlike the mark methods, which read the clock themselves.
     */
    public static void setEventTime(long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{Long.valueOf(j)});
        } else {
            getInstance().eventTime = j;
        }
    }

    /**
     * The int is stored unchecked; this class gives no meaning to its values.
     */
    public static void setLoadType(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34337, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{Integer.valueOf(i)});
        } else {
            getInstance().loadType = i;
        }
    }
}

/*
 * Describes one scene with a scene ID, an ad type, an integer time and an array of order entries.
 * Each entry carries IDs, a link, a report URL, four integer report values and an Anchor. Both
 * classes are plain holders whose getters return what the setters stored, so every field stays
 * null or 0 until set. Items sort by time ascending through compareTo. The outer and nested
 * classes consult PatchRedirectCenter under separate keys, and each method hands its call to a
 * returned redirector in place of running its own body.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class NewAnchorBindingItem implements Serializable, Comparable {
    private String adType;
    /**
     * Stored and returned by reference: setOrderList keeps the caller's array and getOrderList
     * hands out that same array, so changes made through either side are shared. It may be null.
     */
    private OrderListItem[] orderList;
    private String sceneId;
    /**
     * Sort key for compareTo; held as int, though getTime returns it widened to long.
     */
    private int time;

    /**
     * One order entry within orderList; Serializable so it can travel inside a serialized
     * NewAnchorBindingItem, which holds these in an array. Its sceneId is stored apart from the
     * outer item's sceneId, and nothing here keeps the two in step.
     */
    public static class OrderListItem implements Serializable {
        private Anchor anchor;
        private String creId;
        private String link;
        private long oid;
        /**
         * The four report integers are stored as given, with no range or order checks; nothing
         * here requires reportBegin to be below reportEnd.
         */
        private int reportBegin;
        private int reportEnd;
        private int reportRange;
        private int reportTime;
        private String reportUrl;
        private String sceneId;

        /**
         * Leaves every field null or 0 until the setters run.
         */
        public OrderListItem() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this);
            }
        }

        public String getSceneId() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 2);
            if (iPatchRedirector != null) {
                return (String) iPatchRedirector.redirect((short) 2, (Object) this);
            }
            return this.sceneId;
        }

        public void setSceneId(String sceneId) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, (Object) this, (Object) sceneId);
                return;
            }
            this.sceneId = sceneId;
        }

        public long getOid() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 4);
            if (iPatchRedirector != null) {
                return ((Long) iPatchRedirector.redirect((short) 4, (Object) this)).longValue();
            }
            return this.oid;
        }

        /**
         * Takes the full long range; getOid unboxes a Long from a redirector, so one serving that
         * index must return a Long.
         */
        public void setOid(long oid) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5, (Object) this, oid);
                return;
            }
            this.oid = oid;
        }

        public String getCreId() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 6);
            if (iPatchRedirector != null) {
                return (String) iPatchRedirector.redirect((short) 6, (Object) this);
            }
            return this.creId;
        }

        public void setCreId(String creId) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 7);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 7, (Object) this, (Object) creId);
                return;
            }
            this.creId = creId;
        }

        public String getLink() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 8);
            if (iPatchRedirector != null) {
                return (String) iPatchRedirector.redirect((short) 8, (Object) this);
            }
            return this.link;
        }

        public void setLink(String link) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 9);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 9, (Object) this, (Object) link);
                return;
            }
            this.link = link;
        }

        /**
         * reportUrl and link are strings held exactly as set, with null allowed and no URL format
         * check.
         */
        public String getReportUrl() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 10);
            if (iPatchRedirector != null) {
                return (String) iPatchRedirector.redirect((short) 10, (Object) this);
            }
            return this.reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 11);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 11, (Object) this, (Object) reportUrl);
                return;
            }
            this.reportUrl = reportUrl;
        }

        /**
         * The int getters unbox an Integer from a redirector, so a redirector serving these
         * indexes must return Integer.
         */
        public int getReportTime() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 12);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 12, (Object) this)).intValue();
            }
            return this.reportTime;
        }

        public void setReportTime(int reportTime) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 13);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 13, (Object) this, reportTime);
                return;
            }
            this.reportTime = reportTime;
        }

        public int getReportRange() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 14);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 14, (Object) this)).intValue();
            }
            return this.reportRange;
        }

        public void setReportRange(int reportRange) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 15);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 15, (Object) this, reportRange);
                return;
            }
            this.reportRange = reportRange;
        }

        public int getReportBegin() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 16);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 16, (Object) this)).intValue();
            }
            return this.reportBegin;
        }

        public void setReportBegin(int reportBegin) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 17);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 17, (Object) this, reportBegin);
                return;
            }
            this.reportBegin = reportBegin;
        }

        public int getReportEnd() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 18);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 18, (Object) this)).intValue();
            }
            return this.reportEnd;
        }

        public void setReportEnd(int reportEnd) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 19);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 19, (Object) this, reportEnd);
                return;
            }
            this.reportEnd = reportEnd;
        }

        /**
         * Returns the Anchor exactly as stored, or null until setAnchor runs.
         */
        public Anchor getAnchor() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 20);
            if (iPatchRedirector != null) {
                return (Anchor) iPatchRedirector.redirect((short) 20, (Object) this);
            }
            return this.anchor;
        }

        public void setAnchor(Anchor anchor) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22105, (short) 21);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 21, (Object) this, (Object) anchor);
                return;
            }
            this.anchor = anchor;
        }
    }

    /**
     * As with the nested constructor, fields start null or 0 and must be filled through the
     * setters.
     */
    public NewAnchorBindingItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public String getSceneId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return this.sceneId;
    }

    public void setSceneId(String sceneId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) sceneId);
            return;
        }
        this.sceneId = sceneId;
    }

    /**
     * Widens the int field to long; a redirector for this index must return a Long, since the
     * result is unboxed through a cast to Long.
     */
    public long getTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 4);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 4, (Object) this)).longValue();
        }
        return (long) this.time;
    }

    /**
     * Accepts int only, so times outside the int range cannot be stored, even though getTime
     * returns long.
     */
    public void setTime(int time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, time);
            return;
        }
        this.time = time;
    }

    /**
     * Returns the stored array itself, so a caller that sorts or edits it alters this item's list.
     */
    public OrderListItem[] getOrderList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 6);
        if (iPatchRedirector != null) {
            return (OrderListItem[]) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        return this.orderList;
    }

    /**
     * Keeps the caller's array itself, not a copy; null is accepted.
     */
    public void setOrderList(OrderListItem[] orderList) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) orderList);
            return;
        }
        this.orderList = orderList;
    }

    public String getAdType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        return this.adType;
    }

    /**
     * adType is a String here, and nothing in this class checks it against a set of values.
     */
    public void setAdType(String adType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) adType);
            return;
        }
        this.adType = adType;
    }

    /**
     * Orders by time ascending by subtracting the other item's time. With this time 5 and item
     * time 3 it returns 2, so this item sorts after. Equal times give 0 and keep their relative
     * order under a stable sort. A null item throws NullPointerException when item.time is read.
     */
    public int compareTo(NewAnchorBindingItem item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, (Object) this, (Object) item)).intValue();
        }
        return this.time - item.time;
    }

    /**
     * Bridge for the raw Comparable interface: the argument is cast to NewAnchorBindingItem, so
     * comparing with any other type throws ClassCastException. A null argument passes the cast and
     * fails in the typed compareTo.
     */
    @Override
    public int compareTo(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22106, (short) 11);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 11, (Object) this, obj)).intValue();
        }
        return compareTo((NewAnchorBindingItem) obj);
    }
}

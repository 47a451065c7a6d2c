/*
 * Keeps a list of push records in memory and in NewsListSp, and turns the recent ones into a
 * comma-separated id string. A single shared instance is created through the nested Holder class;
 * its constructor loads the stored records once. The public pushRecords list is the only state:
 * savePushRecords writes it back as it stands, and getRecentPushIds empties it and saves the empty
 * list before it builds the result. Every method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.PushRecord;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PushRecordManager {
    /**
     * Working copy of the stored records. It is never null once the local constructor body has
     * run. getRecentPushIds reads it in reverse, so records are expected to be in oldest-to-newest
     * order.
     */
    public List<PushRecord> pushRecords;

    /**
     * Reads Holder's static field. The instance therefore exists as soon as the Holder class is
     * loaded, and every caller gets the same object.
     */
    public static PushRecordManager getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27005, (short) 1);
        return iPatchRedirector != null ? (PushRecordManager) iPatchRedirector.redirect((short) 1) : Holder.getInstance();
    }

    public PushRecordManager() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27005, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        // The list is assigned before the stored records are checked, so a null or empty stored
        // list still leaves an empty, usable list.
        ArrayList arrayList = new ArrayList();
        this.pushRecords = arrayList;
        List<PushRecord> pushRecords = NewsListSp.getPushRecords();
        if (pushRecords == null || pushRecords.isEmpty()) {
            return;
        }
        arrayList.addAll(pushRecords);
    }

    /**
     * The static block below creates the one instance when the JVM first loads this class.
     */
    public static class Holder {
        public static PushRecordManager instance;

        public static PushRecordManager getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27004, (short) 2);
            return iPatchRedirector != null ? (PushRecordManager) iPatchRedirector.redirect((short) 2) : instance;
        }

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27004, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
            } else {
                instance = new PushRecordManager();
            }
        }
    }

    /**
     * Returns the ids of pushes received within the last hour (newest first, comma separated)
     * and clears the stored records.
     */
    public String getRecentPushIds(String channelId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27005, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this, (Object) channelId);
        }
        String ids = "";
        // Nothing is cleared when either the list or channelId is empty. In that case the stored
        // records survive and "" is returned.
        if (!this.pushRecords.isEmpty() && !StringUtil.isEmpty(channelId)) {
            // The records are copied and the originals are cleared and saved before any filtering.
            // Records outside the window are therefore discarded too, and a second call returns
            // "".
            ArrayList records = new ArrayList();
            records.addAll(this.pushRecords);
            this.pushRecords.clear();
            NewsListSp.savePushRecords(this.pushRecords);
            long currentTimeMillis = System.currentTimeMillis();
            // Walks from the newest record back. For example, with now = 10,000,000 and times
            // 6,000,000 (a), 7,000,000 (b) and 9,500,000 (c), c and b are within 3,600,000 ms but
            // a is not, so the result is "c,b".
            for (int size = records.size() - 1; size >= 0; size--) {
                PushRecord pushRecord = (PushRecord) records.get(size);
                long elapsed = currentTimeMillis - pushRecord.time;
                // The loop stops at the first record that is an hour old or more. It also stops at
                // a record whose time is not before now. Records older than that point are skipped
                // even if they fall within the window.
                if (elapsed >= 3600000L || elapsed <= 0L) {
                    break;
                }
                if (StringUtil.isEmpty(ids)) {
                    ids = ids + pushRecord.id;
                } else {
                    ids = ids + "," + pushRecord.id;
                }
            }
            AppEnv.getLogger().d("listitem", "getPushRecords: " + ids + " | channel= " + channelId);
        }
        return ids;
    }

    public void savePushRecords() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27005, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            NewsListSp.savePushRecords(this.pushRecords);
        }
    }
}

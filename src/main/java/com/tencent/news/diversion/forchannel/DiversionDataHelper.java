/*
 * Tracks which channels were shown on which day. channelDates maps a channel id to the date it was
 * last shown and is persisted as JSON through DiversionPrefs. dateChannels caches, per date, the
 * ";"-joined ids shown that day. The singleton loads from preferences when it is built,
 * getTodayChannel rebuilds today's entry when the formatted date changes, and markChannelShown
 * stamps a channel with today and queues a background save that refreshes the cache. After
 * construction, every write to the two maps and to currentDate is made while holding lock.
 */
package com.tencent.news.diversion.forchannel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.diversion.DiversionPrefs;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiversionDataHelper {
    /**
     * Date string for which dateChannels was last rebuilt; getTodayChannel compares it with today
     * to detect a day change.
     */
    public String currentDate;
    // date -> ";"-joined ids of the channels shown on that date
    public HashMap<String, String> dateChannels;
    /**
     * Zero-length array used only as a monitor for synchronized blocks.
     */
    public byte[] lock;
    // channel id -> date the channel was last shown
    public HashMap<String, String> channelDates;

    /**
     * Holder idiom: INSTANCE is created during class initialization of the holder, which happens
     * on the first getInstance call and which the JVM runs once. When a redirector exists at that
     * point, INSTANCE is left null.
     */
    public static class InstanceHolder {
        public static final DiversionDataHelper INSTANCE;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14676, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new DiversionDataHelper();
            }
        }

        public static DiversionDataHelper getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14676, (short) 2);
            if (iPatchRedirector != null) {
                return (DiversionDataHelper) iPatchRedirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static DiversionDataHelper getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 2);
        if (iPatchRedirector != null) {
            return (DiversionDataHelper) iPatchRedirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    public DiversionDataHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        // Both lock and dateChannels must exist before init(), because loadFromPrefs synchronizes
        // on lock and puts into dateChannels.
        this.lock = new byte[0];
        this.dateChannels = new HashMap<>();
        init();
    }

    public final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            loadFromPrefs();
        }
    }

    public final void loadFromPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        synchronized (this.lock) {
            String topJumpChannelData = DiversionPrefs.getTopJumpChannelData();
            if (!StringUtil.isEmpty(topJumpChannelData)) {
                try {
                    // Parsing into a raw HashMap keeps whatever value types Gson builds from the
                    // JSON. Malformed input throws and is ignored, so channelDates stays null and
                    // gets a fresh map below.
                    this.channelDates = GsonProvider.getGsonInstance().fromJson(topJumpChannelData, HashMap.class);
                } catch (Exception unused) {
                }
            }
            if (this.channelDates == null) {
                this.channelDates = new HashMap<>();
            }
            this.currentDate = formatToday();
            // Seeds today's cache entry. For example, with channelDates {"a": T, "b": Y} and today
            // formatted as T, dateChannels receives T -> "a".
            this.dateChannels.put(this.currentDate, findChannelsForDate(this.currentDate));
        }
    }

    /**
     * Scans every entry of channelDates and keeps the ids whose stored date equals str. HashMap
     * iteration order is unspecified, so the order of ids in the joined string is too.
     */
    public final String findChannelsForDate(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) this, (Object) str);
        }
        List<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, String> entry : this.channelDates.entrySet()) {
            if (str.equals(entry.getValue())) {
                arrayList.add(entry.getKey());
            }
        }
        return StringUtil.joinList(arrayList, ";");
    }

    public final String formatToday() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        // Two moments count as the same day exactly when DateUtils2.formatDate gives them equal
        // strings.
        return DateUtils2.formatDate(System.currentTimeMillis());
    }

    public String getTodayChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        // Checked outside the lock; only the rebuild takes it. Entries for earlier dates stay in
        // dateChannels.
        if (!formatToday().equals(this.currentDate)) {
            synchronized (this.lock) {
                this.currentDate = formatToday();
                this.dateChannels.put(this.currentDate, findChannelsForDate(this.currentDate));
            }
        }
        // Looks up by a fresh formatToday() value; a date never put yields null.
        return this.dateChannels.get(formatToday());
    }

    public void markChannelShown(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) str);
            return;
        }
        String formatToday = formatToday();
        // Skips work when the channel already carries today's date, so repeated marks on one day
        // cause one save. A missing or empty stored date counts as different and leads to a save.
        if (!StringUtil.isEqualNonEmpty(formatToday, this.channelDates.get(str))) {
            synchronized (this.lock) {
                this.channelDates.put(str, formatToday);
            }
            // Called outside the lock; the queued task takes the lock itself on a background
            // thread.
            saveShowedChannels();
        }
    }

    public final void saveShowedChannels() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14677, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
        } else {
            // The task serializes channelDates, stores it, then refreshes currentDate and today's
            // dateChannels entry, so a later getTodayChannel includes the newly marked channel.
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("DversionDataHelper#saveShowedRecChannel") {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14675, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) DiversionDataHelper.this, (Object) "DversionDataHelper#saveShowedRecChannel");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14675, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this);
                        return;
                    }
                    synchronized (DiversionDataHelper.this.lock) {
                        try {
                            // Serializes under the lock so it never runs at the same time as a
                            // load or a rollover rebuild. The map itself is changed in
                            // markChannelShown under this lock as well.
                            String json = GsonProvider.getGsonInstance().toJson((Object) DiversionDataHelper.this.channelDates);
                            // A null or empty JSON result skips both the write and the cache
                            // refresh.
                            if (json != null && json.length() > 0) {
                                DiversionPrefs.setTopJumpChannelData(json);
                                DiversionDataHelper.this.currentDate = DiversionDataHelper.this.formatToday();
                                DiversionDataHelper.this.dateChannels.put(DiversionDataHelper.this.currentDate, DiversionDataHelper.this.findChannelsForDate(DiversionDataHelper.this.currentDate));
                            }
                        } catch (Throwable th) {
                            // Any Throwable is logged and swallowed, so a failed save leaves the
                            // previously stored preference value in place.
                            SLog.logError(th);
                        }
                    }
                }
            });
        }
    }
}

/*
 * Saves subscription records as a set of JSON strings under the single key "KEY" in the
 * "SpLiveSubscribe2" preferences file. toJson turns each LiveSubscribeInfo into a string with the
 * shared Gson instance, and toObject turns it back, so every read rebuilds objects from all stored
 * strings. A record matches either by news id or by a key that LiveSubscribeManager builds from a
 * primary id and a secondary id. Writes clear the whole file and then put the updated set back
 * with commit, so after any write "KEY" is the only entry in the file. Every method first hands
 * the call to a redirector from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.manager.LiveSubscribeManager;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SpLiveSubscribe {
    public static final boolean isDebug;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
            // The redirected branch still assigns isDebug, because Java requires a static final
            // field to be assigned on every path.
            isDebug = false;
        } else {
            isDebug = AppUtil.isDebugMode();
        }
    }

    public static List<LiveSubscribeInfo> getSubscribeList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 6);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 6);
        }
        LiveSubscribeInfo info;
        List<LiveSubscribeInfo> arrayList = new ArrayList<>();
        Set<String> stringSet = getPrefs().getStringSet("KEY", null);
        // With no stored set, or an empty one, the method returns an empty list, never null.
        if (stringSet == null || stringSet.size() == 0) {
            return arrayList;
        }
        // The list follows the set's iteration order, which Set does not fix, so callers should
        // not rely on the order of entries.
        for (String json : stringSet) {
            if (!TextUtils.isEmpty(json)) {
                // Blank strings, and strings that toObject returns null for, are skipped.
                info = LiveSubscribeInfo.toObject(json);
                if (info != null) {
                    arrayList.add(info);
                }
            }
        }
        return arrayList;
    }

    public static boolean isSubscribed(String newsId, String primaryId, String secondaryId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 2);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 2, newsId, primaryId, secondaryId);
        }
        LiveSubscribeInfo info;
        Set<String> stringSet = getPrefs().getStringSet("KEY", null);
        if (stringSet == null || stringSet.size() == 0) {
            return false;
        }
        // The combined key is built once and reused for every stored record.
        String buildKey = LiveSubscribeManager.joinKey(primaryId, secondaryId);
        for (String json : stringSet) {
            if (!TextUtils.isEmpty(json)) {
                info = LiveSubscribeInfo.toObject(json);
                // A null or empty newsId turns off the id test, so a caller can match by the
                // combined key alone. Either test succeeding returns true at once.
                if (info != null && newsId != null && newsId.length() > 0 && newsId.equals(info.newsId)) {
                    return true;
                }
                // Here the combined-key comparison ignores case, while removeSubscribe compares
                // exactly.
                if (info != null && buildKey != null && buildKey.length() > 0 && buildKey.equalsIgnoreCase(LiveSubscribeManager.getSubscribeKey(info))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addSubscribe(LiveSubscribeInfo liveSubscribeInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, liveSubscribeInfo);
        } else if (liveSubscribeInfo != null && !TextUtils.isEmpty(liveSubscribeInfo.newsId)) {
            String json = liveSubscribeInfo.toJson();
            Set<String> stringSet = getPrefs().getStringSet("KEY", null);
            if (stringSet == null) {
                stringSet = new HashSet<>();
            }
            // Duplicates are found by exact JSON string equality. The same subscription with any
            // field changed, such as a different title, is stored as a second entry.
            boolean exists = stringSet.size() > 0 && stringSet.contains(json);
            if (!exists) {
                stringSet.add(json);
                SharedPreferences.Editor edit = getPrefs().edit();
                // In a SharedPreferences editor, clear() takes effect before the puts in the same
                // commit. The file therefore ends up holding only the updated set.
                edit.clear();
                edit.putStringSet("KEY", stringSet);
                // commit() writes synchronously on the calling thread, and its boolean result is
                // not checked.
                edit.commit();
                if (isDebug) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("subscribe id=");
                    stringBuilder.append(liveSubscribeInfo.newsId);
                    log(stringBuilder.toString());
                }
            }
        }
    }

    public static void removeSubscribe(String newsId, String primaryId, String secondaryId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, newsId, primaryId, secondaryId);
            return;
        }
        Iterator<String> it;
        Set<String> stringSet = getPrefs().getStringSet("KEY", null);
        // When no set is stored, nothing is written at all.
        if (stringSet != null && stringSet.size() != 0) {
            String buildKey = LiveSubscribeManager.joinKey(primaryId, secondaryId);
            it = stringSet.iterator();
            while (it.hasNext()) {
                String json = it.next();
                if (!TextUtils.isEmpty(json)) {
                    LiveSubscribeInfo info = LiveSubscribeInfo.toObject(json);
                    // A record is removed when its newsId equals the given non-empty newsId, or
                    // when its combined key equals buildKey exactly, with case taken into account.
                    if (info != null && ((newsId != null && newsId.length() > 0 && newsId.equals(info.newsId)) || (buildKey != null && buildKey.length() > 0 && buildKey.equals(LiveSubscribeManager.getSubscribeKey(info))))) {
                        // Removing through the iterator lets the set change during the loop. Every
                        // matching record is removed, not just the first one.
                        it.remove();
                    }
                }
            }
            // The set is written back even when nothing matched, which also replaces any other
            // keys in the file.
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.clear();
            edit.putStringSet("KEY", stringSet);
            edit.commit();
        }
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 7);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 7);
        }
        return AppUtil.getSharedPreferences("SpLiveSubscribe2", 0);
    }

    public static void log(String message) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6323, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, message);
        }
    }

    /**
     * Plain public fields that Gson turns into the JSON strings stored under "KEY". Adding or
     * renaming a field changes the JSON, so stored strings stop matching newly built ones in the
     * duplicate check of addSubscribe.
     */
    public static class LiveSubscribeInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization compatible across changes to this
         * class.
         */
        private static final long serialVersionUID = 2117737176205443259L;
        public long end;
        public String newsId;
        public String roseId;
        public long start;
        public String title;
        public String vid;

        public LiveSubscribeInfo() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6322, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }

        public String toJson() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6322, (short) 2);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : GsonProvider.getGsonInstance().toJson(this);
        }

        public static LiveSubscribeInfo toObject(String json) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6322, (short) 3);
            if (iPatchRedirector != null) {
                return (LiveSubscribeInfo) iPatchRedirector.redirect((short) 3, json);
            }
            // A null or empty string returns null without calling Gson, and getSubscribeList and
            // isSubscribed drop that null.
            return !TextUtils.isEmpty(json) ? GsonProvider.getGsonInstance().fromJson(json, LiveSubscribeInfo.class) : null;
        }
    }
}

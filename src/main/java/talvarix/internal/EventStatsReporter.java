/*
 * Records per-id action counts and string entries in two key-value stores, "actionStats" and
 * "stringStats", each keyed by the decimal id, and reads them back as QueryRequest lists. Writes
 * run as tasks posted to a Handler on the LooperProvider looper, so they happen off the caller's
 * thread. Whether a write runs is decided by config in KcConfigManager: COMM_KEY1 holds a global
 * state, and COMM_KEY2 holds a JSON object mapping each id to "validTime,isInstant", filled by
 * updateConfig through saveConfig. When isReportEnabled is true for an id, the value goes to
 * PlayController.report and is not stored.
 */
package talvarix.internal;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventStatsReporter implements ActDataCache {
    /**
     * Fallback for isSuspended when COMM_KEY2 has no entry for the id; built with an instance
     * initializer, so the list stays mutable.
     */
    public static final List<Integer> defaultSuspendedIds = new ArrayList<Integer>() {
        {
            add(410008);
            add(410009);
        }
    };
    /**
     * Fallback for isFlagEnabled when COMM_KEY2 has no entry for the id; it holds the same two ids
     * as defaultSuspendedIds.
     */
    public static final List<Integer> defaultEnabledIds = new ArrayList<Integer>() {
        {
            add(410008);
            add(410009);
        }
    };
    /**
     * Stays null until post first builds it from the looper.
     */
    public Handler handler;

    public EventStatsReporter() {
        handler = null;
    }

    public static KeyValueStore getActionStats() {
        return ServiceLocator2.get(PrefStoreService.class).getStore("actionStats");
    }

    public static KeyValueStore getStringStats() {
        return ServiceLocator2.get(PrefStoreService.class).getStore("stringStats");
    }

    /**
     * Asynchronously deletes the first stored entry whose code equals value; for example
     * "100|a$200|b$" with value "b" parses to (100,a),(200,b) and becomes "100|a$".
     */
    public final void removeStringEntry(final KeyValueStore kv, final int id, final String value) {
        // The task is posted only when isActive returns false, which means isSuspended(id)
        // returned true; the same gate is used by addStringEntry, recordString and recordAction.
        if (!isActive(id)) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (value == null || value.length() <= 0) {
                            return;
                        }
                        String key = idToString(id);
                        String data = kv.getStringOr(key, null);
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        boolean isExist = false;
                        String tmpData = data;
                        // parseKeyPairs returns a raw List, so this cast is unchecked.
                        for (Pair<String, String> entry : (List<Pair<String, String>>) parseKeyPairs(data)) {
                            if (entry.second.equals(value)) {
                                isExist = true;
                                // String.replace drops every occurrence of this exact "time|code$"
                                // text, not only the matched one.
                                tmpData = tmpData.replace(buildKey(entry.first, entry.second), "");
                                break;
                            }
                        }
                        // The store is rewritten only when a match was found.
                        if (isExist) {
                            kv.putString(key, tmpData);
                        }
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Asynchronously adds value with the current time, or refreshes its time if already present;
     * for example at time 300, "100|a$" plus "a" gives "300|a$", and plus "b" gives
     * "100|a$300|b$".
     */
    public final void addStringEntry(final KeyValueStore kv, final int id, final String value) {
        if (!isActive(id)) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This check comes before the empty-value check, so a null or empty value
                        // is still reported when the flag is on.
                        if (isReportEnabled(id)) {
                            PlayController.report(id, new String[]{value});
                            return;
                        }
                        if (value == null || value.length() <= 0) {
                            return;
                        }
                        String key = idToString(id);
                        String data = kv.getStringOr(key, null);
                        String time = String.valueOf(System.currentTimeMillis());
                        String tmpData = data;
                        if (!TextUtils.isEmpty(data)) {
                            // An existing entry for the same value only gets its timestamp refreshed
                            boolean isAdd = true;
                            Iterator<Pair<String, String>> it = parseKeyPairs(data).iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Pair<String, String> next = it.next();
                                if (next.second.equals(value)) {
                                    isAdd = false;
                                    tmpData = tmpData.replace(buildKey(next.first, next.second), buildKey(time, value));
                                    break;
                                }
                            }
                            if (isAdd) {
                                tmpData = tmpData + buildKey(time, value);
                            }
                        } else {
                            tmpData = buildKey(time, value);
                        }
                        // A write that would grow the stored string past 16384 characters is
                        // dropped and the old data is kept.
                        if (tmpData.length() > 16384) {
                            return;
                        }
                        kv.putString(key, tmpData);
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    public static KeyValueStore getDefaultStore() {
        return getActionStats();
    }

    public static boolean isActive(int id) {
        return !isSuspended(id);
    }

    public static boolean isReportEnabled(int id) {
        return isFlagEnabled(id);
    }

    public static String idToString(int value) {
        return String.valueOf(value);
    }

    // String stats are stored as a sequence of "time|code$" entries
    public static String buildKey(String time, String code) {
        return time + "|" + code + "$";
    }

    /**
     * Returns null only for a null store; a failing getAll yields an empty list, and keys that do
     * not parse as integers are skipped through the caught exception.
     */
    public static ArrayList<QueryRequest> loadAllEntries(KeyValueStore kv) {
        Map<String, ?> dataMap;
        if (kv == null) {
            return null;
        }
        ArrayList<StatRecord> records = new ArrayList<>();
        try {
            dataMap = kv.getAll();
        } catch (Exception ignore) {
            dataMap = null;
        }
        if (dataMap != null) {
            for (Map.Entry<String, ?> entry : dataMap.entrySet()) {
                try {
                    String key = entry.getKey();
                    Object data = entry.getValue();
                    if (data != null && (data instanceof String)) {
                        records.addAll(parseRawEntries(Integer.valueOf(key).intValue(), (String) data));
                    }
                } catch (Exception ignore2) {
                }
            }
        }
        return toReportEntries(records);
    }

    /**
     * Keeps only records with errorCode above zero; statusCode is costMillis in whole seconds
     * (12345678 gives 12345), networkLevel is errorCode, and a nonzero netType becomes the single
     * tag.
     */
    public static ArrayList<QueryRequest> toReportEntries(ArrayList<StatRecord> records) {
        ArrayList<QueryRequest> reqList = new ArrayList<>();
        Iterator<StatRecord> it = records.iterator();
        while (it.hasNext()) {
            StatRecord item = it.next();
            if (item.errorCode > 0) {
                QueryRequest req = new QueryRequest();
                req.resultCode = item.resultCode;
                req.statusCode = (int) (item.costMillis / 1000);
                req.networkLevel = item.errorCode;
                if (item.netType != 0) {
                    req.tags = new ArrayList<>();
                    req.tags.add(Integer.valueOf(item.netType));
                }
                reqList.add(req);
            }
        }
        return reqList;
    }

    // Action stats are stored as "time&count[&extra];" records
    public static ArrayList<StatRecord> parseRawEntries(int id, String data) {
        ArrayList<StatRecord> records = new ArrayList<>();
        if (data == null) {
            return records;
        }
        int start = data.indexOf(";");
        while (start != -1) {
            try {
                StatRecord st = new StatRecord();
                String item = data.substring(0, start);
                if (item.indexOf("&") != -1) {
                    st.resultCode = id;
                    st.costMillis = Long.parseLong(item.substring(0, item.indexOf("&")));
                    // A stored time of zero is replaced with the current time.
                    if (st.costMillis == 0) {
                        st.costMillis = System.currentTimeMillis();
                    }
                    String item2 = item.substring(item.indexOf("&") + 1);
                    if (item2.indexOf("&") != -1) {
                        st.errorCode = Integer.parseInt(item2.substring(0, item2.indexOf("&")));
                        st.netType = Integer.parseInt(item2.substring(item2.indexOf("&") + 1));
                    } else {
                        st.errorCode = Integer.parseInt(item2);
                    }
                    records.add(st);
                }
                // Cuts off the piece just handled together with its ';' and finds the next
                // separator.
                if (start != data.length()) {
                    data = data.substring(start + 1);
                    start = data.indexOf(";");
                } else {
                    start = -1;
                }
            } catch (Exception ignore) {
                return records;
            }
        }
        return records;
    }

    // Per-id config entries hold "validTime,isInstant"
    public static boolean isFlagEnabled(int id) {
        // Returns true only when the id's entry has a second field equal to 1; for example "-1,1"
        // gives true and "5000,0" gives false. With no parsable config or no entry for the id it
        // falls back to defaultEnabledIds; fewer than two fields or a parse error gives false.
        try {
            JSONObject config = null;
            KcConfigManager.getInstance();
            String data = KcConfigManager.getString(ChannelKeys.COMM_KEY2);
            boolean hasConfig = false;
            if (!TextUtils.isEmpty(data)) {
                try {
                    config = new JSONObject(data);
                    hasConfig = config.has(String.valueOf(id));
                } catch (Throwable ignore) {
                    AppLog.flush();
                }
            }
            if (!hasConfig) {
                return defaultEnabledIds.contains(Integer.valueOf(id));
            }
            String[] items = config.optString(String.valueOf(id), "").split(",");
            if (items.length < 2) {
                return false;
            }
            if (Integer.valueOf(items[1]).intValue() == 1) {
                return true;
            }
            return false;
        } catch (Throwable ignore2) {
            AppLog.flush();
            return false;
        }
    }

    /**
     * A COMM_KEY1 state of 1 forces true and -1 forces false. Otherwise a validTime later than now
     * gives true; for example, at now=1000 "2000,0" gives true, "500,0" is removed and gives
     * false, and "-1,1" is kept and gives false.
     */
    public static boolean isSuspended(int id) {
        KcConfigManager.getInstance();
        int state = KcConfigManager.getInt(ChannelKeys.COMM_KEY1);
        if (state == 1) {
            return true;
        }
        if (state == -1) {
            return false;
        }
        try {
            JSONObject config = null;
            KcConfigManager.getInstance();
            String data = KcConfigManager.getString(ChannelKeys.COMM_KEY2);
            boolean hasConfig = false;
            if (!TextUtils.isEmpty(data)) {
                try {
                    config = new JSONObject(data);
                    hasConfig = config.has(String.valueOf(id));
                } catch (Throwable ignore) {
                    AppLog.flush();
                }
            }
            if (!hasConfig) {
                return defaultSuspendedIds.contains(Integer.valueOf(id));
            }
            String[] items = config.optString(String.valueOf(id), "").split(",");
            // An entry with fewer than two fields gives false, and the config is not rewritten.
            if (items.length < 2) {
                return false;
            }
            long add = Long.valueOf(items[0]).longValue();
            if (add > System.currentTimeMillis()) {
                return true;
            }
            // Expired entries are dropped; -1 entries are kept
            if (add != -1) {
                config.remove(String.valueOf(id));
            }
            // The config is written back even when nothing was removed, as with a -1 entry.
            KcConfigManager.getInstance();
            KcConfigManager.putString(ChannelKeys.COMM_KEY2, config.toString());
        } catch (Throwable ignore2) {
            AppLog.flush();
        }
        return false;
    }

    /**
     * Splits on '$' and then on '|', keeping only pieces with exactly two parts, so "100|a$200|b$"
     * gives [(100,a),(200,b)]. A '$' is needed at an index above zero, so text with no '$' or with
     * a leading '$' gives an empty list; the callers shown pass it only non-empty text.
     */
    public static List parseKeyPairs(String tmpData) {
        ArrayList arrayList = new ArrayList();
        if (tmpData.indexOf("$") > 0) {
            String[] split = tmpData.split("\\$");
            if (split != null && split.length > 0) {
                for (String item : split) {
                    String[] vals = item.split("\\|");
                    if (vals != null && vals.length == 2) {
                        String time = vals[0];
                        String code = vals[1];
                        arrayList.add(new Pair(time, code));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Each "time|code$" entry becomes a QueryRequest with resultCode set to the key's id,
     * statusCode set to time/1000 and names set to [code]. A bad key or time abandons the
     * remaining entries for that key only, because the exception is caught per map entry.
     */
    public static ArrayList<QueryRequest> parseStatsMap(KeyValueStore aplg) {
        ArrayList<QueryRequest> entryList = new ArrayList<>();
        Map<String, ?> dataMap = aplg.getAll();
        if (dataMap != null) {
            for (Map.Entry<String, ?> entry : dataMap.entrySet()) {
                try {
                    String key = entry.getKey();
                    Object data = entry.getValue();
                    if (data != null && (data instanceof String)) {
                        String tmpData = (String) data;
                        if (tmpData.indexOf("$") > 0) {
                            int id = Integer.valueOf(key).intValue();
                            String[] split = tmpData.split("\\$");
                            if (split != null) {
                                if (split.length > 0) {
                                    for (String item : split) {
                                        String[] vals = item.split("\\|");
                                        if (vals != null) {
                                            if (vals.length == 2) {
                                                long time = Long.valueOf(vals[0]).longValue();
                                                String code = vals[1];
                                                QueryRequest entry2 = new QueryRequest();
                                                entry2.resultCode = id;
                                                entry2.statusCode = (int) (time / 1000);
                                                entry2.names = new ArrayList<>();
                                                entry2.names.add(code);
                                                entryList.add(entry2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return entryList;
    }

    /**
     * Writes the format parseRawEntries reads: (5000,1,3) gives "5000&1&3;". A netType of 0 is
     * left out, and parseRawEntries reads the missing field back as 0.
     */
    public static String serializeEntries(ArrayList<StatRecord> records) {
        StringBuffer entry = new StringBuffer();
        for (int i = 0; i < records.size(); i++) {
            entry.append(records.get(i).costMillis);
            entry.append("&");
            entry.append(records.get(i).errorCode);
            if (records.get(i).netType != 0) {
                entry.append("&");
                entry.append(records.get(i).netType);
            }
            entry.append(";");
        }
        return entry.toString();
    }

    @Override
    public final ArrayList<QueryRequest> getEntries() {
        return loadAllEntries(getActionStats());
    }

    @Override
    public final ArrayList<QueryRequest> getStringEntries() {
        return parseStatsMap(getStringStats());
    }

    @Override
    public final int getConfigState() {
        KcConfigManager.getInstance();
        return KcConfigManager.getInt(ChannelKeys.COMM_KEY1);
    }

    /**
     * Passes 0 as the extra value, so the stored record has no third field.
     */
    @Override
    public final void reportAction(int action) {
        recordAction(action, 0);
    }

    @Override
    public final void flushActionStats() {
        getActionStats().clear();
    }

    @Override
    public final void flushStringStats() {
        getStringStats().clear();
    }

    /**
     * A state of -1 also clears the COMM_KEY2 per-id config.
     */
    @Override
    public final void setConfigState(int state) {
        KcConfigManager.getInstance();
        KcConfigManager.putInt(ChannelKeys.COMM_KEY1, state);
        if (state == -1) {
            KcConfigManager.getInstance();
            KcConfigManager.putString(ChannelKeys.COMM_KEY2, null);
        }
    }

    @Override
    public final void reportActionWithValue(int id, int errorCode) {
        recordAction(id, errorCode);
    }

    /**
     * Appends through WriteTask with no duplicate check, unlike addString, which refreshes an
     * existing entry for the same code.
     */
    @Override
    public final void recordString(int id, String code) {
        if (!isActive(id)) {
            try {
                KeyValueStore kv = getStringStats();
                if (!isActive(id)) {
                    post(new WriteTask(this, id, code, kv));
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Because addString deduplicates, "1" is stored at most once per id, carrying its latest time;
     * removeStringOnce deletes it.
     */
    @Override
    public final void recordStringOnce(int id) {
        addString(id, "1");
    }

    /**
     * The first element is an integer state passed to setConfigState. Each later element is JSON
     * such as {"emids":[5,6],"validTime":-1,"isInstant":1}, which maps ids 5 and 6 to "-1,1".
     * Malformed elements are logged and skipped, and a later element overrides an earlier one for
     * the same id.
     */
    @Override
    public final void updateConfig(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        try {
            String tmpData = data.get(0);
            try {
                // A non-integer state is only logged, and the per-id entries are still saved.
                setConfigState(Integer.parseInt(tmpData));
            } catch (Throwable ignore) {
                AppLog.flush();
            }
            if (data.size() == 1) {
                return;
            }
            Map<Integer, String> ids = new HashMap<>();
            for (int i = 1; i < data.size(); i++) {
                try {
                    if (!TextUtils.isEmpty(data.get(i))) {
                        JSONObject item = new JSONObject(data.get(i));
                        JSONArray emids = item.getJSONArray("emids");
                        long validTime = item.getLong("validTime");
                        int isInstant = item.optInt("isInstant");
                        for (int m = 0; m < emids.length(); m++) {
                            ids.put(Integer.valueOf(emids.getInt(m)), validTime + "," + isInstant);
                        }
                    }
                } catch (Throwable crash) {
                    AppLog.logError("ccrService", crash);
                }
            }
            saveConfig(ids);
        } catch (Throwable crash2) {
            AppLog.logError("ccrService", crash2);
        }
    }

    /**
     * Merges into the existing JSON, so ids not in the map keep their entries; unparsable existing
     * config is replaced by a fresh object.
     */
    @Override
    public final void saveConfig(Map<Integer, String> ids) {
        try {
            KcConfigManager.getInstance();
            String data = KcConfigManager.getString(ChannelKeys.COMM_KEY2);
            JSONObject config = null;
            if (!TextUtils.isEmpty(data)) {
                try {
                    config = new JSONObject(data);
                } catch (Throwable ignore) {
                    AppLog.flush();
                }
            }
            if (config == null) {
                config = new JSONObject();
            }
            for (Map.Entry<Integer, String> entry : ids.entrySet()) {
                config.put("" + entry.getKey(), entry.getValue());
            }
            KcConfigManager.getInstance();
            KcConfigManager.putString(ChannelKeys.COMM_KEY2, config.toString());
        } catch (Throwable ignore2) {
            AppLog.flush();
        }
    }

    @Override
    public final void removeString(int id, String code) {
        removeStringEntry(getStringStats(), id, code);
    }

    @Override
    public final void addString(int id, String code) {
        addStringEntry(getStringStats(), id, code);
    }

    @Override
    public final void removeStringOnce(int id) {
        removeString(id, "1");
    }

    /**
     * The key is removed at once, not through post, so it can race with a posted recordAction for
     * the same id.
     */
    @Override
    public final void clearAction(int id) {
        String key = idToString(id);
        getActionStats().remove(key);
    }

    @Override
    public final void clearString(int id) {
        String key = idToString(id);
        getStringStats().remove(key);
    }

    /**
     * Appends one record with errorCode fixed at 1 and the caller's errorCode stored as netType;
     * for id 7, value 3 and time T it appends "T&1&3;", which toReportEntries later turns into tag
     * 3.
     */
    public final void recordAction(final int id, final int errorCode) {
        if (!isActive(id)) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isReportEnabled(id)) {
                            PlayController.report(id, new String[]{null});
                            return;
                        }
                        String key = idToString(id);
                        long entryTime = System.currentTimeMillis();
                        String data = getDefaultStore().getStringOr(key, null);
                        // The size is checked before appending, so stored data can exceed 8192
                        // characters by one record.
                        if (data != null && data.length() > 8192) {
                            return;
                        }
                        ArrayList<StatRecord> records = new ArrayList<>();
                        StatRecord st = new StatRecord();
                        st.resultCode = id;
                        st.costMillis = entryTime;
                        st.errorCode = 1;
                        st.netType = errorCode;
                        records.add(st);
                        String entry = serializeEntries(records);
                        if (entry != null) {
                            StringBuilder newData = new StringBuilder();
                            if (data != null) {
                                newData.append(data);
                            }
                            newData.append(entry);
                            getDefaultStore().putString(key, newData.toString());
                        }
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Builds the handler on first use. If the looper lookup throws, handler stays null, the task
     * is silently dropped, and the next post tries again.
     */
    public final void post(Runnable task) {
        if (handler == null) {
            try {
                handler = new Handler(ServiceLocator2.get(LooperProvider.class).getLooper());
            } catch (Throwable ignore) {
            }
        }
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(task);
    }
}

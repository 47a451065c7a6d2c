/*
 * Keeps a set of enabled integer ids built from a fixed base set plus a remotely fetched config,
 * and refreshes that config when the stored copy is stale. measureRefresh drives the flow:
 * fetchIfStale checks the last fetch time under a lock, builds a request through the native layer,
 * sends it through Decoder, turns the reply into a StorageRecord with parseResponse and hands it
 * to SdkConfig. updateEnabledIds then rebuilds enabledIds, which isAllowed and idsToString read
 * under the set's own monitor. storage and appInfo must be assigned before a refresh, or
 * fetchIfStale throws internally and silently skips.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigManager2 {

    /**
     * 配置管理器单例
     */
    public static final ConfigManager2 INSTANCE;

    /**
     * Ids currently in force; guarded by synchronizing on the set itself and rebuilt wholesale by
     * updateEnabledIds.
     */
    public Set<Integer> enabledIds;
    /**
     * Serializes fetchIfStale so only one staleness check and network round trip runs at a time.
     */
    public Object lock;

    public Callback2 callback;

    public KeyValueStore storage;
    public AppInfo2 appInfo;

    /**
     * Ids added back on every rebuild after the stored removals, so stored codes can never remove
     * them; guarded by their own monitor.
     */
    public Set<Integer> extraIds;

    /**
     * Immutable starting point for every rebuild of enabledIds.
     */
    public static final Set<Integer> BASE_IDS;

    static {
        INSTANCE = new ConfigManager2();

        Set<Integer> ids = new HashSet<>();
        ids.add(2);
        ids.add(6);
        ids.add(3);
        ids.add(32);
        ids.add(5);
        ids.add(4);
        ids.add(40);
        ids.add(43);
        ids.add(19);
        ids.add(36);
        ids.add(10001);
        ids.add(45);
        ids.add(136);
        ids.add(143);
        ids.add(144);
        ids.add(10002);
        ids.add(10003);

        // Id 18 joins the base set only for these three logLevel values, read once at class load.
        if (GlobalState.logLevel == 105928) {
            ids.add(18);
        } else if (GlobalState.logLevel == 108168) {
            ids.add(18);
        } else if (GlobalState.logLevel == 105668) {
            ids.add(18);
        }
        BASE_IDS = Collections.unmodifiableSet(ids);
    }

    public ConfigManager2() {
        this.enabledIds = new HashSet<>();
        this.lock = new Object();
        this.extraIds = new HashSet<>();
        this.callback = new Callback2() {
        };
    }

    /**
     * Returns how many milliseconds fetchIfStale took, or 0 when the SDK is disabled or anything
     * throws; enabledIds is rebuilt after the check whether or not a fetch actually happened.
     */
    public long measureRefresh(final Context context) {
        long j = 0;
        if (SdkConfig.INSTANCE.isDisabled()) {
            return j;
        }
        try {
            long j2 = System.currentTimeMillis();
            fetchIfStale(context);
            long j3 = System.currentTimeMillis() - j2;
            updateEnabledIds();
            return j3;
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Mode 1 unwraps the bytes through the native call and parses its payload, mode 0 parses the
     * bytes as given, and any other mode parses an empty array. Returns null on native failure, a
     * negative kind or any exception, and an empty record when kind is 1 or no detail is present.
     */
    public final StorageRecord parseResponse(byte[] bArr) {
        byte[] bArr2 = new byte[0];
        if (ModeConfig.mode == 1) {
            SparseArray<Object> e;
            try {
                e = TNative$aa.f89_3186FA5BF2466F86(new SparseArray<>(), bArr, ModeConfig.mode);
            } catch (Throwable th) {
                return null;
            }
            bArr = ResultParser.getPayload(e);
        } else if (ModeConfig.mode != 0) {
            bArr = bArr2;
        }
        try {
            Berry berry = new Berry();
            berry.readFrom(new ByteReader(bArr));
            if (berry.kind < 0) {
                return null;
            }
            if (berry.kind == 1) {
                return new StorageRecord();
            }
            if (berry.detail == null) {
                return new StorageRecord();
            }
            StorageRecord storageRecord = berry.detail;
            Log.e("D" + GlobalState.logLevel, "s:" + storageRecord.seq + ",v:" + storageRecord.createTime);
            for (Map.Entry<Integer, Integer> entry : storageRecord.codes.entrySet()) {
            }
            if (storageRecord.tags != null) {
                for (String str : storageRecord.tags.keySet()) {
                }
            }
            return storageRecord;
        } catch (Throwable th2) {
            return null;
        }
    }

    /**
     * Joins the enabled ids with commas, e.g. {2, 6} gives "2,6"; the order follows HashSet
     * iteration, so it is not fixed.
     */
    public String idsToString() {
        StringBuilder sb = new StringBuilder();
        synchronized (enabledIds) {
            for (int intValue : enabledIds) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(intValue);
            }
        }
        return sb.toString();
    }

    public boolean isAllowed(final int i) {
        boolean contains;
        synchronized (enabledIds) {
            contains = enabledIds.contains(i);
        }
        // The result is inverted: true only when the id is absent from enabledIds.
        return !contains;
    }

    /**
     * Returns an empty array when the native call throws or reports a nonzero code, which
     * fetchIfStale treats as a signal to skip this refresh.
     */
    public final byte[] buildRequest(Context context, boolean z) {
        String str;
        byte[] bArr = new byte[0];
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("1", LogBuilder.create("").append(GlobalState.logLevel).toString());
        AppInfo2 appInfo2 = this.appInfo;
        if (TextUtils.isEmpty(appInfo2.channel)) {
            str = "";
        } else {
            str = appInfo2.channel;
        }
        hashMap.put("101", str);
        hashMap.put("2002", SdkConfig.INSTANCE.getAppKey());
        hashMap.put("207", DeviceIdProvider.INSTANCE.getIdResult(context).unionId);
        // When the enabled check passes, key 264 carries the cached id; otherwise the fixed
        // placeholder "PPNA".
        if (z) {
            hashMap.put("264", SdkInfo.getCachedId());
        } else {
            hashMap.put("264", "PPNA");
        }
        SparseArray<Object> e;
        try {
            e = TNative$aa.e89_3186FA5BF2466F86(new SparseArray<>(), context, hashMap, ModeConfig.mode);
        } catch (Throwable th) {
            return bArr;
        }
        if (ResultParser.getCode(e) != 0) {
            return bArr;
        }
        return ResultParser.getPayload(e);
    }

    public final void updateEnabledIds() {
        try {
            StorageRecord storedConfig = SdkConfig.INSTANCE.getStoredConfig();
            Map<Integer, Integer> map = storedConfig != null && storedConfig.codes != null
                    ? storedConfig.codes : Collections.<Integer, Integer>emptyMap();
            Set<Integer> hashSet = new HashSet<>();
            Set<Integer> hashSet2 = new HashSet<>();
            for (Map.Entry<Integer, Integer> next : map.entrySet()) {
                // A code value of 0 marks an id to add; any other value marks it to remove.
                if (next.getValue().intValue() == 0) {
                    hashSet.add(next.getKey());
                } else {
                    hashSet2.add(next.getKey());
                }
            }
            // Order matters: base ids, then additions, then removals, then extraIds. For example,
            // codes {18:0, 2:1} add 18 and drop 2. Locks nest enabledIds before extraIds, so other
            // code taking both must keep that order.
            synchronized (enabledIds) {
                enabledIds.clear();
                enabledIds.addAll(BASE_IDS);
                enabledIds.addAll(hashSet);
                enabledIds.removeAll(hashSet2);
                synchronized (extraIds) {
                    enabledIds.addAll(extraIds);
                }
            }
        } catch (Throwable th) {
        }
    }

    public final void fetchIfStale(Context context) {
        try {
            synchronized (lock) {
                long l = storage.getLong(context, "501");
                SdkConfig instance = SdkConfig.INSTANCE;
                StorageRecord storedConfig = instance.getStoredConfig();
                long currentTimeMillis;
                // Without a positive expireTime the freshness window defaults to 57600 seconds (16
                // hours); the stored value is likewise read as seconds and multiplied by 1000
                // below.
                if (storedConfig == null || storedConfig.expireTime <= 0) {
                    currentTimeMillis = 57600;
                } else {
                    currentTimeMillis = storedConfig.expireTime;
                }
                // A fetch happens only when the time stored under "501" is more than the window
                // away in either direction, so a clock moved backwards also triggers one.
                if (Math.abs(System.currentTimeMillis() - l) <= currentTimeMillis * 1000) {
                } else {
                    boolean isEnabled = appInfo.getEnabledCheck().isEnabled();
                    byte[] buildRequest = buildRequest(context, isEnabled);
                    if (buildRequest.length == 0) {
                        return;
                    }
                    ByteSlice decode = Decoder.instance.decode(4, buildRequest, 8119, 18119, callback);
                    StorageRecord a = parseResponse(decode.data);
                    // An unparseable reply leaves both the saved config and the fetch timestamp
                    // untouched, so the next call retries.
                    if (a == null) {
                        return;
                    }
                    instance.saveConfig(a, isEnabled);
                    // The fetch time is recorded only when the check passed; otherwise the next
                    // call fetches again.
                    if (isEnabled) {
                        storage.put(context, "501", "" + System.currentTimeMillis(), true);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}

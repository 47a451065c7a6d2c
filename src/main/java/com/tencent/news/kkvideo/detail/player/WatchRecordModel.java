/*
 * Keeps an in-memory map of watch records keyed by cid and vid, shared through one eager singleton
 * and read or written while synchronized on recordLock. Construction resolves the user key, which
 * is either the signed-in uin/openid or the device id, and ends in loadData, which posts this task
 * to the UI pool. saveRecord stamps a record, stores it, posts a named task and then runs the
 * throttled pending-record check. getRecord and getWatchRecord read from the same map.
 */
package com.tencent.news.kkvideo.detail.player;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.kk.KkWatchRecord;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.report.ExceptionReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.video.history.WatchRecordStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class WatchRecordModel extends NamedPriorityTask implements WatchRecordStore {

    public static final WatchRecordModel INSTANCE = new WatchRecordModel();

    public static WatchRecordModel getInstance() {
        return INSTANCE;
    }

    /**
     * Serves as the monitor for every access to watchRecords in this class.
     */
    public HashMap<String, KkWatchRecord> recordLock;
    public HashMap<String, KkWatchRecord> watchRecords;
    public long lastSyncTime;
    public String userKey;

    public WatchRecordModel() {
        recordLock = new HashMap<>();
        // A LinkedHashMap iterates in first-insertion order, and re-putting an existing key does
        // not move it.
        watchRecords = new LinkedHashMap<>();
        // Failures are reported rather than thrown, so building INSTANCE during class
        // initialization does not fail.
        try {
            initUserKey();
        } catch (Throwable e) {
            ExceptionReporter.reportException(e, null);
        }
    }

    public static String getRecordKey(final KkWatchRecord watchRecord) {
        return buildRecordKey(watchRecord.cid, watchRecord.vid);
    }

    public static String buildRecordKey(String cid, String vid) {
        // A null cid or vid becomes empty, so (null, "v1") gives "cid=&vid=v1".
        return String.format("cid=%s&vid=%s", (cid == null) ? "" : cid, (vid == null) ? "" : vid);
    }

    @Override
    public void run() {
        if (recordLock != null) {
            synchronized(recordLock) {
            }
        }
    }

    public KkWatchRecord getRecord(String cid, String vid) {
        KkWatchRecord record = null;
        if(recordLock != null) {
            synchronized (recordLock) {
                String key = buildRecordKey(cid, vid);
                record = watchRecords.get(key);
            }
        }
        return record;
    }

    public void collectPendingRecords(final boolean force) {
        // Does nothing without a user key or with an empty map. Unless force is set, it also needs
        // more than 300,000 ms (five minutes) since lastSyncTime.
        if (recordLock == null) return;
        if (TextUtils.isEmpty(userKey)) return;
        ArrayList<KkWatchRecord> errorRecords = new ArrayList<>();
        synchronized(recordLock) {
            if (watchRecords.size() > 0) {
                if (force || System.currentTimeMillis() - lastSyncTime > 5 * 60 * 1000) {
                    for(KkWatchRecord record : watchRecords.values()) {
                        if (TextUtils.isEmpty(record.recordId)) {
                            errorRecords.add(record);
                        }
                    }
                    if (errorRecords.size() > 0) {
                        // The time is advanced only when at least one record lacks a recordId.
                        lastSyncTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    public final void loadData() {
        setThreadName("WatchRecordModel#loadData");
        TaskDispatcher.postToUiPool(this);
    }

    public void setUserKey(final String uin) {
        if (!TextUtils.isEmpty(uin)) {
            // A non-empty uin replaces userKey only when it differs; a null or empty uin falls
            // back to the device id. loadData runs in every case.
            if (!uin.equals(userKey)) {
                userKey = uin;
            }
        } else {
            userKey = DeviceIdHelper.getDeviceId();
        }
        loadData();
    }

    public final void initUserKey() {
        // The signed-in path goes through setUserKey, and the other path sets the device id
        // directly. Both end in loadData.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            final UserInfo user = UserInfoManager.getUserInfo();
            if (user != null) {
                setUserKey(user.getEncodeUinOrOpenid());
            }
        } else {
            userKey = DeviceIdHelper.getDeviceId();
            loadData();
        }
    }

    @Nullable
    @Override
    public KkWatchRecord getWatchRecord(@Nullable String vid) {
        // Looks up with an empty cid, so it only finds records saved with an empty or null cid;
        // vid "v1" matches "cid=&vid=v1".
        return getRecord("", vid);
    }

    public void saveRecord(final KkWatchRecord record) {
        if (record == null || watchRecords == null) {
            return;
        }
        record.playFrom = 3;
        // uiDate is Unix time in seconds, cast to int.
        record.uiDate = (int) (System.currentTimeMillis() / 1000);
        String newRecordId = getRecordKey(record);
        if (recordLock != null) {
            synchronized (recordLock) {
                record.recordId = newRecordId;
                // Replaces any earlier record with the same cid and vid key.
                watchRecords.put(newRecordId, record);
                if (recordLock != null) {
                    recordLock.remove(record.recordId);
                }
                record.recordId = "";
            }
        }

        final ArrayList<KkWatchRecord> uploadRecords = new ArrayList<>(1);
        uploadRecords.add(record);
        TaskDispatcher.postToUiPool(new NamedPriorityTask("WatchRecordModel#uploadWatchRecord") {
            @Override
            public void run() {
            }
        });
        // Runs with force false, so the five-minute throttle applies.
        collectPendingRecords(false);
    }

    @Override
    public void saveWatchRecord(@NonNull KkWatchRecord record) {
        saveRecord(record);
    }
}

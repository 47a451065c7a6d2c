/*
 * Buffers barrage read records by barrage type and reports each type's list as one JSON-array
 * event. addRead builds a record holding the current time, source and count, appends it under the
 * lock, then calls the inherited tryFlush, which runs flush at most once per getIntervalMs window.
 * flush swaps the buffer out under the lock and reports outside it, so callers of addRead are not
 * held up while reports are built.
 */
package com.tencent.falco.base.libapi.datareport.barrage;

import android.util.SparseArray;

import com.tencent.falco.base.libapi.datareport.DataReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕阅读数量上报
 */
public class BarrageReadReporter extends BarrageReporter {

    //上报对象
    public DataReporter reporter;

    //待上报的阅读记录
    public SparseArray<JSONArray> pendingReads = new SparseArray<>();

    //阅读记录锁
    public final Object lock = new Object();

    public BarrageReadReporter(DataReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public boolean flush() {

        SparseArray<JSONArray> items;
        synchronized (lock) {
            if (pendingReads.size() == 0) {
                // This path and the one after reporting both return true; no path returns false.
                return true;
            }

            // Cloning and then clearing under the lock gives this flush the current records; reads
            // added after this point go into the emptied buffer for a later flush.
            items = pendingReads.clone();
            pendingReads.clear();
        }

        for (int i = 0; i < items.size(); i++) {
            int batchType = items.keyAt(i);
            // For example, three reads of type 1 and one read of type 2 produce two reports: one
            // content array with three records and one with a single record.
            reportBatch(batchType, items.get(batchType));
        }

        return true;
    }

    /**
     * 清除缓存
     */
    public void clearPending() {
        // Like addRead and flush, this takes the lock.
        synchronized (lock) {
            pendingReads.clear();
        }
    }

    /**
     * @param batchType 弹幕类型
     * @param barrageSourceType 弹幕来源
     * @param barrageCount 弹幕被读到的次数
     */
    public void addRead(int batchType, int barrageSourceType, int barrageCount) {

        JSONObject detail = new JSONObject();

        try {
            //弹幕阅读时间戳（毫秒）
            detail.put("barrage_read_ts", System.currentTimeMillis());
            // 弹幕来源类型
            detail.put("barrage_source", barrageSourceType);
            //弹幕被读到的次数
            detail.put("read_cnt", barrageCount);
        } catch (JSONException e) {
            e.printStackTrace();
            // A record that fails to build is dropped, and tryFlush is not called for it.
            return;
        }

        synchronized (lock) {

            if (null != pendingReads.get(batchType)) {
                pendingReads.get(batchType).put(detail);
            } else {
                JSONArray array = new JSONArray();
                array.put(detail);
                pendingReads.put(batchType, array);
            }
        }

        // The first addRead only starts the timer, so its record waits for a later call at least
        // 2000 ms on, or for an explicit flush.
        tryFlush();
    }

    public final void reportBatch(int batchType, JSONArray readDetails) {

        // Without a reporter the batch is lost, because flush has already removed it from the
        // buffer.
        if (null == reporter) {
            return;
        }

        reporter.createBuilder()
                .addKeyValue("report_part", 2)
                .addKeyValue("barrage_type", batchType)
                .addKeyValue("content", readDetails.toString())
                .report("live_barrage_read");
    }

    @Override
    public int getIntervalMs() {
        return 2000;
    }
}

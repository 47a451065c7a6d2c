/*
 * Keeps a bounded, insertion-ordered queue of keyed DataEntry records. addEntry appends an entry
 * with count 0 unless the key is empty or, ignoring case, already present. The inner
 * LimitedLinkedList drops the oldest entries once its size goes past the maximum length.
 * clearEntries empties the queue.
 */
package com.tencent.news.module.webdetails.insertrelate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * @Info 频率接口调用限制工具
 */
public class FrequencyLimitHelper {

    /**
     * 用于存储Entry的队列
     */
    @NonNull
    public LimitedLinkedList<DataEntry> entries;

    /**
     * @param maxCountPerEntry 单个Entry最大可支持调用次数
     * @param maxCountPerQueue 单个队列最大可支持调用次数
     * @param maxLength        最大支持的 对应的队列 容量
     */
    public FrequencyLimitHelper(int maxCountPerEntry, int maxCountPerQueue, int maxLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20381, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(maxCountPerEntry), Integer.valueOf(maxCountPerQueue), Integer.valueOf(maxLength)});
        } else {
            // With a maxLength of 3, adding a fourth entry evicts the first one.
            entries = new LimitedLinkedList<>(maxLength);
        }

    }


    /**
     * 添加一条Entry记录
     *
     * @param key
     */
    public void addEntry(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20381, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, key);
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither kind of key is recorded.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // This is a linear scan over the queue, and the match ignores case, so "a" and "A" count
        // as the same key.
        for (DataEntry entry : entries) {
            if (key.equalsIgnoreCase(entry.key)) {
                LogFacade.error("FreqLimitH", "addDataEntry key has Exist!!!!!!");
                return;
            }
        }

        // Every new entry starts with a count of 0.
        entries.add(new DataEntry(key, 0));
    }


    /**
     * 清空缓存的调用记录
     */
    public void clearEntries() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20381, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            entries.clear();
        }
    }

    /**
     * Serializable record of a key and its count. Both fields are public and can be changed.
     */
    public static class DataEntry implements Serializable {
        public String key;

        public int count;

        public DataEntry(String key, int count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20379, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, key, count);
                return;
            }
            this.key = key;
            this.count = count;
        }
    }

    /**
     * 超出长度时丢弃最早的元素
     */
    public class LimitedLinkedList<E> extends LinkedList<E> {

        /**
         * Maximum size kept after each add. A limit of 0 leaves the list empty after every add.
         */
        private int limit;

        /**
         * @param limit 最大长度
         */
        public LimitedLinkedList(int limit) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20380, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, FrequencyLimitHelper.this, limit);
            } else {
                this.limit = limit;
            }
        }

        @Override
        public boolean add(E o) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20380, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, o);
            }
            // Trimming happens only in this override of add(E).
            super.add(o);
            while (size() > limit) {
                // remove() takes from the head. Since add appends at the tail, the head is always
                // the oldest element.
                super.remove();

            }
            // Returns true even when the element just added was then evicted.
            return true;
        }

    }


}

/*
 * Holds one pushed message and reuses instances through a static singly linked free list, headed
 * by sPool, chained by nextInPool, capped at 50 and guarded by sPoolLock. Callers take an instance
 * from obtain, fill it with init or initAll, and hand it back with recycle, which resets it and
 * pushes it onto the list.
 */
package com.tencent.ilivesdk.roompushservice.impl.msg;

import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;

public class PooledMessage {
    public int type;
    public String extra = ""; // 扩展数据
    public long msgId;
    public long sendTime;
    public MsgSpeed speed;
    public byte[] payload; // 消息体
    public int flags;
    public boolean needStat = false; // 数据上报
    public String label;
    public String channel;

    public static final Object sPoolLock = new Object();
    /**
     * 对象池，复用对象
     */
    public static PooledMessage sPool;
    public static int sPoolSize;
    private static final int MAX_POOL_SIZE = 50;

    public PooledMessage nextInPool;

    public void recycle() {
        reset(this);
        synchronized (sPoolLock) {
            // When 50 instances are already pooled, the message is not linked in and is left to
            // the garbage collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                nextInPool = sPool;
                sPool = this;
                ++sPoolSize;
            }
        }
    }

    public static void reset(PooledMessage msg) {
        synchronized (sPoolLock) {
            msg.extra = "";
            msg.type = -1;
            msg.sendTime = -1;
            msg.flags = -1;
            msg.payload = null;
            msg.speed = null;
            msg.msgId = -1;
        }
    }

    public static PooledMessage obtain() {
        synchronized (sPoolLock) {
            if (null != sPool && sPoolSize > 0) {
                PooledMessage msg = sPool;

                // The message is reset again on the way out, so a taken instance starts from the
                // -1, empty and null defaults.
                reset(msg);

                sPool = msg.nextInPool;
                // Unlinking keeps the returned message from pointing into the pool.
                msg.nextInPool = null;
                --sPoolSize;
                return msg;
            }
        }
        return new PooledMessage();
    }

    public PooledMessage init(int type, long msgId, byte[] payload, int flags, long sendTime, MsgSpeed speed) {
        // This shorthand leaves extra, label and channel empty and turns stat reporting off.
        initAll(type, msgId, payload, flags, sendTime, speed, "", false, "", "");
        return this;
    }

    public PooledMessage initAll(int type, long msgId, byte[] payload, int flags, long sendTime, MsgSpeed speed, String extra, boolean needStat, String label, String channel) {
        this.type = type;
        this.msgId = msgId;
        this.payload = payload;
        this.flags = flags;
        this.sendTime = sendTime;
        this.speed = speed;
        this.extra = extra;
        this.needStat = needStat;
        this.label = label;
        this.channel = channel;
        return this;
    }
}

package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * The live part of a live status answer: when the live starts and ends, and the server's time.
 */
public class LiveInfo implements Serializable {
    private static final long serialVersionUID = -3190273371262014837L;
    private LiveTime live_time;

    public LiveTime getLiveTime() {
        return live_time;
    }

    /**
     * True when the answer carries no live time.
     */
    public boolean isEmpty() {
        return live_time == null;
    }
}

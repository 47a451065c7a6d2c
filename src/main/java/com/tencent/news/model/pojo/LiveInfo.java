package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live part of a live status answer: its state, when the live starts and ends, and the server's time.
 */
public class LiveInfo implements Serializable {
    private static final long serialVersionUID = -3190273371262014837L;
    private LiveTime live_time;
    /** The live's state as the status answer gives it (1 coming, 2 live, 3 ended; -1 unknown). */
    @SerializedName("live_status")
    public int liveStatus;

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

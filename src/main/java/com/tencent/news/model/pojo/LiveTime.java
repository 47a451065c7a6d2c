package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * Start, end and current server time of a live, as the server sends them (timestamp text).
 */
public class LiveTime implements Serializable {
    private static final long serialVersionUID = 5046931180513306221L;
    private String time_start;
    private String time_end;
    private String time_curr;

    public String getTimeStart() {
        return time_start;
    }

    public String getTimeEnd() {
        return time_end;
    }

    public String getTimeCurr() {
        return time_curr;
    }
}

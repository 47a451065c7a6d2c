/*
 * Serializable response holder pairing the return code ret with a MyFocusData payload, both
 * readable directly or through getters.
 */
package com.tencent.news.ui.my.focusfans.guestfocus.model;

import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;

import java.io.Serializable;

public class Response4GuestFocusData implements Serializable {
    /**
     * Keeping this value fixed keeps earlier serialized forms readable.
     */
    private static final long serialVersionUID = 1319467206653631616L;
    public int ret;
    public MyFocusData data;

    public int getRet() {
        return ret;
    }

    public MyFocusData getData() {
        return data;
    }
}

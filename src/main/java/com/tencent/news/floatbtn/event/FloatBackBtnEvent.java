/*
 * Carries an add, remove or update action for the floating back button, with optional config data.
 */
package com.tencent.news.floatbtn.event;

import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo;

import java.io.Serializable;

public class FloatBackBtnEvent implements Serializable {
    /**
     * Java serialization checks this id when reading an instance back.
     */
    private static final long serialVersionUID = -3674943428344031963L;

    public static final int ACTION_ADD = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int ACTION_UPDATE = 3;

    public int mAction;
    public CooperatorAppConfigInfo mData;

    /**
     * Leaves mData null, so getData returns null.
     */
    public FloatBackBtnEvent(int action) {
        this.mAction = action;
    }

    public FloatBackBtnEvent(int action, CooperatorAppConfigInfo data) {
        this.mAction = action;
        this.mData = data;
    }

    public CooperatorAppConfigInfo getData() {
        return mData;
    }
}

/*
 * Base for splash ad items, adding order identity and play bookkeeping to AdCoreItem. Only oid,
 * cid, uoid, pvType, seq and position travel through a Parcel; they are written after the parent's
 * data and read back in the same order. The transient fields hold per-load state and fall back to
 * their defaults on any rebuilt copy.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

public abstract class TadPojo extends AdCoreItem {

    private static final long serialVersionUID = 3221195647883244591L;
    public static final int EXP_ACTION_DEF = 0;
    public static final int EXP_ACTION_PULLUP = 1;

    /**
     * -1 means unset; getPvType replaces it on first read.
     */
    public int pvType = -1;
    public int seq = 2;
    public String oid;
    public String cid;
    public String uoid;
    public int position;
    public transient String serverData;

    public transient String channel;
    public transient String loc;
    public transient int loid;
    public transient String requestId;
    public transient String loadId;
    public transient int index = 1;
    public transient boolean isExposured;
    // 标记是否pv
    public transient boolean isPv;
    // 标记是否注入过
    public transient boolean isInserted;
    public transient int expAction = EXP_ACTION_DEF; // 曝光触发action
    @TadParam.SelectAdType
    private transient int mSelectAdType = 0; //广告类型

    public TadPojo() {
        super();
    }

    /**
     * Must read in the same order that writeToParcel writes: parent data first, then the three
     * strings and the three ints.
     */
    public TadPojo(Parcel source) {
        super(source);
        this.oid = source.readString();
        this.cid = source.readString();
        this.uoid = source.readString();
        this.pvType = source.readInt();
        this.seq = source.readInt();
        this.position = source.readInt();
    }

    /**
     * When the value is -1, fills it from SplashAdConfig's max retry count and stores it, so later
     * calls return the cached number. Any other value, whether set directly or read from a Parcel,
     * is returned as is.
     */
    public int getPvType() {
        if (pvType == -1) {
            pvType = SplashAdConfig.getInstance().getMaxRetryCount();
        }
        return pvType;
    }

    @TadParam.SelectAdType
    public int getSelectAdType() {
        return mSelectAdType;
    }

    @Override
    public boolean isEffectOrder() {
        return TadUtil.isRotOrderType1(this);
    }

    public void setPvType(int pvType) {
        this.pvType = pvType;
    }

    public void setSelectAdType(@TadParam.SelectAdType int selectAdType) {
        this.mSelectAdType = selectAdType;
    }

    /**
     * Null or empty input is ignored, so this setter never clears an existing value.
     */
    public void setServerData(String serverData) {
        if (!TextUtils.isEmpty(serverData)) {
            this.serverData = serverData;
        }
    }

    @Override
    public String toString() {
        return oid + ","
                + cid + ","
                + uoid + ","
                + pvType + ","
                + seq + ","
                + position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.oid);
        dest.writeString(this.cid);
        dest.writeString(this.uoid);
        dest.writeInt(this.pvType);
        dest.writeInt(this.seq);
        dest.writeInt(this.position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

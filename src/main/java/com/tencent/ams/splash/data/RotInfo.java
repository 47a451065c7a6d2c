/*
 * Describes one rotation entry of a splash order: order ids, effect time strings, server and ping
 * data, two flags, a string map, an order type, a location status and an offset. The Parcel
 * constructor and writeToParcel share one field order. compareTo ranks entries by ascending
 * offset, so sorting a list of them puts them in offset order. setEffectTimes turns a
 * comma-separated string into the effect time list.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RotInfo implements Parcelable, Serializable, Comparable<RotInfo> {
    private static final String TAG = "RotInfo";
    private static final long serialVersionUID = -8699276660599052020L;

    private String uoid;
    private List<String> effectTimeArrayList;
    private String oid;
    private String serverData;
    private String pingData;
    /**
     * Starts true, so an entry counts as empty until setEmptyOrder(false) is called.
     */
    private boolean isEmptyOrder = true;
    /**
     * 是否为低优先级
     */
    private boolean isLowPriority;
    /**
     * 扩展字段
     */
    private String rotEx;
    private String serverDataEx;
    /**
     * 广告携带的额外数据
     */
    private HashMap<String, String> appInfo;

    /**
     * Defaults to ORDER_TYPE_BRAND (0). The values used are the two ORDER_TYPE constants below.
     */
    private @OrderType int orderType = ORDER_TYPE_BRAND;

    private int locStatus;

    /**
     * Sort key for compareTo. It is not part of the parcel, so an entry rebuilt from a parcel has
     * offset 0.
     */
    private int offset;

    /**
     * Sets only the oid. The other fields keep their defaults: an empty order, the brand type and
     * offset 0.
     */
    public RotInfo(String oid) {
        this.oid = oid;
    }


    public HashMap<String, String> getAppInfo() {
        return appInfo;
    }

    public List<String> getEffectTimes() {
        return effectTimeArrayList;
    }

    public int getLocStatus() {
        return this.locStatus;
    }

    public int getOffset() {
        return offset;
    }

    public String getOid() {
        return oid;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPingData() {
        return pingData;
    }

    public String getRotEx() {
        return rotEx;
    }

    public String getServerData() {
        return serverData;
    }

    public String getServerDataEx() {
        return serverDataEx;
    }

    public String getUoid() {
        return uoid;
    }

    public boolean isEmptyOrder() {
        return isEmptyOrder;
    }

    public boolean isLowPriority() {
        return isLowPriority;
    }

    public void setAppInfo(HashMap<String, String> hashMap) {
        appInfo = hashMap;
    }

    /**
     * Splits on commas and keeps the non-empty pieces in order, without trimming: "a,,b" gives [a,
     * b], and "a, b" gives "a" and " b". A null or empty string leaves the current list untouched,
     * while a non-empty one replaces it with a new list.
     */
    public void setEffectTimes(String str) {
        SLog.d(TAG, "setEffectTimes, effectTimes: " + str);
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(",");
            if (!AdCoreUtils.isEmpty(split)) {
                effectTimeArrayList = new ArrayList();
                for (String effectTime : split) {
                    if (!TextUtils.isEmpty(effectTime)) {
                        effectTimeArrayList.add(effectTime);
                    }
                }
            }
        }
    }

    public void setEmptyOrder(boolean isEmptyOrder) {
        this.isEmptyOrder = isEmptyOrder;
    }

    public void setLocStatus(int locStatus) {
        this.locStatus = locStatus;
    }

    public void setLowPriority(boolean isLowPriority) {
        this.isLowPriority = isLowPriority;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOid(String str) {
        oid = str;
    }

    public void setOrderType(@OrderType int orderType) {
        this.orderType = orderType;
    }

    public void setPingData(String str) {
        pingData = str;
    }

    public void setRotEx(String str) {
        rotEx = str;
    }

    public void setServerData(String str) {
        serverData = str;
    }

    public void setServerDataEx(String str) {
        serverDataEx = str;
    }

    public void setUoid(String str) {
        uoid = str;
    }

    @Override
    public String toString() {
        return "[oid: " + oid + ", uoid: " + uoid + ", effectTimeArrayList: " + TadUtil.formatListString(
                effectTimeArrayList) + ", serverData: " + serverData + ", isEmptyOrder: " + isEmptyOrder
                + ", isLowPriority: " + isLowPriority + ", orderType: " + orderType + ", appInfo: " + appInfo
                + ", pingData" + pingData + "]";
    }

    /**
     * Order type codes kept in orderType and written to the parcel as ints.
     */
    public static final int ORDER_TYPE_BRAND = 0;
    public static final int ORDER_TYPE_EFFECT = 1;

    /**
     * The order types: ORDER_TYPE_BRAND or ORDER_TYPE_EFFECT.
     */
    public @interface OrderType {
    }

    public static final Creator<RotInfo> CREATOR = new Creator<RotInfo>() {

        @Override
        public RotInfo createFromParcel(Parcel source) {
            return new RotInfo(source);
        }

        @Override
        public RotInfo[] newArray(int size) {
            return new RotInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oid);
        dest.writeString(uoid);
        // writeStringList keeps a null list separate from an empty one, so the reading side gets
        // back null or an empty list to match.
        dest.writeStringList(effectTimeArrayList);
        dest.writeString(serverData);
        dest.writeByte((byte) (isEmptyOrder ? 1 : 0));
        dest.writeByte((byte) (isLowPriority ? 1 : 0));
        dest.writeString(rotEx);
        dest.writeString(serverDataEx);
        // The reading side passes the class loader from AppTadConfig to readHashMap to rebuild
        // this map.
        dest.writeMap(appInfo);
        dest.writeInt(orderType);
        dest.writeInt(locStatus);
        // pingData is written last, after the two ints, and must also be read last. Moving any
        // field here needs the same move in the Parcel constructor.
        dest.writeString(pingData);
    }

    @Override
    public int compareTo(@NonNull RotInfo another) {
        return offset - another.getOffset();
    }

    public RotInfo(Parcel in) {
        oid = in.readString();
        uoid = in.readString();
        effectTimeArrayList = in.createStringArrayList();
        serverData = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        isEmptyOrder = in.readByte() != 0;
        isLowPriority = in.readByte() != 0;
        rotEx = in.readString();
        serverDataEx = in.readString();
        appInfo = in.readHashMap(AppTadConfig.getInstance().resolveClassLoader());
        orderType = in.readInt();
        locStatus = in.readInt();
        pingData = in.readString();
    }
}

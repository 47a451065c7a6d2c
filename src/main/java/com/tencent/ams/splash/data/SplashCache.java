/*
 * Holds cached splash data in two maps. indexMap maps a date string, or the key "effect", to a
 * TadLocItem, and orderMap maps an order uoid to its TadOrder. getPeriodOrders and getSortedOrders
 * go through the RotInfo entries of chosen TadLocItems, look each uoid up in orderMap and collect
 * each TadOrder once. The cache moves by Parcel or Java serialization, and its maps are read back
 * through the class loader from AppTadConfig.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashCache implements Parcelable, Serializable {
    private static final String TAG = "SplashCache";
    private static final long serialVersionUID = 4472059493178704350L;

    public HashMap<String, TadLocItem> indexMap;
    public HashMap<String, TadOrder> orderMap;
    public String amsABTest;
    public String ipv4PingUrl;

    public SplashCache() {
    }

    /**
     * For each non-null RotInfo of locItem whose uoid is in orderMap, appends that order unless it
     * is already in the list, so there are no duplicates. list.contains relies on TadOrder.equals.
     * orderMap must be non-null, and both public callers check this first. str is used only in the
     * log line.
     */
    private void fillOrderListFromLocItem(List<TadOrder> list, TadLocItem locItem, String str) {
        if (list == null || locItem == null) {
            return;
        }
        RotInfo[] rotInfos = locItem.getRotInfos();
        if (rotInfos == null || rotInfos.length == 0) {
            return;
        }
        for (RotInfo rotInfo : rotInfos) {
            if (rotInfo != null) {
                TadOrder tadOrder = orderMap.get(rotInfo.getUoid());
                if (tadOrder != null && !list.contains(tadOrder)) {
                    list.add(tadOrder);
                    SLog.d(TAG, "SplashCache getPeriodOrders channel:" + str + ", order:" + rotInfo.getUoid());
                }
            }
        }
    }

    public String getAmsABTest() {
        return amsABTest;
    }

    public HashMap<String, TadLocItem> getIndexMap() {
        return indexMap;
    }

    public String getIpv4PingUrl() {
        return ipv4PingUrl;
    }

    public HashMap<String, TadOrder> getOrderMap() {
        return orderMap;
    }

    /**
     * Collects orders for the date keys from TadUtil.getDateString(0) up to getDateString(i - 1),
     * then for the "effect" entry. For example, i = 2 reads day indexes 0 and 1, and i of 0 or
     * less gives only effect orders. Returns null when either map is missing; otherwise returns a
     * list that may be empty.
     */
    public List<TadOrder> getPeriodOrders(int i) {
        if (indexMap == null || orderMap == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int dayIndex = 0; dayIndex < i; dayIndex++) {
            String dateString = TadUtil.getDateString(dayIndex);
            fillOrderListFromLocItem(arrayList, indexMap.get(dateString), dateString);
        }
        TadLocItem tadLocItem = indexMap.get("effect");
        if (tadLocItem != null) {
            fillOrderListFromLocItem(arrayList, tadLocItem, "effect");
        }
        return arrayList;
    }

    /**
     * Puts today's entry first, then "effect", then every other non-empty key in HashMap iteration
     * order, which has no defined sequence. The null check at the top protects
     * fillOrderListFromLocItem, which uses orderMap.
     */
    public List<TadOrder> getSortedOrders() {
        if (indexMap == null || orderMap == null) {
            return null;
        }
        String todayDate = TadUtil.getTodayDate();
        TadLocItem tadLocItem = indexMap.get(todayDate);
        ArrayList arrayList = new ArrayList();
        fillOrderListFromLocItem(arrayList, tadLocItem, todayDate);
        fillOrderListFromLocItem(arrayList, indexMap.get("effect"), "effect");
        for (String str : indexMap.keySet()) {
            if (!TextUtils.isEmpty(str) && !"effect".equals(str) && !str.equals(todayDate)) {
                fillOrderListFromLocItem(arrayList, indexMap.get(str), str);
            }
        }
        return arrayList;
    }

    public void setAmsABTest(String str) {
        amsABTest = str;
    }

    public void setIndexMap(HashMap<String, TadLocItem> hashMap) {
        indexMap = hashMap;
    }

    public void setIpv4PingUrl(String str) {
        ipv4PingUrl = str;
    }

    public void setOrderMap(HashMap<String, TadOrder> hashMap) {
        orderMap = hashMap;
    }

    public static final Creator<SplashCache> CREATOR = new Creator<SplashCache>() {

        @Override
        public SplashCache createFromParcel(Parcel source) {
            return new SplashCache(source);
        }

        @Override
        public SplashCache[] newArray(int size) {
            return new SplashCache[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The maps go first and then the two strings. The Parcel constructor reads them in that
        // same order.
        dest.writeMap(indexMap);
        dest.writeMap(orderMap);
        dest.writeString(amsABTest);
        dest.writeString(ipv4PingUrl);
    }

    /**
     * If the maps fail to load, the error is logged and both maps and both strings are left
     * null, since the rest of the parcel cannot be read in step after that.
     */
    public SplashCache(Parcel in) {
        try {
            ClassLoader resolveClassLoader = AppTadConfig.getInstance().resolveClassLoader();
            SLog.d(TAG, "TadCacheSplash, classLoader: " + resolveClassLoader);
            indexMap = in.readHashMap(resolveClassLoader);
            orderMap = in.readHashMap(resolveClassLoader);
        } catch (Throwable th) {
            SLog.e(TAG, "SplashCache Parcelable error.", th);
            indexMap = null;
            orderMap = null;
            return;
        }
        amsABTest = in.readString();
        ipv4PingUrl = in.readString();
    }
}

/*
 * Holds one preload snapshot: a date string, a first-play order, a preview order, and brand and
 * effect order lists, read through SplashOrderInfo getters and filled by setters. It is passed as
 * a Parcelable, where writeToParcel and the Parcel constructor must keep the same field order.
 * Orders are restored with the class loader that AppTadConfig resolves.
 */
package com.tencent.ams.splash.fusion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.service.AppTadConfig;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class FusionSplashPreloadInfo implements SplashOrderInfo, Parcelable, Serializable {
    private String mDate;
    private SplashOrder mFirstPlayOrder;
    private SplashOrder mPreviewOrder;
    private List<SplashOrder> mBrandOrderList;
    private List<SplashOrder> mEffectOrderList;

    public static final Parcelable.Creator<FusionSplashPreloadInfo> CREATOR =
            new Parcelable.Creator<FusionSplashPreloadInfo>() {
                @Override
                public FusionSplashPreloadInfo createFromParcel(Parcel source) {
                    return new FusionSplashPreloadInfo(source);
                }

                @Override
                public FusionSplashPreloadInfo[] newArray(int size) {
                    return new FusionSplashPreloadInfo[size];
                }
            };

    public FusionSplashPreloadInfo() {
    }

    /**
     * A null Parcel leaves every field null.
     */
    public FusionSplashPreloadInfo(Parcel source) {
        if (source == null) {
            return;
        }
        mDate = source.readString();
        // The same loader is passed to every order read below, so all parcelled order classes are
        // resolved through it.
        final ClassLoader classLoader = AppTadConfig.getInstance().resolveClassLoader();
        mFirstPlayOrder = (SplashOrder) source.readParcelable(classLoader);
        mPreviewOrder = (SplashOrder) source.readParcelable(classLoader);
        // readParcelableArray returns a Parcelable[], so copy into a typed array
        Parcelable[] brandOrders = source.readParcelableArray(classLoader);
        // Arrays.asList yields a fixed-size list, so adding to or removing from mBrandOrderList or
        // mEffectOrderList after unparcelling throws UnsupportedOperationException.
        mBrandOrderList = Arrays.asList(Arrays.copyOf(brandOrders, brandOrders.length, SplashOrder[].class));
        Parcelable[] effectOrders = source.readParcelableArray(classLoader);
        mEffectOrderList = Arrays.asList(Arrays.copyOf(effectOrders, effectOrders.length, SplashOrder[].class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order date, first-play order, preview order, brand list,
        // effect list, matching the reads above. Both single orders must implement Parcelable for
        // the casts to succeed.
        dest.writeString(mDate);
        dest.writeParcelable((Parcelable) mFirstPlayOrder, flags);
        dest.writeParcelable((Parcelable) mPreviewOrder, flags);
        // Both lists must be non-null and hold only TadOrder instances, because toArray into a
        // TadOrder[] throws ArrayStoreException for any other element type.
        dest.writeParcelableArray(mBrandOrderList.toArray(new TadOrder[0]), flags);
        dest.writeParcelableArray(mEffectOrderList.toArray(new TadOrder[0]), flags);
    }

    // getter
    public String getDate() {
        return mDate;
    }

    @Override
    public SplashOrder getFirstPlayOrder() {
        return mFirstPlayOrder;
    }

    @Override
    public SplashOrder getPreviewOrder() {
        return mPreviewOrder;
    }

    @Override
    public List<? extends SplashOrder> getBrandOrderList() {
        return mBrandOrderList;
    }

    @Override
    public List<? extends SplashOrder> getEffectOrderList() {
        return mEffectOrderList;
    }

    // setter
    public void setDate(String date) {
        this.mDate = date;
    }

    public void setFirstPlayOrder(SplashOrder firstPlayOrder) {
        this.mFirstPlayOrder = firstPlayOrder;
    }

    public void setPreviewOrder(SplashOrder previewOrder) {
        this.mPreviewOrder = previewOrder;
    }

    /**
     * Takes a raw List and stores it as is; writeToParcel later requires its elements to be
     * TadOrder.
     */
    public void setBrandOrderList(List brandOrderList) {
        this.mBrandOrderList = brandOrderList;
    }

    public void setEffectOrderList(List effectOrderList) {
        this.mEffectOrderList = effectOrderList;
    }
}

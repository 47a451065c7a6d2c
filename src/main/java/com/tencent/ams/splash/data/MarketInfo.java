/*
 * Holds app-market jump data for an ad (a deep link, a list of package names and an int jump type)
 * and carries it between components through Parcel or Java serialization. The getters and setters
 * work directly on the three fields. writeToParcel and the Parcel constructor must use the same
 * field order (deep link, package names, jump type), because a Parcel is read back by position.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketInfo implements Parcelable, Serializable {
    private String mMarketDeepLink;
    private List<String> mMarketPackageNames;
    private int mMarketJumpType;

    public MarketInfo() {

    }

    /**
     * Copies the package names and jump type from marketInfo. The package list is put into a new
     * ArrayList, so later adds or removes on either object do not reach the other. A null argument
     * leaves this object unchanged.
     */
    public void deepCopy(MarketInfo marketInfo) {
        if (marketInfo == null) {
            return;
        }
        mMarketPackageNames = marketInfo.mMarketPackageNames;
        mMarketJumpType = marketInfo.mMarketJumpType;

        if (marketInfo.mMarketPackageNames != null) {
            mMarketPackageNames = new ArrayList<>(marketInfo.mMarketPackageNames);
        } else {
            mMarketPackageNames = null;
        }
    }

    public String getMarketDeepLink() {
        return mMarketDeepLink;
    }

    public int getMarketJumpType() {
        return mMarketJumpType;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's
     * state.
     */
    public List<String> getMarketPackageNames() {
        return mMarketPackageNames;
    }

    public void setMarketDeepLink(String mMarketDeepLink) {
        this.mMarketDeepLink = mMarketDeepLink;
    }

    public void setMarketJumpType(int mMarketJumpType) {
        this.mMarketJumpType = mMarketJumpType;
    }

    public void setMarketPackageNames(List<String> mMarketPackageNames) {
        this.mMarketPackageNames = mMarketPackageNames;
    }

    public static final Creator<MarketInfo> CREATOR = new Creator<MarketInfo>() {

        @Override
        public MarketInfo createFromParcel(Parcel source) {
            return new MarketInfo(source);
        }

        @Override
        public MarketInfo[] newArray(int size) {
            return new MarketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(mMarketDeepLink);
        dest.writeStringList(mMarketPackageNames);
        dest.writeInt(mMarketJumpType);
    }

    public MarketInfo(Parcel in) {
        mMarketDeepLink = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null
        // package list survives the round trip.
        mMarketPackageNames = in.createStringArrayList();
        mMarketJumpType = in.readInt();
    }
}

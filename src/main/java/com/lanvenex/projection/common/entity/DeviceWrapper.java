/*
 * Wraps a discovered device together with how it was found, how it can be reached and whether it
 * is online, and converts it to and from JSON and Parcel. The search type picks the concrete
 * device class: 1 means DeviceInfo and 2 means DlnaDeviceInfo. Only type 1 gives meaning to the
 * link-type bits, so every hasLinkType and bind check is false for other search types. Getters
 * that read the inner device return an empty string, or false, when no device is set.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.DeviceInfo2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备包装类
 */
@Keep
public class DeviceWrapper implements Parcelable, Serializable {

    private static final String TAG = "DeviceWrapper";

    /**
     * Delegates to the Parcel constructor, which must read fields in the same order that
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<DeviceWrapper> CREATOR = new Parcelable.Creator<DeviceWrapper>() {
        @Override
        public DeviceWrapper createFromParcel(Parcel source) {
            return new DeviceWrapper(source);
        }

        @Override
        public DeviceWrapper[] newArray(int size) {
            return new DeviceWrapper[size];
        }
    };

    private int mSearchType;
    private int mLinkType;//链接类型 lan:1, near_wan:2, wan:4, bind:8
    @Nullable
    private DeviceInfo2 mDeviceInfo;
    /**
     * Starts as online; the JSON and Parcel constructors overwrite it.
     */
    private String mState = "online";   //设备目前的状态（在线/离线）

    /**
     * @param searchType 搜索类型，1为LiveTV设备，2为dlna设备
     * @param linkType   连接类型，按位组合：1为lan，2为近场，4为wan，8为绑定
     * @param device     设备信息
     */
    public DeviceWrapper(int searchType, int linkType, @Nullable DeviceInfo2 device) {
        mSearchType = searchType;
        mDeviceInfo = device;
        setLinkType(linkType);
    }

    /**
     * 解析json
     */
    public DeviceWrapper(JSONObject json) {
        // A null JSON leaves every field at its default, with no device.
        if (json == null) {
            return;
        }
        mLinkType = json.optInt("linkType");
        mSearchType = json.optInt("searchType");
        // optString does not fall back to the field default when the key is absent, so such a JSON
        // loses the online state and isOnLine returns false.
        mState = json.optString("state");

        JSONObject jsonObject = json.optJSONObject("deviceInfo");
        if (jsonObject != null) {
            // The device class is chosen by the search type read above; for any other type the
            // device stays null.
            if (mSearchType == 1) {
                mDeviceInfo = new DeviceInfo(jsonObject);
            } else if (mSearchType == 2) {
                mDeviceInfo = new DlnaDeviceInfo(jsonObject);
            }
        }
    }
    /**
     * 获取设备信息
     *
     * @return {@link DeviceInfo2}
     */
    @Nullable
    public DeviceInfo2 getDevice() {
        return mDeviceInfo;
    }

    /**
     * 获取设备guid
     */
    @Nullable
    public String getGuid() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getGuid();
    }

    /**
     * 获取设备ID
     */
    @NonNull
    public String getId() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getId();
    }

    /**
     * 获取设备ip
     */
    public String getIp() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getIp();
    }
    /**
     * 获取连接类型
     */
    public int getLinkType() {
        return mLinkType;
    }

    /**
     * 获取设备名字
     */
    @NonNull
    public String getName() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getName();
    }

    /**
     * 获取设备搜索的类型
     */
    public int getSearchType() {
        return mSearchType;
    }

    /**
     * 获取设备的状态
     */
    public String getState() {
        return mState;
    }

    /**
     * 获取设备UUID
     */
    @Nullable
    public String getUUID() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getUUID();
    }

    /**
     * 是否有lan连接
     */
    public boolean hasLinkTypeLan() {
        // Example: search type 1 with link type 5 (1 plus 4) has both lan and wan; the same bits
        // under search type 2 report neither.
        return mSearchType == 1 && (mLinkType & 1) == 1;
    }

    /**
     * 是否有近场连接
     */
    public boolean hasLinkTypeNearWan() {
        return mSearchType == 1 && (mLinkType & 2) == 2;
    }

    /**
     * 是否有wan连接
     */
    public boolean hasLinkTypeWan() {
        return mSearchType == 1 && (mLinkType & 4) == 4;
    }

    /**
     * 是否绑定设备
     */
    public boolean isBind() {
        return mSearchType == 1 && (mLinkType & 8) == 8;
    }

    /**
     * 是否可以切换到Wan
     */
    public boolean isCanSwitchToWan() {
        // Example: link type 4 alone is private wan, so it cannot switch; link type 5 has lan and
        // defers to the device's own wan support.
        if (isPrivateWanDevice()) {
            InteractLog.info(TAG, "this is wan mode,do't switch");
            return false;
        } else {
            if (mDeviceInfo != null) {
                return mDeviceInfo.isSupportWan();
            }
            InteractLog.error(TAG, "device is null");
            return false;
        }
    }

    /**
     * 是否是Lan或近场模式
     */
    public boolean isLan() {
        return hasLinkTypeLan() || hasLinkTypeNearWan();
    }

    /**
     * 是否在线
     */
    public boolean isOnLine() {
        return TextUtils.equals("online", mState);
    }

    /**
     * 是否是无lan连接的绑定设备
     */
    public boolean isPrivateVuBindDevice() {
        // True for a bound device without the lan bit, for example link type 8 or 10 under search
        // type 1.
        return !hasLinkTypeLan() && isBind();
    }

    /**
     * 是否是仅有wan连接的设备
     */
    public boolean isPrivateWanDevice() {
        // Needs the wan bit with neither lan nor bind, for example link type 4 or 6; 12 is
        // excluded because it is bound.
        return !hasLinkTypeLan() && !isBind() && hasLinkTypeWan();
    }

    /**
     * 是否是LiveTV
     * 注意：如果是dlna设备直接返回false
     */
    public boolean isQQLiveTV() {
        // Checks only the search type, not the link bits or whether a device is set.
        return mSearchType == 1;
    }

    /**
     * 是否支持绑定
     */
    public boolean isSupportBind() {
        if (mDeviceInfo == null) {
            return false;
        } else {
            return mDeviceInfo.isSupportBind();
        }
    }

    /**
     * 是否支持发送url
     */
    public boolean isSupportUrl() {
        if (mDeviceInfo == null) {
            return false;
        } else {
            return mDeviceInfo.isSupportUrl();
        }
    }

    /**
     * 设置连接类型
     */
    public void setLinkType(int linkType) {
        // Stores the bitmask as given, without checking which bits are set.
        mLinkType = linkType;
    }

    /**
     * 设置设备名字
     */
    public void setName(String name){
        // Does nothing when no device is set, so a name cannot be kept before a device exists.
        if (mDeviceInfo == null) {
            return;
        }
        mDeviceInfo.setName(name);
    }

    /**
     * 设置设备的状态
     */
    public void setState(String state) {
        mState = state;
    }

    /**
     * 设置设备UUID
     */
    public void setUUID(String uuid) {
        // Same rule as setName: without a device the UUID is dropped.
        if (mDeviceInfo == null) {
            return;
        }
        mDeviceInfo.setUUID(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves search type 0 and no device, so every link check returns false and the Parcel form
     * carries no device entry.
     */
    public DeviceWrapper() {
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            if (mDeviceInfo != null) {
                // The device key is left out when there is no device; the JSON constructor then
                // leaves it null.
                json.putOpt("deviceInfo", mDeviceInfo.toJSONObject());
            }
            json.putOpt("linkType", mLinkType);
            json.putOpt("searchType", mSearchType);
            json.putOpt("state", mState);
            // isBind is output only; the JSON constructor does not read it and recomputes it from
            // linkType.
            json.putOpt("isBind", isBind());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSearchType);
        dest.writeInt(mLinkType);
        dest.writeString(mState);
        // A device of neither known class is not written; for search types 1 and 2 a null entry is
        // written instead, so the reader, which expects an entry for those types, stays aligned.
        if (mDeviceInfo instanceof DeviceInfo) {
            dest.writeParcelable((DeviceInfo) mDeviceInfo, flags);
        } else if (mDeviceInfo instanceof DlnaDeviceInfo) {
            dest.writeParcelable((DlnaDeviceInfo)mDeviceInfo, flags);
        } else if (mSearchType == 1 || mSearchType == 2) {
            dest.writeParcelable(null, flags);
        }
    }

    public DeviceWrapper(Parcel in) {
        mSearchType = in.readInt();
        mLinkType = in.readInt();
        mState = in.readString();
        // Reads a device entry only for search types 1 and 2, matching writeToParcel; other types
        // leave the device null.
        if (mSearchType == 1) {
            mDeviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        } else if (mSearchType == 2){
            mDeviceInfo = in.readParcelable(DlnaDeviceInfo.class.getClassLoader());
        }
    }
}

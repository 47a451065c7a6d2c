/*
 * Wraps a UPnP Device found over DLNA as a DeviceInfo2 keyed by its UDN, and adds a selection
 * timestamp, an HLS failure count and seven upper-cased model, number and manufacturer match keys.
 * Instances come from a live Device, from JSON in the shape toJSONObject writes, from a Parcel, or
 * from bare fields. The last two carry no Device until setDevice attaches one with the same UDN.
 * Every Device-backed getter returns "" or 0 while no Device is held.
 */
package com.lanvenex.projection.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.DeviceInfo2;
import com.lanvenex.icsdk.common.InteractLog;

import java.io.Serializable;

import org.cybergarage.upnp.Device;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DlnaDeviceInfo implements DeviceInfo2, Parcelable, Serializable {

    private static final String TAG = "DlnaDeviceInfo";
    /**
     * Log tag holding this instance's hashCode, e.g. "DlnaDeviceInfo[12345]"; a Parcel copy keeps
     * the sender's tag instead of making its own.
     */
    private final String mTAG;
    @Nullable
    private Device mDevice;
    private long mSelectedTime;
    private int mHlsFailTimes;

    /**
     * Null until a Device is attached through the Device constructor or setDevice; the JSON
     * constructor also leaves it null.
     */
    private String[] mInternalDeviceNames;
    /**
     * Fixed identity returned by getId, getGuid and getUUID; setDevice only accepts a Device whose
     * UDN equals it.
     */
    public final String udn;

    /**
     * Builds an instance with no Device, so the device getters return defaults until setDevice is
     * given a Device with this udn.
     */
    public DlnaDeviceInfo(String udn, long selectedTime, int projectType, int hlsFailTimes) {
        mTAG = TAG + "[" + hashCode() + "]";
        this.udn = udn;
        this.mSelectedTime = selectedTime;
        this.mHlsFailTimes = hlsFailTimes;
    }

    public DlnaDeviceInfo(@NonNull Device device) {
        mTAG = TAG + "[" + hashCode() + "]";
        mDevice = device;
        udn = makeUdn(device);

        makeInternalDeviceName();
    }

    /**
     * Rebuilds a detached Device from the keys toJSONObject writes, and missing keys become "" or
     * 0. The HLS failure count starts at 0, and the description file and elapsed time keys are not
     * read back.
     */
    public DlnaDeviceInfo(@NonNull JSONObject object) {
        mTAG = TAG + "[" + hashCode() + "]";
        this.mSelectedTime = object.optLong("selectedTime");
        udn = object.optString("udn");
        mDevice = new Device();
        mDevice.setFriendlyName(object.optString("name"));
        mDevice.setDeviceType(object.optString("deviceType"));
        mDevice.setLocation(object.optString("location"));
        mDevice.setManufacture(object.optString("manufacture"));
        mDevice.setModelName(object.optString("model"));
        mDevice.setManufactureURL(object.optString("manufactureURL"));
        mDevice.setModelDescription(object.optString("modelDescription"));
        mDevice.setModelNumber(object.optString("modelNumber"));
        mDevice.setModelURL(object.optString("modelURL"));
        mDevice.ʼᐧ(object.optString("IPv4"));
        mDevice.ʼᴵ(object.optString("IPv6"));
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; the Device is not parcelled, so
     * it stays null here.
     */
    public DlnaDeviceInfo(Parcel in) {
        mTAG = in.readString();
        mSelectedTime = in.readLong();
        mHlsFailTimes = in.readInt();
        udn = in.readString();
        mInternalDeviceNames = in.createStringArray();
    }

    /**
     * Builds keys from model name, model number and manufacturer, with "*" standing for any part.
     * For example, name "a1", number "2" and maker "x" give A1_2_X, A1_2_*, A1_*_X, *_2_X, A1_*_*,
     * *_*_X and *_2_*. A null part is concatenated as "null" and becomes NULL.
     */
    private void makeInternalDeviceName() {
        if (mDevice == null) {
            return;
        }

        mInternalDeviceNames = new String[7];
        mInternalDeviceNames[0] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_" + mDevice.getManufacture();
        mInternalDeviceNames[1] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_" + "*";
        mInternalDeviceNames[2] = mDevice.getModelName() + "_*_" + mDevice.getManufacture();
        mInternalDeviceNames[3] = "*_" + mDevice.getModelNumber() + "_" + mDevice.getManufacture();
        mInternalDeviceNames[4] = mDevice.getModelName() + "_*_*";
        mInternalDeviceNames[5] = "*_*_" + mDevice.getManufacture();
        mInternalDeviceNames[6] = "*_" + mDevice.getModelNumber() + "_*";

        for (int i = 0; i < mInternalDeviceNames.length; i++) {
            mInternalDeviceNames[i] = mInternalDeviceNames[i].toUpperCase();
        }
    }

    public static String makeUdn(Device device) {
        return device.getUDN();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor; the Device itself is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTAG);
        dest.writeLong(mSelectedTime);
        dest.writeInt(mHlsFailTimes);
        dest.writeString(udn);
        dest.writeStringArray(mInternalDeviceNames);
    }

    public void increaseHlsFailTimes() {
        mHlsFailTimes++;
    }

    public void resetHlsFailTimes() {
        if (mHlsFailTimes != 0) {
            mHlsFailTimes = 0;
        }
    }

    public int getHlsFailTimes() {
        return mHlsFailTimes;
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getDeviceFriendlyName() {
        return mDevice != null ? mDevice.getFriendlyName() : "";
    }

    @Override
    public String getGuid() {
        return getId();
    }

    /**
     *
     * 设备的guid
     */
    @Override
    public String getId() {
        return udn;
    }

    public String[] getInternalDeviceNames() {
        return mInternalDeviceNames;
    }

    /**
     * Returns the Device's location value, not a separately parsed address.
     */
    @Override
    public String getIp() {
        return mDevice != null ? mDevice.getLocation() : "";
    }

    @Override
    public String getManuFacture() {
        return mDevice != null ? mDevice.getManufacture() : "";

    }

    @Override
    public String getManufacturerURL() {
        return mDevice != null ? mDevice.getManufactureURL() : "";
    }

    @Override
    public String getModelDes() {
        return mDevice != null ? mDevice.getModelDescription() : "";
    }

    @Override
    public String getModelName() {
        return mDevice != null ? mDevice.getModelName() : "";
    }

    @Override
    public String getModelNumber() {
        return mDevice != null ? mDevice.getModelNumber() : "";
    }

    /**
     *
     * 设备名称
     */
    @Override
    public String getName() {
        return getDeviceFriendlyName();
    }

    @Override
    public String getQua() {
        return "";
    }

    @Override
    public int getPort() {
        return mDevice != null ? mDevice.ʿʿ() : 0;
    }

    @Override
    public String getUUID() {
        return udn;
    }

    @Override
    public boolean isSupportWan() {
        return false;
    }

    public int getProjectionVersion() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    @Override
    public boolean isSupportBind() {
        return false;
    }

    public boolean isVue() {
        return false;
    }

    /**
     * Ignored, because the identity is the final udn.
     */
    @Override
    public void setUUID(String uuid) {
        //nothing
    }

    public long getSelectedTime() {
        return mSelectedTime;
    }

    /**
     * Ignores null or a Device with another UDN, so it can only refresh the same device. On a
     * match it replaces the Device and recomputes the match keys.
     */
    public void setDevice(Device device) {
        if (device == null || !makeUdn(device).equals(udn)) {
            return;
        }
        mDevice = device;

        makeInternalDeviceName();
    }

    @Override
    public void setName(String name) {
        if (mDevice != null) {
            mDevice.setFriendlyName(name);
        }
    }

    /**
     * True stamps the current wall-clock time in milliseconds; false clears it to 0.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            mSelectedTime = System.currentTimeMillis();
        } else {
            if (mSelectedTime != 0) {
                mSelectedTime = 0;
            }
        }
    }

    public void setSelectedTime(long selectedTime) {
        this.mSelectedTime = selectedTime;
    }

    @Override
    public boolean isSupportUrl() {
        return true;
    }

    /**
     * Writes selectedTime, udn and name first, and writes the Device fields only when a Device is
     * held. putOpt skips null values, so absent Device fields drop their keys. A JSONException is
     * printed and the partly filled object is returned.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("selectedTime", mSelectedTime);
            object.putOpt("udn", udn);
            object.putOpt("name", getDeviceFriendlyName());
            Device device = getDevice();
            if (device != null) {
                object.putOpt("descriptionFile", device.getDescriptionFile());
                object.putOpt("descriptionFilePath", device.getDescriptionFilePath());
                object.putOpt("deviceType", device.getDeviceType());
                object.putOpt("location", device.getLocation());
                object.putOpt("manufacture", device.getManufacture());
                object.putOpt("model", device.getModelName());
                object.putOpt("elapsedTime", device.getElapsedTime());
                object.putOpt("manufactureURL", device.getManufactureURL());
                object.putOpt("modelDescription", device.getModelDescription());
                object.putOpt("modelNumber", device.getModelNumber());
                object.putOpt("modelURL", device.getModelURL());
                object.putOpt("IPv4", device.ᵔᵔ());
                object.putOpt("IPv6", device.יי());
            } else {
                InteractLog.warn(mTAG, "device is null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Serializes through toJSONObject on every call, so it logs a warning whenever no Device is
     * held.
     */
    @NonNull
    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Restores instances through the Parcel constructor.
     */
    public static final Creator<DlnaDeviceInfo> CREATOR = new Creator<DlnaDeviceInfo>() {
        @Override
        public DlnaDeviceInfo createFromParcel(Parcel in) {
            return new DlnaDeviceInfo(in);
        }

        @Override
        public DlnaDeviceInfo[] newArray(int size) {
            return new DlnaDeviceInfo[size];
        }
    };
}

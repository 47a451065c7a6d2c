/*
 * Describes one capability a device advertises: a type string such as projection or cast, plus an
 * integer version. It can be sent between processes through Parcel, where type is written first
 * and then version, and CREATOR reads them back in that order. toJSONObject emits the same two
 * fields under the keys type and version.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class Business implements Parcelable, Serializable {

    public static final String TYPE_PROJECTION = "projection"; // 投屏
    public static final String TYPE_VOICE = "voice"; // 长语音，远场
    public static final String TYPE_CAST = "cast";  // 推送
    public static final String TYPE_INTERNAL = "internal"; // wan，远程通道
    public static final String TYPE_CONTROL = "control"; // 手柄

    /**
     * These thresholds are compared with Business.version. DeviceInfo.isSupportWan uses
     * VERSION_CAST_SUPPORT_WAN with a strict greater-than, so version 20 itself does not qualify.
     */
    public static final int VERSION_CAST_SET_VOLUME_VALUE = 20; // 20 cast 支持 SetVolume 设置绝对值
    public static final int VERSION_CAST_SUPPORT_WAN = 20;
    public static final int VERSION_PROJECTION_SUPPORT_WAN = 1; // 1 投屏 支持 wan

    public String type;
    public int version;

    @NonNull
    public static final Creator<Business> CREATOR = new Creator<Business>() {
        // Must read fields in exactly the order writeToParcel writes them; reordering either side
        // shifts every later value.
        @NonNull
        @Override
        public Business createFromParcel(Parcel source) {
            Business business = new Business();
            business.type = source.readString();
            business.version = source.readInt();
            return business;
        }

        @Override
        public Business[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(version);
    }

    /**
     * putOpt skips null values, so a Business with a null type yields JSON holding only version. A
     * JSONException is printed, and the partly built object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("type", this.type);
            json.putOpt("version", this.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

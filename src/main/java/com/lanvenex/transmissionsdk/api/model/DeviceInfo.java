/*
 * Holds what is known about a peer device: address, identifiers, a qua string, version flags and a
 * map of Business capabilities keyed by type. It converts to and from Parcel and JSON, and to a
 * compact string. Devices come from createByTvConnectMsg (connect-message keys), from the
 * JSONObject constructor (the toJSONObject layout) or from the Parcel CREATOR. updateDeviceFromLan
 * merges fresh scan data into an existing instance. Capability checks read the projection business
 * version first and fall back to the app version parsed from qua.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.lanvenex.icsdk.common.DeviceInfo2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DeviceInfo implements DeviceInfo2, Parcelable, Serializable {
    /**
     * String fields start empty and numbers start at zero, so JSON output and TextUtils checks see
     * values until a parser overwrites them.
     */
    public String ipAddr = "";
    public int port = 0;
    public String name = "";
    public String guid = "";
    public String uuid = "";
    public String qua = "";
    public int type = 0;
    public int ver = 0;
    public String si = "";
    /**
     * -1 means no source was recorded; the SOURCE_ constants below use 0 to 2.
     */
    public int source = -1;
    public boolean isInstallApp = false;
    public String extraInfo = "";
    public int isTrust = 0;//是否支持ut加密，1-值为支持，其他-不支持
    /**
     * Keyed by Business.type, so a later entry with the same type replaces the earlier one.
     * ConcurrentHashMap rejects null keys and values, so every put here needs a non-null type and
     * business.
     */
    public final ConcurrentHashMap<String, Business> businesses = new ConcurrentHashMap<>();

    public static final int SOURCE_SCAN_CODE = 0; // 扫码登录
    public static final int SOURCE_USER_SELECT = 1; // 用户手动选择登录
    public static final int SOURCE_CONNECT_LAST = 2; // 启动后自动连接

    @NonNull
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        // Mirrors writeToParcel field by field. After isTrust comes a count, then that many key
        // and Business pairs, then extraInfo a second time, which overwrites the value read
        // earlier.
        @NonNull
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            DeviceInfo device = new DeviceInfo();
            device.ipAddr = source.readString();
            device.port = source.readInt();
            device.name = source.readString();
            device.guid = source.readString();
            device.uuid = source.readString();
            device.qua = source.readString();
            device.type = source.readInt();
            device.source = source.readInt();
            device.ver = source.readInt();
            device.si = source.readString();
            device.isInstallApp = source.readByte() != 0;
            device.extraInfo = source.readString();
            device.isTrust = source.readInt();
            int length = source.readInt();
            for (int i = 0; i < length; i++) {
                device.businesses.put(source.readString(), source.readParcelable(Business.class.getClassLoader()));
            }
            device.extraInfo = source.readString();
            return device;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Parses the connect-message layout, whose keys differ from toJSONObject: ip instead of
     * ipAddr, and i_business entries holding i_type and i_v. Empty input returns null. Malformed
     * text is printed, and a device holding whatever was set before the failure is returned.
     */
    public static DeviceInfo createByTvConnectMsg(String businessDeviceJsonString) {
        if (TextUtils.isEmpty(businessDeviceJsonString)) {
            return null;
        }
        DeviceInfo device = new DeviceInfo();
        try {
            JSONObject object = new JSONObject(businessDeviceJsonString);
            device.ipAddr = object.optString("ip");
            // A missing port becomes -1 rather than 0, and updateDeviceFromLan ignores
            // non-positive ports when merging.
            device.port = object.optInt("port", -1);
            device.name = object.optString("name");
            device.guid = object.optString("guid");
            device.uuid = object.optString("uuid");
            device.qua = object.optString("qua");
            device.type = object.optInt("type");
            device.ver = object.optInt("ver");
            device.si = object.optString("si");
            device.extraInfo = object.optString("extraInfo");
            device.isTrust = object.optInt("isTrust");
            JSONArray array = object.optJSONArray("i_business");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // An entry that is not an object throws here, which ends the loop but keeps
                    // the businesses already added. A repeated i_type keeps the last entry.
                    JSONObject jsonObject = array.getJSONObject(i);
                    Business businessItem = new Business();
                    businessItem.type = jsonObject.optString("i_type");
                    businessItem.version = jsonObject.optInt("i_v");
                    device.businesses.put(businessItem.type, businessItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return device;
    }

    public DeviceInfo(@NonNull JSONObject object) {
        // Reads the layout toJSONObject writes. The source field is not read, so it stays at -1,
        // and a null object leaves every default in place.
        if (object != null) {
            try {
                this.ipAddr = object.optString("ipAddr");
                this.port = object.optInt("port", -1);
                this.name = object.optString("name");
                this.guid = object.optString("guid");
                this.uuid = object.optString("uuid");
                this.qua = object.optString("qua");
                this.type = object.optInt("type");
                this.ver = object.optInt("ver");
                this.si = object.optString("si");
                this.isInstallApp = object.optBoolean("isInstallApp");
                this.extraInfo = object.optString("extraInfo");
                this.isTrust = object.optInt("isTrust");
                JSONArray array = object.optJSONArray("businesses");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Business business = new Business();
                        business.type = jsonObject.optString("type");
                        business.version = jsonObject.optInt("version");
                        businesses.put(business.type, business);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceInfo() {
    }

    @Override
    public String getIp() {
        return ipAddr;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public String getQua() {
        return qua;
    }

    /**
     * This and the other model and manufacturer getters always return an empty string; no field
     * backs them.
     */
    @Override
    public String getModelNumber() {
        return "";
    }

    @Override
    public String getModelName() {
        return "";
    }

    @Override
    public String getModelDes() {
        return "";
    }

    @Override
    public String getManufacturerURL() {
        return "";
    }

    @Override
    public String getManuFacture() {
        return "";
    }

    @Override
    public String getId() {
        // Picks the most specific identifier present: guid first, then ip:port, then name. For
        // example, an empty guid with ipAddr "host" and port 8080 gives "host:8080".
        if (!TextUtils.isEmpty(guid)) {
            return guid;
        }

        if (!TextUtils.isEmpty(ipAddr)) {
            return ipAddr + ":" + port;
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The business count is written before the pairs so the reader knows how many key and
        // Parcelable pairs follow. Order must match CREATOR exactly.
        dest.writeString(ipAddr);
        dest.writeInt(port);
        dest.writeString(name);
        dest.writeString(guid);
        dest.writeString(uuid);
        dest.writeString(qua);
        dest.writeInt(type);
        dest.writeInt(source);
        dest.writeInt(ver);
        dest.writeString(si);
        dest.writeByte((byte) (isInstallApp ? 1 : 0));
        dest.writeString(extraInfo);
        dest.writeInt(isTrust);
        dest.writeInt(businesses.size());
        for (String key : businesses.keySet()) {
            dest.writeString(key);
            dest.writeParcelable(businesses.get(key), 0);
        }
        dest.writeString(extraInfo);
    }

    public String getAppVersion() {
        // URL-decodes qua, splits it on &, and for each part starting with VN= takes the text
        // after the first =, so the last such part wins. For example, a decoded qua of
        // "A=1&VN=5.6.1" gives "5.6.1". The result is empty when qua is empty or has no value
        // after VN=.
        String versionName = "";
        if (!TextUtils.isEmpty(qua)) {
            try {
                String qq = URLDecoder.decode(qua, "UTF-8");
                if (!TextUtils.isEmpty((qq))) {
                    String[] splits = qq.split("&");
                    for (String str : splits) {
                        if (str.startsWith("VN=")) {
                            String[] kv = str.split("=");
                            if (kv.length > 1) {
                                versionName = kv[1];
                            }
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 从扫描结果中更新设备
     */
    public void updateDeviceFromLan(@NonNull DeviceInfo device) {
        // Merging a device into itself must be skipped, because the clear below would empty the
        // shared map before putAll copies from it. Otherwise empty strings and non-positive port
        // or ver from the scan keep the current values. name, type and source move together, and
        // only when the scan has a name.
        if (this == device) {
            return;
        }
        if (!TextUtils.isEmpty(device.ipAddr)) {
            this.ipAddr = device.ipAddr;
        }
        if (!TextUtils.isEmpty(device.name)) {
            this.name = device.name;
            this.type = device.type;
            this.source = device.source;
        }
        if (device.port > 0) {
            this.port = device.port;
        }
        if (!TextUtils.isEmpty(device.guid)) {
            this.guid = device.guid;
        }
        if (!TextUtils.isEmpty(device.uuid)) {
            this.uuid = device.uuid;
        }
        if (!TextUtils.isEmpty(device.qua)) {
            this.qua = device.qua;
        }
        if (!TextUtils.isEmpty(this.extraInfo)) {
            this.extraInfo = device.extraInfo;
        }
        if (device.ver > 0) {
            this.ver = device.ver;
        }
        // si and extraInfo are copied unconditionally, so an empty value from the scan clears the
        // stored one.
        this.si = device.si;
        this.extraInfo = device.extraInfo;
        // A non-empty scan map replaces the whole set, which drops capabilities the scan no longer
        // lists. An empty scan map keeps the old set.
        if (device.businesses != null && device.businesses.size() > 0) {
            this.businesses.clear();
            this.businesses.putAll(device.businesses);
        }
    }

    public boolean isVue() {
        // Only isTrust exactly 1 counts, matching the field's rule that 1 means encryption
        // support.
        return this.isTrust == 1;
    }


    @Override
    public boolean isSupportUrl() {
        // A projection business at version 3 or higher answers yes at once. Otherwise the qua app
        // version must be at least 5.6: 5.7.0 and 6.0.1 pass, while 5.5.9 fails.
        if (getProjectionVersion() >= 3) {
            return true;
        }
        return isMoreThanTheAppVersion(5, 6);
    }

    @Override
    public boolean isSupportBind() {
        // Same pattern as isSupportUrl, with projection version 4 or an app version of at least
        // 9.8; for example, 9.8.0 passes and 9.7.5 fails.
        if (getProjectionVersion() >= 4) {
            return true;
        }
        return isMoreThanTheAppVersion(9, 8);
    }

    /**
     * 投屏是否支持 WAN 功能
     */
    @Override
    public boolean isSupportWan() {
        // A device with no cast business counts as supporting WAN. Otherwise its cast version must
        // exceed 20, so 21 passes and 20 fails.
        Business castB = businesses.get(Business.TYPE_CAST);
        if (castB == null) {
            return true;
        }
        return castB.version > Business.VERSION_CAST_SUPPORT_WAN;
    }

    public int getProjectionVersion() {
        // Returns 0 when there is no projection business, which sends isSupportUrl and
        // isSupportBind to the qua check.
        int version = 0;
        if (businesses != null) {
            Business vue = businesses.get(Business.TYPE_PROJECTION);
            if (vue != null) {
                version = vue.version;
            }
        }
        return version;
    }

    @VisibleForTesting
    public boolean isMoreThanTheAppVersion(int subVersion, int patchVersion) {
        String versionName = getAppVersion();
        if (!TextUtils.isEmpty(versionName)) {
            String[] splits = versionName.split("\\.");
            if (splits.length >= 3) {
                try {
                    int perUrlSubVersion = Integer.parseInt(splits[0]);
                    int perUrlPatchVersion = Integer.parseInt(splits[1]);
                    if (perUrlSubVersion > subVersion) {
                        return true;
                    }
                    if (perUrlSubVersion == subVersion && perUrlPatchVersion >= patchVersion) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @ForNativeInvoke
    public void addBusiness(Business business) {
        if (business != null) {
            businesses.put(business.type, business);
        }
    }

    public ConcurrentHashMap<String, Business> getBusiness() {
        // Returns the field itself, so changes made by callers show up in this device and in later
        // serialization.
        return businesses;
    }

    @NonNull
    @Override
    public String toString() {
        JSONObject jsonObject = toJSONObject();
        return jsonObject.toString();
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", this.name);
            json.putOpt("ipAddr", this.ipAddr);
            json.putOpt("port", this.port);
            json.putOpt("guid", this.guid);
            json.putOpt("uuid", this.uuid);
            json.putOpt("qua", this.qua);
            json.putOpt("type", this.type);
            json.putOpt("ver", this.ver);
            json.putOpt("si", this.si);
            json.putOpt("isInstallApp", this.isInstallApp);
            json.putOpt("source", this.source);
            json.putOpt("extraInfo", this.extraInfo);
            json.putOpt("isTrust", this.isTrust);
            if (this.businesses != null && this.businesses.size() > 0) {
                JSONArray array = new JSONArray();
                for (String key : businesses.keySet()) {
                    Business business = businesses.get(key);
                    if (business != null) {
                        array.put(business.toJSONObject());
                    }
                }
                json.putOpt("businesses", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Equal when ip and port match, or when a non-empty guid matches; hashCode is constant so that
     * equal objects always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        // Two devices from the no-argument constructor are equal, since both have port 0 and an
        // empty ipAddr. Two devices with different addresses but the same non-empty guid are also
        // equal.
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo devInfo = (DeviceInfo) o;
        return (port == devInfo.port && TextUtils.equals(ipAddr, devInfo.ipAddr))
                || (!TextUtils.isEmpty(guid) && TextUtils.equals(guid, devInfo.guid));
    }

    @Override
    public int hashCode() {
        // equals matches on ip and port or on guid alone, so no field is shared by every equal pair.
        return 0;
    }


    /**
     * 对外提供最精简的Device信息，包括：ip，port，name，guid，uuid，qua...
     */
    public String toSimpleString() {
        // Unlike toJSONObject, this omits empty strings and a zero port or ver, and never writes
        // type, isInstallApp, source, extraInfo or isTrust. For example, a device with only name
        // and guid set yields a two-key object.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.name)) {
                json.putOpt("name", this.name);
            }
            if(!TextUtils.isEmpty(this.ipAddr)){
                json.putOpt("ipAddr", this.ipAddr);
            }
            if(this.port != 0){
                json.putOpt("port", this.port);
            }
            if(!TextUtils.isEmpty(this.guid)){
                json.putOpt("guid", this.guid);
            }
            if(!TextUtils.isEmpty(this.uuid)){
                json.putOpt("uuid", this.uuid);
            }
            if(!TextUtils.isEmpty(this.qua)){
                json.putOpt("qua", this.qua);
            }
            if(this.ver != 0){
                json.putOpt("ver", this.ver);
            }
            if(!TextUtils.isEmpty(this.si)){
                json.putOpt("si", this.si);
            }

            if (this.businesses != null && this.businesses.size() > 0) {
                JSONArray array = new JSONArray();
                for (String key : businesses.keySet()) {
                    Business business = businesses.get(key);
                    if (business != null) {
                        array.put(business.toJSONObject());
                    }
                }
                json.putOpt("businesses", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

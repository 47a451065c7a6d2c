/*
 * Holds a place name, a street address and latitude and longitude, keeping the coordinates as
 * strings and parsing them to doubles on read. The getters for the two text fields turn null or
 * any text containing "Unknown" into an empty string and write that result back to the field.
 * isAvailable uses these getters and the numeric coordinate getters to decide whether any usable
 * location is present. The object travels as a Parcelable, with writeToParcel and the Parcel
 * constructor using the same field order, or through Java serialization; each method first hands
 * the call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class LocationItem implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialization from failing over a computed-UID
     * mismatch while the fields stay compatible.
     */
    private static final long serialVersionUID = 5362585089917371L;

    /**
     * 不允许定位
     */
    public boolean not_allow_position;
    /**
     * 文字固定位置
     */
    public String locationname;
    /**
     * 文字具体详细地址
     */
    public String address;
    /**
     * 经纬度
     */
    public String lat;
    /**
     * Longitude text, paired with lat; getLongitude parses it on each read.
     */
    public String lng;

    /**
     * Leaves every string null; the getters turn null into empty strings or 0.
     */
    public LocationItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 地址信息有时会解析出Unknown或null，需要过滤。
     */
    private String filterAddrStr(String locationStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this, locationStr);
        }
        // Null becomes empty first, so indexOf cannot throw.
        locationStr = getNonNullString(locationStr);
        // Any occurrence counts and the match is case-sensitive: "Unknown Street 5" becomes "",
        // while "unknown" or "Main St" comes back unchanged.
        if (locationStr.indexOf("Unknown") >= 0) {
            return "";
        }
        return locationStr;
    }

    public String getAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        // Writes the filtered value back, so after one call the field no longer holds null or text
        // containing "Unknown".
        address = filterAddrStr(this.address);
        return address;
    }

    public String getLat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // Returns "" for null but, unlike getAddress, leaves the field itself as it was.
        return getNonNullString(lat);
    }

    public double getLatitude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 7);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 7, this);
        }
        try {
            // Double.valueOf throws NullPointerException for a null lat and NumberFormatException
            // for text such as "abc"; both end up at 0, the same as a real coordinate of 0.
            return Double.valueOf(lat);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLng() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return getNonNullString(lng);
    }

    public String getLocationname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Writes the filtered name back to the field, as getAddress does.
        locationname = filterAddrStr(this.locationname);
        return locationname;
    }

    public double getLongitude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 9);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 9, this);
        }
        try {
            // Null or non-numeric lng yields 0, as in getLatitude.
            return Double.valueOf(lng);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        boolean ret = true;
        // False only when all four tests hold. After reset, lat "0.0" and lng "0.0" parse to 0.0
        // and both texts are "", so the result is false; setting address to "Main St" alone makes
        // it true. A negative coordinate such as -33.8 also counts as below 0.01. Because &&
        // short-circuits, the text getters, and their write-back, run only when both coordinates
        // pass.
        if (getLatitude() < 0.01 && getLongitude() < 0.01 && "".equals(getLocationname()) && "".equals(getAddress())) {
            ret = false;
        }
        return ret;
    }

    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        not_allow_position = false;
        locationname = "";
        address = "";
        // Coordinates reset to "0.0" rather than null, so getLat returns "0.0" and getLatitude
        // parses it to 0.0.
        lat = "0.0";
        lng = "0.0";
    }

    public void setAddress(String address) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, address);
            return;
        }
        this.address = address;
    }

    public void setLatitude(double d) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Double.valueOf(d)});
            return;
        }
        try {
            // Stored as String.valueOf text; for example 39.9 becomes "39.9", which getLatitude
            // parses back to 39.9.
            lat = String.valueOf(d);
        } catch (Exception e) {
            // ignore
        }
    }

    public void setLocationname(String locationname) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, locationname);
            return;
        }
        this.locationname = locationname;
    }

    public void setLongitude(double d) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Double.valueOf(d)});
            return;
        }
        try {
            lng = String.valueOf(d);
        } catch (Exception e) {
            // ignore
        }
    }

    public void setValue(LocationItem locationItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, locationItem);
            return;
        }
        // Copies the four location fields raw, without the getters' filtering; not_allow_position
        // is left as it was, and a null argument throws NullPointerException.
        locationname = locationItem.locationname;
        address = locationItem.address;
        lat = locationItem.lat;
        lng = locationItem.lng;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // Must match the read order in the Parcel constructor: lng, lat, address, locationname.
        // not_allow_position is not written, so an item rebuilt from a Parcel has it false.
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(address);
        dest.writeString(locationname);
    }

    public static final Creator<LocationItem> CREATOR;

    static {
        // When a redirector exists for the static initializer, CREATOR is left null; otherwise it
        // builds items through the Parcel constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            CREATOR = null;
        } else {
            CREATOR = new Creator<LocationItem>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36714, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public LocationItem[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36714, (short) 3);
                    if (redirector != null) {
                        return (LocationItem[]) redirector.redirect((short) 3, this, size);
                    }
                    return new LocationItem[size];
                }

                @Override
                public LocationItem createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36714, (short) 2);
                    if (redirector != null) {
                        return (LocationItem) redirector.redirect((short) 2, this, source);
                    }
                    // Delegates to the Parcel constructor, which reads the fields in
                    // writeToParcel's order.
                    LocationItem item = new LocationItem(source);
                    return item;
                }
            };
        }
    }

    public LocationItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads in the same order writeToParcel wrote; changing one side alone would put values
        // into the wrong fields.
        lng = parcel.readString();
        lat = parcel.readString();
        address = parcel.readString();
        locationname = parcel.readString();
    }

    private String getNonNullString(String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36715, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this, source);
        }
        // Shared null guard used by filterAddrStr, getLat and getLng.
        return source == null ? "" : source;
    }
}

/*
 * Holds a detailed location record: coordinates, accuracy, a timestamp field, codes and a chain of
 * place names from province down to village, plus street details. Each constructor and accessor
 * checks PatchRedirectCenter for a redirector under 34925 and its own short index; when one
 * exists, it forwards the call and skips the local body. Locally, setters store values as given.
 * Getters return fields directly, except the province, city and district name getters, which pass
 * the field through StringUtil.nullToEmpty. Being Serializable, an instance writes all its fields,
 * including the public lbsTime, when serialized.
 */
package com.tencent.news.location.model.location;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    /**
     * Fixed serial id; altering it makes instances written under the old id fail to deserialize.
     */
    private static final long serialVersionUID = -719714811111962674L;

    /**
     * Public and without accessors, so callers read and assign it directly; no method in this
     * class updates it after construction.
     */
    public long lbsTime;

    private double lat;            // 纬度
    private double lon;            // 经度
    private String cityCode;
    private String locName;
    private String locAddress;    // 位置信息全称
    private String locCatalog;
    private String locStreet;
    private String locStreetNo;

    private String provinceName;     // 省
    private String cityName;         // 市
    private String districtName;     // 区
    private float accuracy;

    private String townName;         // 街镇
    private String villageName;      // 乡村

    /**
     * The local path sets lbsTime to 0L explicitly. On the forwarded path the constructor returns
     * before that assignment, and the field keeps Java's default for long, which is also 0.
     */
    public LocationInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        lbsTime = 0L;
    }

    /**
     * The forwarded result is cast to Float and unboxed, so a null result throws
     * NullPointerException; locally accuracy reads 0.0f until setAccuracy runs.
     */
    public float getAccuracy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 24);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 24, this);
        }
        return accuracy;
    }

    public String getCityCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return cityCode;
    }

    /**
     * This getter, getDistrictName and getProvinceName route the field through
     * StringUtil.nullToEmpty rather than returning it raw as the other string getters do. Changing
     * that helper changes what these three return for a name that was never set.
     */
    public String getCityName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return StringUtil.nullToEmpty(cityName);
    }

    public String getDistrictName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return StringUtil.nullToEmpty(districtName);
    }

    /**
     * Locally, an unset lat reads as 0.0, which callers cannot tell apart from a real coordinate
     * of zero.
     */
    public double getLat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 2);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 2, this);
        }
        return lat;
    }

    public String getLocAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return locAddress;
    }

    public String getLocCatalog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return locCatalog;
    }

    public String getLocName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return locName;
    }

    public String getLocStreet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return locStreet;
    }

    public String getLocStreetNo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return locStreetNo;
    }

    public double getLon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 4);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 4, this);
        }
        return lon;
    }

    public String getProvinceName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.nullToEmpty(provinceName);
    }

    /**
     * townName and villageName are returned raw, unlike the higher-level names, so on the local
     * path they are null when never set.
     */
    public String getTownName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        return townName;
    }

    public String getVillageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        return villageName;
    }

    /**
     * The parameter is boxed with Float.valueOf and passed in an Object array with this; locally
     * it is stored with no range check, so negative or NaN values are kept.
     */
    public void setAccuracy(float mAccuracy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, Float.valueOf(mAccuracy)});
            return;
        }
        this.accuracy = mAccuracy;
    }

    /**
     * String setters pass this and the value as separate arguments and return right after
     * forwarding, leaving the field untouched when a redirector exists.
     */
    public void setCityCode(String mCityCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, mCityCode);
            return;
        }
        this.cityCode = mCityCode;
    }

    /**
     * Stores null as given; only on read does getCityName pass the field through
     * StringUtil.nullToEmpty.
     */
    public void setCityName(String mCityName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, mCityName);
            return;
        }
        this.cityName = mCityName;
    }

    public void setDistrictName(String mDistrictName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, mDistrictName);
            return;
        }
        this.districtName = mDistrictName;
    }

    /**
     * Like setLon, the double is boxed into an Object array for forwarding; no latitude range
     * check is made locally.
     */
    public void setLat(double mLat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Double.valueOf(mLat)});
            return;
        }
        this.lat = mLat;
    }

    /**
     * locAddress is set on its own; nothing here builds it from province, city, district, street
     * or street number, so keeping it consistent with those fields is up to the caller.
     */
    public void setLocAddress(String mLocAddress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, mLocAddress);
            return;
        }
        this.locAddress = mLocAddress;
    }

    public void setLocCatalog(String mLocCatalog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, mLocCatalog);
            return;
        }
        this.locCatalog = mLocCatalog;
    }

    public void setLocName(String mLocName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, mLocName);
            return;
        }
        this.locName = mLocName;
    }

    public void setLocStreet(String mLocStreet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, mLocStreet);
            return;
        }
        this.locStreet = mLocStreet;
    }

    public void setLocStreetNo(String mLocStreetNo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, mLocStreetNo);
            return;
        }
        this.locStreetNo = mLocStreetNo;
    }

    public void setLon(double mLon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Double.valueOf(mLon)});
            return;
        }
        this.lon = mLon;
    }

    public void setProvinceName(String mProvinceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, mProvinceName);
            return;
        }
        this.provinceName = mProvinceName;
    }

    /**
     * Each getter and setter pair uses adjacent indexes, here 26 and 27, with 28 and 29 for the
     * village pair. Every index from 1 to 29 belongs to exactly one method in this class.
     */
    public void setTownName(String townName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, townName);
            return;
        }
        this.townName = townName;
    }

    /**
     * Stores the value directly, with no trimming or null mapping.
     */
    public void setVillageName(String villageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34925, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, villageName);
            return;
        }
        this.villageName = villageName;
    }



}

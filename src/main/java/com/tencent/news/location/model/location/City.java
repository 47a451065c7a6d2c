/*
 * Extends the location reply bean with detail of a resolved place: town, village and display
 * names, alias and pinyin, map centre strings, an area code, longitude and latitude, five loc_
 * strings, separate province, city and district names, an accuracy figure and two long time
 * values. Every member first asks PatchRedirectCenter for a redirector under key 34923 and its own
 * index, returning or forwarding through it when one exists. On the plain path getLoc_address and
 * getLoc_name turn null into an empty string inline, getShowName, getTownName and getVillageName
 * return fields raw, and the remaining string getters go through StringUtil.emptyIfNull.
 */
package com.tencent.news.location.model.location;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.citys.Response4Loc;
import com.tencent.news.utils.text.StringUtil;

/**
 * 定位后获取到的城市.
 */
public class City extends Response4Loc {

    /**
     * This class has its own serialVersionUID, separate from the superclass value, which versions
     * the serialized form of the fields declared here; the inherited fields are covered by the
     * Response4Loc value.
     */
    private static final long serialVersionUID = 2365315677377363761L;

    private String townName;
    private String villageName;
    private String showName;
    /**
     * These fields share names with fields of the citys package City but are unrelated to them:
     * this class does not extend that one, so nothing links the two copies.
     */
    private int isProvince;
    private String cityalias;
    /**
     * Map centre coordinates are kept as strings, unlike lon and lat below, so no number parsing
     * happens in this class.
     */
    private String center_x;
    private String center_y;
    private String adCode;
    private String localtion;
    private String channel;
    private String citypinyin;

    /**
     * indexStr is only stored by setIndexStr and returned through emptyIfNull; nothing in this
     * class derives it.
     */
    private String indexStr;

    /**
     * Doubles default to 0.0, so an instance whose position was never set reads as 0.0, 0.0 rather
     * than as absent; the class has no separate flag for an unset position.
     */
    private double lon;
    private double lat;

    /**
     * The five loc_ fields are independent strings, each with its own setter, so any subset may be
     * filled while the rest read back as their getters render null.
     */
    private String loc_name;
    private String loc_address;
    private String loc_catalog;
    private String loc_street;
    private String loc_streetNo;

    /**
     * lbsTime and timestamp are separate longs with no relation enforced here; setting one never
     * touches the other.
     */
    private long lbsTime;

    /**
     * These three names are kept apart from the inherited provincename and cityname; no code here
     * copies between them, so the two sets can disagree.
     */
    private String locProvinceName;
    private String locCityName;
    private String locDistrictName;

    /**
     * No range check is applied, so any float a caller passes, including a negative value or NaN,
     * is stored and returned.
     */
    private float accuracy;

    private long timestamp;

    public City() {
        // The redirected path returns before the two assignments below and leaves the Java
        // defaults, which are also zero, so both paths start with timestamp 0 and isProvince 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        timestamp = 0L;
        isProvince = 0;
    }

    public float getAccuracy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 48);
        if (redirector != null) {
            // The redirector result is cast to Float and unboxed to the float return.
            return (Float) redirector.redirect((short) 48, this);
        }
        return accuracy;
    }

    public String getAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        // The field is passed through StringUtil.emptyIfNull before being returned, the same route
        // used by the other helper-backed getters here, so a change to that helper alters what all
        // of them return.
        return StringUtil.emptyIfNull(adCode);
    }

    public String getCenter_x() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.emptyIfNull(center_x);
    }

    public String getCenter_y() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.emptyIfNull(center_y);
    }

    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return StringUtil.emptyIfNull(channel);
    }

    public String getCityalias() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.emptyIfNull(cityalias);
    }

    public String getCitypinyin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.emptyIfNull(citypinyin);
    }

    public String getIndexStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.emptyIfNull(indexStr);
    }

    public int getIsProvince() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 9);
        if (redirector != null) {
            // The result is unboxed from Integer; this getter and setIsProvince read and write
            // this class's own isProvince, since Response4Loc declares none.
            return (Integer) redirector.redirect((short) 9, this);
        }
        return isProvince;
    }

    public double getLat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 26);
        if (redirector != null) {
            // Cast to Double and unboxed to the double result.
            return (Double) redirector.redirect((short) 26, this);
        }
        return lat;
    }

    public long getLbsTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 40);
        if (redirector != null) {
            // Cast to Long and unboxed to the long result.
            return (Long) redirector.redirect((short) 40, this);
        }
        return lbsTime;
    }

    public String getLocCityName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        return StringUtil.emptyIfNull(locCityName);
    }

    public String getLocDistrictName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, this);
        }
        return StringUtil.emptyIfNull(locDistrictName);
    }

    public String getLocProvinceName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, this);
        }
        return StringUtil.emptyIfNull(locProvinceName);
    }

    public String getLoc_address() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, this);
        }
        // Unlike most neighbouring getters, this one tests for null inline and returns an empty
        // string, so it does not depend on StringUtil.
        String loc_address = this.loc_address;
        return loc_address == null ? "" : loc_address;
    }

    public String getLoc_catalog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, this);
        }
        return StringUtil.emptyIfNull(loc_catalog);
    }

    public String getLoc_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, this);
        }
        // This uses the same inline check as getLoc_address: for example, a never-set loc_name
        // returns an empty string, not null.
        String loc_name = this.loc_name;
        return loc_name == null ? "" : loc_name;
    }

    public String getLoc_street() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 36);
        if (redirector != null) {
            return (String) redirector.redirect((short) 36, this);
        }
        return StringUtil.emptyIfNull(loc_street);
    }

    public String getLoc_streetNo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 38);
        if (redirector != null) {
            return (String) redirector.redirect((short) 38, this);
        }
        return StringUtil.emptyIfNull(loc_streetNo);
    }

    public String getLocaltion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return StringUtil.emptyIfNull(localtion);
    }

    public double getLon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 28);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 28, this);
        }
        return lon;
    }

    public String getShowName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Returned as stored, with no null handling, so a caller gets null when setShowName was
        // never called.
        return showName;
    }

    public long getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 50);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 50, this);
        }
        // Reads the value set by setTimestamp, or the 0 from construction.
        return timestamp;
    }

    public String getTownName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Like getShowName, this returns the raw field, so null is possible.
        return townName;
    }

    public String getVillageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Also returned raw, so the same null case applies as for townName.
        return villageName;
    }

    public void setAccuracy(float accuracy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 49);
        if (redirector != null) {
            // Passes an explicit Object array holding this and the float boxed with Float.valueOf,
            // where most setters pass the arguments one by one.
            redirector.redirect((short) 49, new Object[]{this, Float.valueOf(accuracy)});
            return;
        }
        this.accuracy = accuracy;
    }

    public void setAdCode(String adCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 25);
        if (redirector != null) {
            // Redirect gets this and the argument, and the early return keeps the field untouched
            // when a redirector exists.
            redirector.redirect((short) 25, this, adCode);
            return;
        }
        // Setters store the value without checks, so null or empty strings are kept as given and
        // only the getters decide what null reads as.
        this.adCode = adCode;
    }

    public void setCenter_x(String center_x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, center_x);
            return;
        }
        this.center_x = center_x;
    }

    public void setCenter_y(String center_y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, center_y);
            return;
        }
        this.center_y = center_y;
    }

    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, channel);
            return;
        }
        this.channel = channel;
    }

    /**
     * 设置城市别名。
     *
     * @param cityalias 城市别名
     */
    public void setCityalias(String cityalias) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, cityalias);
            return;
        }
        // This writes only this class's cityalias; the inherited fields of Response4Loc are left
        // as they were.
        this.cityalias = cityalias;
    }

    public void setCitypinyin(String citypinyin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, citypinyin);
            return;
        }
        this.citypinyin = citypinyin;
    }

    public void setIndexStr(String indexStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, indexStr);
            return;
        }
        this.indexStr = indexStr;
    }

    /**
     * 设置是否为省份还是城市。
     *
     * @param isProvince 是否为省份
     */
    public void setIsProvince(int isProvince) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isProvince);
            return;
        }
        // No range is enforced: any int is stored, and the getter hands back the same number.
        this.isProvince = isProvince;
    }

    public void setLat(double lat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 27);
        if (redirector != null) {
            // Latitude is boxed into an Object array for the redirector, as in setLon and
            // setAccuracy.
            redirector.redirect((short) 27, new Object[]{this, Double.valueOf(lat)});
            return;
        }
        this.lat = lat;
    }

    public void setLbsTime(long lbsTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 41);
        if (redirector != null) {
            // The long is passed straight to redirect with this, unlike the double and float
            // setters that build an Object array.
            redirector.redirect((short) 41, this, lbsTime);
            return;
        }
        // Stored as given, with no check against timestamp or the current time.
        this.lbsTime = lbsTime;
    }

    public void setLocCityName(String locCityName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, locCityName);
            return;
        }
        // Stored without touching the inherited cityname, so the two city names are set
        // separately.
        this.locCityName = locCityName;
    }

    public void setLocDistrictName(String locDistrictName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, locDistrictName);
            return;
        }
        this.locDistrictName = locDistrictName;
    }

    public void setLocProvinceName(String locProvinceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, locProvinceName);
            return;
        }
        this.locProvinceName = locProvinceName;
    }

    public void setLoc_address(String loc_address) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, loc_address);
            return;
        }
        // The stored value may be null; getLoc_address turns that into an empty string on read.
        this.loc_address = loc_address;
    }

    public void setLoc_catalog(String loc_catalog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, loc_catalog);
            return;
        }
        this.loc_catalog = loc_catalog;
    }

    public void setLoc_name(String loc_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, loc_name);
            return;
        }
        this.loc_name = loc_name;
    }

    public void setLoc_street(String loc_street) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, loc_street);
            return;
        }
        this.loc_street = loc_street;
    }

    public void setLoc_streetNo(String loc_streetNo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, loc_streetNo);
            return;
        }
        this.loc_streetNo = loc_streetNo;
    }

    public void setLocaltion(String localtion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, localtion);
            return;
        }
        this.localtion = localtion;
    }

    public void setLon(double lon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, new Object[]{this, Double.valueOf(lon)});
            return;
        }
        // No check ties lon to lat: each setter changes one coordinate, so a caller updating a
        // position sets both separately, and a read between the two calls sees one old and one new
        // value.
        this.lon = lon;
    }

    public void setShowName(String showName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, showName);
            return;
        }
        this.showName = showName;
    }

    public void setTimestamp(long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, timestamp);
            return;
        }
        // Stored as given; the constructor's 0 stays until this is called.
        this.timestamp = timestamp;
    }

    public void setTownName(String townName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, townName);
            return;
        }
        this.townName = townName;
    }

    public void setVillageName(String villageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34923, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, villageName);
            return;
        }
        // Stored raw; getVillageName returns exactly this value, null included.
        this.villageName = villageName;
    }
}

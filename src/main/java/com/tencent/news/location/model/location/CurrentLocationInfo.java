/*
 * Holds one resolved position as plain fields: coordinates plus textual place parts such as city,
 * province, district and two area codes. Every constructor, getter and setter first asks
 * PatchRedirectCenter for a redirector under the number 34924 and its own short index. When one is
 * returned, the call is forwarded to it with this and any argument, and the field is neither read
 * nor written locally. Without a redirector each accessor reads or writes its field directly with
 * no checks, so null strings and any double value are stored as given. Instances are Serializable,
 * so every field travels with the object.
 */
package com.tencent.news.location.model.location;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 当前位置的数据model
 */
public class CurrentLocationInfo implements Serializable{
    /**
     * Fixed serial id; changing it makes instances serialized under the old id fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 5146267570383626146L;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //城市名
    private String city;
    //title
    private String name;
    //地区编号
    private String adCode;

    //region title 的一级地址
    private String address;


    /**
     * 省份名称
     */
    private String province;

    /**
     * 县/县级市/区县名称
     */
    private String district;

    /**
     * 地区编号
     */
    private String qnAdCode;

    /**
     * The redirect result is ignored and there is no return, so construction completes the same
     * way either way; fields keep Java defaults (0.0 coordinates, null strings) until setters run.
     */
    public CurrentLocationInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Index 6 is used both to look up the redirector and in the redirect call; every accessor here
     * keeps these two numbers equal, and an edit must preserve that pairing.
     */
    public String getAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return adCode;
    }

    public String getAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return address;
    }

    public String getCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return city;
    }

    public String getDistrict() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return district;
    }

    /**
     * The redirector's Object result is cast to Double and unboxed, so a redirector that returns
     * null here throws NullPointerException rather than yielding 0.0.
     */
    public double getLatitude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 2);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 2, this);
        }
        return latitude;
    }

    public double getLongitude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 3);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 3, this);
        }
        return longitude;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return name;
    }

    public String getProvince() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return province;
    }

    /**
     * qnAdCode is stored apart from adCode; no method here copies one into the other, so callers
     * must set whichever code they later read.
     */
    public String getQnAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return qnAdCode;
    }

    /**
     * Forwarded setters return right after the redirect, so when a redirector exists the field is
     * left unchanged.
     */
    public void setAdCode(String adCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, adCode);
            return;
        }
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, address);
            return;
        }
        this.address = address;
    }

    public void setCity(String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, city);
            return;
        }
        this.city = city;
    }

    public void setDistrict(String district) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, district);
            return;
        }
        this.district = district;
    }

    /**
     * The double is boxed with Double.valueOf and passed inside an explicit Object array together
     * with this, unlike the string setters, which pass this and the value as separate arguments.
     */
    public void setLatitude(double latitude) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Double.valueOf(latitude)});
            return;
        }
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Double.valueOf(longitude)});
            return;
        }
        this.longitude = longitude;
    }

    public void setName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, name);
            return;
        }
        this.name = name;
    }

    public void setProvince(String province) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, province);
            return;
        }
        this.province = province;
    }

    /**
     * Stores the value as given, including null, with no normalisation.
     */
    public void setQnAdCode(String qnAdCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34924, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, qnAdCode);
            return;
        }
        this.qnAdCode = qnAdCode;
    }
}

/*
 * Holds a serializable location as a province id and name plus a city id and name, all plain
 * strings with no validation or null handling. Response4GetHomeStarInfo keeps two of these, for
 * birthPlace and currentPlace. Each constructor and accessor first asks PatchRedirectCenter for a
 * redirector by class id and method index, and delegates to it when one is present.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Place implements Serializable {
    /**
     * All four fields stay null until set through the setters.
     */
    public Place() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    /**
     * Arguments are stored in the given order: province id, province name, city id, city name;
     * swapping an id and a name string compiles but stores them in the wrong fields.
     */
    public Place(String provinceId, String provinceName, String cityId, String cityName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, provinceId, provinceName, cityId, cityName);
            return;
        }
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
    }
    public String getProvinceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns the field as stored, which may be null after the no-argument constructor.
        return provinceId;
    }
    public void setProvinceId(String provinceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, provinceId);
            return;
        }
        // Setters overwrite without checks, and an id and its name are set separately, so nothing
        // here keeps the two in step.
        this.provinceId = provinceId;
    }
    public String getProvinceName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return provinceName;
    }
    public void setProvinceName(String provinceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, provinceName);
            return;
        }
        this.provinceName = provinceName;
    }
    public String getCityId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return cityId;
    }
    public void setCityId(String cityId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cityId);
            return;
        }
        this.cityId = cityId;
    }
    public String getCityName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return cityName;
    }
    public void setCityName(String cityName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34503, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, cityName);
            return;
        }
        this.cityName = cityName;
    }
    /**
     * Pins the serialized form's version so stored instances stay loadable while the field layout
     * is unchanged.
     */
    private static final long serialVersionUID = 4592625139528478714L;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
}

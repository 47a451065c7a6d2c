/*
 * Holds one entry of a city list as a serializable bean: an id, a display name, a pinyin form, an
 * alias and an int flag for province entries. Every constructor, getter and setter first asks
 * PatchRedirectCenter for a redirector under class key 34920 and its own method index. When one is
 * returned, the call is passed to it along with this and the arguments, and the plain field access
 * is skipped. With no redirector the class is a plain field holder with no checks, so null strings
 * go in and come back out unchanged.
 */
package com.tencent.news.location.model.citys;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class City implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * serialized instances still read back after compatible field changes.
     */
    private static final long serialVersionUID = 5476084894629377828L;

    private String cityid;

    private String cityname;

    private String citypinyin;

    private String cityalias;

    /**
     * Stored as an int rather than a boolean; the shown code assigns whatever value a caller
     * passes, and a fresh instance holds 0.
     */
    private int isProvince;

    public City() {
        // Index 1 is this constructor's slot; there is no return after redirect, but construction
        // simply finishes either way since nothing else is initialized here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 获取城市别名。
     */
    public String getCityalias() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return cityalias;
    }

    /**
     * 获取城市id。
     */
    public String getCityid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return cityid;
    }

    /**
     * 获取城市名称。
     */
    public String getCityname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return cityname;
    }

    /**
     * 城市拼音名称。
     */
    public String getCitypinyin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return citypinyin;
    }

    /**
     * 是否为省份名称
     */
    public int getIsProvince() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 11);
        if (redirector != null) {
            // The redirector hands back an Object, which is cast to Integer and unboxed here to
            // fit the int return type.
            return (Integer) redirector.redirect((short) 11, this);
        }
        return isProvince;
    }

    /**
     * 设置城市别名。
     */
    public void setCityalias(String cityalias) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cityalias);
            return;
        }
        this.cityalias = cityalias;
    }

    /**
     * 设置城市id。
     */
    public void setCityid(String cityid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, cityid);
            return;
        }
        this.cityid = cityid;
    }

    /**
     * 设置城市名称。
     */
    public void setCityname(String cityname) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cityname);
            return;
        }
        this.cityname = cityname;
    }

    /**
     * 设置城市拼音名称。
     */
    public void setCitypinyin(String citypinyin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, citypinyin);
            return;
        }
        this.citypinyin = citypinyin;
    }

    /**
     * 设置该地址是省份还是城市
     */
    public void setIsProvince(int isProvince) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isProvince);
            return;
        }
        this.isProvince = isProvince;
    }

    /**
     * 创建城市对象。
     *
     * @param cityid 城市id
     * @param cityname 城市名称
     */
    public City(String cityid, String cityname) {
        // When redirected, the early return skips both assignments, so the fields stay null unless
        // the redirector sets them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34920, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cityid, cityname);
            return;
        }
        this.cityid = cityid;
        this.cityname = cityname;
    }
}

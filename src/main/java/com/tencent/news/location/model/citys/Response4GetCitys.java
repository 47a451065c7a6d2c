/*
 * Carries the answer to a request for the city list: a result code, a version string for the list,
 * and the cities as a list of lists of the sibling City bean. Each member first looks up a
 * redirector under class key 34921 and its own index and, when one exists, returns or forwards
 * through it instead of touching the field. Otherwise getters return fields as stored, including
 * null for cities never set.
 */
package com.tencent.news.location.model.citys;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class Response4GetCitys implements Serializable {

    private static final long serialVersionUID = -498518725631487118L;

    private int ret;

    private String version;

    /**
     * The nested list is neither grouped nor copied here: the setter stores the caller's list
     * object and the getter returns that same reference.
     */
    private List<List<City>> cities;

    public Response4GetCitys() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<List<City>> getCities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 6);
        if (redirector != null) {
            // The raw List cast is unchecked, so the element types are not verified at this point.
            return (List) redirector.redirect((short) 6, this);
        }
        return cities;
    }

    /**
     * 获取响应编码。
     */
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    /**
     * 获取City列表更新版本号。
     */
    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return version;
    }

    /**
     * 设置城市列表
     *
     * @param cities 城市列表
     */
    public void setCities(List<List<City>> cities) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cities);
            return;
        }
        this.cities = cities;
    }

    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }

    public void setVersion(String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34921, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, version);
            return;
        }
        this.version = version;
    }
}

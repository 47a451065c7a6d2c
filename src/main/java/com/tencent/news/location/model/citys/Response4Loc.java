/*
 * Holds the reply of a location lookup: a result code plus city and province ids and names.
 * Members route through a redirector keyed by 34922 and a per-method index when
 * PatchRedirectCenter supplies one. On the plain path the string getters turn null into an empty
 * string, so callers of the getters never see null. The fields are public, though, and can be read
 * or written directly, bypassing that conversion. The class is also the base of the location
 * package's City, which adds its own fields.
 */
package com.tencent.news.location.model.citys;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Response4Loc implements Serializable {

    private static final long serialVersionUID = -6919001930688202864L;

    /**
     * Because these fields are public, other code can set them without the setters, and a direct
     * read such as loc.cityid yields null where getCityid() would yield an empty string.
     */
    public int ret;

    public String cityid;

    public String cityname;

    public String provinceid;

    public String provincename;

    /**
     * Subclass constructors run this first, so building the location City also passes through this
     * redirector check under key 34922 before its own check under 34923.
     */
    public Response4Loc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getCityid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Copying the field into a local before testing it means the null check and the return use
        // the same single read.
        String cityid = this.cityid;
        return cityid == null ? "" : cityid;
    }

    public String getCityname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        String cityname = this.cityname;
        return cityname == null ? "" : cityname;
    }

    public String getProvinceid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        String provinceid = this.provinceid;
        return provinceid == null ? "" : provinceid;
    }

    public String getProvincename() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        String provincename = this.provincename;
        return provincename == null ? "" : provincename;
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 2);
        if (redirector != null) {
            // The returned Object is cast to Integer and unboxed to the int result.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public void setCityid(String cityid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, cityid);
            return;
        }
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cityname);
            return;
        }
        this.cityname = cityname;
    }

    public void setProvinceid(String provinceid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, provinceid);
            return;
        }
        this.provinceid = provinceid;
    }

    public void setProvincename(String provincename) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, provincename);
            return;
        }
        this.provincename = provincename;
    }

    /**
     * 设置响应编码。
     *
     * @param ret 响应编码
     */
    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34922, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}

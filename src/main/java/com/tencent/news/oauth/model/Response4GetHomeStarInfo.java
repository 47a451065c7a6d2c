/*
 * Models a response carrying a ret code, a Star, and two Place values for birth and current
 * location, alongside openid, signame, gender and birthday fields. All these fields are public, so
 * code can read or write them directly. Only ret, star and the two places also have getters and
 * setters, and those go through a redirector first when PatchRedirectCenter returns one for this
 * class id and method index.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Response4GetHomeStarInfo implements Serializable {
    public Response4GetHomeStarInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 2);
        if (redirector != null) {
            // The redirected result is cast and unboxed, so it must be a non-null Integer.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }
    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
    public Star getStar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 4);
        if (redirector != null) {
            return (Star) redirector.redirect((short) 4, this);
        }
        // Returns whatever was stored, which is null when the response had no star; no default is
        // created.
        return star;
    }
    public void setStar(Star star) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, star);
            return;
        }
        this.star = star;
    }
    public Place getBirthPlace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 6);
        if (redirector != null) {
            return (Place) redirector.redirect((short) 6, this);
        }
        // birthPlace and currentPlace are separate references: setting one does not touch the
        // other, and the same Place object may be stored in both.
        return birthPlace;
    }
    public void setBirthPlace(Place birthPlace) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, birthPlace);
            return;
        }
        this.birthPlace = birthPlace;
    }
    public Place getCurrentPlace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 8);
        if (redirector != null) {
            return (Place) redirector.redirect((short) 8, this);
        }
        return currentPlace;
    }
    public void setCurrentPlace(Place currentPlace) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34504, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, currentPlace);
            return;
        }
        this.currentPlace = currentPlace;
    }
    private static final long serialVersionUID = -7293657885344525786L;
    public int ret;
    /**
     * openid, signame, gender and birthday have no accessors and bypass the redirector entirely,
     * since they are read and written only as fields.
     */
    public String openid;
    public String signame;
    public int gender;
    public String birthday;
    public Place birthPlace;
    public Place currentPlace;
    public Star star;
}

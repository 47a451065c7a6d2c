/*
 * Holds either a City or an int position, built through two factory methods. Each factory fills
 * one field and leaves the other at its default, a null city or a zero position.
 */
package com.tencent.news.location.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.location.City;

/**
 * 选择城市使用
 */

public class CityLocation {
    public City city;
    public int position;

    public CityLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34914, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns an instance whose city is null; only position is filled.
     */
    public static CityLocation withPosition(String title, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34914, (short) 3);
        if (redirector != null) {
            return (CityLocation) redirector.redirect((short) 3, title, position);
        }
        CityLocation location = new CityLocation();
        location.position = position;
        return location;
    }

    /**
     * Returns an instance whose position stays 0; a null city is stored as given.
     */
    public static CityLocation withCity(City city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34914, (short) 2);
        if (redirector != null) {
            return (CityLocation) redirector.redirect((short) 2, city);
        }
        CityLocation location = new CityLocation();
        location.city = city;
        return location;
    }

}

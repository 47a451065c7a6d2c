/*
 * Wraps a single City value as a serializable event object. It can be built empty and filled by
 * setCity, or built with the city in one step, and the city is also reachable through the public
 * field.
 */
package com.tencent.news.location.model.location;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UpdateCityEvent implements Serializable {
    private static final long serialVersionUID = -937262494918875518L;

    public City city;

    /**
     * Leaves city null on the local path, so getCity returns null until setCity runs or the field
     * is assigned directly.
     */
    public UpdateCityEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34926, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When forwarded, the constructor returns before assigning, so the city field is set only on
     * the local path.
     */
    public UpdateCityEvent(City city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34926, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, city);
            return;
        }
        this.city = city;
    }

    public City getCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34926, (short) 3);
        if (redirector != null) {
            return (City) redirector.redirect((short) 3, this);
        }
        return city;
    }

    /**
     * Serializing the event also serializes this field, so writing an event with a non-null city
     * requires the city's runtime class to be serializable.
     */
    public void setCity(City city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34926, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, city);
            return;
        }
        this.city = city;
    }
}

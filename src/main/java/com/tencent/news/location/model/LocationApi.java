/*
 * Builds two GET requests against the host from HostConfig.getUrls().getRHost(): one for the city
 * list and one for the channel of a given location id. Each request gets an anonymous StringParser
 * whose parse passes the raw response text to Gson and maps it onto Response4GetCitys or
 * Response4Loc. Every method and initializer first asks PatchRedirectCenter for a redirector, and
 * when one is returned its result replaces the code below it. Callers receive the built TNRequest
 * and decide when to send it.
 */
package com.tencent.news.location.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.location.model.citys.Response4GetCitys;
import com.tencent.news.location.model.citys.Response4Loc;
import com.tencent.news.network.HostConfig;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class LocationApi {
    public static TNRequest<Response4GetCitys> requestCities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34919, (short) 3);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 3);
        }
        // The endpoint name is appended straight to the host string with no separator added, so
        // the host value decides the final path.
        return TNRequest.get(HostConfig.getUrls().getRHost() + "getCitys").jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34918, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34918, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                // parse only forwards to parseCities, so the typed result reaches the request
                // through the untyped StringParser contract.
                return parseCities(str);
            }

            public Response4GetCitys parseCities(String data) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34918, (short) 2);
                if (redirector != null) {
                    return (Response4GetCitys) redirector.redirect((short) 2, this, data);
                }
                // Gson returns null for a null body, and malformed JSON raises an exception that
                // escapes through the declared throws Exception.
                return GsonProvider2.getGson().fromJson(data, Response4GetCitys.class);
            }
        }).build();
    }

    public static TNRequest<Response4Loc> requestLocChannel(String locId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34919, (short) 2);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 2, locId);
        }
        // locId is added as a URL query parameter as given, with no null or empty check here.
        return TNRequest.get(HostConfig.getUrls().getRHost() + "getLocChl").addUrlParams("locId", locId).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34917, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34917, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                // Same forwarding as the city parser, so the typed result reaches the request
                // through the untyped StringParser contract.
                return parseLoc(str);
            }

            public Response4Loc parseLoc(String data) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34917, (short) 2);
                if (redirector != null) {
                    return (Response4Loc) redirector.redirect((short) 2, this, data);
                }
                // Gson returns null for a null body, and malformed JSON propagates out of parse as
                // an exception.
                return GsonProvider2.getGson().fromJson(data, Response4Loc.class);
            }
        }).build();
    }

}

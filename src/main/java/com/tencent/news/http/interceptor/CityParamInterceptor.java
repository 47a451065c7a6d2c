/*
 * Adds location parameters to the body of POST requests: the last located city and province IDs,
 * the city name when it also appears in the user's city history, and the history list itself.
 * cityParams builds a new map on each call and is public and static, so it can be used without the
 * interceptor; intercept leaves other request types untouched.
 */
package com.tencent.news.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.model.citys.Response4Loc;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityParamInterceptor implements RequestInterceptor {

    public CityParamInterceptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26155, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @NonNull
    public static Map<String, String> cityParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26155, (short) 3);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 3);
        }
        Map<String, String> params = new HashMap<>();
        boolean cityIsChange = false;
        // The list may be null; each use below checks for that.
        List<String> citys = com.tencent.news.submenu.city.CityHistoryManager.INSTANCE.getHistory(2).getCities();

        Response4Loc response4Loc = LocationManager2.getInstance().getLastCity();
        // Without a located city, none of cityId, provinceId or userCity is set, but cityList may
        // still be.
        if (null != response4Loc) {
            params.put("cityId", response4Loc.getCityid());
            params.put("provinceId", response4Loc.getProvinceid());

            // cityIsChange ends up true when any history entry equals the located city's name; the
            // loop does not stop at the first match.
            if (citys != null && citys.size() > 0) {
                for (String city : citys) {
                    // 当前城市是否在城市列表里
                    if (city != null && city.equals(response4Loc.getCityname())) {
                        cityIsChange = true;
                    }
                }
            }
            // userCity is present whenever a city is located, as "" when its name is not in the
            // history; e.g. located "B" with history [A, B] gives userCity "B".
            params.put("userCity", cityIsChange ? response4Loc.getCityname() : "");
        }
        if (citys != null && citys.size() > 0) {
            // Entries are joined with "|", so [A, B] gives "A|B"; the key is set only when the
            // joined text is non-empty.
            String cityResult = TextUtils.join("|", citys.toArray());
            if (!TextUtils.isEmpty(cityResult)) {
                params.put("cityList", cityResult);

            }
        }
        return params;
    }


    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26155, (short) 2);
        if (redirector != null) {
            return (CommandResult) redirector.redirect((short) 2, this, chain);
        }
        TNRequest<T> request = chain.request();
        if (!(request.getConfig() instanceof TNRequest.PostRequest)) {
            return chain.proceed(request);
        }
        ((TNRequest.PostRequest) request.getConfig()).addBodyParams(cityParams());
        return chain.proceed(request);
    }
}

/*
 * Handles the location_map route by handing the incoming intent to MapPluginUtil.chooseLocation.
 * An anonymous SimplePluginRuntimeResponse turns the map plugin's answer into the router result.
 * On success it copies five poiitem values from the returned Bundle into a new Intent and reports
 * it through onRouteSuccess. On failure it reports code 403 with the message and, for an Activity
 * context, sets a cancelled result.
 */
package com.tencent.news.replugin.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.map.MapPluginUtil;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.replugin.SimplePluginRuntimeResponse;

@LandingPage(candidateType = 3, path = "location_map")
public class TencentMapResolver extends AbsPluginResolver {
    public TencentMapResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25195, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull final Context context, int requestCode, @NonNull Intent data, @NonNull final ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25195, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), data, callback);
            return;
        }
        MapPluginUtil.chooseLocation(context, data, new SimplePluginRuntimeResponse() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25194, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TencentMapResolver.this, context, callback);
                }
            }

            @Override
            public void onSuccess(Bundle response) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25194, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, response);
                    return;
                }
                // Forwards a result only when the context is an Activity, the response is non-null
                // and all five poiitem keys are present; in any other case this callback reports
                // nothing.
                if ((context instanceof Activity) && response != null && response.containsKey("poiitem_name") && response.containsKey("poiitem_address") && response.containsKey("poiitem_latitude") && response.containsKey("poiitem_longitude") && response.containsKey("poiitem_no_position")) {
                    // The new Intent carries only the five location values, none of the incoming
                    // extras: two strings, two doubles for latitude and longitude, and the
                    // no-position boolean.
                    Intent intent = new Intent();
                    intent.putExtra("poiitem_name", response.getString("poiitem_name"));
                    intent.putExtra("poiitem_address", response.getString("poiitem_address"));
                    intent.putExtra("poiitem_latitude", response.getDouble("poiitem_latitude"));
                    intent.putExtra("poiitem_longitude", response.getDouble("poiitem_longitude"));
                    intent.putExtra("poiitem_no_position", response.getBoolean("poiitem_no_position"));
                    TencentMapResolver.this.onRouteSuccess(intent, callback);
                }
            }

            @Override
            public void onFail(String message, Throwable e) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25194, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, message, e);
                    return;
                }
                // The error goes to the callback first. For an Activity, setResult(0, null) then
                // sets Activity.RESULT_CANCELED with no data, and other contexts receive only the
                // error.
                TencentMapResolver.this.onRouteError(403, message, callback);
                Context context2 = context;
                if (context2 instanceof Activity) {
                    ((Activity) context2).setResult(0, null);
                }
            }
        });
    }
}

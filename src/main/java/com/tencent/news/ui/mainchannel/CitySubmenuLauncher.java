/*
 * Opens the city submenu route with the given options, the request code reused as the mode, and
 * the current channel.
 */
package com.tencent.news.ui.mainchannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;

import java.io.Serializable;
import java.util.List;

public class CitySubmenuLauncher {
    public static void launch(Context context, List<? extends IChannelModel> options, int requestCode, String currentChannel) {
        ComponentRequest request = RouterFacade.requestFromString(context, "/submenu/city/list")
                .putSerializable("selected", (Serializable) options)
                .putInt("mode", requestCode)
                .putString("currentChannel", currentChannel);
        // An Activity context gets the request code so a result can come back; any other context
        // needs FLAG_ACTIVITY_NEW_TASK, since Android will not start an activity from a
        // non-activity context without it. The options list is cast to Serializable, so a
        // non-serializable list type fails here.
        if (context instanceof Activity) {
            request.setRequestCode(requestCode);
        } else {
            request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.go();
    }
}

package com.tencent.bugly.proguard;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.List;

/**
 * Stand-in for the Bugly crash service's manager of launch records, which uploads them to its
 * server. Nothing is sent: it keeps the launch type (1 cold start, 2 other) and logs each record.
 */
public class UserInfoManager {

    public final Context context;
    public final boolean fromSdk;
    public volatile int type;

    public UserInfoManager(Context context, boolean fromSdk) {
        this.context = context;
        this.fromSdk = fromSdk;
    }

    public void upload(List<UserInfoBean> userInfos, boolean now) {
        if (userInfos == null) {
            return;
        }
        for (UserInfoBean info : userInfos) {
            Log.i("Bugly", "not uploaded: launch type " + type + " of " + info.processName);
        }
    }
}

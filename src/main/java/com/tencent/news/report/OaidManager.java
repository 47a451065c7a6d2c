/*
 * Obtains the device OAID and caches it both in a static field and in preferences. fetchOaid
 * returns early when either cache already holds a value; otherwise it asks VendorManager, whose
 * callback onVendorResult stores any non-empty id and posts a sticky BareEvent so listeners can
 * react. getCachedOaid checks the static field first and then falls back to preferences.
 * fetchOaidAsync runs the lookup on the task dispatcher.
 */
package com.tencent.news.report;

import android.text.TextUtils;

import com.tencent.news.global.AppInfo2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.BareEvent;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmsp.oaid2.IVendorCallback;
import com.tencent.qmsp.oaid2.VendorManager;

public class OaidManager {
    /**
     * Static, so every instance and the static callback share one value.
     */
    public static String oaid = null;

    public OaidManager() {

    }

    public static OaidManager getInstance() {
        return Holder.get();
    }

    public static class Holder {
        public static final OaidManager INSTANCE = new OaidManager();

        public static OaidManager get() {
            return INSTANCE;
        }
    }

    public static void onVendorResult(boolean success, String type, String id) {
        if (!TextUtils.isEmpty(id)) {
            LogFacade.warnMessage("OAIDManager", "getOaIdAsync got oaid:" + id);
            oaid = id;
            PrefsHelper.saveString("huawei_oaid", id);
            RxBus.getDefault().postSticky(new BareEvent());
        } else {
            LogFacade.warnMessage("OAIDManager", "getOaIdAsync2 got oaid null");
        }

    }

    /**
     * 如果存在缓存，优先用缓存
     */
    public String getCachedOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        // The preference value overwrites the static field and may be null; nullToEmpty means
        // callers get an empty string instead.
        oaid = PrefsHelper.getConfigString("huawei_oaid");
        return StringUtil.nullToEmpty(oaid);
    }

    public void fetchOaidAsync() {
        TaskBridge.getDispatcher().execute(this::fetchOaid);
    }

    public final void fetchOaid() {
        String oaid = getCachedOaid();
        if (!TextUtils.isEmpty(oaid)) {
            LogFacade.warnMessage("OAIDManager", "getOaIdAsync use cached oaid:" + oaid);
            return;
        }

        final VendorManager manager = new VendorManager();
        IVendorCallback callback = (success, type, id) -> onVendorResult(success, type, id);
        manager.getVendorInfo(AppInfo2.getApplication(), callback);
    }
}

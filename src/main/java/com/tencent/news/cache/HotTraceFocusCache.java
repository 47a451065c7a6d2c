/*
 * Item focus cache for the "hot_trace" list, kept as a lazily created shared instance. The
 * constructor subscribes to LoginEvent on the RxBus, and an event of type 4 makes the shared
 * instance reload. It reports a maximum size of 6 and keeps its data in a per-user JSON file.
 * saveToMyFocusData copies its focus items into the trace list of the MyFocusCache data and writes
 * that data to disk asynchronously. Each method and the subscriber defer to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.news.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

public class HotTraceFocusCache extends BaseItemFocusCache {

    public static HotTraceFocusCache instance;

    /**
     * synchronized so that concurrent first calls create only one instance; the constructor runs
     * inside this lock.
     */
    public static synchronized HotTraceFocusCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 2);
        if (redirector != null) {
            return (HotTraceFocusCache) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new HotTraceFocusCache();
        }
        return instance;
    }

    public HotTraceFocusCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Events are handled by the shared instance from getInstance(), not by the object whose
        // constructor subscribed.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25563, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, HotTraceFocusCache.this);
                }
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25563, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, loginEvent);
                } else if (loginEvent.eventType == 4) {
                    HotTraceFocusCache.getInstance().reload();
                }
            }

            @Override
            public void call(LoginEvent loginEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25563, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, loginEvent);
                } else {
                    onLoginEvent(loginEvent);
                }
            }
        });
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The tag is set before super.init(), so anything the base initialisation does with tag
        // uses this name.
        tag = "HotTraceFocusCache";
        super.init();
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public void saveToMyFocusData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        MyFocusData myFocusData = MyFocusCache.getInstance().getCacheData();
        // A new ArrayList is passed, so the stored trace list does not share the collection
        // returned by getFocusItems.
        myFocusData.setTraceList(new ArrayList<>(getFocusItems()));
        MyFocusCache.getInstance().writeCacheToDiskAsync(myFocusData);
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public String getCacheFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        String userFileSuffix = MyFocusCache.getUserFileSuffix();
        // The path is cacheDir + "HotTraceFocusCache" + the separator + the user directory path +
        // the user file suffix + ".json".
        return cacheDir + "HotTraceFocusCache" + File.separator + getUserDirPath() + userFileSuffix + ".json";
    }

    @Override // com.tencent.news.cache.focus.AbsFocusCache
    public int getMaxSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 6;
    }

    @Override // com.tencent.news.cache.BaseItemFocusCache
    public String getCacheKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25564, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Posted as the message of the write-back event by postWriteBack in the base class.
        return "hot_trace";
    }
}

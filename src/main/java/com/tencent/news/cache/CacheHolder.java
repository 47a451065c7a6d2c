/*
 * Keeps a single focus-item cache, stored under the key "special", and writes its items into the
 * shared MyFocusCache data. The nested Holder class builds the only instance when getInstance is
 * first called. The constructor subscribes to LoginEvent on the RxBus, and that subscription is
 * never disposed here. Every method first asks PatchRedirectCenter for a redirector under a
 * numeric id. If it gets one, the call is handed to it and the body below is skipped.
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

public class CacheHolder extends BaseItemFocusCache {
    public CacheHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25572, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Subscribing in the constructor means it happens once, when Holder builds the singleton.
        // The handler reloads through getInstance, which in the normal path is this same object.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25570, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CacheHolder.this);
                }
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25570, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) loginEvent);
                } else if (loginEvent.eventType == 4) {
                    // Only event type 4 triggers a reload; every other login event is ignored.
                    CacheHolder.getInstance().reload();
                }
            }

            @Override
            public void call(LoginEvent loginEvent) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25570, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, (Object) this, (Object) loginEvent);
                } else {
                    // call is the Action1 entry point and only forwards to onLoginEvent.
                    onLoginEvent(loginEvent);
                }
            }
        });
    }

    /**
     * Holder's static initializer already ensures a single construction, so the class lock only
     * serialises the redirector check and the lookup.
     */
    public static synchronized CacheHolder getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 2);
        if (iPatchRedirector != null) {
            return (CacheHolder) iPatchRedirector.redirect((short) 2, new Object[0]);
        }
        return Holder.getInstance();
    }

    @Override
    public void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        // Must be set before super.init, which may read tag.
        this.tag = "SubSpecialFocusCache";
        super.init();
    }

    @Override
    public void saveToMyFocusData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        MyFocusData collectCurrentData = MyFocusCache.getInstance().getCacheData();
        // Only the special list is replaced, and a copy is used so later changes to the focus
        // items do not alter the data queued for writing. The other lists in the shared data are
        // written back as they were read.
        collectCurrentData.setSpecialList(new ArrayList<>(getFocusItems()));
        MyFocusCache.getInstance().writeCacheToDiskAsync(collectCurrentData);
    }

    @Override
    public String getCacheFilePath() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        String userFileSuffix = MyFocusCache.getUserFileSuffix();
        // With cacheDir "/c/", a user dir "u/" and suffix "_1", the path is
        // "/c/SubSpecialFocusCache/u/_1.json". getUserDirPath must end in a separator for this to
        // form a folder.
        return cacheDir + "SubSpecialFocusCache" + File.separator + getUserDirPath() + userFileSuffix + ".json";
    }

    public int getCacheType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue();
        }
        // Fixed type value that identifies this cache.
        return 7;
    }

    @Override
    public String getCacheKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25572, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        // Fixed key that identifies this cache's section.
        return "special";
    }

    public static final class Holder {
        /**
         * Set once by the static initializer when Holder is first loaded, which happens on the
         * first getInstance call. It stays null if a redirector handles that initializer.
         */
        public static final CacheHolder instance;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25571, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
                instance = null;
            } else {
                instance = new CacheHolder();
            }
        }

        public static CacheHolder getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25571, (short) 2);
            if (iPatchRedirector != null) {
                return (CacheHolder) iPatchRedirector.redirect((short) 2, new Object[0]);
            }
            return instance;
        }
    }
}

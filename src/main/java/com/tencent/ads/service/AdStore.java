/*
 * Holds ad-related state in a lazily created singleton. The state is a static device value, an
 * instance pu value, an offline video list merged without repeated vid/cid pairs, and one
 * preloaded ad item that is checked against each request. Identity and filtering values (guid,
 * uin, mid, omgid, login cookie, intercept list, OS and whitelist flags) are not kept here: reads
 * and writes for them are forwarded to the AdCoreStore singleton. Every method, constructor and
 * the static initializer first asks PatchRedirectCenter for a redirector under its own index. When
 * one is returned, the call is handed to it and the body below is skipped.
 */
package com.tencent.ads.service;

import android.content.Context;

import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储类
 */
public class AdStore {

    /**
     * Null until the first getInstance call creates it.
     */
    private static AdStore mAdStore;

    /**
     * Static, so every AdStore instance reads and writes the same value. It is set to 1 in the
     * static initializer unless that initializer is redirected, in which case it keeps Java's
     * default of 0.
     */
    private static int device;
    /**
     * -1 means setPu has not been called yet.
     */
    private int pu;

    /**
     * Null until addOfflineVideoList receives a non-empty list or setOfflineVideoList assigns one,
     * so getOfflineVideoList may return null.
     */
    private List<OfflineVideoInfo> offlineVideoList;
    /**
     * At most one preloaded ad is cached. setPreLoadAd replaces it, and getPreLoadAd only hands it
     * out after validating it.
     */
    private LoadAdItem loadAdItem;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29);
        } else {
            mAdStore = null;
            device = 1;
        }
    }

    /**
     * The constructor is public, so extra instances can exist beside the singleton. They get their
     * own pu and lists but share device.
     */
    public AdStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        pu = -1;
        loadAdItem = null;
    }

    /**
     * The class lock covers the null check and the creation, so two threads calling this at first
     * use cannot each build a separate instance.
     */
    public static synchronized AdStore getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 2);
        if (redirector != null) {
            return (AdStore) redirector.redirect((short) 2);
        }
        if (mAdStore == null) {
            mAdStore = new AdStore();
        }
        return mAdStore;
    }

    /**
     * Adds each incoming item unless an item with an equal vid and an equal cid is already stored.
     * Items added earlier in the same call count as stored, so repeats inside the input are also
     * dropped. For example, stored [(v1,c1)] plus input [(v1,c1),(v2,c1),(v2,c1)] gives
     * [(v1,c1),(v2,c1)]. getVid and getCid of stored entries are dereferenced, so they must be
     * non-null.
     */
    public void addOfflineVideoList(List<OfflineVideoInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, list);
            return;
        }
        // A null or empty input leaves the stored list untouched, even if it is still null.
        if (list == null || list.size() == 0) {
        } else {
            if (offlineVideoList == null) {
                offlineVideoList = new ArrayList<OfflineVideoInfo>();
            }

            // Each input item is compared with every stored item, so the cost grows with the
            // product of the two list sizes.
            for (OfflineVideoInfo info : list) {
                boolean contains = false;
                for (OfflineVideoInfo cur : offlineVideoList) {
                    if (cur.getVid().equals(info.getVid()) && cur.getCid().equals(info.getCid())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    offlineVideoList.add(info);
                }
            }
        }
    }

    public int getDevice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return device;
    }

    public String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        // Nothing is cached here; each call reads the current value from AdCoreStore.
        return AdCoreStore.getInstance().getGuid();
    }

    public List<String> getInterceptList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        return AdCoreStore.getInstance().getInterceptList();
    }

    public String getLoginCookie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return AdCoreStore.getInstance().getLoginCookie();
    }

    public String getMid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return AdCoreStore.getInstance().getMid();
    }

    public List<OfflineVideoInfo> getOfflineVideoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 25);
        if (redirector != null) {
            return (List) redirector.redirect((short) 25, this);
        }
        // Returns the stored list itself, so changes a caller makes to it change this store's
        // contents.
        return offlineVideoList;
    }

    public String getOmgid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        return AdCoreStore.getInstance().getOmgid();
    }

    public LoadAdItem getPreLoadAd(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 12);
        if (redirector != null) {
            return (LoadAdItem) redirector.redirect((short) 12, this, adRequest);
        }
        // The cached item is kept even when it fails validation for this request. It stays
        // available to later requests that isValidAd accepts.
        if (loadAdItem != null) {
            if (loadAdItem.isValidAd(adRequest)) {
                return loadAdItem;
            }
        }
        return null;
    }

    public int getPu() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return pu;
    }

    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return AdCoreStore.getInstance().getUin();
    }

    public boolean hasPreLoadAd(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, adRequest);
        }
        // Goes through getPreLoadAd, so the answer uses the same isValidAd check for this request.
        return getPreLoadAd(adRequest) != null;
    }

    public boolean isOS() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return AdCoreStore.getInstance().isOS();
    }

    public boolean isWhiteList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return AdCoreStore.getInstance().isWhiteList();
    }

    public void setCrashTime(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, ctx);
            return;
        }
        // Utils.initParams runs on the caller's thread. Only the AdPlayController call runs on the
        // new thread.
        try {
            Utils.initParams(ctx);

            // The Runnable's instance initializer consults its own redirector, passing the
            // enclosing store. It has no fallback body, so construction continues either way.
            Thread thAdPlay = ThreadEx.newThreadWithTarget(new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22184, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, AdStore.this);
                    }
                }

                public void run() {
                    IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(22184, (short) 2);
                    if (runRedirector != null) {
                        runRedirector.redirect((short) 2, this);
                        return;
                    }
                    AdPlayController.getInstance().setCrashTime();
                }
            });
            thAdPlay.start();
        } catch (Throwable tx) {

        }
    }

    /**
     * set获取异步数据的接口
     */
    public void setDataGetter(AdCoreStore.AsyncDataGetter dataGetter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, dataGetter);
            return;
        }
        // The getter is kept by AdCoreStore, not by this class.
        AdCoreStore.getInstance().setDataGetter(dataGetter);
    }

    public void setDevice(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, value);
            return;
        }
        // Writes the static field, so the new value is seen through every AdStore instance.
        device = value;
    }

    public void setGuid(String guid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, guid);
            return;
        }
        AdCoreStore.getInstance().setGuid(guid);
    }

    public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 9);
        if (redirector != null) {
            // This redirect passes its arguments as one Object array, with the boolean boxed.
            redirector.redirect((short) 9, new Object[]{this, interceptList, Boolean.valueOf(isWhiteList)});
            return;
        }
        // The list and the whitelist flag are stored together. getInterceptList and isWhiteList
        // read them back from AdCoreStore.
        AdCoreStore.getInstance().setInterceptList(interceptList, isWhiteList);
    }

    public void setLoginCookie(String loginCookie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, loginCookie);
            return;
        }
        AdCoreStore.getInstance().setLoginCookie(loginCookie);
    }

    public void setMid(String mid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, mid);
            return;
        }
        AdCoreStore.getInstance().setMid(mid);
    }

    public void setOfflineVideoList(List<OfflineVideoInfo> offlineVideoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, offlineVideoList);
            return;
        }
        // Replaces the merged contents with the given reference, which may be null. A later
        // addOfflineVideoList then starts a fresh list.
        this.offlineVideoList = offlineVideoList;
    }

    public void setOS(boolean os) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, os);
            return;
        }
        AdCoreStore.getInstance().setOS(os);
    }

    public void setPreLoadAd(LoadAdItem loadAdItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, loadAdItem);
            return;
        }
        // Passing null clears the cache, so hasPreLoadAd returns false for every request until a
        // new item is set.
        this.loadAdItem = loadAdItem;
    }

    public void setPu(int pu) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pu);
            return;
        }
        this.pu = pu;
    }

    public void setUin(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22007, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, uin);
            return;
        }
        AdCoreStore.getInstance().setUin(uin);
    }

}

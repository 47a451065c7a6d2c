/*
 * Keeps user-center entry data in a UserCenterConfigHelper cache and returns it through
 * getEntryData. The anonymous response listener's callbacks store a successful UCEntry payload in
 * that cache and push the fresh data to the live BaseUserCenterView held by its static weak
 * reference. Each of those callbacks also clears the request field when the finished request is
 * the one stored there. dismiss cancels any pending request and asks the cache to refresh its
 * config. The class is declared through @Service as a Dismissable implementation, and its methods
 * defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.user;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.service.Dismissable;
import com.tencent.news.ui.my.bean.UCEntry;
import com.tencent.news.ui.my.bean.UCEntryData;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.lang.ref.WeakReference;

@Service(service = Dismissable.class)
public class UCEntryService implements Dismissable {

    /**
     * Created in the constructor with a fresh UCEntryData as its default; getEntryData reads it
     * and dismiss refreshes it.
     */
    public UserCenterConfigHelper<UCEntryData> entryCache;

    public UCEntryService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.entryCache = new UserCenterConfigHelper<>("", new UCEntryData());
        // 该回调创建后未被注册到任何请求
        new HttpRecvListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(7065, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UCEntryService.this);
                }
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest httpRequest, Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7065, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, httpRequest, obj);
                    return;
                }
                if (obj instanceof UCEntry) {
                    UCEntry entry = (UCEntry) obj;
                    // Only a result with ret 0 and non-null data reaches the cache; any other
                    // result leaves the cached data as it was.
                    if (entry.ret == 0 && entry.data != null) {
                        entryCache.saveHttpData(entry.data);
                        // The view is reached through a static weak reference, so a view that was
                        // never set, or has been collected, is skipped and is not kept alive.
                        WeakReference<BaseUserCenterView> reference = BaseUserCenterView.mInstance;
                        if (reference != null) {
                            BaseUserCenterView view = reference.get();
                            if (view != null) {
                                view.onPageDataResponse(getEntryData(), true);
                            }
                        }
                    }
                }

                // This is an identity check: only the request currently stored is forgotten, so an
                // older request that finishes late cannot clear a newer one.
                if (httpRequest == request) {
                    request = null;
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest httpRequest, HttpCode code, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7065, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, httpRequest, code, msg);
                    return;
                }
                if (httpRequest == request) {
                    request = null;
                }
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest httpRequest) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7065, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, httpRequest);
                    return;
                }
                if (httpRequest == request) {
                    request = null;
                }
            }
        };
    }

    public UCEntryData getEntryData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7066, (short) 4);
        if (redirector != null) {
            return (UCEntryData) redirector.redirect((short) 4, this);
        }
        return entryCache.getData();
    }

    /**
     * The request in flight, if any; dismiss cancels it, and the listener callbacks reset it to
     * null when it completes.
     */
    public CacheHttpRequest request = null;


    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7066, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The request is marked cancelled before the field is cleared; when no request is pending,
        // only the cache refresh runs.
        if (request != null) {
            request.setCancelled(true);
            request = null;
        }
        entryCache.refreshConfig();
    }
}

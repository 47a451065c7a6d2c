/*
 * Supplies the user-center page data by wrapping a UserCenterConfigHelper with the "_v2" key
 * suffix and a fresh UCPageData as fallback, and by fetching new data from the server.
 * requestPageData only stores a listener; clearPageData sends the GET request, and a successful
 * response goes to that listener, is saved through the helper and is pushed to the
 * BaseUserCenterView instance if it is still reachable. refresh reloads the stored copy and
 * getPageData returns whatever the helper holds. Each method defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.ui.user;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.network.HostConfig;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.my.bean.UCDataProvider;
import com.tencent.news.ui.my.bean.UCPageData;
import com.tencent.news.ui.my.topcontainer.UCPageDataSource;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation registers this class as the UCPageDataSource service.
 */
@Service(service = UCPageDataSource.class)
public class UserCenterDataProvider implements UCPageDataSource {
    /**
     * Only one listener is kept; a later requestPageData replaces it, and it may be null, which
     * every callback below checks.
     */
    public ResponseCallback<UCPageData> callback;
    public UserCenterConfigHelper<UCPageData> configHelper;

    public UserCenterDataProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            // The suffix gives keys such as "config_key_not_login_in_v2", apart from keys built
            // with any other suffix.
            this.configHelper = new UserCenterConfigHelper<>("_v2", new UCPageData());
        }
    }

    // Accessor used by the response callback.
    public static ResponseCallback getCallback(UserCenterDataProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 6);
        if (redirector != null) {
            return (ResponseCallback) redirector.redirect((short) 6, provider);
        }
        return provider.callback;
    }

    // Accessor used by the response callback.
    public static UserCenterConfigHelper getConfigHelper(UserCenterDataProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 7);
        if (redirector != null) {
            return (UserCenterConfigHelper) redirector.redirect((short) 7, provider);
        }
        return provider.configHelper;
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            this.configHelper.refreshConfig();
        }
    }

    @Override
    @NotNull
    public UCDataProvider getPageData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 3);
        if (redirector != null) {
            return (UCDataProvider) redirector.redirect((short) 3, this);
        }
        return this.configHelper.getData();
    }

    @Override
    public void clearPageData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Builds a GET request to the homepage button list path on the R host, parses the body
        // with Gson and submits it; nothing local is cleared here, and results reach the callback
        // object below.
        TNRequest.<UCPageData>get(HostConfig.getUrls().getRHost() + "i/getUserHomepageButtonList").jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7068, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserCenterDataProvider.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7068, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                // The body is handed to parseUCPageData; a Gson parse failure surfaces as the
                // Exception parse declares.
                return parseUCPageData(str);
            }

            public UCPageData parseUCPageData(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7068, (short) 2);
                if (redirector != null) {
                    return (UCPageData) redirector.redirect((short) 2, this, str);
                }
                return GsonProvider.getGsonInstance().fromJson(str, UCPageData.class);
            }
        }).response(new ResponseCallback<UCPageData>() {
            @Override
            public void onSuccess(TNRequest<UCPageData> request, CommandResult<UCPageData> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7067, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, request, response);
                    return;
                }
                // The listener is told first, so if it calls getPageData right away it still sees
                // the copy held before this response.
                if (UserCenterDataProvider.getCallback(UserCenterDataProvider.this) != null) {
                    UserCenterDataProvider.getCallback(UserCenterDataProvider.this).onSuccess(request, response);
                }
                UCPageData data = response.getData();
                // A null body still reached the listener above but is neither saved nor shown.
                if (data != null) {
                    UserCenterDataProvider.getConfigHelper(UserCenterDataProvider.this).saveHttpData(data);
                    // The view is held weakly; if the reference is unset or cleared, the data is
                    // saved but no view is updated.
                    WeakReference<BaseUserCenterView> weakReference = BaseUserCenterView.mInstance;
                    if (weakReference != null) {
                        BaseUserCenterView baseUserCenterView = weakReference.get();
                        if (baseUserCenterView != null) {
                            // getPageData runs after saveHttpData, so the view receives the new
                            // data, flagged as not cached.
                            baseUserCenterView.onPageDataResponse(UserCenterDataProvider.this.getPageData(), true);
                        }
                    }
                }
            }

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7067, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserCenterDataProvider.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<UCPageData> request, CommandResult<UCPageData> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7067, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, request, response);
                    return;
                }
                // Cancel and error only reach the listener; the helper's data stays as it was.
                if (UserCenterDataProvider.getCallback(UserCenterDataProvider.this) != null) {
                    UserCenterDataProvider.getCallback(UserCenterDataProvider.this).onCanceled(request, response);
                }
            }

            @Override
            public void onError(TNRequest<UCPageData> request, CommandResult<UCPageData> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7067, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, request, response);
                    return;
                }
                if (UserCenterDataProvider.getCallback(UserCenterDataProvider.this) != null) {
                    UserCenterDataProvider.getCallback(UserCenterDataProvider.this).onError(request, response);
                }
            }
        }).responseOnMain(true).submit();
    }

    @Override
    public void requestPageData(ResponseCallback<UCPageData> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7069, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, callback);
        } else {
            this.callback = callback;
        }
    }
}

/*
 * Wires concrete implementations into static holders and registries that other modules read: an
 * item-request helper, a gate, a splash check, an item preloader, a report-parameter provider and
 * a comment API. registerServices is the single entry point; it builds anonymous adapters that
 * forward to DetailServiceApi, MainFrameService, SplashSkipController, ReportCommonParams and
 * CommentCache. Every method and initializer first asks PatchRedirectCenter for a redirector keyed
 * by a class number and a method index; when one is returned, the call is handed to it and the
 * local body is skipped.
 */
package com.tencent.news.injection;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.detail.interfaces.DetailServiceApi;
import com.tencent.news.framework.entry.CommentApi2;
import com.tencent.news.framework.entry.GateHolder;
import com.tencent.news.framework.entry.ItemPreloader;
import com.tencent.news.framework.entry.ItemRequestApi;
import com.tencent.news.framework.entry.ParamProvider;
import com.tencent.news.framework.entry.ParamRegistry;
import com.tencent.news.framework.entry.SplashAdApi;
import com.tencent.news.kingcard.KingCardManager;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportCommonParams;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.List;
import java.util.Map;

public class ServiceRegistrar {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3371, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        }
    }

    public static void registerServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // When redirected, the method returns here, so this body sets none of the holders
            // below.
            return;
        }
        ItemRequestApi.ItemRequestHolder.setRequestHelper(new ItemRequestApi() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(3367, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public TNRequestBuilder<Object> requestItem(@NonNull Item item, @NonNull String from, String path,
                                                        boolean isRelated) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3367, (short) 2);
                if (redirector != null) {
                    return (TNRequestBuilder) redirector.redirect((short) 2, this, item, from, path,
                            Boolean.valueOf(isRelated));
                }
                // DetailServiceApi is looked up on every request rather than captured at
                // registration, so a service registered later is still used; with no service, the
                // caller gets null instead of a request builder.
                DetailServiceApi service = Services.get(DetailServiceApi.class);
                if (service == null) {
                    return null;
                }
                return service.createItemCommand(item, from, path, isRelated);
            }
        });

        // The gate is the KingCardManager singleton itself, taken at registration time.
        GateHolder.setGate(KingCardManager.getInstance());

        SplashAdApi.SplashAdHolder.setSplashAd(new SplashAdApi() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(3368, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public boolean isSplashShown() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3368, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this);
                }
                MainFrameService main = Services.get(MainFrameService.class);
                // A missing MainFrameService counts as not wanting the splash.
                boolean shouldShowSplash = main != null && main.shouldShowSplash();
                SplashSkipController splashSkipController = Services.get(SplashSkipController.class);
                // Returns true when skipping is enabled or the splash is not wanted; for example,
                // a main frame that wants the splash with skipping disabled gives false, while a
                // null MainFrameService gives true whatever the skip controller says.
                return (splashSkipController != null && splashSkipController.isSkipEnabled()) || !shouldShowSplash;
            }
        });

        // Unlike requestItem, the preloader is resolved once here: if DetailServiceApi is not
        // available at this moment, this call installs no preloader.
        DetailServiceApi detail = Services.get(DetailServiceApi.class);
        if (detail != null) {
            ItemPreloader.ItemPreloaderHolder.setPreloader(detail.getEntryProvider());
        }

        ParamProvider paramProvider = new ParamProvider() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(3369, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public Map<String, String> getParams() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3369, (short) 2);
                if (redirector != null) {
                    return (Map) redirector.redirect((short) 2, this);
                }
                // Parameters are rebuilt by ReportCommonParams on each call, with false as the
                // only argument.
                return ReportCommonParams.buildBossParams(false);
            }

            @Override
            public String getTag() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3369, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this);
                }
                return "";
            }
        };
        // This provider goes through ParamRegistry rather than through a nested holder class like
        // the other adapters.
        ParamRegistry.setParamProvider(paramProvider);

        CommentApi2.CommentApiHolder.setImpl(new CommentApi2() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(3370, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public void putComments(String itemId, String commentId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3370, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, itemId, commentId);
                    return;
                }
                // The cached comment matching itemId and commentId is deleted from CommentCache;
                // nothing is stored.
                CommentCache.getInstance().deleteCachedComment(itemId, commentId);
            }

            @Override
            public List<Comment[]> getComments(String key) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3370, (short) 2);
                if (redirector != null) {
                    return (List) redirector.redirect((short) 2, this, key);
                }
                // Reads the cached replies for key straight from the CommentCache singleton, with
                // no filtering here.
                return CommentCache.getInstance().getCachedReplies(key);
            }
        });
    }
}

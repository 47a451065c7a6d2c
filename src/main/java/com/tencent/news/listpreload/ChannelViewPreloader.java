/*
 * Warms up views before they are needed: BottomNavigationButton and lottie views for fixed page
 * keys, a set of layout ids, and a Hippy page entry. The constructor fills these lists. preload,
 * run on the UI thread, queues background creation of the buttons and lottie views in one
 * ViewPreCreator, pre-inflates the layouts and, unless a SwitchProvider is enabled, schedules a
 * Hippy pre-render as a boot task. Later, createView and createLottieView take the pre-created
 * view from the same ViewPreCreator, or build one synchronously when none is ready.
 */
package com.tencent.news.listpreload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.boot.BootTask;
import com.tencent.news.hippy.preload.HippyInflater;
import com.tencent.news.hippy.preload.HippyViewEntity;
import com.tencent.news.infalter.LayoutInflater2;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shortvideo.api.IdListProvider;
import com.tencent.news.submenu.navigation.BottomNavigationButton;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.utils.SwitchProvider;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChannelViewPreloader implements IPreloadViewFactory {

    /**
     * preload fills this instance and createView/createLottieView drain it, so both sides must use
     * the same instance for a pre-created view to be found.
     */
    public ViewPreCreator viewPreCreator;
    public List<String> pageKeys;
    /**
     * Each key is the tab id of a page key plus "_lottie", for example toTabId("news_news")
     * followed by "_lottie".
     */
    public List<String> lottieKeys;
    public Context context;
    /**
     * These are the layout ids handed to LayoutInflater2.preInflateAll: two fixed ids, followed by
     * the provider's ids.
     */
    public List<Integer> channelIds;
    public List<HippyViewEntity> hippyPreloads;

    public ChannelViewPreloader(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        pageKeys = new ArrayList<>();
        lottieKeys = new ArrayList<>();
        channelIds = new ArrayList<>();
        hippyPreloads = new ArrayList<>();
        this.context = context;
        viewPreCreator = new ViewPreCreator(context);
        pageKeys.add("news_news");
        pageKeys.add("news_live");
        pageKeys.add("news_recommend_main");
        pageKeys.add("user_center");
        lottieKeys.add(ChannelTabMapper.toTabId("news_news") + "_lottie");
        lottieKeys.add(ChannelTabMapper.toTabId("news_live") + "_lottie");
        lottieKeys.add(ChannelTabMapper.toTabId("news_recommend_main") + "_lottie");
        lottieKeys.add(ChannelTabMapper.toTabId("user_center") + "_lottie");
        channelIds.add(RecommendLayoutIds.RECOMMEND_LAYOUT_ID_11);
        channelIds.add(NewsTabLayoutRes.newsLayoutN19);

        // addProviderIds appends the provider's ids after the two fixed layouts, so they are
        // inflated in the same preload pass.
        Services.safeCall(IdListProvider.class, "_default_impl_", provider -> addProviderIds(provider));

        hippyPreloads.add(new HippyViewEntity("http://hippy?resId=hippy_user&component=QNUser&pageId=user_center", "user_center", LoadingAnimMode.TRANSITION));
    }

    private Unit addProviderIds(IdListProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 8);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 8, this, provider);
        }
        channelIds.addAll(provider.getIds());
        return null;
    }

    /**
     * Called on the ViewPreCreator executor during preload, or on the UI thread when getView falls
     * back to synchronous creation. It passes this preloader to the button as its factory.
     */
    private View createNavButton(Context context, String pageKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this, context, pageKey);
        }
        return new BottomNavigationButton(context, this);
    }

    /**
     * Like createNavButton, this runs on the executor thread during preload, or synchronously on
     * fallback.
     */
    public static View createLottieAnimation(Context context, String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, context, tabId);
        }
        return new LottieAnimationEx(context);
    }

    @Override
    public View createView(String pageKey, ViewPreCreator.IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, pageKey, creator);
        }
        return viewPreCreator.getView(pageKey, creator);
    }

    @Override
    public View createLottieView(String pageKey, ViewPreCreator.IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, pageKey, creator);
        }
        // Appends "_lottie" to the given key, so a pre-created view is found only when callers
        // pass the tab-id form used to build lottieKeys, not the raw page key.
        return viewPreCreator.getView(pageKey + "_lottie", creator);
    }

    @UiThread
    public void preload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5761, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        //底tab
        for (int i = 0; i < pageKeys.size(); i++) {
            // preCreate ignores keys that are still pending, so calling preload twice queues no
            // second creation for such a key.
            viewPreCreator.preCreate(pageKeys.get(i), (context1, pageKey2) -> createNavButton(context1, pageKey2));
        }
        //lottie
        for (int i = 0; i < lottieKeys.size(); i++) {
            viewPreCreator.preCreate(lottieKeys.get(i), (context1, pageKey2) -> createLottieAnimation(context1, pageKey2));
        }
        // Layout pre-inflation starts only after all navigation and lottie jobs have been queued.
        LayoutInflater2.preInflateAll(LayoutInflater.from(context), context, channelIds);

        // abMode is true only when a SwitchProvider service exists and reports enabled. A missing
        // provider counts as disabled, so in that case the Hippy pre-render is scheduled.
        boolean abMode = false;
        SwitchProvider provider = Services.get(SwitchProvider.class);
        if (provider != null && provider.isEnabled()) {
            abMode = true;
        }

        if (!abMode) {
            // The Hippy pre-render is not run here but added as a boot task named
            // preinflate_hippy, so AppStartService decides when it executes.
            Services.call(AppStartService.class).addTask(new BootTask("preinflate_hippy") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5760, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ChannelViewPreloader.this, "preinflate_hippy");
                    }
                }

                @Override
                public void execute() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5760, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Reads context and hippyPreloads when the task runs, not when it was queued.
                    HippyInflater.preRenderAll(context, hippyPreloads);
                }
            });
        }
    }
}

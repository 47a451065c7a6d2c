/*
 * Hippy-rendered channel page that forwards channel events to the Hippy side. Parsing the intent
 * runs resolveChannelId, which fills mChannelModel and mChannelId. Those feed getHippyPageName and
 * getHippyPageId, and the page id in turn keys the grey-mode binding, reload events and tab
 * reports. Channel-bar and bottom-tab taps and top refreshes become reloadListPage messages sent
 * as JSON through HippyApiBridge, while show and hide toggle the audio mini bar and notify
 * NavigationApi. Each method first defers to a redirector from PatchRedirectCenter when one is
 * returned.
 */
package com.tencent.news.hippy.ui.channel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.views.list.HippyListView;
import com.tencent.news.audio.mediaplay.minibar.MiniBarHelper;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.autoreport.api.PageType;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.hippy.framework.view.psc.RecyclerScrollConsumer;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.hippy.framework.view.psc.ViewFinder;
import com.tencent.news.hippy.ui.AbsHippyBaseFragment;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.model.ChannelStartExtInfo;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.mainchannel.StickChannelProvider;
import com.tencent.news.ui.module.core.ModuleFragmentHost;
import com.tencent.news.ui.tab.model.TabReporter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;

import java.util.HashMap;

public class HippyChannelFragment extends AbsHippyBaseFragment implements ChannelRefreshListener,
        ScrollHeaderViewPager.ScrollableViewOwner, NestedScrollTargetProvider, StickChannelProvider {

    /**
     * Set by resolveChannelId and null until the intent has been parsed; getNavPageType and
     * getHippyPageId check it for null.
     */
    @Nullable
    public IChannelModel mChannelModel;
    /**
     * Page name for Hippy: the model's typed extra data under key 5, plus a behavior query
     * parameter when the start-up channel info carries one.
     */
    @Nullable
    public String        mChannelId;

    /**
     * Created lazily by getNestedScrollTarget once a list view exists, then reused.
     */
    public RecyclerScrollConsumer nestedScrollHelper;

    /**
     * Obtained once in the constructor and may be null. It binds the container view in
     * onPageCreateView and is unregistered in onPageDestroyView.
     */
    public GreyModeBinder channelRegistry;

    /**
     * When a redirector takes the constructor call, channelRegistry stays null, and the view
     * callbacks null-check it.
     */
    public HippyChannelFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.channelRegistry = Services.getMayNull(ExposureServiceFactory.class, ExposureServiceFactory::create);
    }

    /**
     * Serializes the map with the shared Gson instance and passes the JSON to the bridge under the
     * tab parameter name reloadListPage. For example, pageId p with forceReload true becomes a
     * JSON object holding those two entries.
     */
    public static void sendReloadListPage(HashMap<String, Object> hashMap, HippyApiBridge hippyApiBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, hashMap, hippyApiBridge);
            return;
        }
        hippyApiBridge.setTabParams("reloadListPage", GsonProvider.getGsonInstance().toJson(hashMap));
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Binding runs after the base class has handled view creation. The key joins grey_hippy_
        // with getHippyPageId, so it depends on the channel fields that intent parsing resolved.
        super.onPageCreateView();
        GreyModeBinder greyModeBinder = this.channelRegistry;
        if (greyModeBinder != null) {
            greyModeBinder.bindKey("grey_hippy_" + getHippyPageId(), getContainerView());
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onPageDestroyView();
        // Releases the grey-mode binding made in onPageCreateView.
        GreyModeBinder greyModeBinder = this.channelRegistry;
        if (greyModeBinder != null) {
            greyModeBinder.unRegister();
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, intent);
            return;
        }
        super.onParseIntentData(intent);
        // Resolves the channel model and id right after base parsing, so that later page-name and
        // page-id lookups see them.
        resolveChannelId();
    }

    @Override
    public void onClickChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onClickChannelBar();
        // Tapping the channel bar always requests a forced reload.
        sendReloadEvent(true);
    }

    @Override
    public void doTopRefreshByType(int refreshType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, refreshType);
            return;
        }
        super.doTopRefreshByType(refreshType);
        // Only refresh types 10, 11 and 12 force a reload. Any other type still sends a reload
        // event, with forceReload false; for example type 11 gives true and type 3 gives false.
        sendReloadEvent(12 == refreshType || 11 == refreshType || 10 == refreshType);
    }

    @Override
    public void onClickBottomTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onClickBottomTab();
        sendReloadEvent(true);
    }

    /**
     * Builds a two-entry map, pageId from getHippyPageId plus the forceReload flag. It hands the
     * map to sendReloadListPage together with the HippyApiBridge obtained through
     * Services.callMayNull.
     */
    public final void sendReloadEvent(boolean forceReload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, forceReload);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageId", getHippyPageId());
        hashMap.put("forceReload", Boolean.valueOf(forceReload));
        Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> sendReloadListPage(hashMap, hippyApiBridge));
    }

    @Override
    @NonNull
    public PageType getNavPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 17);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 17, this);
        }
        IChannelModel iChannelModel = this.mChannelModel;
        // NORMAL_CHANNEL is reported only when a model is present and its show type is 52, the
        // type HippyFragmentCreator maps to this class; otherwise the base page type is used.
        return (iChannelModel == null || iChannelModel.getChannelShowType() != 52) ? super.getNavPageType() : PageType.NORMAL_CHANNEL;
    }

    @Override
    public String getHippyPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Returns mChannelId as resolved, including any appended behavior parameter, and null
        // before the intent is parsed.
        return this.mChannelId;
    }

    @Override
    public String getHippyPageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // The id is the first non-empty of two values: the page id HippyUrlUtils extracts from the
        // page name, then the channel key. With no model the second value is the empty string. So
        // if the page name yields no page id, the channel key becomes the id.
        String[] strArr = new String[2];
        strArr[0] = HippyUrlUtils.getPageId(getHippyPageName());
        IChannelModel iChannelModel = this.mChannelModel;
        strArr[1] = iChannelModel == null ? "" : iChannelModel.getChannelKey();
        return StringUtil.firstNotEmpty(strArr);
    }

    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 15);
        if (redirector != null) {
            return (View) redirector.redirect((short) 15, this);
        }
        // Searches the container view for a HippyListView through ViewFinder, so the result
        // depends on what Hippy has rendered so far.
        return ViewFinder.INSTANCE.findView(getContainerView(), HippyListView.class);
    }

    @Override
    @Nullable
    public ScrollListener getNestedScrollTarget() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 16);
        if (redirector != null) {
            return (ScrollListener) redirector.redirect((short) 16, this);
        }
        // The helper is built only once getListView returns a view, and null is returned before
        // that. Afterwards the first instance is kept even if getListView later returns a
        // different view.
        if (this.nestedScrollHelper == null && getListView() != null) {
            this.nestedScrollHelper = new RecyclerScrollConsumer(getListView());
        }
        return this.nestedScrollHelper;
    }

    @Nullable
    @Override
    public ListPage.PageCallback getPageCallback() {
        // Delegates to PageUtils2 with no redirector check, unlike the other overrides.
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public String getStickChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        // The stick channel is the inherited getChannelId result, not mChannelId.
        return getChannelId();
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        super.onShow();
        // Forces the mini bar visible only when this page and the play list are both on
        // news_news_audio and the context is a DataStore holding a MiniBarHelper under
        // AUDIO_MINI_BAR.
        if ("news_news_audio".equals(getChannelId())
                && "news_news_audio".equals(PlayListManager.getInstance().getChannelId())
                && (getContext() instanceof DataStore)) {
            Object value = ((DataStore) getContext()).getValue(DataKey.AUDIO_MINI_BAR);
            if (value instanceof MiniBarHelper) {
                ((MiniBarHelper) value).forceShowMiniBar();
            }
        }
        // Tells NavigationApi the channel key changed; the lambda has its own redirector slot, 22.
        Services.callMayNull(NavigationApi.class, navigationApi -> {
            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(19298, (short) 22);
            if (callbackRedirector != null) {
                callbackRedirector.redirect((short) 22, this, navigationApi);
                return;
            }
            navigationApi.notifyChannelChanged(getChannelKey());
        });
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.onHide();
        // Unlike onShow, hiding checks only this page's channel id, not the play list's, before
        // forcing the mini bar hidden.
        if ("news_news_audio".equals(getChannelId()) && (getContext() instanceof DataStore)) {
            Object value = ((DataStore) getContext()).getValue(DataKey.AUDIO_MINI_BAR);
            if (value instanceof MiniBarHelper) {
                ((MiniBarHelper) value).forceHideMiniBar();
            }
        }
        // On hide, NavigationApi.selectChannel receives this page's channel key, and redirector
        // slot 21 can take over the lambda.
        Services.callMayNull(NavigationApi.class, navigationApi -> {
            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(19298, (short) 21);
            if (callbackRedirector != null) {
                callbackRedirector.redirect((short) 21, this, navigationApi);
                return;
            }
            navigationApi.selectChannel(getChannelKey());
        });
    }

    @Override
    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // The tab click is reported only when the parent fragment supplies a TabReporter;
        // otherwise nothing happens.
        if (getChannelObserver() == null) {
            return;
        }
        getChannelObserver().reportTabClick(getHippyPageId());
    }

    @Override
    public void onLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Load-more is reported as a tab exposure for the page id, again only when the parent
        // supplies a TabReporter.
        if (getChannelObserver() == null) {
            return;
        }
        getChannelObserver().reportTabExpose(getHippyPageId());
    }

    @Nullable
    public final TabReporter getChannelObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 12);
        if (redirector != null) {
            return (TabReporter) redirector.redirect((short) 12, this);
        }
        // Only a parent implementing ModuleFragmentHost supplies the reporter; any other parent,
        // or none, yields null.
        if (getParentFragment() instanceof ModuleFragmentHost) {
            return ((ModuleFragmentHost) getParentFragment()).getObserver();
        }
        return null;
    }

    public final void resolveChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19298, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Requires getChannelModel to return a model, because its news channel is read a few steps
        // later.
        IChannelModel channelModel = getChannelModel();
        this.mChannelModel = channelModel;
        // Key 5 of the model's typed extra data, read as a String, is the base channel id.
        String typedExtraData = IChannelModel.ChannelModelDefaults.getTypedExtraData(channelModel, 5, String.class);
        this.mChannelId = typedExtraData;
        ChannelStartExtInfo channelExtInfo = StartFromManager.getChannelExtInfo(this.mChannelModel.getNewsChannel());
        // A non-empty behavior from the channel's start-up info is appended to the base id as a
        // behavior query parameter. A missing or empty behavior leaves the id unchanged.
        if (channelExtInfo != null && !TextUtils.isEmpty(channelExtInfo.behavior)) {
            this.mChannelId = UrlUtils.appendQueryParam(typedExtraData, "behavior", channelExtInfo.behavior);
        }
    }
}

/*
 * Runs an event detail page on top of GlobalPageComponentFragment: it keeps the latest
 * EventMajor2Model that reaches its page data listener, pushes item data to the bottom action bar,
 * and sets title bar and status bar styling from a header scale ratio. The constructor builds the
 * catalogue presenter and the listener, and getLifecycleObservers hands both to the base class.
 * initContentView wires percent proxies that read eventModel, and initBottomView injects an emoji
 * bridge. Each method first asks PatchRedirectCenter for a redirector under its own id; if one
 * comes back, the call is delegated to it and the body below is skipped.
 */
package com.tencent.news.tag.biz.thing.page.major2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.arch.page.DetailPageDataHolder;
import com.tencent.news.arch.page.GlobalPageComponentFragment;
import com.tencent.news.congress.CongressConfigUtils;
import com.tencent.news.list.framework.logic.ScrollEndListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.EventMajor2Model;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.page.framework.PageDataListener;
import com.tencent.news.page.framework.PageContainer;
import com.tencent.news.page.framework.PageHost;
import com.tencent.news.page.framework.PageViewHost;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.superbutton.context.ButtonContext;
import com.tencent.news.superbutton.context.EmojiRes;
import com.tencent.news.tag.api.TagDetailHost;
import com.tencent.news.tag.biz.thing.controller.NewsListCataloguePresenter;
import com.tencent.news.tag.biz.thing.loader.major2.EventPageDataHolder;
import com.tencent.news.tag.biz.thing.utils.ThingUtils;
import com.tencent.news.tag.module.TagLayouts;
import com.tencent.news.tag.report.TagReporter;
import com.tencent.news.ui.page.component.CommonStatusBarView;
import com.tencent.news.ui.page.component.StatusBarStyle;
import com.tencent.news.ui.page.component.PercentProxyHolder;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.view.CornerRadiusSetter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class EventDetailRootComponentFragment extends GlobalPageComponentFragment {
    /**
     * Null until the first successful page data update with an EventMajor2Model; read by the emoji
     * builder and the title bar and status bar percent proxies.
     */
    public EventMajor2Model eventModel;
    /**
     * Starts at 1.0 and is only lowered, never raised, by getHeaderPercent. It is also the scroll
     * threshold used in onStatusBarScroll.
     */
    public float headerScaleRatio;
    /**
     * Starts false. In this class it is only ever set to true, when a data update arrives whose
     * model is not a special header model. After that, onStatusBarScroll always falls back to the
     * default status bar.
     */
    public boolean statusBarLocked;
    /**
     * Filled in by initContentView from the root view, so it stays null until the content view
     * exists.
     */
    public CornerRadiusSetter listView;

    public PageDataListener pageDataListener;

    public NewsListCataloguePresenter cataloguePresenter;

    /**
     * isHeaderEnabled and getTitleBarHeight are called while the object is still being
     * constructed, so the presenter takes their values once, at that time.
     */
    public EventDetailRootComponentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.statusBarLocked = false;
        this.headerScaleRatio = 1.0f;
        this.cataloguePresenter = new NewsListCataloguePresenter(this, isHeaderEnabled(), getTitleBarHeight());
        // The listener becomes a lifecycle observer through getLifecycleObservers. Its two
        // callbacks update the model and item, and pass struct data to the action bar.
        this.pageDataListener = new PageHost() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(1889, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, EventDetailRootComponentFragment.this);
                }
            }

            @Override
            public void onPageDataUpdate(boolean z, @Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1889, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(z), obj});
                    return;
                }
                // Updates are ignored unless z is true and the payload is an EventMajor2Model. The
                // model is stored before bindItemData runs, so anything reading eventModel during
                // binding sees the new value.
                if (z && (obj instanceof EventMajor2Model)) {
                    EventMajor2Model model = (EventMajor2Model) obj;
                    EventDetailRootComponentFragment.assignEventModel(EventDetailRootComponentFragment.this, model);
                    Item item = EventDetailRootComponentFragment.this.getItem();
                    HotEvent hotEvent = model.getHotEvent();
                    // The item id is overwritten with the hot event's cms id only when that id is
                    // not blank. Otherwise the item keeps its existing id.
                    if (item != null && hotEvent != null && !StringUtil.isBlank(hotEvent.getCmsId())) {
                        item.setId(hotEvent.getCmsId());
                    }
                    EventDetailRootComponentFragment.callBindItemData(EventDetailRootComponentFragment.this, item);
                    // For a model that is not a special header, the status bar is locked. The zero
                    // scroll that follows goes straight to applyDefaultStatusBar, because the lock
                    // is already set.
                    if (!ThingUtils.isSpecialHeaderModel(true, obj)) {
                        EventDetailRootComponentFragment.assignStatusBarLocked(EventDetailRootComponentFragment.this, true);
                        EventDetailRootComponentFragment.this.onStatusBarScroll(0, 0, 0.0f);
                    }
                }
            }

            @Override
            public void onStructPageDataUpdate(boolean z, @Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1889, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(z), obj});
                    return;
                }
                // Unlike bindItemData, this path passes the struct payload as the third argument
                // to setData, instead of null.
                TagDetailHost actionBarBridge = EventDetailRootComponentFragment.this.getActionBarBridge();
                if (actionBarBridge != null) {
                    Item item = EventDetailRootComponentFragment.this.getItem();
                    CongressConfigUtils.markMeetingPoster(item);
                    actionBarBridge.setData(item, EventDetailRootComponentFragment.this.getChannelId(), obj);
                }
            }
        };
    }

    /**
     * These static accessors let the anonymous inner classes reach fragment members. Each assign
     * helper returns the value it stored.
     */
    public static EmojiRes callBuildEmojiRes(EventDetailRootComponentFragment eventDetailRootComponentFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 29);
        if (redirector != null) {
            return (EmojiRes) redirector.redirect((short) 29, eventDetailRootComponentFragment);
        }
        return eventDetailRootComponentFragment.buildEmojiRes();
    }

    public static EventMajor2Model assignEventModel(EventDetailRootComponentFragment eventDetailRootComponentFragment, EventMajor2Model eventMajor2Model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 30);
        if (redirector != null) {
            return (EventMajor2Model) redirector.redirect((short) 30, eventDetailRootComponentFragment, eventMajor2Model);
        }
        eventDetailRootComponentFragment.eventModel = eventMajor2Model;
        return eventMajor2Model;
    }

    public static void callBindItemData(EventDetailRootComponentFragment eventDetailRootComponentFragment, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, eventDetailRootComponentFragment, item);
            return;
        }
        eventDetailRootComponentFragment.bindItemData(item);
    }

    public static boolean assignStatusBarLocked(EventDetailRootComponentFragment eventDetailRootComponentFragment, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, eventDetailRootComponentFragment, z);
        }
        eventDetailRootComponentFragment.statusBarLocked = z;
        return z;
    }

    /**
     * Both percent getters box getHeaderPercent(eventModel) as a Float for the lambdas set in
     * initContentView. When eventModel is null the result is 1.0.
     */
    private Float getTitleBarPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 28);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 28, this);
        }
        return Float.valueOf(getHeaderPercent(this.eventModel));
    }

    private Float getStatusBarPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 27);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 27, this);
        }
        return Float.valueOf(getHeaderPercent(this.eventModel));
    }

    /**
     * Returns null when no model has arrived. The emoji comes from the bar config when one exists;
     * otherwise it comes from the model's hot event emoji, and if neither is set it stays unset.
     */
    public final EmojiRes buildEmojiRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 5);
        if (redirector != null) {
            return (EmojiRes) redirector.redirect((short) 5, this);
        }
        if (this.eventModel != null) {
            EmojiRes emojiRes = new EmojiRes();
            if (this.eventModel.getBar_config() != null) {
                emojiRes.setEmoji(this.eventModel.getBar_config().getEmoji());
            } else if (this.eventModel.getHotEvent() != null && this.eventModel.getHotEvent().emoji != null) {
                emojiRes.setEmoji(this.eventModel.getHotEvent().emoji);
            }
            // The cms id is taken from the model's hot event if there is one. Otherwise it falls
            // back to the item's getNonNullHotEvent.
            HotEvent nonNullHotEvent;
            if (this.eventModel.getHotEvent() == null) {
                nonNullHotEvent = getItem().getNonNullHotEvent();
            } else {
                nonNullHotEvent = this.eventModel.getHotEvent();
            }
            if (nonNullHotEvent != null) {
                emojiRes.setId(nonNullHotEvent.getCmsId());
            }
            return emojiRes;
        }
        return null;
    }

    /**
     * The item is marked through CongressConfigUtils before it reaches the action bar. Nothing
     * happens when the bottom view does not host a TagDetailHost.
     */
    public final void bindItemData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        TagDetailHost actionBarBridge = getActionBarBridge();
        if (actionBarBridge != null) {
            CongressConfigUtils.markMeetingPoster(item);
            actionBarBridge.setData(item, getChannelId(), null);
        }
    }

    // Ratio of the configured header height to the laid-out header height; cached once it drops below 1.
    public final float getHeaderPercent(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 11);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 11, this, obj);
        }
        // Once a ratio below 1 has been cached, it is returned at once. The header is never
        // measured again, even if later models are passed in.
        float f11 = this.headerScaleRatio;
        if (f11 < 1.0f) {
            return f11;
        }
        // Only EventMajor2Model instances that ThingUtils treats as no-cover headers are measured.
        // Every other input, including null, gives 1.0.
        if (obj instanceof EventMajor2Model) {
            if (ThingUtils.isNoCoverHeaderModel(true, obj)) {
                EventMajor2Model eventMajor2Model = (EventMajor2Model) obj;
                float headerHeight = ThingUtils.getFirstHeaderRatio(eventMajor2Model);
                float height = getHeaderLayout().getHeight();
                // A configured height of 0 is replaced by the laid-out height, so the ratio
                // becomes exactly 1 and nothing is cached.
                if (headerHeight == 0.0f) {
                    headerHeight = height;
                }
                // For example, a configured height of 300 over a layout height of 400 gives 0.75,
                // which is cached. 500 over 400 gives 1.25, which is not below 1, so the method
                // returns 1.0. A layout height of 0 gives NaN or infinity, neither of which is
                // below 1, so the result is 1.0.
                float f12 = headerHeight / height;
                if (f12 < 1.0f) {
                    this.headerScaleRatio = f12;
                    return f12;
                }
                return 1.0f;
            }
            return 1.0f;
        }
        return 1.0f;
    }

    public int getTitleBarHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        // This is read from the title bar dimension resource. The constructor reads it once when
        // it builds the catalogue presenter.
        return DimenUtils.getDimen(ResourceIds.titleBarHeight);
    }

    @Nullable
    public TagDetailHost getActionBarBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 7);
        if (redirector != null) {
            return (TagDetailHost) redirector.redirect((short) 7, this);
        }
        PageViewHost pageViewHost = this.bottomView;
        // The check and the cast are both made on the host's view.
        if (pageViewHost != null && (pageViewHost.getView() instanceof TagDetailHost)) {
            return (TagDetailHost) pageViewHost.getView();
        }
        return null;
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        // The base class inflates this layout. initContentView later looks up views inside it, so
        // the ids it uses must exist here.
        return TagLayouts.eventDetailRootFragment;
    }

    @Override
    @NonNull
    public List<Object> getLifecycleObservers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 3);
        if (redirector != null) {
            return (List<Object>) redirector.redirect((short) 3, this);
        }
        // The base class observers come first, followed by the catalogue presenter and the page
        // data listener, in that order.
        List<Object> list = new ArrayList<>(super.getLifecycleObservers());
        list.add(this.cataloguePresenter);
        list.add(this.pageDataListener);
        return list;
    }

    @Override
    public int getTopHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // This returns the view pager's vertical translation cast to int, so fractions are
        // truncated toward zero: -120.7 becomes -120. It returns 0 before the view pager exists.
        ViewGroup viewGroup = this.viewPager;
        if (viewGroup == null) {
            return 0;
        }
        return (int) viewGroup.getTranslationY();
    }

    @Override
    public void initContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // super runs first so that the title bar, the status bar view and mRoot exist before they
        // are used below.
        super.initContentView();
        initImmersive();
        // The proxies are lambdas, so they read eventModel each time they are invoked, not at
        // wiring time. Before data arrives they report 1.0.
        if (getTitleBar() != null && (getTitleBar().getView() instanceof PercentProxyHolder)) {
            ((PercentProxyHolder) getTitleBar().getView()).setPercentProxy(() -> getTitleBarPercent());
        }
        CommonStatusBarView commonStatusBarView = this.statusBarView;
        if (commonStatusBarView != null) {
            commonStatusBarView.setPercentProxy(() -> getStatusBarPercent());
        }
        // The header container receives the same title bar and status bar instances that were just
        // given percent proxies.
        PageContainer headerView = getHeaderView();
        if (headerView != null) {
            headerView.setTitleBar(getTitleBar());
            headerView.setStatusBar(this.statusBarView);
        }
        // A missing view gives null, but a view of a different type would make this cast throw.
        this.listView = (CornerRadiusSetter) this.mRoot.findViewById(ResIds.a3);
    }

    @Override
    public void onChannelClicked(int i11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i11);
            return;
        }
        // The current channel is written into the item's context before reporting, so the report
        // sees the new tab. The report runs even when the item is null, as long as a channel bar
        // exists.
        super.onChannelClicked(i11);
        if (this.channelBar != null) {
            if (getItem() != null) {
                getItem().getContextInfo().setContextType(this.channelBar.getCurrentChannel());
            }
            TagReporter.reportTabChangeClick(getItem(), getChannelId());
        }
    }

    @Override
    public boolean onKeyDown(int i11, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this, i11, keyEvent);
        }
        // The header view gets the key event first. The base class handles it only when there is
        // no header or the header does not consume it.
        if (getHeaderView() == null || !getHeaderView().pageOnKeyDown(i11, keyEvent)) {
            return super.onKeyDown(i11, keyEvent);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int i11, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this, i11, keyEvent);
        }
        // onKeyUp follows the same order as onKeyDown: header first, then the base class.
        if (getHeaderView() == null || !getHeaderView().pageOnKeyUp(i11, keyEvent)) {
            return super.onKeyUp(i11, keyEvent);
        }
        return true;
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // The default status bar is reapplied on every resume, so any light mode set by scrolling
        // is reset on return to the page.
        super.onResume();
        applyDefaultStatusBar();
    }

    @Override
    public void scrollToSectionByName(@NonNull String str, ScrollEndListener scrollEndListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str, scrollEndListener);
            return;
        }
        // Only the base class receives the caller's end listener. The catalogue presenter scrolls
        // to the same section with a null listener.
        super.scrollToSectionByName(str, scrollEndListener);
        this.cataloguePresenter.scrollToSectionByName(str, null);
    }

    /**
     * Returns false here; subclasses may override it.
     */
    public boolean isOptionEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return false;
    }

    /**
     * A new EventPageDataHolder is created on every call, with nothing taken from the intent.
     */
    public DetailPageDataHolder onCreatePageDataHolder(@NonNull Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 2);
        if (redirector != null) {
            return (DetailPageDataHolder) redirector.redirect((short) 2, this, intent);
        }
        return new EventPageDataHolder();
    }

    @Override
    public void onStatusBarScroll(int i11, int i12, float f11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18,
                    new Object[]{this, Integer.valueOf(i11), Integer.valueOf(i12), Float.valueOf(f11)});
            return;
        }
        // When the bar is unlocked and the activity supports StatusBarStyle, light mode is on only
        // in night mode and only once f11 reaches the cached header ratio. For example, with a
        // ratio of 0.75, f11 = 0.8 in night mode turns it on, while f11 = 0.5 turns it off.
        if (!this.statusBarLocked) {
            if (getActivity() instanceof StatusBarStyle) {
                StatusBarStyle statusBarStyle = (StatusBarStyle) getActivity();
                boolean z = false;
                if (f11 >= this.headerScaleRatio && SkinHelper.isNightMode()) {
                    z = true;
                }
                statusBarStyle.setLightMode(z);
                return;
            }
            return;
        }
        applyDefaultStatusBar();
    }

    @Override
    public void initBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // super creates the bottom view first, because getActionBarBridge reads bottomView.
        super.initBottomView();
        TagDetailHost actionBarBridge = getActionBarBridge();
        if (actionBarBridge != null) {
            // Of the injected bridge's members, only the emoji getters act without a redirector.
            // The other methods have no body beyond the redirect check.
            actionBarBridge.injectActionBarBridge(new TagDetailHost() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(1888, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, EventDetailRootComponentFragment.this);
                    }
                }

                @Override
                public void bindCommentId(@NonNull String str) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 7);
                    if (redirector != null) {
                        redirector.redirect((short) 7, this, str);
                    }
                }

                @Override
                @Nullable
                public EmojiRes getEmojiConfigData() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 3);
                    if (redirector != null) {
                        return (EmojiRes) redirector.redirect((short) 3, this);
                    }
                    // The emoji data is rebuilt from the current eventModel each time it is asked
                    // for, so it is null until a model has arrived.
                    return EventDetailRootComponentFragment.callBuildEmojiRes(EventDetailRootComponentFragment.this);
                }

                @Override
                @Nullable
                public ViewGroup getEmojiViewContainer() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 4);
                    if (redirector != null) {
                        return (ViewGroup) redirector.redirect((short) 4, this);
                    }
                    // The emoji container is the direct parent of the bottom layout, cast to
                    // ViewGroup.
                    return (ViewGroup) EventDetailRootComponentFragment.this.getBottomLayout().getParent();
                }

                @Override
                public void injectActionBarBridge(@NonNull ButtonContext buttonContext) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, buttonContext);
                    }
                }

                @Override
                public void scrollToNetDiscussionSection() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 6);
                    if (redirector != null) {
                        redirector.redirect((short) 6, this);
                    }
                }

                @Override
                public void setData(Item item, String str, Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1888, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, item, str, obj);
                    }
                }
            });
        }
    }

    public void restoreStatusBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // This shares the same default styling that onResume and a locked status bar apply.
        applyDefaultStatusBar();
    }

    /**
     * Returns true here, and the constructor reads it once for the catalogue presenter.
     */
    public boolean isHeaderEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return true;
    }

    public void setImmersiveMode(boolean z11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z11);
            return;
        }
        // Padding is applied to the root only when z11 is true; passing false changes nothing.
        if (z11) {
            ImmersiveHelper.applyPaddingOnce(this.mRoot, getContext(), 2);
        }
    }

    public void initImmersive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // initContentView calls this right after super, so mRoot already exists when the padding
        // is applied.
        setImmersiveMode(true);
    }

    public final void applyDefaultStatusBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1890, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // This does nothing unless the hosting activity implements StatusBarStyle. It sets the
        // status bar color from the statusBarBackground resource and always turns light mode off.
        if (getActivity() instanceof StatusBarStyle) {
            ((StatusBarStyle) getActivity()).setStatusBarColor(requireContext().getResources().getColor(ResColors.statusBarBackground));
            ((StatusBarStyle) getActivity()).setLightMode(false);
        }
    }
}

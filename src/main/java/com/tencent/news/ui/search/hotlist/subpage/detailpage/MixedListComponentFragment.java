/*
 * Hosts a pull-to-refresh list of hot-topic detail content and keeps its scroll position in step
 * with section navigation in the root fragment. onParseIntentData fills detailItem and the two id
 * lists. onPageCreateView then calls createPresenter, which finds the recycler frame, builds a
 * SearchHotDetailPage from those values and the channel model, and after that sets up the
 * performance monitor, padding and scroll listener. While the user scrolls, onListScroll maps the
 * top item to a section name and asks the root fragment to select it. A programmatic section jump
 * sets autoScrolling, which stops that feedback until the user drags again. Every method of the
 * outer class first asks PatchRedirectCenter for a redirector under id 7377 and its own index, and
 * the anonymous helpers use their own ids; a non-null redirector takes the call and the local body
 * is skipped.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.arch.CacheItemUtils;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.framework.list.mvp.RecyclerViewPositionKt;
import com.tencent.news.kkvideo.HasVideoLogic;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.PageSkinAware;
import com.tencent.news.list.framework.logic.ScrollEndListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.perf.api.PerfSession;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.performance.FirstFrameUtil;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.page.component.ReportPageTypeProvider;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.search.hotlist.helper.HotListHelper;
import com.tencent.news.ui.search.hotlist.manager.HotListManager;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.ViewPlayLogic;
import com.tencent.news.video.playlogic.VideoPlayLogic;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MixedListComponentFragment extends AbsBaseFragment implements NestedScrollTargetProvider, HasVideoLogic {

    /**
     * Found under mRoot in createPresenter, so it is null until onPageCreateView has run.
     * initListPadding and setFooterTips check for null, but most other methods assume it is set.
     */
    public BaseRecyclerFrameLayout recyclerFrameLayout;

    /**
     * Comes from the intent's parcelable extra or, failing that, from the channel model.
     * createPresenter writes it back into the channel model before handing it to the presenter.
     */
    public Item detailItem;

    /**
     * Created once in the constructor, then cleared and refilled by each onParseIntentData. The
     * same list object is passed to SearchHotDetailPage.
     */
    public ArrayList<String> addWeiboIds;

    public ArrayList<String> delWeiboIds;

    /**
     * Assigned in onPageCreateView and set back to null in onPageDestroyView. The lookup and
     * highlight methods check for null and return early.
     */
    public BaseListPresenter listPresenter;

    /**
     * True while a programmatic section scroll is running. onListScroll ignores scroll events
     * while it is set. Only a scroll state change to 1 clears it; startAutoScroll and
     * scrollToSectionByName set it.
     */
    public boolean autoScrolling;

    /**
     * A recycler position that includes header views, not an index into the adapter's item list.
     */
    public int targetPosition;

    /**
     * Created only when the channel model carries performance info with a biz scene, so it may
     * stay null; onPageDestroyView finishes it when present.
     */
    public PerfSession perfSession;

    /**
     * Created lazily by getNestedScrollTarget and reused after that.
     */
    public RecyclerScrollInterceptor nestedScrollTarget;

    public HotListManager hotListManager;

    public MixedListComponentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The lists are allocated here so that onParseIntentData can clear and refill them without
        // null checks.
        this.addWeiboIds = new ArrayList<>();
        this.delWeiboIds = new ArrayList<>();
        this.autoScrolling = false;
        this.hotListManager = new HotListManager();
    }

    /**
     * Static accessors such as this one let the anonymous scroll listener read and write the
     * fragment's state through a single entry point. writeAutoScrolling returns the value it
     * stored.
     */
    public static boolean readAutoScrolling(MixedListComponentFragment mixedListComponentFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, mixedListComponentFragment);
        }
        return mixedListComponentFragment.autoScrolling;
    }

    public static boolean writeAutoScrolling(MixedListComponentFragment mixedListComponentFragment, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, mixedListComponentFragment, z);
        }
        mixedListComponentFragment.autoScrolling = z;
        return z;
    }

    public static void dispatchListScroll(MixedListComponentFragment mixedListComponentFragment, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, new Object[]{mixedListComponentFragment, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        mixedListComponentFragment.onListScroll(i, i2);
    }

    public static int readTargetPosition(MixedListComponentFragment mixedListComponentFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, mixedListComponentFragment);
        }
        return mixedListComponentFragment.targetPosition;
    }

    /**
     * Runs from the delayed runnable in scrollToCellAndHighLight. The index is an item index with
     * no header offset, which is the form highlightCell expects.
     */
    private void highlightCellDelayed(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, i);
            return;
        }
        highlightCell(i);
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return BizLayoutIds.fragment_mixed_list;
    }

    @Override
    @NonNull
    public List<Object> getLifecycleObservers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // Copies the parent's observers and adds a skin observer, so that applying a page skin
        // restyles this list.
        List list = new ArrayList<>(super.getLifecycleObservers());
        list.add(new PageSkinAware() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7373, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MixedListComponentFragment.this);
                }
            }

            @Override
            public void applyPageSkin(@NonNull PageSkinRes pageSkinRes) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7373, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, pageSkinRes);
                    return;
                }
                ((PullRefreshRecyclerView) MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView()).setDefaultBgRes(AttrRes2.page_bg);
                MixedListComponentFragment.this.recyclerFrameLayout.setTransparentBg();
                AbsPullRefreshRecyclerView recyclerView = MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView();
                int padding = ResourceIds.skin_list_padding;
                ViewUtils.setPaddingLeftRes(recyclerView, padding);
                ViewUtils.setPaddingRightRes(MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView(), padding);
                IFooter iFooter = MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().getmFooterImpl();
                // The footer text colour is changed only when the footer implementation is a
                // LoadAndRetryBar. The footer style is set to 1 whatever the footer type.
                if (iFooter instanceof LoadAndRetryBar) {
                    ((LoadAndRetryBar) iFooter).setTextColorRes(AttrRes2.footer_text_color);
                }
                MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().setFooteStyle(1);
            }
        });
        return list;
    }

    @Override
    @Nullable
    public ScrollListener getNestedScrollTarget() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 13);
        if (redirector != null) {
            return (ScrollListener) redirector.redirect((short) 13, this);
        }
        // Needs recyclerFrameLayout, so the first call must come after createPresenter. The
        // interceptor wraps whatever recycler view exists at that first call.
        if (this.nestedScrollTarget == null) {
            this.nestedScrollTarget = new RecyclerScrollInterceptor(this.recyclerFrameLayout.getRecyclerView());
        }
        return this.nestedScrollTarget;
    }

    @Override
    @androidx.annotation.Nullable
    public VideoPlayLogic getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 20);
        if (redirector != null) {
            return (VideoPlayLogic) redirector.redirect((short) 20, this);
        }
        // Only a SearchHotDetailPage presenter supplies video logic. A null or different presenter
        // yields null, which is the case before onPageCreateView and after onPageDestroyView.
        BaseListPresenter baseListPresenter = this.listPresenter;
        if (baseListPresenter == null) {
            return null;
        }
        if (baseListPresenter instanceof SearchHotDetailPage) {
            return ((SearchHotDetailPage) baseListPresenter).getVideoPageLogic();
        }
        return null;
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // createPresenter must run first because it assigns recyclerFrameLayout, which
        // initPerformanceMonitor, initListPadding and the scroll listener below all use. The
        // presenter is registered as a lifecycle behaviour before super.onPageCreateView runs.
        registerPageLifecycleBehavior(this.listPresenter = createPresenter());
        initPerformanceMonitor();
        initListPadding();
        super.onPageCreateView();
        this.recyclerFrameLayout.getRecyclerView().setOnListScrollListener(new IListScrollListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7374, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MixedListComponentFragment.this);
                }
            }

            private void scrollToTargetPosition() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7374, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                    return;
                }
                // Stopping any running scroll first keeps a fling or smooth scroll from carrying
                // the list past the position set by the direct jump.
                MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().stopScroll();
                MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().setSelectionFromTop(MixedListComponentFragment.readTargetPosition(MixedListComponentFragment.this), 0);
            }

            @Override
            public void onScroll(ViewGroup viewGroup, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7374, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, viewGroup, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
                    return;
                }
                // Passes the first scroll argument together with the header count. onListScroll
                // subtracts one from the other to get an item index. For example, a value of 3
                // with 1 header looks up item 2.
                MixedListComponentFragment.dispatchListScroll(MixedListComponentFragment.this, i, MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().getHeaderViewsCount());
            }

            @Override
            public void onScrollStateChanged(ViewGroup viewGroup, int i) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7374, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, viewGroup, i);
                    return;
                }
                // In state 0, if a programmatic scroll is still flagged, a direct jump to
                // targetPosition is posted so the list lands exactly on the target. autoScrolling
                // stays true afterwards, so section sync stays off until the next state 1. State 1
                // clears the flag so user scrolling drives section selection again.
                if (i == 0) {
                    if (MixedListComponentFragment.readAutoScrolling(MixedListComponentFragment.this)) {
                        TaskBridge.getInstance().post(() -> scrollToTargetPosition());
                    }
                } else if (i == 1) {
                    MixedListComponentFragment.writeAutoScrolling(MixedListComponentFragment.this, false);
                }
            }

            @Override
            public void onScrolled(ViewGroup viewGroup, int i, int i2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7374, (short) 4);
                if (redirector != null) {
                    // Apart from the redirector, this callback has no local body.
                    redirector.redirect((short) 4, new Object[]{this, viewGroup, Integer.valueOf(i), Integer.valueOf(i2)});
                }
            }
        });
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The presenter is unregistered after super's teardown. Nulling it at the end makes later
        // calls to getItemAt, highlightCell or the scroll methods return early.
        super.onPageDestroyView();
        unRegisterPageLifecycleBehavior(this.listPresenter);
        PerfSession perfSession = this.perfSession;
        if (perfSession != null) {
            perfSession.finish();
        }
        this.listPresenter = null;
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, intent);
        } else if (intent != null) {
            try {
                // Prefers the item passed in the intent and falls back to the one stored in the
                // channel model.
                this.detailItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
                if (this.detailItem == null) {
                    this.detailItem = ChannelModelExtras.getDetailItem(getChannelModel());
                }
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("hot_event_detail_add_weibo_ids");
                // Clearing first keeps a repeated parse from piling up ids. A null or empty extra
                // leaves the list empty.
                this.addWeiboIds.clear();
                if (!CollectionUtils.isEmpty(stringArrayListExtra)) {
                    this.addWeiboIds.addAll(stringArrayListExtra);
                }
                this.delWeiboIds.clear();
                ArrayList<String> stringArrayListExtra2 = intent.getStringArrayListExtra("hot_event_detail_del_weibo_ids");
                if (!CollectionUtils.isEmpty(stringArrayListExtra2)) {
                    this.delWeiboIds.addAll(stringArrayListExtra2);
                }
            } catch (Exception e) {
                // In debug mode any failure is rethrown as a RuntimeException. Otherwise the stack
                // trace is logged and whatever was assigned before the failure is kept.
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
                AppEnv.getLogger().e("SearchHotDetailFragment", StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    @Override
    public void scrollToCellAndHighLight(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, str);
            return;
        }
        BaseListPresenter baseListPresenter = this.listPresenter;
        if (baseListPresenter != null && baseListPresenter.adapter != null) {
            // The last visible position comes from findAdapterPositionAfter with the argument 50.
            // The first visible position is the adapter position of child 0, or 0 when the list
            // has no children.
            int lastVisiblePosition = RecyclerViewPositionKt.findAdapterPositionAfter(this.recyclerFrameLayout.getRecyclerView(), 50);
            AbsPullRefreshRecyclerView listView = this.recyclerFrameLayout.getRecyclerView();
            int firstVisiblePosition = listView.getChildCount() > 0 ? listView.getChildAdapterPosition(listView.getChildAt(0)) : 0;
            int cellPosition = HotListHelper.indexOfItemId(this.listPresenter.adapter.getItems(), str);
            // An id that is not among the adapter items returns silently, leaving targetPosition
            // unchanged.
            if (-1 == cellPosition) {
                return;
            }
            // The delayed highlight is scheduled when the target sits below the last visible row
            // or above the first visible row; a visible target is highlighted at once.
            this.targetPosition = this.recyclerFrameLayout.getRecyclerView().getHeaderViewsCount() + cellPosition;
            if (this.targetPosition > lastVisiblePosition || this.targetPosition < firstVisiblePosition) {
                this.recyclerFrameLayout.getRecyclerView().smoothScrollToPositionFromTop(this.targetPosition, 0, 200);
                // Highlight once the smooth scroll has had time to finish
                AppUtil.runOnMainThreadDelayed(() -> highlightCellDelayed(cellPosition), 200L);
            } else {
                highlightCell(cellPosition);
            }
        }
    }

    @Override
    public void scrollToSectionByName(@NonNull String str, ScrollEndListener scrollEndListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str, scrollEndListener);
            return;
        }
        // Missing presenter or adapter makes this a no-op, and the listener is not called at all
        // in that case.
        BaseListPresenter baseListPresenter = this.listPresenter;
        if (baseListPresenter != null) {
            ListDebugAdapter adapter = baseListPresenter.adapter;
            if (adapter != null) {
                int sectionPosition = HotListHelper.indexOfSection(adapter.getItems(), str);
                // A section not yet in the loaded items is handed to loadAndScrollToSection, which
                // reloads the list and retries this lookup.
                if (sectionPosition == -1) {
                    loadAndScrollToSection(str, scrollEndListener);
                    return;
                }
                // The flag is set before scrolling starts, so the onScroll events this scroll
                // produces do not feed back into the root fragment through onListScroll.
                this.autoScrolling = true;
                this.targetPosition = sectionPosition + this.recyclerFrameLayout.getRecyclerView().getHeaderViewsCount();
                this.recyclerFrameLayout.getRecyclerView().smoothScrollToPositionFromTop(this.targetPosition, 0, 200);
                // When the video play callback is a ViewPlayLogic, it gets a progress update
                // stamped with the current wall-clock time. getVideoLogic is evaluated twice here.
                if (getVideoLogic() != null) {
                    PlayLogicCallback playLogicCallback = getVideoLogic().getPlayLogicCallback();
                    if (playLogicCallback instanceof ViewPlayLogic) {
                        ((ViewPlayLogic) playLogicCallback).onProgressUpdate(System.currentTimeMillis());
                    }
                }
                // The listener reports true as soon as the smooth scroll has started, not when it
                // ends. onStart is only sent from loadAndScrollToSection.
                if (scrollEndListener != null) {
                    scrollEndListener.onScrollEnd(true);
                }
            }
        }
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
        } else {
            new ReportPageTypeProvider(this).setPageInfo();
        }
    }

    @Override
    public void startAutoScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        } else {
            // Only sets the flag. Section sync from onListScroll stays off until the user's next
            // drag, which is scroll state 1.
            this.autoScrolling = true;
        }
    }

    public final BaseListPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 5);
        if (redirector != null) {
            return (BaseListPresenter) redirector.redirect((short) 5, this);
        }
        // mRoot must already be inflated. recyclerFrameLayout is assigned here, and
        // onPageCreateView depends on that.
        this.recyclerFrameLayout = (BaseRecyclerFrameLayout) this.mRoot.findViewById(ResIds.list_content_layout);
        // The content id is filled and the detail item is stored in the channel model before the
        // presenter is built from that model.
        fillContentId();
        ChannelModelExtras.setDetailItem(getChannelModel(), this.detailItem);
        NewsListView newsListView = new NewsListView(getChannelModel().getNewsChannel());
        Boolean hasHeader = ChannelModelExtras.getBoolean161(getChannelModel());
        // The header setting is applied only when the boolean extra is present. With no value the
        // recycler view keeps its own default.
        if (hasHeader != null) {
            this.recyclerFrameLayout.getRecyclerView().setHasHeader(hasHeader);
        }
        String stringExtra = ChannelModelExtras.getStringExtra(getChannelModel(), 124, "");
        AbsNewItemCache itemCache = CacheItemUtils.getCacheItem(getChannelModel(), 35);
        // Takes the fragment twice, along with the channel model, a cache looked up with key 35,
        // the detail item, both id lists and the string extra, which defaults to "".
        SearchHotDetailPage searchHotDetailPage = new SearchHotDetailPage(this, this.recyclerFrameLayout, getChannelModel(), this, itemCache, newsListView, this.detailItem, this.addWeiboIds, this.delWeiboIds, stringExtra);
        searchHotDetailPage.setListLogic(getPageOperatorHandler());
        // A non-zero int extra 123 turns off the item decoration's separator. Zero, the default,
        // leaves it on.
        if (ChannelModelExtras.getIntExtra(getChannelModel(), 123, 0) != 0) {
            this.recyclerFrameLayout.getBaseRecyclerItemDecoration().enableSeparator = false;
        }
        return searchHotDetailPage;
    }

    public final void initListPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        BaseRecyclerFrameLayout baseRecyclerFrameLayout = this.recyclerFrameLayout;
        if (baseRecyclerFrameLayout == null || baseRecyclerFrameLayout.getRecyclerView() == null) {
            return;
        }
        AbsPullRefreshRecyclerView recyclerView = this.recyclerFrameLayout.getRecyclerView();
        // Default horizontal padding. applyPageSkin replaces it with the skin padding when a skin
        // is applied.
        int padding = ResourceIds.default_list_padding;
        ViewUtils.setPaddingLeftRes(recyclerView, padding);
        ViewUtils.setPaddingRightRes(this.recyclerFrameLayout.getRecyclerView(), padding);
    }

    public final void highlightCell(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, i);
            return;
        }
        BaseListPresenter baseListPresenter = this.listPresenter;
        if (baseListPresenter == null) {
            return;
        }
        RecyclerViewAdapterEx adapter = baseListPresenter.adapter;
        if (adapter == null) {
            return;
        }
        // i is an index into the adapter's items with no header offset. Each lookup step that
        // finds nothing, whether holder, decoration or content wrapper, ends the method without
        // highlighting.
        ListItemHolder listItemHolder = (ListItemHolder) adapter.getItem(i);
        if (listItemHolder == null || listItemHolder.getDecoration() == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) listItemHolder.getDecoration().itemView.findViewById(ResIds.content_wrapper);
        if (viewGroup == null) {
            return;
        }
        // The highlight is drawn on the content wrapper, with the current night-mode flag choosing
        // its style.
        listItemHolder.getDecoration().setHighlight(SkinHelper.isNightMode(), viewGroup);
    }

    public final void onListScroll(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // A programmatic scroll must not select a section in the root fragment, or both would
        // fight over the position. With no root fragment there is nothing to notify.
        if (getRootFragment() == null || this.autoScrolling) {
            return;
        }
        Item itemAt = getItemAt(i - i2);
        String sectionName = HotListHelper.getSectionName(itemAt);
        // Items without a section name leave the current section selection alone.
        if (StringUtil.isBlank(sectionName)) {
            return;
        }
        getRootFragment().scrollToSectionByName(sectionName, null);
    }

    public void reloadList(boolean z, @NotNull Function0<Unit> function0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{this, Boolean.valueOf(z), function0});
            return;
        }
        // Status 3 is shown while the presenter state is changed. onError restores status 2;
        // onResult leaves status unchanged here and jumps to the top.
        this.recyclerFrameLayout.setShowingStatus(3);
        this.hotListManager.setPresenterState(z, this.listPresenter, new HotListManager.Callback2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7376, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MixedListComponentFragment.this, function0);
                }
            }

            private void scrollToTop() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7376, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                    return;
                }
                // Stops any ongoing scroll so the jump to position 0 is not overridden by leftover
                // motion.
                MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().stopScroll();
                MixedListComponentFragment.this.recyclerFrameLayout.getRecyclerView().setSelectionFromTop(0, 0);
            }

            private void restoreShowingStatus() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7376, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                MixedListComponentFragment.this.recyclerFrameLayout.setShowingStatus(2);
            }

            @Override
            public void onError() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7376, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                    return;
                }
                // The caller's callback runs first on both paths, and the UI change is posted
                // through TaskBridge to run afterwards.
                function0.invoke();
                TaskBridge.getInstance().post(() -> restoreShowingStatus());
            }

            @Override
            public void onResult(int i) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7376, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, i);
                    return;
                }
                function0.invoke();
                TaskBridge.getInstance().post(() -> scrollToTop());
            }
        });
    }

    @Nullable
    public Item getItemAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 10);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 10, this, i);
        }
        BaseListPresenter baseListPresenter = this.listPresenter;
        if (baseListPresenter == null || baseListPresenter.adapter == null) {
            return null;
        }
        return CollectionUtils.getSafely(baseListPresenter.adapter.getItems(), i);
    }

    public final void fillContentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Copies the entity id into the content id only when the content id is empty, the entity
        // id is not, and the channel model is a ChannelInfo. Any other case leaves the model
        // untouched.
        if (getChannelModel() != null && StringUtil.isEmpty(ChannelModelExtras.getContentId(getChannelModel()))) {
            String entityId = ChannelModelExtras.getEntityId(getChannelModel());
            if (StringUtil.isEmpty(entityId) || !(getChannelModel() instanceof ChannelInfo)) {
                return;
            }
            ChannelModelExtras.setContentId((ChannelInfo) getChannelModel(), entityId);
        }
    }

    public final void loadAndScrollToSection(@NonNull String str, ScrollEndListener scrollEndListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str, scrollEndListener);
            return;
        }
        // onStart is sent before loading begins. The same listener is also passed to loadHotList.
        if (scrollEndListener != null) {
            scrollEndListener.onStart();
        }
        this.hotListManager.loadHotList(this.listPresenter, new HotListManager.Callback2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7375, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MixedListComponentFragment.this, str, scrollEndListener);
                }
            }

            @Override
            public void onResult(int i) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7375, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, i);
                    return;
                }
                // Re-runs the section lookup on the reloaded items. If the section is found, the
                // scroll goes ahead and the listener gets onScrollEnd(true).
                MixedListComponentFragment.this.scrollToSectionByName(str, scrollEndListener);
            }

            @Override
            public void onError() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7375, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }
        }, scrollEndListener);
    }

    public final void initPerformanceMonitor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        PagePerformanceInfo performanceInfo = ChannelModelExtras.getPagePerformanceInfo(getChannelModel());
        // Without performance info or its biz scene, no monitoring is set up and perfSession stays
        // null.
        if (performanceInfo == null || performanceInfo.getBizScene() == null) {
            return;
        }
        // The first-frame monitor uses the scene from the channel's performance info, while the
        // scroll session is always tied to the search detail page scene.
        FirstFrameUtil.monitorFirstFrame(this.recyclerFrameLayout.getRecyclerView(), performanceInfo.getBizScene(), performanceInfo);
        this.perfSession = new FirstFrameScrollMonitor(BizScene.SearchDetailPage, this.recyclerFrameLayout.getRecyclerView());
    }

    public void setFooterTips(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7377, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, str);
            return;
        }
        BaseRecyclerFrameLayout baseRecyclerFrameLayout = this.recyclerFrameLayout;
        // Does nothing before recyclerFrameLayout exists or without a recycler view.
        if (baseRecyclerFrameLayout != null && baseRecyclerFrameLayout.getRecyclerView() != null) {
            this.recyclerFrameLayout.getRecyclerView().getmFooterImpl().setShortCompleteTips(str);
        }
    }
}

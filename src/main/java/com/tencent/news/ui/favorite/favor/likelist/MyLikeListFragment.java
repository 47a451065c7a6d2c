/*
 * Shows the user's liked items in a three-column grid inside a pull-to-refresh frame and hands the
 * list to the vertical video detail page when an item is tapped. onCreateView runs a fixed order:
 * inflate, build the recycler and title bar, create the LikeListPresenter, bind listeners, then
 * request the first page. The presenter is given the fragment as its LikeListView and reports back
 * through showLoading, showList, showError, showEmptyState, setItems, addItems and updateLoadMore.
 * The first item click creates one LikeVideoDataProvider that reads the same adapter, and later
 * pages reach the detail page through it via addItems. A login subscriber reloads the first page
 * after each login success.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.news.biz.favor.FavorLayoutIds;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.player.PlayerItemUtils;
import com.tencent.news.kkvideo.shortvideo.GridSpacingItemDecoration;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.performance.VideoDetailTimer;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.fragment.BaseFragment;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.R;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 我的点赞列表
 */
public class MyLikeListFragment extends BaseFragment implements LikeListView {

    public View rootView;
    public PullRefreshRecyclerFrameLayout pullRefreshLayout;

    public AbsPullRefreshRecyclerView recyclerView;
    public LikeListAdapter adapter;

    public TitleBarType1 titleBar;

    /**
     * Created in initViews, so it exists before bindListeners and loadFirstPage run;
     * releasePresenter still checks for null.
     */
    public LikeListPresenter presenter;
    public Button actionButton;

    /**
     * Registered in bindListeners and destroyed in onDestroy; bindListeners destroys any earlier
     * instance before replacing it.
     */
    public LoginRefreshSubscriber loginSubscriber;

    public MyLikeListFragment() {
    }

    /**
     * Rebinding every row through notifyDataSetChanged lets item views take on the new theme; the
     * adapter check covers a call before initRecyclerView has run.
     */
    @Override
    public void applyTheme() {
        pullRefreshLayout.applyFrameLayoutTheme();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // initViews must run before bindListeners, which needs pullRefreshLayout, recyclerView and
        // the presenter, and before loadFirstPage, which calls the presenter.
        initFragmentState();
        initViews();
        bindListeners();
        loadFirstPage();
        return rootView;
    }

    /**
     * The presenter is cancelled here and again in onDestroyView, so cancel can run twice in one
     * lifecycle.
     */
    @Override
    public void onDestroy() {
        releasePresenter();
        super.onDestroy();
        if (loginSubscriber != null) {
            loginSubscriber.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Used by LoginRefreshSubscriber to restart from the first page after a login.
     */
    public final void reloadData() {
        loadFirstPage();
    }

    public LikeListAdapter createAdapter() {
        return new LikeListAdapter(getContext(), getChannel());
    }


    public void releasePresenter() {
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Retry-button path; it goes through presenter.reloadIfOnline rather than presenter.refresh.
     */
    public void refreshData() {
        presenter.reloadIfOnline();
    }

    /**
     * One value feeds the grid layout manager, the full-width span lookup and the spacing
     * decoration, so all three stay in step.
     */
    public int getSpanCount() {
        return 3;
    }

    public int getLayoutId() {
        return FavorLayoutIds.myLikeListFragment;
    }

    public void bindListeners() {
        pullRefreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLikeListFragment.this.refreshData();
            }
        });

        // The listener is wrapped by ClickThrottleUtils.createThrottledProxy, labelled
        // onItemClick, with 1500 as the interval argument, so rapid taps don't each open a detail
        // page.
        recyclerView.setOnItemClickListener(ClickThrottleUtils.createThrottledProxy(new RecyclerViewEx.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyLikeListFragment.this.onItemClicked(view, position);

            }
        }, "onItemClick", null, 1500));

        // A tap on the footer requests the next page, the same call the detail page makes through
        // the data provider.
        recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int position) {
                MyLikeListFragment.this.loadMore();
                return false;
            }
        });

        // onCreateView can run again for the same fragment, and dropping the old subscriber first
        // keeps one login event from triggering two reloads.
        if (loginSubscriber != null) {
            loginSubscriber.destroy();
        }
        loginSubscriber = new LoginRefreshSubscriber();
        LoginHelper.subscribeLoginEvent(loginSubscriber);
    }

    public void createPresenter() {
        presenter = new LikeListPresenter(this);
    }

    public void initRecyclerView() {
        pullRefreshLayout = (PullRefreshRecyclerFrameLayout) rootView.findViewById(ResIds.pullRefreshLayoutId);
        recyclerView = pullRefreshLayout.getPullRefreshRecyclerView();
        GridLayoutManager elasticGridLayoutManager = new GridLayoutManager(getContext(), getSpanCount());
        // Data rows take one column and headers and footers take the full row. Example: 1 header,
        // 1 footer, 10 items gives a total of 12, so positions 1 to 10 get span 1 and positions 0
        // and 11 get 3. The adapter is read lazily, and this lookup only runs after setAdapter
        // below.
        elasticGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int headerCount = adapter.getHeaderViewsCount();
                int footerCount = adapter.getFooterViewsCount();
                int totalCount = adapter.getItemCount();

                //header和footer占一行的全宽
                if (position >= headerCount && position < (totalCount - footerCount)) {
                    return 1;
                } else {
                    return getSpanCount();
                }
            }
        });
        recyclerView.setLayoutManager(elasticGridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getSpanCount(), ResourceIds.gridItemSpacing));
        recyclerView.setEnableFootUp(false);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        initRecyclerView();

        titleBar = (TitleBarType1) rootView.findViewById(ResIds.titleBar);
        // The title bar stays hidden, though showTotalCount keeps updating its text.
        titleBar.setVisibility(View.GONE);

        createPresenter();
        // A count of 0 sets the bare title with no count suffix.
        showTotalCount(0);
    }

    public void loadFirstPage() {
        presenter.refresh();
    }

    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * Answers false to isUnsubscribeAtOnce; each login success reloads the first page.
     */
    public class LoginRefreshSubscriber extends AbsLoginSubscriber {
        @Override
        public boolean isUnsubscribeAtOnce() {
            return false;
        }

        @Override
        public void onLoginSuccess(String loginScene) {
            reloadData();
        }
    }

    /**
     * Example: count 0 gives only the title string; count 1234 gives the title followed by "(",
     * StringUtil.formatCount("1234") and ")". Nothing happens before initViews has found the title
     * bar.
     */
    @Override
    public void showTotalCount(int count) {
        if (titleBar != null) {
            StringBuilder title = new StringBuilder("");
            title.append(AppUtil.getString(R.string.my_like_title));
            if (count > 0) {
                title.append("(");
                title.append(StringUtil.formatCount("" + count));
                title.append(")");
            }
            titleBar.setTitleText(title.toString());
        }
    }

    /**
     * The showState codes used in this fragment are 0 from showList, 2 from showError and 3 from
     * showLoading.
     */
    @Override
    public void showError() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(2);
        }
    }

    /**
     * Text and action depend on login state. Logged out shows the login tip and a login button.
     * Logged in with a url shows the empty tip and a button that opens the url. Logged in without
     * a url shows the empty tip and only changes its bottom margin. Day and night placeholder
     * images come from remote config.
     */
    @Override
    public void showEmptyState(boolean isLogined, String url) {
        if (pullRefreshLayout != null) {
            int emptyTextRes = isLogined ? R.string.like_list_empty_tip : R.string.like_list_login_tip;
            pullRefreshLayout.showEmptyState(ListLayouts.likeListEmpty, emptyTextRes,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().like_list_day,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().like_list_night);

            // The casts to MarginLayoutParams and LinearLayout can throw, so failures are logged
            // and the empty state already shown stays in place.
            try {
                ViewGroup layout = pullRefreshLayout.getEmptyLayout();
                if (layout != null) {
                    TextView emptyTextView = (TextView) layout.findViewById(ResIds.emptyTextView);
                    if (isLogined && TextUtils.isEmpty(url)) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyTextView.getLayoutParams();
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, getResources().getDimensionPixelOffset(ResourceIds.emptyTextBottomMargin));
                    } else {
                        addLoginButton((LinearLayout) emptyTextView.getParent(), url, isLogined);
                    }

                    View emptyTip = layout.findViewById(ListIds.emptyTip);
                    if (emptyTip != null) {
                        ViewGroup.LayoutParams layoutParams = emptyTip.getLayoutParams();
                        if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                            // Passing 0 as the subject clears CENTER_IN_PARENT, so the tip is
                            // centred horizontally only and sits at a fixed top margin instead of
                            // the vertical middle.
                            tipLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                            tipLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            tipLayoutParams.topMargin = DimenUtils.getDimen(ResourceIds.emptyTipTopMargin);
                            emptyTip.setLayoutParams(layoutParams);
                        }
                    }
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    /**
     * Horizontal padding is a fifth of the screen width on each side; for example, a 1080 px
     * screen gives 216 px. Each call creates a new button and overwrites the actionButton field.
     */
    public final void addLoginButton(LinearLayout layout, String url, boolean isLogined) {
        actionButton = new Button(getActivity());
        SkinUtil.setBackground(actionButton, ResDrawables.actionButtonBackground);
        int hPadding = ScreenUtils.getScreenWidth() / 5;
        actionButton.setPadding(hPadding, actionButton.getPaddingTop(), hPadding, actionButton.getPaddingBottom());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getResources().getDimensionPixelOffset(ResourceIds.actionButtonTopMargin), 0, getResources().getDimensionPixelOffset(ResourceIds.actionButtonBottomMargin));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        final String buttonText = isLogined ? "去看看" : "立即登录";
        actionButton.setText(buttonText);
        ViewUtils.setTextSizePx(actionButton, DimenUtils.getDimen(ResourceIds.actionButtonTextSize));
        SkinUtil.setTextColor(actionButton, ResColors.actionButtonTextColor);
        bindLoginAction(url, isLogined);
        layout.addView(actionButton, params);
    }

    /**
     * isLoginControl receives showEmptyState's isLogined value. When it is true, the click opens
     * the url through the router; when it is false, it starts a login with the arguments 17 and
     * "like_list".
     */
    public final void bindLoginAction(final String url, final boolean isLoginControl) {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoginControl) {
                    LoginHelper.loginWithHint(17, "like_list", new AbsLoginSubscriber() {
                        @Override
                        public void onLoginSuccess(String loginScene) {
                            // the list reloads through the subscriber registered in bindListeners
                        }
                    });
                } else {
                    RouterFacade.requestFromString(v.getContext(), url).open();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(3);
        }
    }

    @Override
    public void showList() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(0);
        }
    }

    /**
     * A null or empty page leaves the adapter's current data in place. Unlike addItems, it
     * publishes nothing to the data provider and does not call notifyDataChanged.
     */
    @Override
    public void setItems(List<Item> items) {
        if (items != null && items.size() > 0) {
            //加载完成
            adapter.initData(items);
        }
    }

    /**
     * Appends the page, then sends the same page to any open detail page through the provider's
     * dataSubject, then refreshes the grid. The provider exists only after the first item click.
     */
    @Override
    public void addItems(List<Item> items) {
        if (items != null && items.size() > 0) {
            adapter.addData(items);

            if (dataProvider != null) {
                dataProvider.publishData(items);
            }
            notifyDataChanged();
        }
    }

    @Override
    public void updateLoadMore(boolean hasMore, boolean isError) {
        // When hasMore is false and the footer is a LoadAndRetryBar, the footer switches to its
        // complete display.
        if (pullRefreshLayout.getPullRefreshRecyclerView() != null) {
            pullRefreshLayout.getPullRefreshRecyclerView()
                    .setFootViewAddMore(true, hasMore, isError);

            if (!hasMore) {
                if (pullRefreshLayout.getPullRefreshRecyclerView().getFootView() != null
                        && pullRefreshLayout.getPullRefreshRecyclerView().getFootView()
                        instanceof LoadAndRetryBar) {
                    ((LoadAndRetryBar) pullRefreshLayout.getPullRefreshRecyclerView()
                            .getFootView()).showComplete();
                }
            }
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Created lazily on the first item click and reused for every later click; refreshing the list
     * does not reset it.
     */
    public LikeVideoDataProvider dataProvider;

    /**
     * Order matters: the detail timer starts, then the provider is stored in ItemHolderCache under
     * the tapped item, then removeItemAt runs, and finally the route opens. Here removeItemAt only
     * emits the position on selectedIndexSubject and scrolls the grid to it; nothing is removed.
     * The adapter position is used directly as the item index.
     */
    public void onItemClicked(View view, int position) {
        if (dataProvider == null) {
            dataProvider = new LikeVideoDataProvider();
        }

        Item realItem = (Item) adapter.getItem(position);
        VideoDetailTimer.recordStart(realItem);
        ItemHolderCache.getInstance().putHolder(realItem, dataProvider);
        dataProvider.removeItemAt(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.tencent.news.detail", realItem);
        bundle.putString("url", PlayerItemUtils.getCoverUrl(realItem));
        bundle.putBoolean("key_from_list", true);
        bundle.putString("com.tencent_news_detail_chlid", getChannel());
        RouterFacade.requestFromString(getContext(), "/video/vertical/detail").withExtras(bundle).open();
    }

    /**
     * The same channel string is given to the adapter and passed to the detail page in the extras.
     */
    public String getChannel() {
        return "mine_like_short_video";
    }

    public void initFragmentState() {

    }


    /**
     * Serves the vertical video detail page from this fragment's adapter. refresh returns a
     * PublishSubject, which has no replay, so a subscriber sees only pages published after it
     * subscribes. loadMore triggers the fragment's own loadMore, and the resulting page comes back
     * through addItems and publishData. Overrides that only call VideoDataProvider.super keep the
     * interface defaults.
     */
    public class LikeVideoDataProvider implements VideoDataProvider {
        public PublishSubject<List<Item>> dataSubject;//列表数据流
        /**
         * Because it is a BehaviorSubject, a subscriber that joins late still receives the most
         * recent selected index.
         */
        public BehaviorSubject<Integer> selectedIndexSubject;//当前选中的index变化

        public LikeVideoDataProvider() {
            dataSubject = PublishSubject.create();
            selectedIndexSubject = BehaviorSubject.create();
        }

        @Override
        public Item getItem(int pos) {
            return (Item) adapter.getItem(pos);
        }

        @Override
        public List<Item> getItems() {
            return adapter.cloneListData();
        }

        @Override
        public void loadData() {
            VideoDataProvider.super.loadData();
        }

        @Override
        public Observable<List<Item>> refresh() {
            return dataSubject;
        }

        @Override
        public Observable<List<Item>> loadMore() {
            // Deferring means the fragment's loadMore runs only when the observable is subscribed,
            // and once for each subscription.
            return Observable.defer(new Func0<Observable<List<Item>>>() {
                @Override
                public Observable<List<Item>> call() {
                    MyLikeListFragment.this.loadMore();
                    return dataSubject;
                }
            });
        }

        @Override
        public Observable getBeforeDataObservable() {
            return VideoDataProvider.super.getBeforeDataObservable();
        }

        @Override
        public Observable getAfterDataObservable() {
            return VideoDataProvider.super.getAfterDataObservable();
        }

        @Override
        public Observable<Integer> getScrollObservable() {
            return selectedIndexSubject;
        }

        /**
         * Returns adapter.getDataCount(), for example 12 with twelve items loaded, whichever item
         * was tapped.
         */
        @Override
        public int getCurrentIndex() {
            return adapter.getDataCount();
        }

        @Override
        public void setCurrentItem(Item item) {
            VideoDataProvider.super.setCurrentItem(item);
        }

        @Override
        public void insertItem(final int pos, final Item item) {
            VideoDataProvider.super.insertItem(pos, item);
        }

        @Override
        public void replaceItem(final int pos, final Item item) {
            VideoDataProvider.super.replaceItem(pos, item);
        }

        @Override
        public void notifyItemChanged(int pos) {
            VideoDataProvider.super.notifyItemChanged(pos);
        }

        @Override
        public void notifyItemRemoved(int pos) {
            VideoDataProvider.super.notifyItemRemoved(pos);
        }

        @Override
        public boolean hasMore() {
            return VideoDataProvider.super.hasMore();
        }

        @Override
        public boolean isLoading() {
            return VideoDataProvider.super.isLoading();
        }

        @Override
        public void onDestroy() {
            VideoDataProvider.super.onDestroy();
        }

        @Override
        public Observable getLoadMoreObservable() {
            return VideoDataProvider.super.getLoadMoreObservable();
        }


        @Override
        public String getChannelId() {
            return VideoDataProvider.super.getChannelId();
        }

        @Override
        public int indexOfItem(Item item) {
            return VideoDataProvider.super.indexOfItem(item);
        }

        @Override
        public void addItems(int startIndex, List listData) {
            VideoDataProvider.super.addItems(startIndex, listData);
        }

        @Override
        public GuestInfo getGuestInfo() {
            return VideoDataProvider.super.getGuestInfo();
        }

        /**
         * Unlike removeItemAt, this delegates to adapter.removeItem.
         */
        @Override
        public void removeItem(int pos) {
            adapter.removeItem(pos);
        }

        @Override
        public void removeItemAt(int pos) {
            selectedIndexSubject.onNext(pos);
            recyclerView.setSelection(pos);
        }

        /**
         * 发布数据列表数据流
         */
        public void publishData(List<Item> items) {
            if (dataSubject != null) {
                dataSubject.onNext(items);
            }
        }
    }
}

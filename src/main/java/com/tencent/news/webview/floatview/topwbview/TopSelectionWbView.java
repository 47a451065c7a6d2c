/*
 * Shows a paged carousel of selected weibo items at the top of a news detail page, with a row of
 * page indicators. setData uses shouldShown to decide whether the view is visible, and if so
 * passes the item, detail and channel to the presenter created in init. setAdapterData fills the
 * adapter, rebuilds the indicators and resets to the first page. PageScrollListener moves the
 * highlighted indicator when a scroll settles on a new page. Page selection sends exposure reports
 * and item clicks are routed through the presenter, while write-back events are forwarded to the
 * adapter.
 */
package com.tencent.news.webview.floatview.topwbview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.view.DetailItemView;
import com.tencent.news.newsdetail.view.DetailModel;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.functions.Action2;

/**
 * 详情页顶部精选微博轮播 View
 */
public class TopSelectionWbView extends RelativeLayout implements IContract.IView, WriteBackEventListener, DetailItemView {
    /**
     * Image resources for the highlighted and plain indicators, assigned once in the static block.
     */
    private static final int PAGER_TIP_SELECTED_RS;
    private static final int PAGER_TIP_NORMAL_RS;

    private RecyclerViewPager mPageList;
    private IContract.IPresenter mPresenter;
    private Context mContext;
    private ItemRecyclerAdapter mPageListAdapter;
    private LinearLayout mTipLayout;
    private ListItemHelper2 mOperatorHandler;
    /**
     * Indicator that is currently highlighted; setSelectedState returns it to the plain style
     * before highlighting another one.
     */
    private View viewSelected;
    /**
     * Page whose indicator was last highlighted. It is compared on each idle scroll so settling on
     * the same page does no restyling, and setAdapterData resets it to 0.
     */
    private int mLastManualSelectPos = 0;

    static {
        PAGER_TIP_SELECTED_RS = ResIdsPrimary.pagerTipSelected;
        PAGER_TIP_NORMAL_RS = ResIdsPrimary.pagerTipNormal;
    }

    public TopSelectionWbView(Context context) {
        super(context);
        init(context);
    }

    public TopSelectionWbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopSelectionWbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The presenter is set before initView, so the page-select and click callbacks installed
        // there never see a null mPresenter.
        setPresenter(new TopSelectionWbPresenter(this));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(mContext).inflate(WeiboLayoutIds.topSelectionWbView, this, true);
        mPageList = view.findViewById(WeiboViewIds.pageList);
        // Turns off prefetch and the cached view count, so item views are laid out only for pages
        // that actually come into layout.
        if (mPageList.getLayoutManager() != null) {
            mPageList.getLayoutManager().setItemPrefetchEnabled(false);
        }
        mPageList.setItemViewCacheSize(0);
        setViewPagerGravity();
        initAdapter();
        // Looping is off. The page-select callback receives (position, itemView) and reports
        // exposure only when the adapter has an item at that position.
        mPageList.enableAutoLoop(false).onPageSelect(new Action2() {
            @Override
            public void call(Object first, Object second) {
                reportExposure((Integer) first, (View) second);
            }

            public void reportExposure(Integer pos, View itemView) {
                Item item = mPageListAdapter.getItemData(pos);
                if (item == null) {
                    return;
                }
                mPresenter.exposeReport(item, pos);
            }
        }).setAdapter(mPageListAdapter);
        ((TopSelectionWbAdapter) mPageListAdapter).setRecyclerView(mPageList);
        // Keeps the indicator row in step with user swipes.
        mPageList.addOnScrollListener(new PageScrollListener());
        mTipLayout = (LinearLayout) view.findViewById(ResIds.pagerTipLayout);
    }

    private void setPresenter(IContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Side effect: this writes summaryWbItem on the detail object. An empty top-selection list
     * hides the view. With no summary weibo, the view shows only for exactly one item, so one item
     * gives true and three give false. With a summary weibo, diffusion, the experiment flag and
     * the audit state must all be true.
     */
    private boolean shouldShown(final SimpleNewsDetail simpleNewsDetail, Item item) {
        if (CollectionUtils.isEmpty(simpleNewsDetail.getTopSelectionWb())) {
            return false;
        }
        simpleNewsDetail.summaryWbItem = SimpleNewsDetail.getTopSelectionSummaryWeibo(simpleNewsDetail);
        if (simpleNewsDetail.summaryWbItem == null) {
            if (simpleNewsDetail.getTopSelectionWb().size() == 1) {
                return true;
            }
            return false;
        }
        boolean diffusionEnable = ListItemUtils.isDiffusionEnabled(item);
        boolean showInterWeibo = ClientExpHelper.isDetailIntroWeiboShown();
        boolean isAudited = simpleNewsDetail.summaryWbItem.isWeiBoAudited();
        if (!diffusionEnable || !showInterWeibo || !isAudited) {
            LogFacade.warnMessage("HtmlHelper", "diffusion:" + diffusionEnable
                                  + " showInterWeibo:" + showInterWeibo
                                  + " audited:" + isAudited);

            // Clears the summary weibo so code reading summaryWbItem later does not use one that
            // was rejected here.
            simpleNewsDetail.summaryWbItem = null;
            return false;
        }
        return true;
    }

    /**
     * Left, right and top share the detail item margin, while the bottom margin is 0.
     */
    @Override
    public int getMarginLeft() {
        return DimenUtils.getDimenPxInt(ResourceIds.detailItemMargin);
    }

    @Override
    public int getMarginRight() {
        return DimenUtils.getDimenPxInt(ResourceIds.detailItemMargin);
    }

    @Override
    public int getMarginBottom() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return DimenUtils.getDimenPxInt(ResourceIds.detailItemMargin);
    }

    /**
     * Reuses an existing operator handler but replaces the adapter on every call. Null items in
     * click callbacks are ignored.
     */
    public void initAdapter() {
        if (mOperatorHandler == null) {
            mOperatorHandler = new ListItemHelper2(mContext, "");
        }
        mPageListAdapter = new TopSelectionWbAdapter(mContext, false)
                .setOperatorHandler(mOperatorHandler)
                .onItemClick((item, view, position, extra) -> {
                    if (item == null) {
                        return;
                    }
                    mPresenter.routeTarget((Item) item, mContext);
                });
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // The guard matters because mPageListAdapter is typed as the base adapter.
        if (mPageListAdapter instanceof TopSelectionWbAdapter) {
            ((TopSelectionWbAdapter) mPageListAdapter).onReceiveWriteBackEvent(event);
        }
    }

    @Override
    public void refresh(@NotNull DetailModel data, @Nullable Object extra) {
        setData(data);
    }

    /**
     * Indicators are created only when there is more than one page. For example, three items give
     * three indicators with the first one selected and wide, while one item hides the row.
     */
    @Override
    public void setAdapterData(List<Item> list) {
        mPageListAdapter.setData(list);
        mTipLayout.removeAllViews();
        int tipSize = mPageListAdapter.getItemCount();
        if (tipSize > 1) {
            ViewUtils.setVisibilityValue(mTipLayout, VISIBLE);
            for (int i = 0; i < tipSize; i++) {
                ImageView tip = new ImageView(mContext);
                // The tip is added before its layout params are read, because LinearLayout.addView
                // assigns default LinearLayout.LayoutParams and the cast below depends on that.
                mTipLayout.addView(tip);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tip.getLayoutParams();
                params.leftMargin = mContext.getResources().getDimensionPixelSize(ResourceIds.pagerTipSpacing);
                params.rightMargin = mContext.getResources().getDimensionPixelSize(ResourceIds.pagerTipSpacing);
                if (i == 0) {
                    setTipSelected(tip);
                    viewSelected = tip;
                } else {
                    setTipNormal(tip);
                }
            }
        } else {
            ViewUtils.setVisibilityValue(mTipLayout, GONE);
        }
        mPageListAdapter.notifyDataSetChanged();
        // Returns to page 0 and resets mLastManualSelectPos so they agree with the first indicator
        // that was highlighted above.
        mPageList.setCurrentPosition(0);
        mLastManualSelectPos = 0;
    }

    @Override
    public void setData(@NotNull DetailModel data) {
        Item item = data.getItem();
        SimpleNewsDetail simpleNewsDetail = data.getSimpleNews();
        String newsChannel = data.getNewsChannel();
        // When the carousel is shown, the channel goes to the presenter, adapter and operator
        // handler so routing and reports use the same channel.
        if (shouldShown(simpleNewsDetail, item)) {
            ViewUtils.setVisibilityValue(this, VISIBLE);
            mPresenter.setData(item, simpleNewsDetail, newsChannel);
            mPageListAdapter.setChannel(newsChannel);
            ((TopSelectionWbAdapter)mPageListAdapter).setDetailItem(item);
            if (mOperatorHandler != null) {
                mOperatorHandler.setChannelId(newsChannel);
            }
        } else {
            ViewUtils.setVisibilityValue(this, GONE);
        }
    }

    /**
     * The cast relies on initAdapter always creating a TopSelectionWbAdapter.
     */
    @Override
    public void setMaxShowLine(int maxShowLine) {
        ((TopSelectionWbAdapter) mPageListAdapter).setMaxShowLine(maxShowLine);
    }

    @Override
    public void setSummaryWb(boolean isSummaryWb) {
        ((TopSelectionWbAdapter) mPageListAdapter).setIsSummaryWb(isSummaryWb);
    }

    /**
     * Pages snap to the centre of the list.
     */
    public void setViewPagerGravity() {
        mPageList.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER);
    }

    public class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // The indicator is updated only once scrolling has stopped, so pages passed mid-fling
            // do not flash.
            if (state == RecyclerView.SCROLL_STATE_IDLE && mPageList != null) {
                final int currentPosition = mPageList.getCurrentPosition();
                if (currentPosition != mLastManualSelectPos) {
                    mLastManualSelectPos = currentPosition;
                    setSelectedState(currentPosition);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * The position is checked against the indicator count. With a single page there are no
     * indicators, so nothing changes.
     */
    private void setSelectedState(int position) {
        int count = mTipLayout.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        View selected = mTipLayout.getChildAt(position);
        if (selected == null) {
            return;
        }
        setSelectedState(selected);
    }

    /**
     * Resets the previous indicator before highlighting the new one, which keeps exactly one
     * indicator highlighted.
     */
    private void setSelectedState(View selected) {
        if (selected == null) {
            return;
        }
        if (viewSelected != null) {
            setTipNormal((ImageView) viewSelected);
        }
        viewSelected = selected;
        setTipSelected((ImageView) viewSelected);
    }

    /**
     * A selected indicator has the standard height and a wider selected width.
     */
    private void setTipSelected(ImageView view) {
        if (view == null) {
            return;
        }
        SkinUtil.setImageViewRes(view, PAGER_TIP_SELECTED_RS);
        view.getLayoutParams().height = view.getResources().getDimensionPixelSize(ResourceIds.pagerTipSize);
        view.getLayoutParams().width = view.getResources().getDimensionPixelSize(ResourceIds.pagerTipSelectedWidth);
    }

    /**
     * A plain indicator is square, using the standard size for both sides.
     */
    private void setTipNormal(ImageView view) {
        if (view == null) {
            return;
        }
        SkinUtil.setImageViewRes(view, PAGER_TIP_NORMAL_RS);
        view.getLayoutParams().height = view.getResources().getDimensionPixelSize(ResourceIds.pagerTipSize);
        view.getLayoutParams().width = view.getResources().getDimensionPixelSize(ResourceIds.pagerTipSize);
    }
}

package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.detail.widget.PullRefreshListViewDarkMode;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.R;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;

/**
 * 下拉刷新Framelayout: the ListView form of AbsPullRefreshFrameLayout. List type 5 swaps the
 * default list for the dark-mode one; the loading, error and empty pages are inflated on first use.
 */
public class PullToRefreshFrameLayout extends AbsPullRefreshFrameLayout {

    public RelativeLayout emptyLayout;// page status empty view
    private TextView mTips;//空页面提示文案
    private AsyncImageView mEmptyImageView;//空页面图片
    private LoadingAnimView mLoadingAnimView;
    public View.OnClickListener retryButtonClickedListener;
    private PullRefreshListViewDarkMode mDarkModeListView;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The super constructor builds the list with the header and footer flags; the list is built
     * again here when the other flags ask for another one.
     */
    public PullToRefreshFrameLayout(Context context, boolean hasHeader, boolean hasFooter, boolean hasSearchHeader,
                                    boolean hasDivider, int listViewType) {
        super(context, hasHeader, hasFooter);
        this.hasSearchHeader = hasSearchHeader;
        this.hasDivider = hasDivider;
        this.listViewType = listViewType;
        AbsPullRefreshListView builtList = pullToRefreshListView;
        initRecyclerOrListView();
        if (pullToRefreshListView != builtList) {
            pullToRefreshListView.setHasHeader(hasHeader);
            pullToRefreshListView.setHasFooter(hasFooter);
            pullToRefreshListView.setFooterType(footerType);
            pullToRefreshListView.setHasBackground(hasBackground);
            pullToRefreshListView.initView();
            pullToRefreshListView.applyPullRefreshViewTheme();
        }
    }

    @Override
    public int getDefaultListViewType() {
        return 0;
    }

    @Override
    public int getDefaultLoadingBgType() {
        return 0;
    }

    @Override
    public int getDefaultFooterType() {
        return -1;
    }

    @Override
    public boolean isRecyclerView() {
        return false;
    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(mContext).inflate(R.layout.pull_to_refresh_frame_layout, this, true);
    }

    /**
     * Reads listViewType and hasDivider, which subclasses set before calling it.
     */
    @Override
    public void initRecyclerOrListView() {
        pullToRefreshListView = (PullRefreshListView) findViewById(R.id.list_view);
        if (listViewType == 5) {
            if (mDarkModeListView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.dark_mode_stub);
                if (stub != null) {
                    mDarkModeListView = (PullRefreshListViewDarkMode) stub.inflate().findViewById(R.id.dark_mode_list_view);
                }
            }
            if (mDarkModeListView != null) {
                pullToRefreshListView.setVisibility(View.GONE);
                pullToRefreshListView = mDarkModeListView;
            }
        }
        if (!hasDivider) {
            ((ListView) pullToRefreshListView).setDivider(null);
            ((ListView) pullToRefreshListView).setDividerHeight(0);
        }
    }

    public PullRefreshListView getPullToRefreshListView() {
        return (PullRefreshListView) pullToRefreshListView;
    }

    public void setHasTopShadow(boolean hasTopShadow) {
        View topShadow = findViewById(R.id.list_top_shadow);
        if (topShadow != null) {
            topShadow.setVisibility(hasTopShadow ? View.VISIBLE : View.GONE);
        }
    }

    public void setRetryButtonClickedListener(View.OnClickListener listener) {
        retryButtonClickedListener = listener;
    }

    public ViewGroup getLoadingLayout() {
        return mLoadingAnimView;
    }

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    private void createLoadingAnimView() {
        ViewStub stub = (ViewStub) findViewById(ResIds.loading_stub);
        if (stub != null) {
            mLoadingAnimView = (LoadingAnimView) stub.inflate().findViewById(ResIds.loading_anim_view);
        }
    }

    @Override
    public void inflateOrDisplayLoadingLayout(boolean showCircleOnly) {
        if (mLoadingAnimView == null) {
            createLoadingAnimView();
        }
        if (mLoadingAnimView != null) {
            mLoadingAnimView.showLoading();
        }
        applyLoadingLayoutTheme();
    }

    /**
     * The error is shown by the loading view, so error states leave it in place (isNews true).
     */
    @Override
    public void hideLoadingLayout(boolean isNews) {
        if (mLoadingAnimView != null && !isNews) {
            mLoadingAnimView.hideLoading();
        }
    }

    @Override
    public void inflateOrDisplayErrorLayout() {
        if (mLoadingAnimView == null) {
            createLoadingAnimView();
        }
        if (mLoadingAnimView != null) {
            mLoadingAnimView.showError(retryButtonClickedListener);
        }
    }

    @Override
    public void hideErrorLayout() {
        if (mLoadingAnimView != null) {
            mLoadingAnimView.hideError();
        }
    }

    @Override
    public void inflateOrDisplayEmptyLayout() {
        if (emptyLayout == null) {
            ViewStub stub = (ViewStub) findViewById(ResIds.empty_stub);
            if (stub != null) {
                View root = stub.inflate();
                emptyLayout = (RelativeLayout) root.findViewById(ResIds.empty_layout);
                mTips = (TextView) root.findViewById(ResIds.empty_tips);
                mEmptyImageView = (AsyncImageView) root.findViewById(ResIds.empty_image);
            }
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        applyEmptyLayoutTheme();
    }

    @Override
    public void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        if (emptyLayout != null) {
            SkinHelper.setViewBackgroundRes(emptyLayout, AttrRes2.empty_background);
            SkinHelper.setTextColorRes(mTips, AttrRes2.empty_tips_text);
        }
    }

    @Override
    public void applyLoadingLayoutTheme() {
        // no impl
    }

    /**
     * 显示一个状态页面
     *
     * @param stateType 状态类型
     * @param tipImg    状态图片资源id
     * @param tipTextId 文本的资源id，为0时不修改文本
     */
    @Override
    @Deprecated
    public void showState(int stateType, @DrawableRes int tipImg, @StringRes int tipTextId) {
        showState(stateType, tipTextId, tipImg, null, null, null);
    }

    /**
     * For the empty page (state 4): its text, its image (a drawable or day and night image URLs,
     * hidden when none is given); data names the page and is not shown.
     */
    @Override
    public void showState(int stateType, @StringRes int tipTextId, @DrawableRes int tipImg,
                          @Nullable String tipBgImg, @Nullable String darkModeTipBgImg, @Nullable String data) {
        showState(stateType);
        if (stateType != 4) {
            return;
        }
        inflateOrDisplayEmptyLayout();
        if (mEmptyImageView != null) {
            if (tipImg != 0 || !TextUtils.isEmpty(tipBgImg) || !TextUtils.isEmpty(darkModeTipBgImg)) {
                mEmptyImageView.setVisibility(View.VISIBLE);
                BackgroundImageUtils.setImageWithPlaceholder(mContext, mEmptyImageView, tipImg, tipBgImg, darkModeTipBgImg);
            } else {
                mEmptyImageView.setVisibility(View.GONE);
            }
        }
        if (mTips != null && tipTextId != 0) {
            mTips.setText(tipTextId);
        }
    }
}

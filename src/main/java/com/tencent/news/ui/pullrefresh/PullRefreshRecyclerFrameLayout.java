/*
 * A pull-to-refresh container that inflates a recycler layout and, when called for, swaps in one
 * of several specialised recycler views, a loading/error view or an empty-page view, each kept in
 * a ViewStub until first needed. The superclass drives it through the overridden hooks
 * (inflateLayout, initRecyclerOrListView, inflateOrDisplay*Layout, hide*Layout, showState), and
 * public setters let callers adjust these views. Settings such as margins, the loading mode and
 * tip text are stored in fields and applied when the matching view is created or shown, so they
 * must be set before that moment. showState records the current state, notifies a listener and,
 * for state 4, fills the empty page with an image, text and an optional button.
 */
package com.tencent.news.ui.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.news.brief.BriefPullRefreshRecyclerView;
import com.tencent.news.column.ColumnRefreshRecyclerView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.album.VideoAlbumRefreshRecyclerView;
import com.tencent.news.kkvideo.darkmode.PullRefreshRecyclerViewDarkMode;
import com.tencent.news.kkvideo.shortvideo.PullRefreshRecyclerViewUGCMode;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import kotlin.jvm.functions.Function0;
import rx.functions.Action1;

/**
 * 下拉刷新Framelayout
 */
public class PullRefreshRecyclerFrameLayout extends AbsPullRefreshFrameLayout {

    /**
     * Each variant is inflated from its own ViewStub by initRecyclerOrListView; a non-null field
     * stops that variant from being inflated again.
     */
    public ColumnRefreshRecyclerView mColumnRefreshRecyclerView;
    public BriefPullRefreshRecyclerView mBriefPullRefreshRecyclerView;
    public PullRefreshRecyclerViewDarkMode mPullRefreshListViewDarkMode;
    public PullRefreshRecyclerViewUGCMode mPullRefreshRecyclerViewUGCMode;
    public VideoAlbumRefreshRecyclerView mVideoAlbumRefreshRecyclerView;
    /**
     * These empty-page references stay null until the first call to inflateOrDisplayEmptyLayout
     * inflates the empty stub, so the methods that use them check for null first.
     */
    public TextView mTips;//空页面提示文案
    public AsyncImageView mEmptyImageView;//空页面图片
    public TextView mEmptyBtn;
    /**
     * Created lazily by createLoadingAnimView, and returned as both the loading layout and the
     * error layout.
     */
    public LoadingAnimView mLoadingAnimView;
    public View mEmptyWrapper;//空页面+文案+按钮外部包裹层
    public RelativeLayout emptyLayout;// page status empty view
    public RelativeLayout mMaskView;
    /**
     * Read when the error view is shown, so it must be assigned before inflateOrDisplayErrorLayout
     * for the retry action to take effect.
     */
    public View.OnClickListener retryButtonClickedListener;
    /**
     * Copied into mTips only when non-empty, so the default "" leaves the layout's own tip text in
     * place.
     */
    private String mTipsText;
    /**
     * Not copied into the loading view; the view reads it through a supplier, so later assignments
     * are still seen.
     */
    @Nullable
    public ListPage mPageStatus;
    private FrameLayout backgroundLayout;//背景容器
    /**
     * Tri-state offsets: null leaves the default position, zero or more sets that top margin in
     * pixels, and a negative value re-centres the view. Each is applied only when its view is
     * first created.
     */
    private Integer mLoadingMarginTopInPx;
    private Integer mEmptyMarginTopInPx;
    /**
     * -1 until the first showState call.
     */
    private int mShowState;
    private Action1<Integer> mOnShowStateListener;

    private View.OnClickListener mEmptyViewClickListener;

    @Nullable
    private Function0<String[]> defaultEmptyResUrlGetter;

    /**
     * Zero turns off the empty-page theming in applyEmptyLayoutTheme; doInit sets it to a theme
     * attribute.
     */
    @ColorRes
    public int mEmptyBgColorId;
    private LoadingAnimMode mLoadingAnimMode;
    /**
     * Holds the last placeholder drawable id passed to a show method.
     */
    private int mDefaultEmptyImgId;
    /**
     * Run on every ACTION_UP that reaches this layout; see dispatchTouchEvent.
     */
    private Runnable mOnUserActionListener;

    /**
     * Every constructor sets the same four fields after super returns, so any value assigned to
     * them while the superclass constructor runs is overwritten.
     */
    public PullRefreshRecyclerFrameLayout(Context context) {
        super(context);
        this.mEmptyMarginTopInPx = null;
        this.mLoadingMarginTopInPx = null;
        this.mTipsText = "";
        this.mShowState = -1;
    }

    public PullRefreshRecyclerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mEmptyMarginTopInPx = null;
        this.mLoadingMarginTopInPx = null;
        this.mTipsText = "";
        this.mShowState = -1;
    }

    public PullRefreshRecyclerFrameLayout(Context context, boolean hasHeader, boolean hasFooter) {
        super(context, hasHeader, hasFooter);
        this.mEmptyMarginTopInPx = null;
        this.mLoadingMarginTopInPx = null;
        this.mTipsText = "";
        this.mShowState = -1;
    }

    public PullRefreshRecyclerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mEmptyMarginTopInPx = null;
        this.mLoadingMarginTopInPx = null;
        this.mTipsText = "";
        this.mShowState = -1;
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
        return true;
    }

    /**
     * backgroundLayout is only found by doInit, so before inflation only the superclass background
     * is cleared; colour 0 is fully transparent.
     */
    @Override
    public void setTransparentBg() {
        super.setTransparentBg();
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(0);
        }
    }

    @Override
    public void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideErrorLayout() {
        // Leaves the view alone if it was never created, because there is then no error to hide.
        if (mLoadingAnimView != null) {
            mLoadingAnimView.hideError();
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        // The button and tip colours are re-applied only when a background colour id is set, so
        // setting 0 through setEmptyBgColorId also leaves them unstyled.
        if (mEmptyBgColorId != 0) {
            SkinHelper.setViewBackgroundRes(emptyLayout, mEmptyBgColorId);
            SkinHelper.setViewBackgroundRes(mEmptyBtn, NewsListLayouts.empty_button_background);
            SkinHelper.setTextColorRes(mEmptyBtn, AttrRes2.empty_button_text);
            SkinHelper.setTextColorRes(mTips, AttrRes2.empty_tips_text);
        }
    }

    @Override
    public void applyLoadingLayoutTheme() {
        // no impl
    }

    /**
     * Both getters return the same view, because the loading and error states share one
     * LoadingAnimView.
     */
    public ViewGroup getErrorLayout() {
        return mLoadingAnimView;
    }

    public ViewGroup getLoadingLayout() {
        return mLoadingAnimView;
    }

    @Override
    public void inflateOrDisplayErrorLayout() {
        // Creates the view on first use, then shows the error with the current retry listener.
        if (mLoadingAnimView == null) {
            createLoadingAnimView();
        }
        if (mLoadingAnimView != null) {
            mLoadingAnimView.showError(retryButtonClickedListener);
        }
    }

    /**
     * Has an effect only after doInit has found the background container.
     */
    public void setBg(@ColorRes @DrawableRes int colorId) {
        SkinHelper.setViewBackgroundRes(backgroundLayout, colorId);
    }

    public TextView getEmptyButton() {
        return mEmptyBtn;
    }

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public View getEmptyWrapper() {
        return mEmptyWrapper;
    }

    /**
     * Takes a dimen resource id, unlike setEmptyWrapperMarginTopInPx. The rule values 0 and -1
     * match RelativeLayout's cleared and TRUE values, moving the wrapper from centred to
     * horizontally centred below a top margin. Has no effect before the empty layout is inflated.
     */
    public void setEmptyWrapperMarginTop(int marginTop) {
        if (mEmptyWrapper != null) {
            ViewUtils.addRelativeRule(mEmptyWrapper, RelativeLayout.CENTER_IN_PARENT, 0);
            ViewUtils.addRelativeRule(mEmptyWrapper, RelativeLayout.CENTER_HORIZONTAL, -1);
            ViewUtils.setTopMarginFromDimen(mEmptyWrapper, marginTop);
        }
    }

    /**
     * The dimen id is resolved to pixels before being passed on.
     */
    public void setEmptyWrapperPaddingBottom(@DimenRes int marginTop) {
        if (mEmptyWrapper != null) {
            ViewUtils.setPaddingByFlags(mEmptyWrapper, 1, DimenUtils.getDimensionPixelSize(marginTop));
        }
    }

    /**
     * Reverses setEmptyWrapperMarginTop: centres the wrapper again and applies the shared centre
     * margin resource.
     */
    private void refreshAsInCenter(View emptyWrapper) {
        if (emptyWrapper != null) {
            ViewUtils.addRelativeRule(emptyWrapper, RelativeLayout.CENTER_IN_PARENT, -1);
            ViewUtils.setTopMarginFromDimen(emptyWrapper, ResourceIds.center_margin_top);
        }
    }

    /**
     * The mode is stored so that a LoadingAnimView created later picks it up in
     * createLoadingAnimView.
     */
    public void setLoadingAnimMode(@NonNull LoadingAnimMode loadingAnimMode) {
        mLoadingAnimMode = loadingAnimMode;
        if (mLoadingAnimView != null) {
            mLoadingAnimView.setLoadingAnimMode(mLoadingAnimMode);
        }
    }

    public void createLoadingAnimView() {
        // The stub can be inflated only once, so callers reach this only while mLoadingAnimView is
        // null; the stored mode and loading margin are applied right after inflation.
        ViewStub stub = (ViewStub) findViewById(ResIds.loading_stub);
        View nginxErrorRoot = stub.inflate();
        mLoadingAnimView = (LoadingAnimView) nginxErrorRoot.findViewById(ResIds.loading_anim_view);
        if (mLoadingAnimMode != null) {
            mLoadingAnimView.setLoadingAnimMode(mLoadingAnimMode);
            // The page status supplier is attached only when a loading mode has been set.
            mLoadingAnimView.setPageStatusOffer(() -> mPageStatus);
        }
        // Example: a stored -20 calls resetLoadingCenter, while 120 places the loading content 120
        // px from the top.
        if (mLoadingMarginTopInPx != null) {
            if (mLoadingMarginTopInPx >= 0) {
                mLoadingAnimView.setLoadingMarginTopInPx(mLoadingMarginTopInPx);
            } else {
                mLoadingAnimView.resetLoadingCenter();
            }
        }
    }

    /**
     * Runs right after inflation; the empty-page theming is on by default through the
     * empty_background attribute.
     */
    public void doInit() {
        backgroundLayout = findViewById(ResIds.background_layout);
        mEmptyBgColorId = AttrRes2.empty_background;
    }

    @Override
    public void initRecyclerOrListView() {
        // Starts from the default recycler in the inflated layout and, for listViewType 5 to 9,
        // replaces it with that type's specialised view from its own stub.
        pullRefreshRecyclerView = (PullRefreshRecyclerView) findViewById(ResIds.pull_refresh_recycler_view);
        // 按列表类型从 ViewStub 中加载对应的 RecyclerView 并隐藏 ListView
        if (listViewType == 5 && mPullRefreshListViewDarkMode == null) {
            ViewStub stub = (ViewStub) findViewById(ListResourceIds.dark_mode_stub);
            if (stub != null) {
                View root = stub.inflate();
                if (root != null) {
                    mPullRefreshListViewDarkMode = (PullRefreshRecyclerViewDarkMode) root.findViewById(ListResourceIds.dark_mode_recycler_view);
                    if (mPullRefreshListViewDarkMode != null) {
                        // The list view is hidden only once the replacement recycler was actually
                        // found, so a missing stub or view keeps the default visible.
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        pullRefreshRecyclerView = mPullRefreshListViewDarkMode;
                    }
                }
            }
        }
        if (listViewType == 6 && mPullRefreshRecyclerViewUGCMode == null) {
            ViewStub stub = (ViewStub) findViewById(ListResourceIds.ugc_mode_stub);
            if (stub != null) {
                View root = stub.inflate();
                if (root != null) {
                    mPullRefreshRecyclerViewUGCMode = (PullRefreshRecyclerViewUGCMode) root.findViewById(ListResourceIds.ugc_mode_recycler_view);
                    if (mPullRefreshRecyclerViewUGCMode != null) {
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        pullRefreshRecyclerView = mPullRefreshRecyclerViewUGCMode;
                    }
                }
            }
        }
        if (listViewType == 7 && mBriefPullRefreshRecyclerView == null) {
            ViewStub stub = (ViewStub) findViewById(ListResourceIds.brief_stub);
            if (stub != null) {
                View root = stub.inflate();
                if (root != null) {
                    mBriefPullRefreshRecyclerView = (BriefPullRefreshRecyclerView) root.findViewById(ListResourceIds.brief_recycler_view);
                    if (mBriefPullRefreshRecyclerView != null) {
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        pullRefreshRecyclerView = mBriefPullRefreshRecyclerView;
                    }
                }
            }
        }
        if (listViewType == 8 && mVideoAlbumRefreshRecyclerView == null) {
            ViewStub stub = (ViewStub) findViewById(ListResourceIds.video_album_stub);
            if (stub != null) {
                View root = stub.inflate();
                if (root != null) {
                    mVideoAlbumRefreshRecyclerView = (VideoAlbumRefreshRecyclerView) root.findViewById(ListResourceIds.video_album_recycler_view);
                    if (mVideoAlbumRefreshRecyclerView != null) {
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        pullRefreshRecyclerView = mVideoAlbumRefreshRecyclerView;
                    }
                }
            }
        }
        if (listViewType == 9 && mColumnRefreshRecyclerView == null) {
            ViewStub stub = (ViewStub) findViewById(ListResourceIds.column_stub);
            if (stub != null) {
                View root = stub.inflate();
                if (root != null) {
                    mColumnRefreshRecyclerView = (ColumnRefreshRecyclerView) root.findViewById(ListResourceIds.column_recycler_view);
                    if (mColumnRefreshRecyclerView != null) {
                        if (pullToRefreshListView != null) {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                        pullRefreshRecyclerView = mColumnRefreshRecyclerView;
                    }
                }
            }
        }
    }

    /**
     * Has no effect unless the current recycler's footer is a LoadAndRetryBar.
     */
    public void setShortCompleteTips(String tips) {
        //设置footer的短提示
        View footView = pullRefreshRecyclerView.getFootView();
        if (footView instanceof LoadAndRetryBar) {
            ((LoadAndRetryBar) footView).setShortCompleteTips(tips);
        }
    }

    /**
     * A positive duration scrolls smoothly; zero or a negative duration jumps straight to the
     * position.
     */
    public void setSelectionFromTop(int position, int offset, int duration) {
        if (duration > 0) {
            pullRefreshRecyclerView.smoothScrollToPositionFromTop(position, offset, duration);
        } else {
            pullRefreshRecyclerView.setSelectionFromTop(position, offset);
        }
    }

    /**
     * Both margin setters only store the value; it is applied when the loading or empty view is
     * next created, so they must be called before that.
     */
    public void setmLoadingMarginTopInPx(int loadingMarginTopInPx) {
        this.mLoadingMarginTopInPx = loadingMarginTopInPx;
    }

    public void setmEmptyMarginTopInPx(int emptyMarginTopInPx) {
        this.mEmptyMarginTopInPx = emptyMarginTopInPx;
    }

    /**
     * Applied on the next inflateOrDisplayEmptyLayout, not immediately.
     */
    public void setTipsText(String tipText) {
        mTipsText = tipText;
    }

    public void setTipsTextWidth(int width) {
        ViewUtils.setWidthValue(mTips, width);
    }

    /**
     * Re-themes at once; before the empty layout exists the view references are still null.
     */
    public void setEmptyBgColorId(@ColorRes int emptyBgColorColor) {
        mEmptyBgColorId = emptyBgColorColor;
        applyEmptyLayoutTheme();
    }

    public void setTipsTextColor(@ColorRes int color) {
        SkinHelper.setTextColorRes(mTips, color);
    }

    /**
     * Called after the superclass has handled each state change, with the new state value.
     */
    public void setOnShowStateListener(Action1<Integer> onShowStateListener) {
        this.mOnShowStateListener = onShowStateListener;
    }

    /**
     * Attached to emptyLayout each time inflateOrDisplayEmptyLayout runs, so set it before the
     * empty page is shown.
     */
    public void setEmptyViewClickListener(View.OnClickListener listener) {
        this.mEmptyViewClickListener = listener;
    }

    public void setDefaultEmptyResUrlGetter(@Nullable Function0<String[]> defaultEmptyResUrlGetter) {
        this.defaultEmptyResUrlGetter = defaultEmptyResUrlGetter;
    }

    private void setDefaultEmptyStyle() {
        String defaultEmptyResUrl = "";
        String defaultEmptyResNightUrl = "";
        // Chooses day and night image URLs: first from the getter, then from remote config keys
        // with built-in defaults, and finally the night URL falls back to the day URL. Example:
        // the getter returns {"", "n"}, so day comes from list_empty_default_img and night stays
        // "n".
        if (defaultEmptyResUrlGetter != null) {
            String[] defaultEmptyResUrls = defaultEmptyResUrlGetter.invoke();
            if (defaultEmptyResUrls != null && defaultEmptyResUrls.length == 2) {
                defaultEmptyResUrl = defaultEmptyResUrls[0];
                defaultEmptyResNightUrl = defaultEmptyResUrls[1];
            }
        }

        if (TextUtils.isEmpty(defaultEmptyResUrl)) {
            defaultEmptyResUrl = RemoteValueConfig.getRemoteString("list_empty_default_img", "https://images.example/list_empty_default_img.png");
        }
        if (TextUtils.isEmpty(defaultEmptyResNightUrl)) {
            defaultEmptyResNightUrl = RemoteValueConfig.getRemoteString("list_empty_default_img_night", "https://images.example/list_empty_default_img_night.png");
        }
        if (StringUtil.isEmpty(defaultEmptyResNightUrl)) {
            defaultEmptyResNightUrl = defaultEmptyResUrl;
        }
        // Looks the image up inside emptyLayout, so emptyLayout has to be resolved before this
        // runs.
        AsyncImageView emptyPageImg = (AsyncImageView) emptyLayout.findViewById(ResIds.empty_image);
        ViewUtils.setVisibilityValue(emptyPageImg, View.VISIBLE);
        BackgroundImageUtils.setImageWithPlaceholder(
                getContext(),
                emptyPageImg, 0,
                defaultEmptyResUrl, // 白天
                defaultEmptyResNightUrl // 夜间
        );
    }

    @Override
    public void inflateLayout() {
        // Attaches the layout directly to this view and then resolves the background container.
        LayoutInflater.from(mContext).inflate(NewsListResourceIds.pull_refresh_recycler_frame_layout, this, true);
        doInit();
    }

    @Override
    public void inflateOrDisplayEmptyLayout() {
        // On the first call the empty stub is inflated and its child views are cached. If the stub
        // is gone, only emptyLayout is looked up, and mTips, mEmptyBtn and mEmptyWrapper stay as
        // they were.
        if (emptyLayout == null) {
            ViewStub stub = (ViewStub) findViewById(ResIds.empty_stub);
            if (stub != null) {
                View nginxErrorRoot = stub.inflate();
                if (nginxErrorRoot != null) {
                    emptyLayout = (RelativeLayout) nginxErrorRoot.findViewById(ResIds.empty_layout);
                    mTips = (TextView) nginxErrorRoot.findViewById(ResIds.empty_tips);
                    mEmptyBtn = (TextView) nginxErrorRoot.findViewById(ResIds.empty_button);
                    mEmptyWrapper = nginxErrorRoot.findViewById(ListResourceIds.empty_wrapper);

                    // mEmptyImageView stays null if the layout's image view is not an
                    // AsyncImageView, and the show methods then skip setting the image.
                    if (nginxErrorRoot.findViewById(ResIds.empty_image) instanceof AsyncImageView) {
                        mEmptyImageView = (AsyncImageView) nginxErrorRoot.findViewById(ResIds.empty_image);
                    }
                    // The stored empty margin is applied only here, at first inflation.
                    if (mEmptyMarginTopInPx != null) {
                        if (mEmptyMarginTopInPx >= 0) {
                            setEmptyWrapperMarginTopInPx(mEmptyMarginTopInPx);
                        } else {
                            refreshAsInCenter(mEmptyWrapper);
                        }
                    }
                }
            } else {
                emptyLayout = (RelativeLayout) findViewById(ResIds.empty_layout);
            }
        }

        // Runs on every call, so the default image is set each time the empty page is shown;
        // showState for type 4 then overrides it when it has its own image.
        setDefaultEmptyStyle();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            ViewUtils.setClickListenerSafe(emptyLayout, mEmptyViewClickListener);
        }
        // An empty mTipsText keeps whatever text is already shown.
        if (mTips != null && !StringUtil.isEmpty(mTipsText)) {
            mTips.setText(mTipsText);
        }
        applyEmptyLayoutTheme();
    }

    /**
     * Pixel version of setEmptyWrapperMarginTop, used for the stored mEmptyMarginTopInPx.
     */
    private void setEmptyWrapperMarginTopInPx(int marginTop) {
        if (mEmptyWrapper != null) {
            ViewUtils.addRelativeRule(mEmptyWrapper, RelativeLayout.CENTER_IN_PARENT, 0);
            ViewUtils.addRelativeRule(mEmptyWrapper, RelativeLayout.CENTER_HORIZONTAL, -1);
            ViewUtils.setTopMargin(mEmptyWrapper, marginTop);
        }
    }

    @Override
    public void inflateOrDisplayLoadingLayout(boolean bFlag) {
        // The view is created on first use; the hasData flag is handed to showLoading, which
        // ignores it.
        if (mLoadingAnimView == null) {
            createLoadingAnimView();
        }

        showLoading(bFlag);
        applyLoadingLayoutTheme();
    }

    /**
     * 显示空页面
     */
    public void showEmtpyState(@DrawableRes int resource, String text) {
        // Sets state 1 and, when the image view exists and resource is non-zero, loads that
        // drawable as a default image. The tip text is replaced even when text is null or empty.
        showState(1);
        if (mEmptyImageView != null && resource != 0) {
            mDefaultEmptyImgId = resource;
            mEmptyImageView.setVisibility(View.VISIBLE);
            BackgroundImageUtils.setDefaultImage(mContext, mEmptyImageView, mDefaultEmptyImgId);
        }
        if (mTips != null) {
            mTips.setText(text);
        }
    }

    /**
     * 显示空页面
     *
     * @param resId         默认图片资源
     * @param bgUrl         日间图片地址
     * @param darkModeBgUrl 夜间图片地址
     */
    public void showEmptyState(@DrawableRes int resId, @StringRes int titleId, @Nullable String bgUrl, @Nullable String darkModeBgUrl) {
        // The resource id is used as the placeholder while the day or night URL loads; a zero
        // resId leaves the image unchanged even when URLs are given, and a zero titleId keeps the
        // current text.
        showState(1);
        if (mEmptyImageView != null && resId != 0) {
            mDefaultEmptyImgId = resId;
            mEmptyImageView.setVisibility(View.VISIBLE);
            BackgroundImageUtils.setImageWithPlaceholder(mContext, mEmptyImageView, mDefaultEmptyImgId, bgUrl, darkModeBgUrl);
        }
        if (mTips != null && titleId != 0) {
            mTips.setText(titleId);
        }
    }

    /**
     * 显示空页面,并支持button
     */
    public void showEmptyState(@DrawableRes int resId, @StringRes int titleId,
                               @Nullable String bgUrl, @Nullable String darkModeBgUrl,
                               @Nullable String btnTitle, @Nullable View.OnClickListener listener) {
        // The button is shown only when it has both a non-empty title and a listener; otherwise it
        // is hidden.
        showEmptyState(resId, titleId, bgUrl, darkModeBgUrl);
        if (mEmptyBtn != null) {
            if (!StringUtil.isEmpty(btnTitle) && listener != null) {
                ViewUtils.setTextValue(mEmptyBtn, btnTitle);
                mEmptyBtn.setOnClickListener(listener);
                ViewUtils.setVisibilityValue(mEmptyBtn, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(mEmptyBtn, View.GONE);
            }
        }
    }

    public void showLoading(boolean hasData) {
        // Does nothing if the loading view was never created.
        if (mLoadingAnimView != null) {
            mLoadingAnimView.showLoading();
        }
    }

    @Override
    public void hideLoadingLayout(boolean hasData) {
        if (mLoadingAnimView == null) {
            return;
        }

        // The loading view is hidden only when there is no data; with data it is left as it is.
        if (!hasData) {
            mLoadingAnimView.hideLoading();
        }
    }

    public void setRetryButtonClickedListener(View.OnClickListener listener) {
        retryButtonClickedListener = listener;
    }

    public int getShowState() {
        return mShowState;
    }

    @Override
    public void showState(int stateType) {
        // The state is stored before delegating, so getShowState returns the new value by the time
        // the listener runs.
        this.mShowState = stateType;
        super.showState(stateType);
        if (mOnShowStateListener != null) {
            mOnShowStateListener.call(stateType);
        }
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
        // Passes the arguments in the text-then-image order the six-argument overload expects,
        // with no URLs or data.
        showState(stateType, tipTextId, tipImg, null, null, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked skips ACTION_POINTER_UP, so the listener runs once per final finger
        // lift, before and whether or not any child consumes the event.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mOnUserActionListener != null) {
                mOnUserActionListener.run();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnUserActionListener(Runnable listener) {
        this.mOnUserActionListener = listener;
    }

    @Override
    public void showState(int stateType, @StringRes int tipTextId, @DrawableRes int tipImg,
                          @Nullable String tipBgImg, @Nullable String darkModeTipBgImg, @Nullable String data) {
        // An empty button title and a null listener make the type 4 path hide the button.
        showState(stateType, tipTextId, tipImg, tipBgImg, darkModeTipBgImg, data, "", null);
    }

    public void showState(int stateType, @StringRes int tipTextId, @DrawableRes int resId,
                          @Nullable String tipBgImg, @Nullable String darkModeTipBgImg,
                          @Nullable String data, @Nullable String btnTitle, @Nullable View.OnClickListener listener) {
        // Every stateType is recorded and forwarded; only type 4 goes on to build the empty page.
        showState(stateType);
        if (stateType == 4) {
            inflateOrDisplayEmptyLayout();
            if (mEmptyImageView != null) {
                // The image is shown when there is a drawable id or either URL. Example: resId 0
                // with tipBgImg "x" shows the image with placeholder 0, while resId 0 and two
                // empty URLs hide it.
                if (resId != 0 || (!TextUtils.isEmpty(tipBgImg) || !TextUtils.isEmpty(darkModeTipBgImg))) {
                    mDefaultEmptyImgId = resId;
                    mEmptyImageView.setVisibility(View.VISIBLE);
                    BackgroundImageUtils.setImageWithPlaceholder(mContext, mEmptyImageView, mDefaultEmptyImgId, tipBgImg, darkModeTipBgImg);
                } else {
                    mEmptyImageView.setVisibility(View.GONE);
                }
            }
            if (tipTextId != 0) {
                if (mTips != null) {
                    mTips.setText(tipTextId);
                }
            }
            if (mEmptyBtn != null) {
                // A non-empty title shows the button. A null listener keeps any listener set
                // earlier, so an old click action can remain.
                if (!StringUtil.isEmpty(btnTitle)) {
                    mEmptyBtn.setText(btnTitle);
                    mEmptyBtn.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        mEmptyBtn.setOnClickListener(listener);
                    }
                } else {
                    mEmptyBtn.setVisibility(View.GONE);
                }
            }
        }
    }
}

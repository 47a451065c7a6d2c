/*
 * Tracks two separate load results, page data and main list data, through the PageHost callbacks
 * and turns each combination into a loading, hidden or error display on a lazily inflated loading
 * view. Both results start as null, meaning not yet reported, so what one callback shows depends
 * on whether the other has already arrived. The loading view and the empty layout are inflated
 * from view stubs inside rootView, so createView must run before any show method can build them. A
 * status view is placed below topView by setting its top margin to topView's height, either at
 * once or in a task posted to the main thread. The remaining list and structure callbacks do no
 * status work and only hand their arguments to PageLifecycleDispatcher with this component as the
 * host.
 */
package com.tencent.news.ui.page.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.page.framework.PageHost;
import com.tencent.news.page.framework.PageLifecycleDispatcher;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 页面 loading、错误与空状态的展示组件
 */
public class PageStatusComponent implements PageHost {

    /** 列表页面逻辑对外能力 */
    public ListPage listLogic;
    /** 空布局 */
    public RelativeLayout emptyLayout;
    /** 空的文案 */
    public TextView emptyTextView;
    /**
     * Secondary line of the empty state; it is found when the empty stub is inflated, and only its
     * background and text colour are set here, in applySkin.
     */
    public TextView emptySubTextView;
    /** 空的图片 */
    public AsyncImageView emptyImageView;

    /** loading / 错误视图 */
    public LoadingAnimView loadingAnimView;

    /** 用于显示loading动画的样式 */
    public LoadingAnimMode loadingAnimMode;

    /** 该区域用来测量高度，定位 loading、empty 位置 */
    public View topView;
    /** 主列表数据是否成功返回 */
    @Nullable
    public Boolean mainListDataReady;
    /** 页面数据是否成功返回 */
    @Nullable
    public Boolean pageDataReady;
    /**
     * Handed to loadingAnimView.showError each time the error state is shown, so a listener set
     * later is used by the next error display.
     */
    public View.OnClickListener retryListener;
    /**
     * Root inflated by createView; both view stubs are looked up inside it, and while it is null
     * showEmptyLayout cannot build the empty layout.
     */
    public View rootView;

    /**
     * Null in both flags means the result has not been reported yet, which the two data callbacks
     * treat differently from false.
     */
    public PageStatusComponent() {
        pageDataReady = null;
        mainListDataReady = null;
    }

    @Override
    public void onStartFetchPageData() {
        ensureLoadingAnim();
    }

    /**
     * Page ready with the list ready hides loading; page ready with the list not yet reported
     * keeps loading shown and moves it under topView; page ready with the list failed changes
     * nothing; page failed shows the error only if the list has also failed, otherwise the list
     * callback decides later.
     */
    @Override
    public void onPageDataUpdate(boolean dataReady, Object data) {
        pageDataReady = dataReady;
        if (dataReady) {
            if (mainListDataReady != null && mainListDataReady) {
                hideLoadingAnim();
            } else if (mainListDataReady == null) {
                showLoadingState();
            }
        } else {
            if (mainListDataReady != null && !mainListDataReady) {
                showErrorState();
            }
        }
    }

    /**
     * A list success hides loading whatever the page state. On list failure the error is also
     * moved below topView if page data already succeeded; if the page result failed or is still
     * unknown it is shown without repositioning.
     */
    @Override
    public void onMainListDataUpdate(boolean dataReady, Object data) {
        mainListDataReady = dataReady;
        if (dataReady) {
            hideLoadingAnim();
        } else {
            if (pageDataReady != null && pageDataReady) {
                showErrorAndFit();
            } else {
                showErrorState();
            }
        }
    }

    /**
     * Hides the loading view without reading or updating either ready flag.
     */
    @Override
    public void onAllDataReady(@Nullable Object pageData, @Nullable Object listData) {
        hideLoadingAnim();
    }

    public void setListLogic(ListPage listLogic) {
        this.listLogic = listLogic;
    }


    /*================================== loading/error/empty ========================================*/

    public void setRetryListener(View.OnClickListener mRetryListener) {
        this.retryListener = mRetryListener;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    /**
     * 显示 loading，并在主线程中将其下移到 TopView 底部
     */
    public void showLoadingState() {
        // fitHeightLater posts the margin change, so topView's height is read when the posted task
        // runs rather than now.
        ensureLoadingAnim();
        fitHeightLater(loadingAnimView);
    }

    /**
     * 将 loadingView 位置下调, 应该显示于 TopView底部
     */
    public void showLoadingWithFit() {
        // Reads topView's height immediately; before topView has been laid out that height is 0,
        // giving no offset.
        ensureLoadingAnim();
        fitHeight(loadingAnimView);
    }

    public void showErrorState() {
        // loading 可能会在出错前没来得及 ensure, 补上
        if (loadingAnimView == null) {
            showLoadingAnim();
        }
        // Checked again because showLoadingAnim creates the view only when rootView is set.
        if (loadingAnimView != null) {
            loadingAnimView.setVisibility(View.VISIBLE);
            loadingAnimView.showError(retryListener);
        }
    }

    public void showErrorAndFit() {
        showErrorState();
        // loading 和 error 显示位置都设为 show loading fit height 的位置
        fitHeightLater(loadingAnimView);
    }

    public void showEmptyState() {
        ensureEmptyLayout();
        fitHeightLater(emptyLayout);
    }

    public void showEmptyLayout() {
        // Views are looked up only once; later calls reuse the cached fields and just reload the
        // image, show the layout and reapply skin.
        if (emptyLayout == null && rootView != null) {
            ViewStub s = rootView.findViewById(ResIds.emptyViewStub);
            // Without the stub the layout is looked up directly in rootView, and the text and
            // image fields are not looked up in that case.
            if (s != null) {
                View v = s.inflate();
                if (v != null) {
                    emptyLayout = v.findViewById(ResIds.emptyLayout);
                    emptyTextView = v.findViewById(ResIds.emptyText);
                    emptySubTextView = v.findViewById(ResIds.emptySubText);
                    View tempImageView = v.findViewById(ResIds.emptyImage);
                    // emptyImageView is assigned only when the found view is an AsyncImageView, so
                    // loadEmptyImage does nothing otherwise.
                    if (tempImageView instanceof AsyncImageView) {
                        emptyImageView = v.findViewById(ResIds.emptyImage);
                    }
                }
            } else {
                emptyLayout = rootView.findViewById(ResIds.emptyLayout);
            }
        }

        // Runs on every call, before the layout is made visible, so the image is requested again
        // each time the empty layout is shown.
        loadEmptyImage();

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        applySkin();
    }

    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching to parent; parent only supplies the layout params.
        rootView = inflater.inflate(NewsListResourceIds.resId015, parent, false);
        return rootView;
    }

    public final void loadEmptyImage() {
        if (emptyImageView != null) {
            //需要远程读取
            String emptyLinkUrl = RemoteValueConfig.getRemoteString("list_empty_default_img", "https://images.example/list_empty_default.png");
            String emptyLinkUrlNight = RemoteValueConfig.getRemoteString("list_empty_default_img_night", "https://images.example/list_empty_default_night.png");
            // Both image addresses come from remote config with built-in defaults; when the night
            // value is empty the day address is used for night mode too.
            String loadNightUrl = StringUtil.isEmpty(emptyLinkUrlNight) ? emptyLinkUrl : emptyLinkUrlNight;
            ViewUtils.setVisibilityValue(emptyImageView, View.VISIBLE);
            BackgroundImageUtils.setImageWithPlaceholder(emptyLayout.getContext(), emptyImageView, 0, emptyLinkUrl, loadNightUrl);
        }
    }

    public void hideEmptyLayout() {
        // Only a visible layout is switched to GONE; a layout that was never built is left alone.
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Has no effect before the empty layout has been built, and the text is not kept for later.
     */
    public void setEmptyText(String emptyText) {
        if (emptyTextView != null) {
            emptyTextView.setText(emptyText);
        }
    }

    /**
     * 恢复正常显示
     */
    public void hideLoadingAnim() {
        if (loadingAnimView != null) {
            loadingAnimView.hideLoading();
        }
    }

    /**
     * 开启loading，由内部判定是否需要创建
     */
    public void ensureLoadingAnim() {
        // Same as showLoadingAnim, so it also restarts the loading display on a view that already
        // exists.
        showLoadingAnim();
    }

    /**
     * 开启loading，会检查是否创建过，若没有会去创建
     */
    public void showLoadingAnim() {
        // The stub is inflated at most once; afterwards loadingAnimView is reused and only
        // showLoading runs again.
        if (loadingAnimView == null && rootView != null) {
            ViewStub s = rootView.findViewById(ResIds.loadingViewStub);
            LoadingAnimView view = s.inflate().findViewById(ResIds.loadingAnimView);
            loadingAnimView = view;
            // A mode set before inflation is applied here; setLoadingAnimMode covers a view that
            // already exists.
            if (loadingAnimMode != null) {
                loadingAnimView.setLoadingAnimMode(loadingAnimMode);
            }
            // The loading view gets a supplier that reads listLogic when called, so a later
            // setListLogic is still seen.
            loadingAnimView.setPageStatusOffer(() -> getListLogic());
        }
        loadingAnimView.showLoading();
    }

    /**
     * 显示空布局，未创建时先创建
     */
    public void ensureEmptyLayout() {
        showEmptyLayout();
    }

    /**
     * 在主线程中将 view 下移到 TopView 底部
     */
    public final void fitHeightLater(final View v) {
        // Does nothing without a target view or a topView.
        if (v == null || topView == null) {
            return;
        }
        // Deferred to the main thread; topView's height is read when the task runs, not when it is
        // posted.
        AppUtil.postToMainThread(() -> fitHeightToTop(v));
    }

    //restore View backgroud/text-color state with skin changed
    public void applySkin() {
        SkinHelper.setViewBackgroundRes(emptyLayout, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(emptySubTextView, NewsListLayouts.LAYOUT_69);
        SkinHelper.setTextColorRes(emptySubTextView, AttrRes2.attrGroup4Sub18);

    }

    /**
     * 将 view 的上边距设为 TopView 的高度
     */
    private void fitHeightToTop(final View v) {
        // Example: a topView 120 px tall gives the status view a 120 px top margin, moving it down
        // by that height.
        ViewUtils.setTopMargin(v, topView.getHeight());
    }

    /**
     * Immediate counterpart of fitHeightLater, with the same null guards.
     */
    public final void fitHeight(View v) {
        if (v != null && topView != null) {
            ViewUtils.setTopMargin(v, topView.getHeight());
        }
    }

    /**
     * This and the next three callbacks only forward their arguments to PageLifecycleDispatcher
     * together with this host.
     */
    @Override
    public void onSubListDataUpdate(boolean clickOrAuto, boolean isCacheData, List listData, Object structPageData,
                                    int channel) {
        PageLifecycleDispatcher.dispatchPageList(this, clickOrAuto, isCacheData, listData,
                structPageData, channel);
    }

    @Override
    public void onStructPageDataUpdate(boolean isFetchStructDataSuccess, Object pageStruct) {
        PageLifecycleDispatcher.dispatchPageLoad(this, isFetchStructDataSuccess, pageStruct);
    }

    @Override
    public void onStartFetchMainListData(int fetchType) {
        PageLifecycleDispatcher.dispatchPageIndex(this,fetchType);
    }

    @Override
    public void onTabDataReady(List listData, String from, boolean clickOrAuto) {
        PageLifecycleDispatcher.dispatchPageListUpdate(this,listData,from,clickOrAuto);
    }

    private ListPage getListLogic() {
        return listLogic;
    }

    /**
     * Stores the mode for a loading view created later and applies it at once if the view already
     * exists.
     */
    public void setLoadingAnimMode(@NonNull LoadingAnimMode loadingAnimMode) {
        this.loadingAnimMode = loadingAnimMode;

        LoadingAnimView loadingAnimView = this.loadingAnimView;
        if (loadingAnimView != null) {
            loadingAnimView.setLoadingAnimMode(loadingAnimMode);
        }

    }

    /**
     * Show and hide notices reach the loading view only after it has been created; before that
     * they are dropped.
     */
    public void onLoadingShow() {
        if (loadingAnimView != null) {
            loadingAnimView.onShow();
        }
    }

    public void onLoadingHide() {
        if (loadingAnimView != null) {
            loadingAnimView.onHide();
        }
    }
}

/*
 * Embeds a channel view supplied by a plugin into this channel page, and falls back to a state
 * view that shows download progress, loading and errors. onPageCreateView either shows a cached
 * plugin view or starts a plugin download. The download callback then calls loadPluginContentView,
 * which asks FragmentCache for the view with this object as the listener. When loading finishes,
 * onPEChannelViewLoaded runs page creation again, and this time the ready view is attached.
 * mPEChannelView and dlChannelBaseFragment are set together in setPEChannelFragment. Lifecycle,
 * refresh and theme calls are passed on to dlChannelBaseFragment whenever it exists.
 */
package com.tencent.news.replugin.view.vertical;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.view.PluginStateView;
import com.tencent.news.vertical.DeepCleanLauncher;
import com.tencent.tndownload.DownloadInfo;

import java.util.HashMap;

public class PluginChannelFragment2 extends AbsChannelContentView implements PluginStateView.ActionListener, IPluginExportViewService.ICommunicator, FragmentCache.LoadListener {
    public static final String TAG = "PluginChannelFragment2";
    private PluginViewHost mPEChannelView;
    private PluginStateView mPluginStateView;
    public VerticalPluginView dlChannelBaseFragment;
    private FrameLayout subviewContainer;
    private String mPluginId;
    private boolean hasPluginShow = false;

    /**
     * Gives the literal string "null" while the state view has not been inflated yet.
     */
    private String getLoadingState() {
        return null != mPluginStateView ? mPluginStateView.getState() : "null";
    }

    private TNRepluginUtil.DownloadCallback
            mPluginDownloadCallback = new TNRepluginUtil.DownloadCallback() {
        @Override
        public void onDownloadStart(DownloadInfo info) {
            inflateAndInitPluginStateView();
            mPluginStateView.showDownload();
        }

        @Override
        public void onDownloading(long currentBytes, DownloadInfo downloadInfo) {
            // A total size of zero or less returns early, which avoids dividing by zero.
            long size = downloadInfo.totalSize;
            if (size <= 0) {
                return;
            }
            if (currentBytes < 0) {
                currentBytes = 0;
            }
            // Example: 2500 of 10000 bytes gives a ratio of 0.25, so p is 25; a negative count was
            // already clamped to 0.
            float ratio = currentBytes * 1.0f / size;
            int p = (int) (100 * ratio);

            // Progress can arrive before onDownloadStart has inflated the view, so inflate it here
            // if needed.
            if (null == mPluginStateView) {
                inflateAndInitPluginStateView();
            }

            mPluginStateView.setProgress(p);
        }

        @Override
        public void
        onSuccess() {
            showLoading();
            loadPluginContentView();
        }

        @Override
        public void onFail(String failReason) {

            // Only an install failure still tries to load the content view. Other failure reasons
            // show the download error state.
            if (TextUtils.equals("INSTALL_FAIL", failReason)) {
                // An install failure still tries to build the view, which may show it or fall
                // through to the loading state.
                loadPluginContentView();
            } else {
                showDownloadError();
            }
        }
    };

    /**
     * Resets progress to 0 so the next download bar starts empty.
     */
    private void hidePluginStateView() {
        if (null != mPluginStateView) {
            mPluginStateView.setVisibility(View.GONE);
            mPluginStateView.setProgress(0);
        }
    }

    private void inflateAndInitPluginStateView() {
        // A ViewStub can be inflated only once, so later calls reuse the inflated view.
        if (null == mPluginStateView) {
            mPluginStateView = (PluginStateView) ((ViewStub) mRoot.findViewById(ResIds.sv_loading_view)).inflate();
        }

        mPluginStateView.setActionListener(this);

        PluginRuntimeApi tNRepluginApi = Services.instance().get(PluginRuntimeApi.class);
        if (null != tNRepluginApi) {
            // Listener and loading params are applied again on every call, not only on first
            // inflation.
            mPluginStateView.setLoadingParams(tNRepluginApi.getPluginExtras(mPluginId));
        }

        // Once plugin content is shown, later state updates stay hidden and do not cover it.
        if (!hasPluginShow) {
            mPluginStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResID() {
        return NewsTabLayoutRes.newsLayoutN30;
    }

    @Override
    public String getChlidTitle() {
        return "示例资讯";
    }

    @Override
    public void onParseIntentData(Intent intent) {
        parseIntent(intent);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.onResume();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.onPause();
        }
    }

    @Override
    public void onPageCreateView() {
        // The container must be found before loadPluginContentView, which adds the plugin view
        // into it.
        subviewContainer = mRoot.findViewById(NewsTabIdRes.newsIdN5);
        //防止fragment的被销毁重建,这里需要校验channel是否一致
        if (dlChannelBaseFragment == null || (!TextUtils.isEmpty(getStickChannel()) && !getStickChannel().equals(dlChannelBaseFragment.getChannel()))
                || !dlChannelBaseFragment.isAttachedToChannel()) {
            // The current wrapper is kept only if it exists, matches the stick channel (or that
            // channel is empty), and is still attached.
            setPEChannelFragment(FragmentCache.getFragmentFromCache(getStickChannel()));
        }

        mPluginId = FragmentCache.getPluginPackage(getStickChannel());
        // 下载插件
        if (dlChannelBaseFragment != null) {
            loadPluginContentView();
        } else {
            TNRepluginUtil.downloadPlugin(mPluginId, mPluginDownloadCallback);
        }
        super.onPageCreateView();
    }

    private void loadPluginContentView() {
        // Same reuse check as onPageCreateView, but a miss loads through FragmentCache with this
        // object as the load listener.
        if ((null == dlChannelBaseFragment) ||
                (!TextUtils.isEmpty(getStickChannel()) && !getStickChannel().equals(dlChannelBaseFragment.getChannel()))
                || !dlChannelBaseFragment.isAttachedToChannel()) {
            setPEChannelFragment(FragmentCache.loadFragment(mContext, getStickChannel(), mChannelName, getExportTarget(), this));
        }
        // The view is attached only when the host is loaded and actually has a view.
        if (null != mPEChannelView && mPEChannelView.isLoaded() && null != mPEChannelView.getView()) {
            LogFacade.warnMessage(TAG, getStickChannel() + ": plugin fragment is not null, show");
            subviewContainer.setVisibility(View.VISIBLE);

            // A view may have only one parent, so it is detached from its old parent (which loses
            // all its children) before addView.
            ViewGroup parentFlTmp = (ViewGroup) mPEChannelView.getView().getParent();
            if (parentFlTmp != null) {
                parentFlTmp.removeAllViews();
            }

            subviewContainer.addView(mPEChannelView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            hidePluginStateView();
            dlChannelBaseFragment.onViewAndDataReady();

            // If the page is hidden now, the next onShow resumes the plugin instead.
            if (isVisible()) {
                dlChannelBaseFragment.onResume();
            }

            // Keeps the state view from becoming visible again until destroy resets this flag.
            hasPluginShow = true;
        } else {
            LogFacade.warnMessage(TAG, getStickChannel() + ": plugin has not loaded, start load");
            // The outcome arrives later through onPEChannelViewLoaded or onError.
            showLoading();
        }
    }

    public String getExportTarget() {
        return "";
    }

    /**
     * Wraps only a loaded host; otherwise dlChannelBaseFragment is cleared, so null always means
     * there is no usable plugin view.
     */
    private void setPEChannelFragment(PluginViewHost PEChannelView) {
        this.mPEChannelView = PEChannelView;
        if (null != mPEChannelView && mPEChannelView.isLoaded()) {
            dlChannelBaseFragment = new VerticalPluginView(mPEChannelView);
            // Registers this object so that plugin messages reach accept.
            mPEChannelView.setCommunicator(this);
            dlChannelBaseFragment.attachToChannel(getChannel(), getChannelName());
        } else {
            dlChannelBaseFragment = null;
        }
    }

    @Override
    public void onClickClearSpace() {
        DeepCleanLauncher.openDeepClean(getContext(), getStickChannel());
    }

    @Override
    public void onClickDownload() {
        TNRepluginUtil.downloadPlugin(mPluginId, mPluginDownloadCallback);
    }

    @Override
    public void onClickRetry(int type) {
        // Type 2 reloads the channel, types 1 and 0 download again, and any other type does
        // nothing.
        if (type == 2) {
            reloadChannel();
        } else if (type == 1) {
            TNRepluginUtil.downloadPlugin(mPluginId, mPluginDownloadCallback);
        } else if (type == 0) {
            TNRepluginUtil.downloadPlugin(mPluginId, mPluginDownloadCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.onDestroy();
            // Detaches only while attached; after this the reuse checks build a new wrapper.
            if (dlChannelBaseFragment.isAttachedToChannel()) {
                dlChannelBaseFragment.detachToChannel();
            }
        }
        // Lets the state view show again if the page is rebuilt.
        hasPluginShow = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.onDestroyView();
            if (dlChannelBaseFragment.isAttachedToChannel()) {
                dlChannelBaseFragment.detachToChannel();
            }
            // mPEChannelView is non-null here because setPEChannelFragment creates
            // dlChannelBaseFragment only from a non-null host; removing the view lets the next
            // create add it again.
            if (mPEChannelView.getView() != null) {
                subviewContainer.removeView(mPEChannelView.getView());
            }
        }
        hasPluginShow = false;
    }

    @Override
    public void doRefresh() {
        super.doRefresh();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.doRefresh();
        }
    }

    @Override
    public void onClickChannelBar() {
        super.onClickChannelBar();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.doRefresh();
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.applyTheme();
        }
        if (mPluginStateView != null) {
            mPluginStateView.applyTheme();
        }
    }

    @Override
    public void doTopRefreshByType(int pullType) {
        // pullType is not passed on; every pull type triggers the same plugin refresh.
        super.doTopRefreshByType(pullType);
        if (dlChannelBaseFragment != null) {
            dlChannelBaseFragment.doRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void
    onPEChannelViewLoaded(Object object) {
        onPEChannelViewLoaded((PluginViewHost) object);
    }


    /**
     * Runs page creation again: with a loaded host, the wrapper is now set, so the view is shown;
     * super.onPageCreateView also runs again.
     */
    public void onPEChannelViewLoaded(PluginViewHost PEChannelView) {
        setPEChannelFragment(PEChannelView);

        onPageCreateView();
    }

    @Override
    public void onError() {
        LogFacade.warnMessage(TAG, "#onError: load plugin error");
        // A load failure shows network error type 2.
        showNetworkError(2);
    }

    @Override
    public void accept(Object msg, String messageType, HashMap<String, Object> data) {

        // Refresh start and end from the plugin reach the root fragment only while this channel is
        // selected; other message types are ignored.
        if ("onDLStartRefresh".equals(messageType)) {

            if (isSelectedChannel() && getRootMainFragment() != null) {
                getRootMainFragment().onSubFragmentPullRefresh(getStickChannel());
            }

        } else if ("onDLEndRefresh".equals(messageType)) {

            if (isSelectedChannel() && getRootMainFragment() != null) {
                getRootMainFragment().onSubFragmentRefreshFinished(getStickChannel());
            }

        }
    }

    @Override
    public boolean stringOnly() {
        return false;
    }

    @Override
    public String invoke(String action, HashMap<String, String> data, IRuntimeService.IRuntimeResponse responseListener) {
        // No action is handled; every invoke returns null.
        return null;
    }

    private void showDownloadError() {
        // Each show helper inflates first, so mPluginStateView is non-null before it is used.
        inflateAndInitPluginStateView();
        mPluginStateView.showDownloadError();
    }

    private void showLoading() {
        inflateAndInitPluginStateView();
        mPluginStateView.showLoading();
    }

    private void showNetworkError(int errorType) {
        inflateAndInitPluginStateView();
        mPluginStateView.showNetworkError(errorType);
    }

    @Nullable
    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public void onInitView(@NonNull View rootView) {
        PageLifecycleHelper.dispatchInitView(this, rootView);
    }

    @Override
    public void onParsePageIntent(@NonNull Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }
}

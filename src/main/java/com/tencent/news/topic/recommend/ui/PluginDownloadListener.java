/*
 * Manages the progress and failure UI around a download, and launches the video editor with stored
 * parameters once the download succeeds. startDownload gives VideoEditLauncher.launchWithCallback
 * a new listener built from the same context and config. The overridden DownloadCallback methods
 * then handle start, progress, failure and success. onDownloadStart sets the shared state in
 * downloading and progressFragment, and the later callbacks read it. Progress updates and failure
 * prompts therefore appear only after a start callback has supplied an attached fragment. Each
 * method first checks for a registered redirector and defers to it when present.
 */
package com.tencent.news.topic.recommend.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.plugincommon.plugin_common.ProgressBottomBarFragment;
import com.tencent.news.topic.recommend.ui.view.UserGrowthTipsKt;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.videoeditor.VideoEditLauncher;
import com.tencent.news.videoeditor.VideoEditParams;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tndownload.DownloadInfo;

public class PluginDownloadListener extends TNRepluginUtil.DownloadCallback {
    /**
     * Used for the growth tips, feedback navigation and the editor launch. The start and success
     * callbacks skip their UI and launch work when it is null.
     */
    public Context context;
    /**
     * Passed unchanged to the launcher, both when starting the download and when launching after
     * success.
     */
    public VideoEditParams editorConfig;
    /**
     * Set to true by onDownloadStart and cleared by onSuccess. onSuccess dismisses the fragment
     * only while this is true.
     */
    public boolean downloading;
    /**
     * Null until onDownloadStart fills it. Every progress and prompt path depends on it.
     */
    public ProgressBottomBarFragment progressFragment;

    public PluginDownloadListener(@NonNull Context context, @NonNull VideoEditParams config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, config);
            return;
        }
        this.context = context;
        editorConfig = config;
    }

    /**
     * Retry action for failed downloads. EventCollector's before and after hooks wrap the restart
     * so the click is reported around it.
     */
    private void onRetryClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        startDownload();
        EventCollector.getInstance().onViewClicked(view);
    }


    /**
     * Feedback action offered for unrecognised error codes; it opens the feedback screen, wrapped
     * in the same EventCollector hooks.
     */
    private void onFeedbackClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        MyCenterNavigator.openFeedback(context);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Runs later as the fragment's pending action and just calls showPrompt, which uses
     * progressFragment without a null check.
     */
    private void showPromptLater(String message, boolean showFeedback, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, message, Boolean.valueOf(showFeedback), listener});
            return;
        }
        showPrompt(message, showFeedback, listener);
    }


    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, downloadInfo);
            return;
        }
        downloading = true;
        if (context != null) {
            UserGrowthTipsKt.showUserGrowthTips(context);
            // The cast requires the growth API object to be a ProgressBottomBarFragment; any other
            // type throws ClassCastException here.
            progressFragment = (ProgressBottomBarFragment) UserGrowthTipsKt.getUserGrowthApi();
        }
    }

    @Override
    public void onDownloading(long currentSize, DownloadInfo downloadInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Long.valueOf(currentSize), downloadInfo});
            return;
        }
        // Progress is dropped while the fragment is missing or not attached.
        if (!isFragmentAdded()) {
            return;
        }
        // A zero or negative total is skipped, which also avoids dividing by zero.
        if (currentSize >= 0 && downloadInfo.totalSize > 0) {
            // Multiplying the long before dividing keeps precision. For example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25. The two clamps below hold the value in 0..100 if
            // currentSize overshoots the total.
            int progress = (int) (currentSize * 100 / downloadInfo.totalSize);
            progress = progress > 100 ? 100 : progress;
            progress = progress >= 0 ? progress : 0;
            progressFragment.updateProgress(progress);
        }
    }

    @Override
    public void onFail(String errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, errorCode);
            return;
        }
        String message;
        boolean needFeedback;
        // Retry is the default action; only the default branch below replaces it with the feedback
        // action.
        View.OnClickListener listener = v -> onRetryClick(v);
        // The two known codes ask the user to check the network or free up storage and then retry.
        // Any other code is logged and offers feedback instead.
        switch (errorCode) {
            case "DOWNLOAD_FAIL":
                message = "请检查网络后点击重试";
                needFeedback = false;
                break;
            case "NO_ENOUGH_SPACE":
                message = "请清理内存后点击重试";
                needFeedback = false;
                break;
            default:
                LogUtils.logWarn("PkPluginDownloadListener", "errorCode: " + errorCode);
                message = "发送反馈，我们将帮您定位原因";
                needFeedback = true;
                listener = v -> onFeedbackClick(v);
        }

        // If onDownloadStart never supplied a fragment, no prompt is shown at all.
        if (progressFragment == null) return;
        // A fragment that exists but is not yet attached gets the prompt queued as its pending
        // action instead of shown immediately.
        if (!progressFragment.isAdded()) {
            showPromptWhenReady(message, needFeedback, listener);
        } else {
            showPrompt(message, needFeedback, listener);
        }
    }

    @Override
    public void onSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Dismisses the fragment only if a start was seen and it is still attached. The editor
        // launch below still runs whenever context is set.
        if (downloading && progressFragment != null && progressFragment.isAdded()) {
            progressFragment.dismiss();
        }
        downloading = false;
        if (context != null) {
            // Services.instance() is called before the lookup. The launch is skipped if no
            // VideoEditLauncher is registered.
            Services.instance();
            VideoEditLauncher launcher = Services.get(VideoEditLauncher.class);
            if (launcher != null) {
                launcher.launch(context, editorConfig);
            }
        }
    }


    public void startDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        Services.instance();
        VideoEditLauncher launcher = Services.get(VideoEditLauncher.class);
        if (launcher != null) {
            // Passes a fresh listener with the same context and config. The callbacks for this
            // download therefore update that instance's downloading and progressFragment fields,
            // not this one's.
            launcher.launchWithCallback(context, editorConfig, new PluginDownloadListener(context, editorConfig));
        }
    }

    public boolean isFragmentAdded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this)).booleanValue();
        }
        return progressFragment != null && progressFragment.isAdded();
    }

    public final void showPrompt(@NonNull String message, boolean showFeedback, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, message, Boolean.valueOf(showFeedback), listener});
            return;
        }
        // The flag decides which of the fragment's two button listeners receives listener; the
        // failure message is then shown.
        if (showFeedback) {
            progressFragment.setFeedbackListener(listener);
        } else {
            progressFragment.setRetryListener(listener);
        }
        progressFragment.showFailure(message);
    }

    public final void showPromptWhenReady(@NonNull final String message, final boolean showFeedback, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5330, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, message, Boolean.valueOf(showFeedback), listener});
            return;
        }
        // The lambda captures the message, mode and listener so the same prompt can be built once
        // the fragment runs its pending action.
        progressFragment.setPendingAction(() -> showPromptLater(message, showFeedback, listener));
    }
}

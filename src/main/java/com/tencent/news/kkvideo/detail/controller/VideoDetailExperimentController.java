/*
 * Experiment variant of the video detail controller. It builds a DarkModeVideoAdapter, feeds play
 * progress into an ExperimentVideoDetailController created with page id "110", and configures a
 * player widget whenever a player is attached. Progress reaches the experiment through
 * isIndexInvalid, which calls reportPlayProgress on every check where the index is in range. The
 * experiment object is reset from both releaseResources and clearPageState. Each method first
 * consults PatchRedirectCenter under class number 10891 and delegates when a redirector exists.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.adapter.DarkModeVideoAdapter;
import com.tencent.news.kkvideo.detail.experiment.videodetail.ExperimentVideoDetailController;
import com.tencent.news.kkvideo.detail.experiment.videodetail.ExperimentVideoDetailHelper;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.view.controllerview.view.WidgetConfigurable;

public class VideoDetailExperimentController extends BaseVideoDetailController {

    /**
     * May be null: when a redirector is present, the constructor returns before creating it, so
     * each use here checks for null first.
     */
    public ExperimentVideoDetailController videoDetailExperiment;

    public VideoDetailExperimentController(KkVideoDetailDarkModeFragment Fragment, Bundle bundle) {
        super(Fragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Fragment, bundle);
            return;
        }
        // The id given to the experiment is the same "110" that getPageId2 returns.
        videoDetailExperiment = new ExperimentVideoDetailController("110");
    }

    @NonNull
    @Override
    public DarkModeDetailAdapter2 createListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 8);
        if (redirector != null) {
            return (DarkModeDetailAdapter2) redirector.redirect((short) 8, this);
        }
        return new DarkModeVideoAdapter(this, getHostActivity(), detailViews.pullRefreshView, dataManager, getDarkModeParentView());
    }

    @Override
    public boolean isIndexInvalid(long currentPos, long totalDuration, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, currentPos, totalDuration, index);
        }
        // Only the index bound can make this return true; with 3 items, currentIndex 3 is invalid.
        // When the index is in range, reportPlayProgress runs for its side effect and, on its
        // local path, returns false.
        if (currentIndex < 0 || currentIndex >= adapter.getDataCount()) {
            return true;
        }
        if (reportPlayProgress(currentPos, totalDuration)) {
            return true;
        }
        return false;
    }


    @Override
    public void initView2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.initView2();
        // After the base view setup, registers the title bar's lifecycle behavior with the
        // fragment so the title bar receives page lifecycle events.
        darkModeFragment.registerPageLifecycleBehavior(titleBar.getPageLifecycleBehavior());
    }

    @Override
    public void releaseResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.releaseResources();
        // Experiment state is reset after base resources are released; clearPageState performs the
        // same reset.
        if (videoDetailExperiment != null) {
            videoDetailExperiment.reset();
        }
    }

    @Override
    public void resetPlayerState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Back handling goes through the experiment helper with source "backbutton", the scheme
        // origin and the detail session and ref ids.
        ExperimentVideoDetailHelper.handleExperimentJump("backbutton", schemeFrom,
                context, getDetailSessionId(), getDetailRefId());
    }

    @Override
    public void clearPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.clearPageState();
        if (videoDetailExperiment != null) {
            videoDetailExperiment.reset();
        }

    }

    @Override
    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }


    @Override
    public boolean isRelatedArticleShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Whether related articles show follows the remote isVideoDetailFirstVideoStayOnTop
        // switch.
        return ClientExpHelper.isVideoDetailFirstVideoStayOnTop();
    }

    public final boolean reportPlayProgress(long currentPosition, long totalDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, currentPosition, totalDuration);
        }
        // Assumes getVideoPageLogic is non-null. Progress and the fragment are forwarded to the
        // experiment only outside full screen.
        boolean isFullScreen = playerContainer.getVideoPageLogic().isFullScreen();
        if (videoDetailExperiment != null && !isFullScreen) {
            videoDetailExperiment.handleProgress(currentPosition, totalDuration, darkModeFragment);
        }
        // Always false on this path, so it never marks an index invalid by itself.
        return false;
    }

    public final void updateWidgetVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Returns quietly if the player, its widget container or the widget provider is missing.
        if (videoPlayer == null || videoPlayer.getWidgetContainer() == null
                || videoPlayer.getWidgetContainer().getWidgetProvider() == null) {
            return;
        }
        WidgetConfigurable widget = videoPlayer.getWidgetContainer().getWidgetProvider()
                .getWidget(WidgetConfigurable.class);
        // Only the WidgetConfigurable widget is touched; if the provider has none, nothing
        // changes.
        if (widget != null) {
            widget.configure(true, schemeFrom);
        }
    }

    @Override
    public void attachPlayer(DetailLayout controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, controller);
            return;
        }
        super.attachPlayer(controller);
        // The widget is configured after the base attach, each time a player is attached.
        updateWidgetVisibility();
    }

    @Override
    public void onItemBound(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 16);
        if (redirector != null) {
            // Without a redirector this does nothing.
            redirector.redirect((short) 16, this, item);
        }
    }

    @Override
    public void onItemPositionChanged(Item newItem, int action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 15);
        if (redirector != null) {
            // Without a redirector this does nothing.
            redirector.redirect((short) 15, this, newItem, action);
        }
    }

    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10891, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "110";
    }


}

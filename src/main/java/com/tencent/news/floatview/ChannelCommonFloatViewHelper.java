/*
 * Adds, finds and removes the channel float view, identified by a fixed view id, on a window root.
 * The root is the SplashHost root if the context is one, otherwise the decor view of a
 * BaseActivity, otherwise nothing is done. postShowWhenReady rechecks the recommend guide and the
 * current channel on a background task, then posts a task that removes any existing float view and
 * adds a new one. Adding records a show for the config and marks the manager as already displayed.
 */
package com.tencent.news.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.mainpage.tab.recommend.RecommendGuideApi;
import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.landing.refactor.api.AdvertProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.text.StringUtil;

public class ChannelCommonFloatViewHelper {
    /**
     * find and remove locate the view by this id; findViewById returns the first match only, so
     * adding always follows a removal.
     */
    public static int viewId = BaseBizDimens.channel_common_float_view;
    /**
     * Set after a view is added and never cleared in this class.
     */
    public static boolean shown = false;

    public static void showFloat(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        addFloatView(context, config, channelId);
    }

    public static void removeFloatView(final Context context) {
        if (context == null) {
            return;
        }

        ViewGroup root = null;
        // SplashHost is checked first, so a context that is also a BaseActivity uses the host's
        // root.
        if (context instanceof SplashHost) {
            final SplashHost host = (SplashHost) context;
            root = host.getRoot();
        } else if (context instanceof BaseActivity) {
            // The decor view is cast to ViewGroup so that children can be removed from it.
            root = (ViewGroup) ((BaseActivity) context).getWindow().getDecorView();
        }

        if (root != null) {
            final ChannelCommonFloatView floatView = root.findViewById(viewId);
            if (floatView != null) {
                root.removeView(floatView);
            }
        }
    }

    public static void addFloatView(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        if (context == null || config == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        ViewGroup root = null;
        if (context instanceof SplashHost) {
            final SplashHost host = (SplashHost) context;
            root = host.getRoot();
        } else if (context instanceof BaseActivity) {
            root = (ViewGroup) ((BaseActivity) context).getWindow().getDecorView();
        }

        if (root != null) {
            // The new view fills the whole root, centred.
            final ChannelCommonFloatView floatView = new ChannelCommonFloatView(context);
            floatView.setId(viewId);
            floatView.setConfig(config, channelId);

            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            root.addView(floatView, params);

            // Reached only when a root was found, so a context of another type records no show and
            // leaves alreadyDisplayed unchanged.
            ChannelCommonFloatManager.addShowCount(config.id, channelId);

            ChannelCommonFloatManager.markAlreadyDisplayed();
            shown = true;
        }
    }

    public static ChannelCommonFloatView findFloatView(final Context context) {
        if (context == null) {
            return null;
        }

        ViewGroup root = null;
        if (context instanceof SplashHost) {
            final SplashHost host = (SplashHost) context;
            root = host.getRoot();
        } else if (context instanceof BaseActivity) {
            root = (ViewGroup) ((BaseActivity) context).getWindow().getDecorView();
        }

        if (root != null) {
            return root.findViewById(viewId);
        }
        return null;
    }

    public static boolean hasFloatView(final Context context) {
        return findFloatView(context) != null;
    }

    public static void showWhenReady(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        postShowWhenReady(context, config, channelId);
    }

    public static void postShowWhenReady(final Context context, final ChannelCommonFloatConfig config, final String channelId) {
        if (context == null || config == null || StringUtil.isEmpty(channelId)) {
            return;
        }

        if (context instanceof AdvertProvider) {
            // 如果页面是带广告显示，则不显示悬浮窗
            return;
        }

        TaskBridge.getDispatcher().postToBackground(new Runnable() {
            @Override
            public void run() {
                // The guide service result is used directly; while the guide should show, the
                // float view is not shown.
                if (Services.call(RecommendGuideApi.class).shouldShowGuide()) {
                    ChannelCommonFloatManager.logInfo("[Manager.whenEnterChannel()] GuideUgcDialog.mHasShowed == true");
                    return;
                }

                // Rechecked because the channel may have changed during the download and the
                // delay; the same rules apply: a null channel passes, and the comparison ignores
                // case.
                final String currentChannel = FloatChannelLifecycle.getLastChannelKey();
                if (currentChannel != null && !currentChannel.equalsIgnoreCase(channelId)) {
                    ChannelCommonFloatManager.logInfo(String.format("[Manager.rev] not current channel, return. currentChannel:%s/msgChannel:%s", currentChannel, channelId));
                    return;
                }

                // Removal and addition run in one task, so each show leaves a single view with
                // viewId.
                TaskBridge.getDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        removeFloatView(context);
                        showFloat(context, config, channelId);
                    }
                });
            }
        });
    }
}

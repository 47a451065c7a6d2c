/*
 * Decides whether the mobile-data tips should appear and, when they should, builds a tips view and
 * schedules it on a TipsViewHost. checkShouldShowTips uses two rule sets. With the gate open it
 * reads NetworkTipsConfig's once-only flag and the play preferences; otherwise it caps repeats
 * with the static showCount against a remotely configured limit. showNetworkTips calls
 * shouldShowTips, creates the view, attaches it after 800 ms, marks the tips used and detaches the
 * view after 5800 ms or on a dismiss click. Each method first asks PatchRedirectCenter for a
 * redirector and skips its body when one is returned.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.GateHolder;
import com.tencent.news.kkvideo.shareprefrence.MobileNetworkPlayPrefs;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.SimulateConfig;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.video.VideoFeatureFlags;

public class NetworkTipsManager {

    /**
     * Shared by all callers in the process. It is only read and changed in the gate-closed,
     * non-landscape branch of checkShouldShowTips, which resets it to 0 whenever enableCache is
     * true.
     */
    public static int showCount;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            showCount = 0;
        }
    }

    /**
     * 创建一个tips View
     */
    public static BaseNetworkTipsView createTipsView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 2);
        if (redirector != null) {
            return (BaseNetworkTipsView) redirector.redirect((short) 2, context);
        }
        // Each call builds a new NetworkTipsViewV1; views are not reused.
        return new NetworkTipsViewV1(context);
    }

    public static void bindTipsView(TipsViewHost tipsViewHost, BaseNetworkTipsView tipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, tipsViewHost, tipsView);
            return;
        }
        tipsViewHost.attachTipsView(tipsView);
    }

    public static boolean shouldShowTips(Context context, boolean enableCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, context, enableCache);
        }
        // Always passes isFromNewsDetail as true, so in the gate-closed branch a positive answer
        // also counts toward showCount.
        return checkShouldShowTips(context, enableCache, true);
    }

    public static boolean checkShouldShowTips(Context context, boolean enableCache, boolean isFromNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context, enableCache, isFromNewsDetail);
        }
        boolean fromQQKing = NetworkTipsConfig.hasSchemeFrom(context);
        // Gate open: any one of the four conditions shows the tips, and showCount is neither read
        // nor changed.
        if (GateHolder.getGate().isGateOpen()) {
            return enableCache
                    || fromQQKing
                    || !MobileNetworkPlayPrefs.isMobileNetworkPlayValid()
                    || NetworkTipsConfig.tipsEnabled;
        } else {
            // With landscape support the answer is false before enableCache or the scheme is even
            // considered, and showCount is left untouched.
            if (Services.call(VideoFeatureFlags.class).isSupportLandscape()) {
                return false;
            } else {
                // Example with a configured limit of 2 and showCount 0: the first call returns
                // true (count 1), the second returns true (count 2), and the third returns false
                // because 2 < 2 fails. The count then stays at 2 until an enableCache call resets
                // it.
                boolean shouldShowTips = enableCache
                        || fromQQKing
                        || (showCount < RemoteConfigValues.getQqKCardGuideFlowShowNum());

                // The reset comes before the increment, so an enableCache call from news detail
                // leaves showCount at 1, not 0.
                if (enableCache) {
                    showCount = 0;
                }
                if (shouldShowTips && isFromNewsDetail) {
                    showCount++;
                }
                // The debug override is applied after counting, so a forced true does not add to
                // showCount.
                if (AppUtil.isDebugMode() && SimulateConfig.isSimulate3g()) {
                    shouldShowTips = true;
                }
                return shouldShowTips;
            }
        }
    }

    public static boolean showNetworkTips(Context context, PlayControl playControl, TipsViewHost tipsViewHost, boolean enableCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18000, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, context, playControl, tipsViewHost, enableCache);
        }

        if (shouldShowTips(context, enableCache)) {
            try {
                if (enableCache) {
                    // With enableCache the flag is set back to true. It is cleared again below
                    // only when a host is present, so with a null host it stays true.
                    NetworkTipsConfig.tipsEnabled = true;
                }

                // 展示提醒 view
                BaseNetworkTipsView tipsView = createTipsView(context);
                tipsView.setVisibility(View.VISIBLE);
                // A dismiss click detaches the view from the host; with a null host it does
                // nothing.
                tipsView.setOnClickDismissListener(new BaseNetworkTipsView.DismissListener() {
                    {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(17998, (short) 1);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 1, this, tipsViewHost, tipsView);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(17998, (short) 2);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 2, this);
                            return;
                        }
                        if (tipsViewHost != null) {
                            tipsViewHost.detachTipsView(tipsView);
                        }
                    }
                });

                // 延迟 800ms 挂载提示 view
                if (tipsViewHost != null) {
                    // Attachment is posted for 800 ms later, but markTipsShown runs right away, so
                    // the flag is cleared before the view reaches the host.
                    TaskBridge.getDispatcher().postDelayed(() -> {
                        bindTipsView(tipsViewHost, tipsView);
                    }, 800);

                    // 一次就不再展示提醒
                    NetworkTipsConfig.markTipsShown();
                }


                // 5.8s后移除view
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    {
                        IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(17999, (short) 1);
                        if (runnableRedirector != null) {
                            runnableRedirector.redirect((short) 1, this, tipsViewHost, tipsView);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(17999, (short) 2);
                        if (runnableRedirector != null) {
                            runnableRedirector.redirect((short) 2, this);
                            return;
                        }
                        // This runnable is posted even when tipsViewHost is null, in which case it
                        // does nothing. The removal lands 5000 ms after the 800 ms attach.
                        if (tipsViewHost != null) {
                            tipsViewHost.detachTipsView(tipsView);
                        }
                    }
                }, 5800);
            } catch (Exception exp) {
                // Any failure while building or scheduling the view is logged, and the method
                // still returns true because the decision to show has already been made.
                SLog.logException(exp);
            }
            return true;
        }
        if (tipsViewHost != null) {
            // When the tips are not shown, the host is asked to detach with null instead of a
            // view, so the host's detach must accept null.
            tipsViewHost.detachTipsView(null);
        }
        return false;
    }
}

/*
 * Push-permission guide for the publish flow. refresh schedules a DelayedShowTask 500 ms later,
 * which shows tips through the inherited tipHelper. Tapping the tips calls showPushGuide, which
 * opens the push-setting guide and, on a true result, marks a pending guide and registers this
 * object with PushGuideRegistry. The static accessors expose inherited protected members to
 * DelayedShowTask.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.news.biz.push.api.PushEnabledChecker;
import com.tencent.news.kkvideo.shortvideo.PushEnableTipsController;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.pushguide.PushGuideRegistry;
import com.tencent.news.ui.pushguide.PushSetGuideManager;
import com.tencent.news.ui.speciallist.controller.PushGuideController;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;

import rx.functions.Func1;

public class WeiboPublishGuide extends PushGuideController implements PushEnabledChecker {

    public WeiboPublishGuide(Context context) {
        super(context);
    }

    // Accessors for the inherited protected members, used by DelayedShowTask
    public static Context getContext(WeiboPublishGuide guide) {
        return guide.context;
    }

    public static String getPageName(WeiboPublishGuide guide) {
        return guide.getNotOpenedText();
    }

    public static PushEnableTipsController getTipHelper(WeiboPublishGuide guide) {
        return guide.tipHelper;
    }

    @Override
    public boolean isEnabled() {
        return tryShowGuide(true);
    }

    @Override
    public void refresh() {
        TaskBridge.getDispatcher().postDelayed(new DelayedShowTask(this), 500L);
    }

    public void showPushGuide() {
        // Guide dialogs need a live Activity window, so a non-Activity context or a finishing
        // Activity returns without showing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        try {
            new PushSetGuideManager((Activity) context, "", false).closeWithCallback("afterbanner", new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean result) {
                    // Only a true result marks the guide pending and registers it, and the
                    // callback returns false in both cases.
                    if (result) {
                        pendingGuide = true;
                        PushGuideRegistry.getInstance().register(WeiboPublishGuide.this);
                    }
                    return false;
                }
            });
        } catch (WindowManager.BadTokenException e) {
            // A stale window token throws BadTokenException, which is logged and, in debug builds
            // only, toasted instead of crashing.
            SLog.printException(e);
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("Bad Token");
            }
        }
    }


    @NonNull
    @Override
    public String getMissedEventText() {
        return "打开通知，第一时间收到嘉宾回答>";
    }
}

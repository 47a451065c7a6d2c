/*
 * Decides whether to prompt the user to turn on comment-reply push, and then shows that prompt.
 * dismiss runs the gate in order: canShow (remote config plus the helper switch), then whether
 * push is already on, then checkFrequency. If every check passes, it shows either the switch
 * dialog prompt or the guide view, depending on a client experiment flag. checkFrequency stores
 * the current time whenever it passes, so the stored time marks the last prompt. onSwitchOn and
 * onSwitchOff write the comment push setting.
 */
package com.tencent.news.ui.pushguide;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.news.biz.push.api.PushGuideView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.push.mainproc.NotificationSwitchChecker;
import com.tencent.news.push.mainproc.PromptFrequency;
import com.tencent.news.push.mainproc.PushSwitchDialogPrompt;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.ui.pushguide.store.PushGuideStore;
import com.tencent.news.ui.pushguide.view.CommentPushGuideView;
import com.tencent.news.ui.pushguide.view.PushGuide;
import com.tencent.news.ui.pushguide.view.PushGuideBaseViewModeA;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

/**
 * 评论push提醒
 */
public class CommentPushGuideManager extends PushGuideBase implements PushGuideView {

    public CommentPushGuideManager(Context context, String channel, boolean isReport, ViewGroup container) {
        super(context, channel, isReport, container);
        // The tag is set after the super constructor, and the log calls in this class use it.
        tag = "CommentPushGuideManager";
    }

    public static boolean isPushEnabled(Context context) {
        // Both the comment push switch and the system notification permission must be on to count
        // as enabled.
        boolean commentPushEnabled = PushSwitchHelper.isCommentPushEnabled();
        boolean notificationEnabled = NotificationStatus.checkNotificationEnabled(context, true);
        return commentPushEnabled && notificationEnabled;
    }

    @Override
    public boolean canShow() {
        return RemoteConfigValues.isPushGuideOptimised()&&PushGuideHelper.isCommentPushOpen2();
    }

    @Override
    public void onSwitchOn(String channel) {
        PushSwitchHelper.setCommentPushEnabled(true);
        // After the switch is enabled, the push settings are applied so that the change takes
        // effect.
        PushSwitchHelper.applyPushSetting(null, true);
    }

    @Override
    public PushGuideBaseViewModeA createGuideView() {
        return new CommentPushGuideView(context, fromPush);
    }

    @Override
    public void onSwitchOff(String channel) {
        PushSwitchHelper.setCommentPushEnabled(false);
    }


    @Override
    public void dismiss() {
        if (!canShow()) {
            LogFacade.warnMessage(tag, "Try show push notice guide, but comment notice switch is off.");
            return;
        }

        if (isPushEnabled(context)) {
            LogFacade.warnMessage(tag, "Try show push notice guide, but comment notice is already open.");
            // Resetting the stored time to 0 means the frequency check passes at once if push is
            // later turned off again, since current minus 0 exceeds the interval.
            PushGuideStore.setCommentNoticeTime(0);
            return;
        }

        if (!checkFrequency()) {
            LogFacade.warnMessage(tag, "Try show push notice guide, but frequency is not satisfy.");
            return;
        }

        LogFacade.warnMessage(tag, "Show comment push notice guide.");
        if (ClientExpHelper.isPushSwitchDialogPromptEnabled()) {
            // The context is cast to Activity, so this path needs an Activity context.
            new PushSwitchDialogPrompt().showReplyPrompt((Activity) context);
        } else {
            showGuide();
        }
    }

    // 距上次提醒超过间隔时才允许再次提醒，并记录本次时间
    public final boolean checkFrequency() {
        long current = System.currentTimeMillis();
        long last = PushGuideStore.getCommentNoticeTime();
        long interval = NotificationSwitchChecker.checkNotifyIntervalMillis;
        // The same experiment flag that chooses the dialog prompt in dismiss also selects the
        // three-day interval here, so the interval always matches the prompt style.
        if (ClientExpHelper.isPushSwitchDialogPromptEnabled()) {
            interval = PromptFrequency.THREE_DAYS_MILLIS;
        }
        // The comparison is strict, so a gap exactly equal to the interval is rejected. The time
        // is recorded before anything is shown.
        if (current - last > interval) {
            PushGuideStore.setCommentNoticeTime(current);
            return true;
        }
        return false;
    }

    @Override
    public PushGuide getGuideView() {
        // Each call builds a new guide view rather than reusing one.
        return createGuideView();
    }
}

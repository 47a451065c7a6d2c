/*
 * Chooses question-and-answer topic wording by user role. Every label method calls isQaUser afresh
 * and returns answerer wording when it is true, asker wording otherwise. isQaUser is true when a
 * debug-only preference simulates the guest role, or else when the current guest info is VIP.
 * applyQaLabel also needs the hosting context to expose a QA-type topic.
 */
package com.tencent.news.topic.topic.util;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 问答话题中按用户身份切换的ui文案
 */
public class QaTextUtil {

    public static String getInviteLabel(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // True selects the answering wording and false the asking wording; the role is not cached,
        // so a login change shows up on the next call.
        boolean isQa = isQaUser();
        return isQa? "我来回答": "向嘉宾提问";
    }

    public static String  getDescHint(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        boolean isQa = isQaUser();
        return isQa? "你的回答将帮助更多人": "具体的提问更易被答";
    }

    public static String getInputHint(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        boolean isQa = isQaUser();
        return isQa? "写下你的回答": "详细描述你的问题";
    }

    public static String getSuccessText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9);
        }
        boolean isQa = isQaUser();
        return isQa? "回答成功": "提问成功";
    }

    public static String getActionLabel(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        boolean isQa = isQaUser();
        return isQa? "回答": "提问";
    }

    /**
     * Shows the answer-success toast only for QA users. The boolean result tells the caller
     * whether a toast was shown, so false leaves the feedback to the caller.
     */
    public static boolean tipReplySuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        boolean isQaUser = isQaUser();
        if (!isQaUser) {
            return false;
        }
        ToastHelper2.getInstance().showLegacy("回答成功");

        return true;
    }

    public static void applyQaLabel(Context ctx, TextView textView){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, ctx, textView);
            return;
        }
        // Only a context that implements TopicHeaderHost can supply the topic; any other context
        // leaves the text untouched.
        if (!(ctx instanceof TopicHeaderHost)) {
            return;
        }
        TopicItem topicItem = ((TopicHeaderHost) ctx).getTopicItem();

        // The text is replaced only when the topic is QA-type and the user is a QA user; otherwise
        // the existing text stays, with nothing reset.
        boolean isQaTopic = topicItem != null && topicItem.isQAType();
        if (isQaTopic && isQaUser()) {
            ViewUtils.setTextValue(textView, "转发并回答");
        }
    }

    public static boolean isQaUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        // The simulated flag is checked first, so in debug mode it overrides the real VIP status.
        if (isSimulatedQaVip()) {
            return true;
        }
        return GuestInfoUtils.isVip(UserInfoManager.getGuestInfo());
    }

    // 仅调试包下可模拟嘉宾身份
    public static boolean isSimulatedQaVip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9019, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        // Outside debug mode the preference is ignored; a missing key reads as false.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("simulate_qa_vip_guest_key", false);
    }
}

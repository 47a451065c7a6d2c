/*
 * Approves or withdraws approval of a Q&A answer, requiring a login first. The showLoginThen
 * methods wrap the action in a listener. They run it at once when guest info exists; otherwise
 * they hand it to LoginGuard. approve and disapprove each report the click, set or clear a local
 * per-answer flag, send the request, and publish a write-back event on RxBus carrying the adjusted
 * count. getApproveNum reads that local flag so the user's own approval is shown even while the
 * server count is still zero.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.view.View;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.login.LoginGuard;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.newslist.entry.AnswerApproveManager;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.lang.MapBuilder;

public class QaApproveHelper {
    public static void showLoginThenApprove(final View parent,
                                            final String aid, final int num,
                                            final LoginGuard.SuccessListener callback) {
        LoginGuard.SuccessListener listener = new LoginGuard.SuccessListener() {
            @Override
            public void onSuccess() {
                approve(parent, aid, num, callback);
            }
        };

        // checkLoginForApprove returns true only when guest info already exists; in that case the
        // approval runs here, and otherwise the listener is left with LoginGuard.
        if (QaApproveHelper.checkLoginForApprove(parent.getContext(), listener)) {
            listener.onSuccess();
        }
    }

    public static void showLoginThenDisapprove(final View parent, final String aid, final int num) {
        LoginGuard.SuccessListener listener = () -> disapprove(parent, aid, num);

        if (QaApproveHelper.checkLoginForApprove(parent.getContext(), listener)) {
            listener.onSuccess();
        }
    }

    public static boolean checkLoginForApprove(Context context, LoginGuard.SuccessListener listener) {
        return QaApproveHelper.checkLogin(context, "qa_approve", listener);
    }

    public static boolean checkLogin(Context context, String business, LoginGuard.SuccessListener listener) {
        // The returned value is the state before any login prompt, so it is false even if the
        // login started below later succeeds.
        boolean hasForm = GuestInfoUtils.hasGuestInfo();
        if (!hasForm) {
            LoginGuard lg = new LoginGuard(NewsListResourceIdsAlt.follow_action_login_for_operation , business, listener);
            lg.checkLoginStrict(context);
        }
        return hasForm;
    }

    public static int getApproveNum(Item item){
        // A null item counts as zero approvals.
        if (item == null){
            return 0;
        }
        QAInfo qa = item.getQAInfo();
        // When the answer is flagged as approved locally but the server count is 0, 1 is returned.
        // For example, flagged with approve_num 0 gives 1, and flagged with approve_num 5 gives 5.
        if (isQaItem(item.getId()) && qa.approve_num == 0){
            return 1;
        }
        return qa.approve_num;
    }

    public static boolean isQaItem(String Aid){
        return AnswerApproveManager.INSTANCE.hasFlag(Aid);
    }

    public static void approve(View parent, String aid, int num, LoginGuard.SuccessListener listener) {
        ElementReporter.reportClick(parent, new MapBuilder().put("is_agree", "1").getParams());
        // The flag is set before the approve request, so a later getApproveNum counts the user's
        // own approval.
        AnswerApproveManager.INSTANCE.setFlag(aid);
        AnswerApproveManager.INSTANCE.approveAnswer(aid, "1", "1");
        // The count written back is num plus one; for example, 4 becomes 5. The caller's listener
        // runs only after the event has been published.
        writeBackApproveNum(aid, num + 1);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void disapprove(View parent, String aid, int num) {
        ElementReporter.reportClick(parent, new MapBuilder().put("is_agree", "0").getParams());
        // Clearing the flag stops getApproveNum from lifting a zero count to 1.
        AnswerApproveManager.INSTANCE.clearFlag(aid);
        AnswerApproveManager.INSTANCE.approveAnswer(aid, "1", "2");
        // Nothing clamps the count, so a num of 0 writes back -1.
        writeBackApproveNum(aid, num - 1);
    }

    public static void writeBackApproveNum(String aid, int approveNum) {
        // Event code 64 carries the new count as a long keyed by the answer id, and it is enabled
        // before publishing on the default bus.
        ListWriteBackEvent event = ListWriteBackEvent.create(64);
        event.putLong(aid, approveNum).setEnabled(true);
        RxBus.getDefault().publish(event);
    }
}

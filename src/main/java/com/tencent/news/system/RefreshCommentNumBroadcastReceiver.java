/*
 * Receives comment count broadcasts and pushes the counts to whatever the instance was built for:
 * a writing-comment view and count TextView, an action bar model reached through RxBus events, or
 * a CommentCountListener. onReceive accepts only the refresh action. It sends intents carrying a
 * vote item id to handleVoteRefresh and all others to handleRefreshCommentNum. View updates happen
 * only when the broadcast's item id equals itemId. The listener is notified either under the
 * comment or item id, or once per entry of an optional id-to-count map. Every method first checks
 * a redirector for its slot and, when present, delegates to it and skips its own body.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.utils.UiTextUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RefreshCommentNumBroadcastReceiver extends BroadcastReceiver {
    /**
     * Compared with the refresh_comment_item_id extra; a null itemId means no view update and no
     * matched listener call.
     */
    public String itemId;
    public TextView commentNumView;
    public AbsWritingCommentView writingCommentView;
    /**
     * Assigned only from outside this class, as is commentNumBubble; while null, the branches that
     * use them are skipped.
     */
    public AbsWritingCommentView replyWritingCommentView;
    public TextView commentNumBubble;
    /**
     * When set, counts reach the action bar through ActionBarRefreshEvent posts rather than direct
     * view calls.
     */
    public ActionBarModel actionBarItem;
    public CommentCountListener commentCountListener;

    /**
     * Comment bar variant: updates go to wcv and num. Fields are reset and then given the
     * arguments, leaving actionBarItem and commentCountListener null.
     */
    public RefreshCommentNumBroadcastReceiver(String id, TextView num, WebView wv, AbsWritingCommentView wcv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id, num, wv, wcv);
            return;
        }
        itemId = "";
        commentNumView = null;
        writingCommentView = null;
        replyWritingCommentView = null;
        commentNumBubble = null;
        itemId = id;
        commentNumView = num;
        writingCommentView = wcv;
    }

    /**
     * Action bar variant: num gets the count text and model receives the counts as RxBus events.
     */
    public RefreshCommentNumBroadcastReceiver(String id, TextView num, WebView wv, ActionBarModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, id, num, wv, model);
            return;
        }
        itemId = "";
        commentNumView = null;
        writingCommentView = null;
        replyWritingCommentView = null;
        commentNumBubble = null;
        itemId = id;
        commentNumView = num;
        actionBarItem = model;
    }

    /**
     * Listener-only variant with itemId "". The matched block runs only when the broadcast item id
     * is also "", which is its default when the extra is absent. The fallback or map notification
     * further down reaches the listener regardless.
     */
    public RefreshCommentNumBroadcastReceiver(CommentCountListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
            return;
        }
        itemId = "";
        commentNumView = null;
        writingCommentView = null;
        replyWritingCommentView = null;
        commentNumBubble = null;
        commentCountListener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context, intent);
            return;
        }
        // A null intent or any other action is ignored; the mere presence of REFRESH_VOTE_ITEM_ID,
        // whatever its value, selects vote handling.
        if (intent != null) {
            String action = intent.getAction();
            if ("refresh.comment.number.action".equals(action)) {
                if (intent.hasExtra("REFRESH_VOTE_ITEM_ID")) {
                    handleVoteRefresh(context, intent);
                } else {
                    handleRefreshCommentNum(context, intent);
                }
            }
        }
    }

    /**
     * 处理刷新评论数和话题绑定
     */
    public final void handleRefreshCommentNum(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, context, intent);
            return;
        }
        try {
            // Absent extras fall back to an empty item id, null ids, map and topics, and 0 counts.
            // A map extra that is not a HashMap fails the cast and ends up in the catch below.
            String commentItemId = intent.hasExtra("refresh_comment_item_id")
                    ? intent.getStringExtra("refresh_comment_item_id") : "";

            String commentId = intent.hasExtra("refresh_comment_id")
                    ? intent.getStringExtra("refresh_comment_id") : null;

            String replyId = intent.hasExtra("refresh_reply_id")
                    ? intent.getStringExtra("refresh_reply_id") : null;

            HashMap<String, String> commentIdNum = intent.hasExtra("refresh_comment_id_number")
                    ? (HashMap<String, String>) (intent.getSerializableExtra("refresh_comment_id_number")) : null;

            int commentNum = intent.hasExtra("refresh_comment_number")
                    ? intent.getIntExtra("refresh_comment_number", 0) : 0;

            ArrayList bindTopic = intent.hasExtra("refresh_bind_topic")
                    ? (ArrayList) (intent.getParcelableArrayListExtra("refresh_bind_topic")) : null;

            int diffusionCount = intent.hasExtra("refresh_diffusionCount_count")
                    ? intent.getIntExtra("refresh_diffusionCount_count", 0) : 0;

            // For itemId "a1" and a broadcast for "a2", this whole block is skipped, but the
            // listener notification further down still runs.
            if (itemId != null && itemId.equals(commentItemId)) {
                if (null != writingCommentView) {
                    // Count and diffusion count are set even when 0, so a broadcast without those
                    // extras resets them to 0.
                    writingCommentView.setCommentNum(commentNum);
                    writingCommentView.setDiffusionCount(diffusionCount);
                    // Topics are applied only when the list is non-empty, so an empty or missing
                    // list leaves the previously bound topics in place.
                    if (!CollectionUtils.isEmpty(bindTopic)) {
                        writingCommentView.setBindTopic(bindTopic);
                        logBindTopic("[@RefreshCommentNumBroadcastReceiver], wcv size:" + bindTopic.size());
                    }
                }

                if (null != replyWritingCommentView) {
                    // The reply view receives the diffusion count and topics but not the comment
                    // count.
                    replyWritingCommentView.setDiffusionCount(diffusionCount);
                    if (!CollectionUtils.isEmpty(bindTopic)) {
                        replyWritingCommentView.setBindTopic(bindTopic);
                        logBindTopic("[@RefreshCommentNumBroadcastReceiver], Rwcv size:" + bindTopic.size());
                    }
                }

                if (null != actionBarItem) {
                    // Type 2 carries the comment count and type 8 the diffusion count for this
                    // model; type 9 with the topics is posted only when the list is non-empty.
                    RxBus.getDefault().post(
                            ActionBarRefreshEvent.obtain(2, actionBarItem)
                                    .setCommentNum(commentNum)
                    );
                    RxBus.getDefault().post(
                            ActionBarRefreshEvent.obtain(8, actionBarItem)
                                    .setDiffusionCount(diffusionCount)
                    );

                    if (!CollectionUtils.isEmpty(bindTopic)) {
                        RxBus.getDefault().post(
                                ActionBarRefreshEvent.obtain(9, actionBarItem)
                                        .setTopics(bindTopic)
                        );
                    }

                    // Both log lines fire whenever topics were posted, mirroring the two view-side
                    // logs.
                    if (!CollectionUtils.isEmpty(bindTopic)) {
                        logBindTopic("[@RefreshCommentNumBroadcastReceiver], wcv size:" + bindTopic.size());
                    }

                    if (!CollectionUtils.isEmpty(bindTopic)) {
                        logBindTopic("[@RefreshCommentNumBroadcastReceiver], Rwcv size:" + bindTopic.size());
                    }
                }

                if (null != commentNumView) {
                    // The count TextView shows the raw integer, while the bubble goes through
                    // UiTextUtils' string-based formatting.
                    commentNumView.setText(commentNum + "");
                }

                if (null != commentNumBubble) {
                    UiTextUtils.setCommentCountFromString(commentNumBubble, String.valueOf(commentNum), false);
                }
            }

            // For a matching item with no map and an empty commentId, the fallback below calls the
            // listener again with the same arguments, so listeners may see the same update twice.
            if (commentCountListener != null && null != itemId && itemId.equals(commentItemId)) {
                commentCountListener.refreshCommentCount(commentItemId, replyId, commentNum);
            }

            // commentId wins when non-empty, otherwise the item id is used; with commentId null
            // and item id "a1" the count is reported under "a1".
            String commentIdToNotifyCCL = TextUtils.isEmpty(commentId) ? commentItemId : commentId;
            if (commentCountListener != null) {
                if (CollectionUtils.isEmptyMap(commentIdNum)) {
                    commentCountListener.refreshCommentCount(commentIdToNotifyCCL, replyId, commentNum);
                } else {
                    // With a map, each key gets its own count parsed from the string value and
                    // commentNum is ignored. A non-numeric value throws NumberFormatException,
                    // which skips the remaining entries and is caught below. Iteration order
                    // follows the HashMap.
                    for (Map.Entry<String, String> entry : commentIdNum.entrySet()) {
                        commentCountListener.refreshCommentCount(entry.getKey(), replyId, Integer.parseInt(entry.getValue()));
                    }
                }
            }


        } catch (Exception e) {
            // Failures are logged and swallowed; updates made before the failure stay applied.
            SLog.logException(e);
        }
    }

    /**
     * 读取回复的顶／踩数（未使用）
     */
    public final void handleVoteRefresh(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, context, intent);
            return;
        }
        if (writingCommentView != null) {
            String voteItemId = intent.getStringExtra("REFRESH_VOTE_ITEM_ID");
            String voteUpNumber = intent.getStringExtra("REFRESH_VOTE_UP_NUMBER");
            String voteDownNumber = intent.getStringExtra("REFRESH_VOTE_DOWN_NUMBER");
        }
    }

    /**
     * Receives the comment or item id, the reply id (null when the extra is absent) and the count,
     * which is widened from the receiver's int values.
     */
    public static interface CommentCountListener {
        public void refreshCommentCount(String commentId, String replyId, long commentNumber);
    }

    /**
     * Replaces any listener passed at construction; only one listener is held at a time.
     */
    public void setCommentCountListener(CommentCountListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        this.commentCountListener = listener;
    }

    /**
     * Rebinds which item's broadcasts update the views, taking effect from the next broadcast.
     */
    public void setItemId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, id);
            return;
        }
        itemId = id;
    }

    public static void logBindTopic(String string) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15135, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, string);
            return;
        }
        // Null messages are dropped; others go out as warnings under the BindTopicKeyLog tag.
        if (string != null) {
            LogFacade.warnMessage("BindTopicKeyLog", string);
        }
    }
}

/*
 * Keeps a video detail page's comment list and writing bar in step with the current Item. init
 * stores the item and both views, then calls registerListeners. That method hooks a
 * comments-loaded callback, which updates the writing bar's count, may show a one-time publish
 * prompt and broadcasts the count, and it registers a count-refresh receiver once. bindData later
 * swaps in a new item but reloads comments only when isItemChanged reports a difference from
 * displayedItem, and release unregisters the receiver and tears down the comment view. Each method
 * first asks PatchRedirectCenter for a redirector and, if one exists, hands the call over and
 * skips its own body.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentPresenterImpl;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.List;

public class KkVideoCommentController {

    public CommentView commentView;
    public AbsWritingCommentView writingView;
    /**
     * Created and registered at most once while null; release clears it after a successful
     * unregister.
     */
    public RefreshCommentNumBroadcastReceiver receiver;

    // Item whose comments were last loaded into the comment view
    public Item displayedItem;
    /**
     * Optional; when set, bindData rebinds through it instead of calling CommentView.init, and
     * release destroys it.
     */
    public CommentViewManager commentManager;

    public Item item;
    public String channelId;

    // 是否显示过评论发布提示
    public boolean commentPromptShown;
    /**
     * While true, isItemChanged always returns true, so every bindData reloads comments until this
     * is set back to false.
     */
    public boolean forceRefresh;

    public KkVideoCommentController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public CommentView getCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 10);
        if (redirector != null) {
            return (CommentView) redirector.redirect((short) 10, (Object) this);
        }
        return commentView;
    }

    public void setForceRefresh(boolean forceRefresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Boolean.valueOf(forceRefresh));
        } else {
            this.forceRefresh = forceRefresh;
        }
    }

    public void resetCommentPromptShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            commentPromptShown = false;
        }
    }

    /**
     * Both views are dereferenced here, so neither may be null. Listener registration runs last
     * because it reads the stored item and writing view.
     */
    public void init(Context context, Item mItem, String channelId, int pageType,
                     AbsWritingCommentView mWritingView, CommentView mCommentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, mItem, channelId, Integer.valueOf(pageType),
                    mWritingView, mCommentView);
        } else {
            this.item = mItem;
            this.channelId = channelId;
            this.writingView = mWritingView;
            this.writingView.canWrite(true);
            this.writingView.setItem(channelId, mItem);
            this.commentView = mCommentView;
            // initOnce prepares the list view before the data callback is attached to the comment
            // view.
            this.commentView.getCommentListView().initOnce();

            registerListeners(context);
        }
    }

    public final void registerListeners(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        // Without a comment view, neither the callback nor the receiver is set up, so
        // registerListeners has to be called again once a view is set.
        if (commentView == null) {
            return;
        }

        commentView.setOnDataReceivedListener(new CommentPresenterImpl.CommentListCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10834, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, KkVideoCommentController.this, context);
                }
            }

            @Override
            public void onCommentsLoaded(List<Comment[]> commentsList) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10834, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, commentsList);
                    return;
                }
                // Fields are read when the callback fires, so the views in place at that time are
                // used, not the ones present at registration.
                CommentView view = commentView;

                final AbsWritingCommentView writingView = KkVideoCommentController.this.writingView;
                if (view != null && writingView != null) {
                    writingView.setCommentNum(view.refreshCommentNum());

                    // 评论为空 且 没有禁止评论 且 还没显示过评论发布提示
                    if (view.refreshCommentNum() == 0 && !view.isForbid() && !commentPromptShown) {
                        commentPromptShown = true;
                        Services.callMayNull(PublishNavigator.class, p -> {
                            showPublishDialog(context, p);
                        });
                    }
                }

                // The broadcast is sent on every load; when the view is null it carries only the
                // action, with no id or count.
                Intent intent = new Intent();
                intent.setAction("action_short_video_refresh_comment_count");
                 if (view != null) {
                     intent.putExtra("action_short_video_comment_intent_id", item.getCommentid());
                     intent.putExtra("action_short_video_comment_count", view.refreshCommentNum());
                 }
                 BroadcastUtil.sendBroadcastSafely(context, intent);
            }

            private void showPublishDialog(Context context, PublishNavigator navigator) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10834, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, context, navigator);
                    return;
                }
                // Uses the controller's item and channelId as they are when the dialog is built.
                navigator.createPublishDialog(context, item, channelId, false);
            }
        });

        // The guard stops repeated registerListeners calls from registering a second receiver; the
        // item id passed here is updated later by bindData.
        if (receiver == null) {
            receiver = new RefreshCommentNumBroadcastReceiver(item != null ? item.getId() : null, null, null,
                    writingView);
            BroadcastReceiverMonitor.registerReceiver(context, receiver,
                    new IntentFilter("refresh.comment.number.action"));
        }
    }

    public void release(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context);
            return;
        }
        if (receiver != null) {
            try {
                BroadcastReceiverMonitor.unregisterReceiver(context, receiver);
                // Cleared only after unregistering succeeds. If unregistering throws, the error is
                // logged and the receiver stays referenced, so a later release tries again.
                receiver = null;
            } catch (Exception e) {
                SLog.logError(e);
            }
        }
        if (commentManager != null) {
            commentManager.onDestroy();
        }

        if (commentView != null) {
            commentView.setWritingCommentView(null);
            commentView.clearAdvertRefreshListener();
            commentView.recycle();
            commentView.release();
        }
    }

    public void clearDisplayedItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else {
            // With displayedItem null, the next bindData treats its item as changed and reloads
            // comments.
            displayedItem = null;
        }
    }

    /**
     * Non-Item data is ignored. The current item is always stored and the writing bar and receiver
     * are always updated. Comments reload only when the id is non-empty, the item has changed and
     * a comment view exists. For example, binding an item whose id and comment id match
     * displayedItem while forceRefresh is false only refreshes the writing bar.
     */
    public void bindData(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, data);
        } else if (data instanceof Item) {
            item = (Item) data;

            boolean itemChanged = isItemChanged(item, displayedItem);
            String id = VideoItemUtils.getItemId(item);
            // Read before the change check is used, so the item must carry video channel data even
            // when nothing is reloaded.
            String bigImg = item.getVideoChannel().video.getBigimg();

            CommentView view = commentView;
            if (!TextUtils.isEmpty(id) && itemChanged && view != null) {
                CommentViewManager manager = commentManager;
                if (manager != null) {
                    manager.bindItem(item, channelId);
                } else {
                    view.init(channelId, item);
                }
                view.setImg(bigImg);
                view.enterPageThenGetComments();
                // Recorded only after a reload, so a skipped reload keeps comparing against the
                // last item that was actually loaded.
                displayedItem = item;
            }

            final AbsWritingCommentView writingView = this.writingView;
            if (writingView != null) {
                writingView.setItem(channelId, item);
                writingView.canWrite(true);
            }

            // Points the receiver at the newly bound item's id instead of the id given at
            // registration.
            if (receiver != null && item != null) {
                receiver.setItemId(item.getId());
            }
        }
    }

    /**
     * Has an effect only after registerListeners has created the receiver; before that, the
     * listener is dropped.
     */
    public void addCommentNumListener(RefreshCommentNumBroadcastReceiver.CommentCountListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listener);
            return;
        }
        if (receiver != null) {
            receiver.setCommentCountListener(listener);
        }
    }

    /**
     * Returns true on force refresh, when either item is null, when the new item's id or comment
     * id is empty, or when either id differs. For example, ids "a"/"c1" against "a"/"c2" give true
     * because the comment ids differ. Only the new item's ids are checked for emptiness.
     */
    public final boolean isItemChanged(Item item, Item displayedItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10835, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, this, item, displayedItem)).booleanValue();
        }
        return forceRefresh || item == null || displayedItem == null
                || TextUtils.isEmpty(item.getId())
                || TextUtils.isEmpty(item.getCommentid())
                || !item.getId().equals(displayedItem.getId())
                || !item.getCommentid().equals(displayedItem.getCommentid());
    }
}

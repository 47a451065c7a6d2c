/*
 * Renders a list cell for comment-type weibo items on top of the weibo card, adding a
 * replied-comment block and comment-specific tap handling. setItemData runs the base binding and
 * then bindCommentReplies, which attaches the shared clickListener to the container and title and
 * either shows the reply view or hides it. The reply view is inflated from a stub the first time
 * it is needed, and the GIF start/stop calls forward to it once it exists. Every method first asks
 * PatchRedirectCenter for a redirector, and when one is returned it handles the call and the local
 * body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.ui.listitem.SameGapItemViewHolder;
import com.tencent.news.ui.view.CardReplyedCommentView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 评论回复
 */
public class CommentReplyListItem extends WeiboCardItem {
    /**
     * Stays null until showReplyComment inflates the stub, which is why the GIF methods null-check
     * it.
     */
    public CardReplyedCommentView replyCommentView;
    /**
     * One listener instance shared by the container and the title, so both take the same tap path.
     */
    public View.OnClickListener clickListener;

    public CommentReplyListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Only reached when no redirector took the constructor, so clickListener is otherwise left
        // null.
        clickListener = v -> onItemClicked(v);
    }

    public static boolean hasWeiboImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        // True only for a non-null item whose pic show type equals 57; a null item gives false.
        return null != item && 57 == item.getPicShowType();
    }

    private void onItemClicked(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, v);
            return;
        }
        // The before/after collector calls bracket the handling so the click report covers
        // whichever branch runs.
        EventCollector.getInstance().onViewClickedBefore(v);
        // Items in comment-status state cannot open details, so a short toast replaces the jump to
        // the first comment.
        if (ItemClassifier.isCommentWeiboStatus(this.item)) {
            ToastHelper2.getInstance().showWithDuration("该内容暂不可查看详情", Toast.LENGTH_SHORT);
        } else {
            CommentJumpHelper.openFirstComment(context, this.item, false, true);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * itemPos and view are ignored; only the item captured by updateItemViews decides which
     * comment detail opens.
     */
    private void onEllipsizeClicked(Item item, String itemPos, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item, itemPos, view);
            return;
        }
        CommentJumpHelper.openCommentDetail(context, item);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channelId, position});
            return;
        }
        super.setItemData(item, channelId, position);
        bindCommentReplies();
    }

    @Override
    public void updateItemViews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        super.updateItemViews(item);
        // Only this text view subclass supports the custom ellipsis, so other title views keep the
        // base behaviour.
        if (titleText instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView)titleText).setCustomEllipsize("全文");
            ((EmojiCustomEllipsizeTextView)titleText).setCustomExpandBtnStr("全文");
            ((EmojiCustomEllipsizeTextView)titleText).setEllipsizeClickListener((itemPos, view) -> {
                onEllipsizeClicked(item, itemPos, view);
            });
            titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean isItemBusy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // The cell reports busy whenever the weibo card cannot be shown for this item.
        return !WeiboItemUtils.canShowWeiboCard(context, item);
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 12);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 12, this);
        }
        return new SameGapItemViewHolder(newActionBar(), topicFrameLayout);
    }

    @Override
    public void startGifPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.startGifPlay();
        if (replyCommentView != null) {
            replyCommentView.startGif();
        }
    }

    @Override
    public void stopGifPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.stopGifPlay();
        if (replyCommentView != null) {
            replyCommentView.stopGif();
        }
    }

    public final void bindCommentReplies() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 只处理评论类型的微博
        if (!item.isCommentWeiBo()) {
            return;
        }

        // Both views are needed because the listener goes on both; if either is missing the reply
        // block's visibility is left unchanged.
        if (container != null && titleText != null) {
            container.setOnClickListener(clickListener);
            titleText.setOnClickListener(clickListener);
            // Two or more comments show the reply block; with one comment, or none, it is hidden,
            // which also clears a block left visible on a recycled cell.
            if (CollectionUtils.countOf(item.getAllComments()) >= 2) {
                showReplyComment(item);
            } else {
                ViewUtils.setVisibilityValue(replyCommentView, View.GONE);
            }
        }
    }

    public final void showReplyComment(@NonNull final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // Inflate only once: after inflation the stub is no longer in the hierarchy, so a second
        // lookup would not find it.
        if (this.replyCommentView == null) {
            ViewStub commentViewStub = container.findViewById(ResIds.reply_comment_stub);
            View commentView = commentViewStub.inflate();
            replyCommentView = commentView.findViewById(CommonResIds.reply_comment_view);
        }

        ViewUtils.setVisibilityValue(replyCommentView, View.VISIBLE);
        replyCommentView.setData(item);

        // The article attachment is hidden so the reply block takes its place.
        ViewUtils.setVisibilityValue(addArticleView, View.GONE);
    }

    /**
     * Apart from the redirect check this override does nothing, so the base forwarded-weibo
     * binding never runs for this cell.
     */
    @Override
    public void bindForwardedWeibo(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5684, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, item, channelId, position});
        }
    }
}

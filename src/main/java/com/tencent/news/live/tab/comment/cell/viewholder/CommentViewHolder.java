/*
 * Binds a CommentDataHolder to a row showing an avatar and a nickname-plus-content text, and wires
 * click and long-click on the comment container to a CommentCellListener. The listener is not
 * stored in the holder. Each event looks it up from the current item logic, so the event goes to
 * whichever CommentCellData the row holds at that moment. onBindContent casts the item and calls
 * bindComment. bindComment sets the avatar and text, then attaches handlers that capture the
 * comment bound at that time.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.live.LiveStyleIds;
import com.tencent.news.live.tab.comment.cell.CommentCellData;
import com.tencent.news.live.tab.comment.cell.CommentCellListener;
import com.tencent.news.live.tab.comment.cell.dataholder.CommentDataHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.videopage.danmu.Comment;
import com.tencent.news.ui.videopage.livevideo.LiveVideoHeadLoader;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.SkinUpdateTextView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CommentViewHolder extends BaseViewHolder<ListItemHolder> {
    /**
     * Pixel size used as both width and height when loading the avatar. It is read once from a
     * dimension resource when the class is initialized.
     */
    public static final int AVATAR_SIZE;
    public RoundedAsyncImageView avatarView;
    public SkinUpdateTextView contentView;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // when redirected the size keeps its default value
            AVATAR_SIZE = 0;
        } else {
            AVATAR_SIZE = DimenUtils.getDimens(ResourceIds.AVATAR_SIZE_DIMEN);
        }
    }

    public CommentViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // bindComment calls methods on both views without a null check, so the inflated layout
        // must contain these ids.
        this.avatarView = (RoundedAsyncImageView) view.findViewById(ResIds.AVATAR);
        this.contentView = (SkinUpdateTextView) view.findViewById(LiveStringIds.COMMENT_CONTENT);
    }

    /**
     * Returns null unless the item logic is a CommentCellData. Every caller checks for null before
     * dispatching.
     */
    public final CommentCellListener getListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 4);
        if (redirector != null) {
            return (CommentCellListener) redirector.redirect((short) 4, this);
        }
        if (getItemLogic() instanceof CommentCellData) {
            return ((CommentCellData) getItemLogic()).getListener();
        }
        return null;
    }

    public static CommentCellListener listenerOf(CommentViewHolder commentViewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 6);
        if (redirector != null) {
            return (CommentCellListener) redirector.redirect((short) 6, commentViewHolder);
        }
        return commentViewHolder.getListener();
    }

    /**
     * Only CommentDataHolder items may reach this holder; any other ListItemHolder fails the cast
     * with a ClassCastException.
     */
    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onBindContent(ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, dataHolder);
            return;
        }
        bindComment((CommentDataHolder) dataHolder);
    }

    public void bindComment(CommentDataHolder commentDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, commentDataHolder);
            return;
        }
        Comment comment = commentDataHolder.getData();
        // The avatar is requested as a square of AVATAR_SIZE by AVATAR_SIZE. The whole Comment is
        // passed to the loader rather than a URL.
        LiveVideoHeadLoader.loadHeadImage(this.avatarView, AVATAR_SIZE, AVATAR_SIZE, comment);
        // A null or empty nickname is replaced by the same fixed fallback string that
        // bindReplyActions uses, so the shown name matches the reply target. The nickname and the
        // content get separate color attributes, and applyContentText runs after both setters.
        this.contentView.setTextData(!TextUtils.isEmpty(comment.usrNick) ? comment.usrNick : "示例应用用户", comment.content).setColorData(AttrRes2.NICK_TEXT_COLOR, AttrRes2.CONTENT_TEXT_COLOR).applyContentText();
        // Handlers are attached to the container view found in itemView, not to avatarView or
        // contentView.
        bindReplyActions(this.itemView.findViewById(ResIds.COMMENT_CONTAINER), comment);
    }

    public final void bindReplyActions(@NonNull View view, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23801, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, comment);
            return;
        }
        // A null comment returns before either handler is set.
        if (comment == null) {
            return;
        }
        // Both handlers capture userNick. Because of the fallback it is never empty, so both
        // Bundle keys are always filled. Example: usrNick "Lin" gives a hint of the REPLY_HINT
        // text followed by "Lin:" and a reply-to value of " @Lin".
        String userNick = !TextUtils.isEmpty(comment.usrNick) ? comment.usrNick : "示例应用用户";
        ViewUtils.setOnClickListener(view, new View.OnClickListener() {
            {
                // The instance initializer only reports the outer holder, nickname and comment to
                // a redirector. The captured values stay fixed from bind time.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23799, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CommentViewHolder.this, userNick, comment);
                }
            }

            @Override
            public void onClick(View view2) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23799, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view2);
                    return;
                }
                // The collector hooks bracket the handler: the before-hook runs first and
                // onViewClicked runs after the listener has been called.
                EventCollector.getInstance().onViewClickedBefore(view2);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(userNick)) {
                    bundle.putString("live_danmu_hint_key", AppEnv.getApplication().getString(LiveStyleIds.REPLY_HINT) + userNick + ":");
                    bundle.putString("live_danmu_replyto_key", " @" + userNick);
                }
                // The listener is resolved at click time. If the item logic is no longer a
                // CommentCellData, the click only runs the collector hooks.
                CommentCellListener listenerOf = CommentViewHolder.listenerOf(CommentViewHolder.this);
                if (listenerOf != null) {
                    listenerOf.onCommentClick(view2, bundle, comment);
                }
                EventCollector.getInstance().onViewClicked(view2);
            }
        });
        // A long press builds the same Bundle as a click but calls onCommentAction instead of
        // onCommentClick.
        ViewUtils.setOnLongClickListener(view, new View.OnLongClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23800, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CommentViewHolder.this, userNick, comment);
                }
            }

            @Override
            public boolean onLongClick(View view2) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23800, (short) 2);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 2, this, view2);
                }
                EventCollector.getInstance().onViewLongClickedBefore(view2);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(userNick)) {
                    bundle.putString("live_danmu_hint_key", AppEnv.getApplication().getResources().getString(LiveStyleIds.REPLY_HINT) + userNick + ":");
                    bundle.putString("live_danmu_replyto_key", " @" + userNick);
                }
                CommentCellListener listenerOf = CommentViewHolder.listenerOf(CommentViewHolder.this);
                if (listenerOf != null) {
                    listenerOf.onCommentAction(view2, bundle, comment);
                }
                EventCollector.getInstance().onViewLongClicked(view2);
                // Returning true marks the long press as consumed, so the view does not also
                // perform a click for it.
                return true;
            }
        });
    }
}

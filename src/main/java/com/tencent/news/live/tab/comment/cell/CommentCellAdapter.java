/*
 * Maps live-room comment models to list data holders, and view-type ids to view holders, for the
 * comment list. resolveItem turns a model into a data holder through createDataHolder, which
 * chooses the holder class by the model's runtime type and by replyMode. The adapter-level
 * createViewHolder casts the adapter to CommentAdapter and goes through createCommentViewHolder
 * into the Context overload, which compares the view type with LiveLayouts ids. replyMode is read
 * only when a data holder is created. Each method except isSupported first asks
 * PatchRedirectCenter for a redirector and, if one exists, returns its result instead of running
 * the local body.
 */
package com.tencent.news.live.tab.comment.cell;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ilive.danmu.LiveGiftDanmu;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.live.LiveLayouts;
import com.tencent.news.live.danmu.model.DanmuContent;
import com.tencent.news.live.danmu.model.DanmuModel2;
import com.tencent.news.live.tab.comment.CommentAdapter;
import com.tencent.news.live.tab.comment.cell.dataholder.BaseDataHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.CommentDataHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.DanmuCellDataHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.DanmuDataHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.HealthMsgDataHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.TextDataHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.CommentViewHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.CommentViewHolder2;
import com.tencent.news.live.tab.comment.cell.viewholder.DanmuViewHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.FullVideoHealthMsgView;
import com.tencent.news.live.tab.comment.cell.viewholder.GiftCommentFullViewHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.GiftCommentViewHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.HealthMsgViewHolder;
import com.tencent.news.live.tab.comment.cell.viewholder.RoseHealthMsgView;
import com.tencent.news.ui.videopage.danmu.Comment;

public class CommentCellAdapter extends BaseListAdapter implements ListItemFactory {
    /**
     * When true, Comment models and danmu wrappers become CommentDataHolder instances flagged for
     * reply, and the flag is also passed into HealthMsgDataHolder and DanmuCellDataHolder.
     */
    public boolean replyMode = false;
    /**
     * Filled from the static registry in the constructor; if the provider returns null, danmuItem
     * rows fall back to the empty holder.
     */
    @Nullable
    public CommentCellView2.CommentCellViewCreator viewCreator;

    public CommentCellAdapter(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The static registry is read once here, so its factory has to be installed before any
        // adapter is constructed; later registry changes do not reach this instance.
        this.viewCreator = CommentCellView2.CommentCellViewRegistry.factory.getCreator(context);
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 7);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 7, this, item);
        }
        // Returns null for model types that createDataHolder does not recognise.
        return createDataHolder(item);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter adapter, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 6);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 6,
                    new Object[]{this, adapter, parent, Integer.valueOf(viewType)});
        }
        // The cast requires a CommentAdapter; any other BaseRecyclerAdapter makes it throw
        // ClassCastException.
        return createCommentViewHolder((CommentAdapter) adapter, parent, viewType);
    }

    @NonNull
    public BaseViewHolder<DanmuDataHolder> createCommentViewHolder(CommentAdapter adapter,
                                                                   ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, adapter, parent, Integer.valueOf(viewType)});
        }
        // Only the adapter's Context is carried on; the adapter itself is not used past this
        // point.
        return createViewHolder(adapter.getContext(), parent, viewType);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 5);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 5,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        // Health-message types build their views in code, while the comment and gift types inflate
        // the LiveLayouts resource whose id equals the view type; for example,
        // LiveLayouts.giftComment inflates that same layout into a GiftCommentViewHolder.
        if (viewType == LiveLayouts.roseHealthMsg) {
            return new HealthMsgViewHolder(new RoseHealthMsgView(context));
        } else if (viewType == LiveLayouts.fullVideoHealthMsg) {
            return new HealthMsgViewHolder(new FullVideoHealthMsgView(context));
        } else if (viewType == LiveLayouts.commentItem) {
            return new CommentViewHolder(inflateFromGroup(parent, LiveLayouts.commentItem));
        } else if (viewType == LiveLayouts.commentTextItem) {
            return new CommentTextViewHolder(inflateFromGroup(parent, LiveLayouts.commentTextItem));
        } else if (viewType == LiveLayouts.altCommentItem) {
            return new CommentViewHolder2(inflateFromGroup(parent, LiveLayouts.altCommentItem));
        } else if (viewType == LiveLayouts.danmuItem) {
            // Without a creator, this branch falls through to the empty holder instead of failing.
            if (viewCreator != null) {
                return new DanmuViewHolder(viewCreator.create(context).getView());
            }
        } else if (viewType == LiveLayouts.giftComment) {
            return new GiftCommentViewHolder(inflateFromGroup(parent, viewType));
        } else if (viewType == LiveLayouts.giftCommentFull) {
            return new GiftCommentFullViewHolder(inflateFromGroup(parent, viewType));
        }
        // Unknown view types, and danmuItem without a creator, still get a non-null empty holder.
        return createEmptyHolder(context);
    }

    @Nullable
    public BaseDataHolder createDataHolder(Object model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 4);
        if (redirector != null) {
            return (BaseDataHolder) redirector.redirect((short) 4, this, model);
        }
        // The checks run in this order and the first match wins, so a model matching more than one
        // type gets the earlier holder.
        if (model instanceof DanmuModel2) {
            return new HealthMsgDataHolder(((DanmuModel2) model).getContent(), replyMode);
        } else if (model instanceof DanmuContent) {
            return new TextDataHolder(((DanmuContent) model).getContent());
        } else if (model instanceof Comment) {
            return new CommentDataHolder((Comment) model, replyMode);
        } else if (model instanceof com.tencent.news.live.danmu.model.DanmuDataHolder) {
            // In reply mode, only the wrapper's latest comment is kept and rendered as a
            // reply-flagged CommentDataHolder; otherwise the whole wrapper becomes a
            // DanmuDataHolder.
            if (replyMode) {
                return new CommentDataHolder(((com.tencent.news.live.danmu.model.DanmuDataHolder) model).getLatestComment(), true);
            }
            return new DanmuDataHolder((com.tencent.news.live.danmu.model.DanmuDataHolder) model);
        } else if (model instanceof LiveGiftDanmu) {
            return new DanmuCellDataHolder((LiveGiftDanmu) model, replyMode);
        }
        // Any other model, including null (instanceof is false for null), yields null, which
        // resolveItem returns unchanged.
        return null;
    }

    /**
     * 设置回复模式
     *
     * @param enable 回复模式
     */
    public void setReplyMode(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23782, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, enable);
            return;
        }
        // Holders created earlier keep the flag they were built with; only items resolved after
        // this call see the new value.
        replyMode = enable;
    }

    @Override
    public Boolean isSupported(Object item) {
        return ListItemHelper2.canHandleItem(this, item);
    }
}

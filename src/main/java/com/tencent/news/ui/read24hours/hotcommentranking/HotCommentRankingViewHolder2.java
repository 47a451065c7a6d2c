/*
 * Binds one row of a hot-comment ranking list. bindData takes the holder's item and position, then
 * fills the rank badge, title, image, hot comment and comment-writing strip, in that order. The
 * item, rank and context fields are set by the constructor or by binding and are read again later
 * by the click handlers, so openCommentEditor only works after a successful bindData. A write-back
 * event with code 16 updates the shown comment count without a rebind. Clicks on the comment view
 * and on the writing view both lead into openCommentEditor, which builds a bundle and navigates to
 * the item's detail page.
 */
package com.tencent.news.ui.read24hours.hotcommentranking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.CommentView2;
import com.tencent.news.hot.HotViewIds;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.rank.rule.RankStyleRule;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

public class HotCommentRankingViewHolder2 extends BaseNewsViewHolder {
    public RoundedAsyncImageView imageView;
    public Context context;
    /**
     * Zero-based list position taken from the holder; it is displayed as rank + 1 and passed
     * unchanged to the router when navigating.
     */
    public int rank;
    public Item item;
    public RankView rankView;
    public TextView titleView;
    public CommentView2 commentView;
    public HotCommentRankingWritingCommentView writingView;

    public HotCommentRankingViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rankView = (RankView) itemView.findViewById(HotViewIds.rank_view);
        // The rank style is fixed once per holder; each rebind only changes the number shown.
        rankView.setRankStyleRule(RankStyleRule.straightFlagStyle);
        titleView = itemView.findViewById(ResIds.title_text);
        imageView = itemView.findViewById(ResIds.single_image);
        commentView = itemView.findViewById(ResIds.hot_comment_view);
        writingView = itemView.findViewById(ResIds.writing_comment_view);
        // Listeners are attached once per holder and read the item field at click time, so they
        // always act on whatever item was bound last.
        initListener();
    }

    public final void initListener() {
        commentView.setOnCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the comment itself opens the editor with the publish-dialog flag false.
                openCommentEditor(false);
            }
        });
        writingView.setOnClickInputTextListener(new Action1<Boolean>() {
            @Override
            public void call(Boolean isCommunityComment) {
                // A null Boolean from the writing view ends up as false in openCommentEditor.
                openCommentEditor(isCommunityComment);
            }
        });
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // Only code 16 is handled: the key is an id and the long value a comment count, both
        // forwarded to the comment view; every other code is ignored.
        if (event.getCode() == 16) {
            String id = event.getKey();
            long commentNum = event.getLongValue();
            if (commentView != null) {
                commentView.refresh(id, commentNum);
            }
        }
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        bindData((HotCommentRankingItem) holder);
    }

    public final Comment getHotComment() {
        if (item == null) {
            return null;
        }
        Comment comment = ItemStaticMethod.getFirstHotComment(item);
        // Debug builds with the debug switch on get a placeholder comment when there is none
        if (comment == null && AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            comment = new Comment();
            comment.setNick("测试");
            comment.reply_content = "[哈哈][苦笑][喜欢]这是测试，这是测试，这是测试，这是测试，这是测试，这是测试，这是测试，这是测试，多福多寿，对方是否都是发，电风扇，电风扇方式的，电风扇多福多寿，打发斯蒂芬是，打发斯蒂芬，电风扇" ;
            comment.agree_count = "666";
        }
        return comment;
    }

    public final void refreshCommentView() {
        Comment item = getHotComment();
        if (item != null) {
            // The host is passed only when the item logic implements ListItemHost, otherwise null.
            ListItemHost logic = getItemLogic() instanceof ListItemHost ? ((ListItemHost) getItemLogic()) : null;
            commentView.setData(item, "news_news_hotcommentnews", this.item, false, logic);
            ViewUtils.setVisibilityValue((View) commentView, View.VISIBLE);
            // Extra show type 2 is added while the comment is visible and cleared when it is
            // hidden, so the item's flag follows the view across rebinds.
            this.item.addExtraShowType(2);
        } else {
            ViewUtils.setVisibilityValue((View) commentView, View.GONE);
            this.item.clearExtraShowType(2);
        }
    }

    public final void openCommentEditor(Boolean isStartLoginJob) {
        Bundle bundle = new Bundle();
        bundle.putInt("pre_request_is_comment", 1);
        // Null is treated as false, so the flag is only true for an explicit TRUE.
        boolean magicKeyboard = isStartLoginJob != null && isStartLoginJob.booleanValue();
        // When the item resolves to the same activity class as the web detail page, only
        // is_bottom_comment is set; any other detail page gets is_comment plus page_style 2.
        if (Services.call(WebDetailApi.class).getDetailPageClass().getName().equals(DetailActivityResolver.getDetailActivityName(item))) {
            bundle.putInt("is_bottom_comment", 1);
        } else {
            bundle.putInt("is_comment", 1);
            bundle.putInt("page_style", 2);
        }
        bundle.putBoolean("show_publish_dialog", magicKeyboard);
        RouterFacade.requestForItemChannelType(context, item, getDataKey(), rank).withBundle(bundle).navigate();
    }

    public void bindData(HotCommentRankingItem holder) {
        item = holder.getItem();
        // Debug builds fail fast; release builds return early, leaving the views with whatever the
        // previous bind showed.
        if (item == null) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("item is null");
            } else {
                return;
            }
        }
        rank = holder.getPosition();
        // Position 0 is shown as rank 1, position 4 as rank 5.
        updateRank(rank + 1);
        bindTitle();
        loadImage();
        // Must run after item is set, because refreshCommentView dereferences this.item in both
        // branches.
        refreshCommentView();
        bindWritingView();
    }

    public final void loadImage() {
        PictureTitleBehavior pictureTitleBehavior = new PictureTitleBehavior();
        pictureTitleBehavior.bindImage(imageView, item, null);
    }

    public final void bindWritingView() {
        writingView.setItem("news_news_hotcommentnews", item);
        writingView.setShareData(context, item);
        writingView.canWrite(true);
    }

    public final void updateRank(int rank) {
        rankView.onRankChange(rank);
    }

    public final void bindTitle() {
        titleView.setText(item.getTitle());
    }
}

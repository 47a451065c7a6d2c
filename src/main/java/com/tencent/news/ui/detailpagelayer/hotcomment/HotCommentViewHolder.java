/*
 * Binds a hot-comment ranking row: onBindContent takes a HotCommentItem, and when its Item is a
 * NewsDetailItem with ranking info, the row gets a click handler, the fixed rank icon and
 * background image, and the ranking number and words.
 */
package com.tencent.news.ui.detailpagelayer.hotcomment;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.managers.jump.SchemeUrlBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.SeeMoreView;

public class HotCommentViewHolder extends BaseNewsViewHolder {

    /**
     * Image addresses for the icon and its background, shared by all rows and passed to
     * SkinHelper.loadImageWithBitmap on each bind.
     */
    public static String rankIconUrl = "https://img.example/newsapp_ls/0/1c9b886cd1a9c6b44d05ed71fe7a2f1e/0";
    public static String rankBackgroundUrl = "https://img.example/newsapp_ls/0/9a591279f480cac4d5c4a07bb209e4b0/0";

    public Item item;

    public TextView rankingNoText;
    public TextView rankingWordsText;
    public AsyncImageView icon;
    public View clickArea;

    public HotCommentViewHolder(View itemView) {
        super(itemView);
        clickArea = itemView.findViewById(CommonResIds.item_bg_rank_list);
        icon = itemView.findViewById(ResIds.icon);
        rankingNoText = itemView.findViewById(CommonResIds.rank_no);
        rankingWordsText = itemView.findViewById(ResIds.rank_words);
        SeeMoreView viewMore = itemView.findViewById(CommonResIds.view_more);
    }

    public final void initListener(){
        // Runs on every successful bind and replaces the previous click listener; a click routes
        // to the page built from the "qqnews" scheme.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFacade.requestFromString(v.getContext(), SchemeUrlBuilder.buildPageJumpUrl("qqnews")).navigate();
            }
        });
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        // The cast requires a HotCommentItem; any other holder type throws ClassCastException.
        bindHotComment((HotCommentItem) data);
    }

    public void bindHotComment(HotCommentItem item1){
        // item is set before the checks, so it holds the latest bound Item even when binding stops
        // early and the views keep their earlier content.
        item = item1.getItem();
        if(!(item instanceof NewsDetailItem)){
            return;
        }
        NewsDetailRelateModule.HotCommentRankingInfo info = ((NewsDetailItem)item).mHotCommentRankingInfo;
        if(info == null){
            return;
        }

        initListener();

        SkinHelper.loadImageWithBitmap(icon,rankIconUrl,rankBackgroundUrl,null);

        ViewUtils.setTextOrGone(rankingNoText,info.rankingNO);
        ViewUtils.setTextOrGone(rankingWordsText,info.rankingWords);
    }
}

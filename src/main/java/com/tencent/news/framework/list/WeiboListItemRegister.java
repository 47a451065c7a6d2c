/*
 * List-item factory for Weibo-style cells. resolveItem sorts an Item through an ordered chain of
 * predicates into one of many model types, and createViewHolder turns a view type into the
 * matching ListItemView or holder. isSupported hands the support question to
 * ListItemHelper2.canHandleItem. Most views are wrapped in a touch layout from NewsListItemFactory
 * before becoming a NewsItemViewHolder2, while three view types get their own holders. Apart from
 * isSupported, each method first yields to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.ExtendedPlainModel;
import com.tencent.news.framework.list.model.WeiboCardModel;
import com.tencent.news.framework.list.model.news.NewsBehaviorItem;
import com.tencent.news.framework.list.model.weibo.WeiboItemData;
import com.tencent.news.framework.list.model.weibo.WeiboImageExpCellModel;
import com.tencent.news.framework.list.model.weibo.WeiboImageExpTypeModel;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeB;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeC;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeD;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeE;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeF;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeG;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeH;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeJ;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeK;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeL;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindCellModel;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindItemModel;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindTypeModel;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.framework.list.view.SimpleItemViewHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiBoTuiListHeaderView;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.topic.weibo.detail.video.view.WeiboCommentListView;
import com.tencent.news.topic.weibo.detail.video.view.WeiboCommentVideoView;
import com.tencent.news.topic.weibo.detail.video.view.WeiboVideoItemView;
import com.tencent.news.ui.listitem.EllipsizeTextHolder;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.LocationTimeItem;
import com.tencent.news.ui.listitem.WeiBoTuiListItem;
import com.tencent.news.ui.listitem.WeiBoTuiViewHolder;
import com.tencent.news.ui.listitem.WeiboNewsItem;
import com.tencent.news.ui.listitem.type.BigImageListItem;
import com.tencent.news.ui.listitem.type.CommentReplyListItem;
import com.tencent.news.ui.listitem.type.DetailListItem;
import com.tencent.news.ui.listitem.type.DetailVideoListItem;
import com.tencent.news.ui.listitem.type.EarnestShareView;
import com.tencent.news.ui.listitem.type.ExpansionCellViewHolder;
import com.tencent.news.ui.listitem.type.ForwardedWeiboItemView;
import com.tencent.news.ui.listitem.type.LongPicItem;
import com.tencent.news.ui.listitem.type.SpecialPicListItemView;
import com.tencent.news.ui.listitem.type.VoteListItemView;
import com.tencent.news.ui.listitem.type.WeiboCardItem;
import com.tencent.news.ui.listitem.type.WeiboCommentItemView;
import com.tencent.news.ui.listitem.type.WeiboDetailCard;
import com.tencent.news.ui.listitem.type.WeiboDetailVideoListItem;
import com.tencent.news.ui.listitem.type.WeiboItemModel2;
import com.tencent.news.ui.listitem.type.WeiboItemView;
import com.tencent.news.ui.listitem.type.WeiboListItem;
import com.tencent.news.ui.listitem.type.WeiboVideoItem;
import com.tencent.news.ui.listitem.type.WeiboVoteDetailItem;

@RegListItemRegister(
        priority = 3000
)
public class WeiboListItemRegister implements ListItemFactory {
    /**
     * The constructor sets up no state; its only work is the redirector check.
     */
    public WeiboListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5005, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the model for the first predicate that matches, or null for non-Item objects and for
     * items that no check accepts. Because order decides the result, moving a check can send items
     * that satisfy several predicates to a different model.
     */
    @Nullable
    @Override
    public ListItemHolder resolveItem(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5005, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, object);
        }
        if (!(object instanceof Item)) return null;
        final Item item = (Item) object;

        // Reposts are claimed before any image or video check, so a repost always becomes a
        // WeiboNewsItem whatever its content.
        if (item.isClientIsWeiboRepost()) {
            return new WeiboNewsItem(item);
        }
        if (WeiboVoteDetailItem.hasVoteImage(item)) {
            return new WeiboImageExpTypeModel(item);
        }
        if (WeiboVideoItem.hasVoteImage(item)) {
            return new WeiboImageExpCellModel(item);
        }

        if (WeiboDetailCard.hasWeiboImage(item)) {
            return new WeiboItemData(item);
        }
        if (ForwardedWeiboItemView.hasWeiboImage(item)) {
            return new WeiboModelTypeE(item);
        }
        if (WeiboDetailVideoListItem.isVideoWeiboItem(item)) {
            return new WeiboModelTypeH(item);
        }

        // The three ItemClassifier picture-type checks come after the first video check, so an
        // item that passes WeiboDetailVideoListItem's check never reaches them.
        if (ItemClassifier.isPicType457(item)) {
            return new WeiboModelTypeD(item);
        }

        if (ItemClassifier.isPicType458(item)) {
            return new WeiboListItem(item);
        }

        if (ItemClassifier.isPicType9108(item)) {
            return new WeiboItemModel2(item);
        }

        // Detail-weibo variants are tested before their general forms. A video item that passes
        // WeiboVideoItemView's check becomes WeiboModelTypeL when isClientIsDetialWeibo holds, and
        // WeiboPreBindItemModel otherwise.
        if (WeiboVideoItemView.isVideoWeiboItem(item) && item.isClientIsDetialWeibo()) {
            return new WeiboModelTypeL(item);
        }
        if (WeiboVideoItemView.isVideoWeiboItem(item)) {
            return new WeiboPreBindItemModel(item);
        }
        // The card-image check is split around the special-item and big-image checks. A detail
        // card item becomes WeiboPreBindTypeModel here, whereas a non-detail card item that is
        // also special or big-image is taken by WeiboModelTypeK or WeiboModelTypeB before it
        // reaches the plain card branch below.
        if (WeiboCardItem.hasWeiboImage(item) && item.isClientIsDetialWeibo()) {
            return new WeiboPreBindTypeModel(item);
        }
        if (WeiboItemView.isSpecialItem(item)) {
            return new WeiboModelTypeK(item);
        }
        if (BigImageListItem.Companion.isBigImageItem(item)) {
            return new WeiboModelTypeB(item);
        }
        if (WeiboCardItem.hasWeiboImage(item)) {
            return new WeiboPreBindCellModel(item);
        }
        if (VoteListItemView.hasVoteImage(item)) {
            return new WeiboModelTypeJ(item);
        }
        if (LongPicItem.hasWeiboImage(item)) {
            return new WeiboModelTypeF(item);
        }
        if (SpecialPicListItemView.isVideoWeiboItem(item)) {
            return new WeiboModelTypeG(item);
        }
        if (CommentReplyListItem.hasWeiboImage(item)) {
            return new WeiboModelTypeC(item);
        }
        // The same detail-first split applies to big-video items: detail items get
        // ExtendedPlainModel, and all other big-video items get WeiboCardModel.
        if (WeiboBigVideoListItem.isVideoWeiboItem(item) && item.isClientIsDetialWeibo()) {
            return new ExtendedPlainModel(item);
        }
        if (WeiboBigVideoListItem.isVideoWeiboItem(item)) {
            return new WeiboCardModel(item);
        }
        // These two branches compare the raw picShowType value instead of going through a
        // classifier helper.
        if (item.getPicShowType() == 65) {
            return new com.tencent.news.ui.listitem.HotTraceListItem(item);
        }
        if (item.getPicShowType() == 1003) {
            return new WeiBoTuiListItem(item);
        }

        // This is the last check; an Item that matches none of the checks above yields null.
        if (ItemClassifier.isPicType140(item)) {
            return new NewsBehaviorItem(item);
        }
        return null;
    }

    /**
     * Maps a view type through a single else-if chain. Most branches only choose a ListItemView
     * and fall through to the shared wrapping step. A few return a holder at once and so skip the
     * touch-layout wrapping and the tagging. An unknown view type leaves listItemView null, and
     * the method returns null.
     */
    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5005, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        // listItemView stays null for the branches that return early and for unknown view types.
        ListItemView listItemView = null;
        if (viewType == WeiboLayoutIds.layoutP) {
            listItemView = new WeiboItemView(context);
        } else if (viewType == WeiboLayoutIds.weiboDetailCard) {
            listItemView = new WeiboDetailCard(context);
        } else if (viewType == WeiboLayoutIds.layoutF1) {
            listItemView = new ForwardedWeiboItemView(context);
        } else if (viewType == WeiboLayoutIds.layoutD1) {
            listItemView = new WeiboDetailVideoListItem(context);
        } else if (viewType == WeiboLayoutIds.layoutI1) {
            listItemView = new WeiboCardItem(context);
        } else if (viewType == WeiboLayoutIds.layoutM1) {
            listItemView = new WeiboVideoItem(context);
        } else if (viewType == WeiboLayoutIds.layoutT) {
            listItemView = new WeiboVoteDetailItem(context);
        } else if (viewType == WeiboLayoutIds.comment_item) {
            listItemView = new WeiboCommentItemView(context);
        } else if (viewType == WeiboLayoutIds.layoutE1) {
            listItemView = new WeiboVideoItemView(context);
        } else if (viewType == WeiboLayoutIds.layoutQ) {
            listItemView = new WeiboCommentVideoView(context);
        } else if (viewType == NewsListResourceIds.expansionCell) {
            // For this type, the view type is inflated as a layout resource with the caller's
            // context, left unattached, and served by ExpansionCellViewHolder without the touch
            // wrapper.
            return new ExpansionCellViewHolder(inflate(context, parent, viewType));
        } else if (viewType == WeiboLayoutIds.locationTimeLayout) {
            listItemView = new LocationTimeItem(context);
        } else if (viewType == WeiboLayoutIds.layoutO) {
            listItemView = new VoteListItemView(context);
        } else if (viewType == WeiboLayoutIds.layoutH1) {
            listItemView = new LongPicItem(context);
        } else if (viewType == WeiboLayoutIds.layoutG1) {
            listItemView = new SpecialPicListItemView(context);
        } else if (viewType == WeiboLayoutIds.layoutN) {
            listItemView = new CommentReplyListItem(context);
        } else if (viewType == ResourceIdBlockA.resIdB012) {
            // ResourceIdBlockA, WeiboLayoutIds and NewsListResourceIds constants share one chain.
            // If two of them ever have the same value, only the earlier branch can be reached.
            listItemView = new WeiboBigVideoListItem(context);
        } else if (viewType == ResourceIdBlockA.extendedPlainViewType) {
            listItemView = new WeiboCommentListView(context);
        } else if (viewType == NewsListResourceIds.paddedNewsItemLayout) {
            // Inflated through inflateFromGroup, which takes its context from parent rather than
            // from the context argument.
            return new SimpleItemViewHolder(inflateFromGroup(parent, viewType));
        } else if (viewType == ResourceIdBlockA.resIdE018) {
            // A header view built in code and given its own holder, again without the touch
            // wrapper.
            return new WeiBoTuiViewHolder(new WeiBoTuiListHeaderView(context));
        } else if (viewType == WeiboLayoutIds.earnestShareView) {
            listItemView = new EarnestShareView(context);
        } else if (viewType == WeiboLayoutIds.layoutA1) {
            listItemView = new DetailListItem(context);
        } else if (viewType == WeiboLayoutIds.detailVideoItemLayout) {
            listItemView = new DetailVideoListItem(context);
        } else if (viewType == NewsListResourceIds.news_list_item_abstract) {
            listItemView = new EllipsizeTextHolder(context);
        } else if (viewType == WeiboLayoutIds.layoutK) {
            listItemView = new BigImageListItem(context);
        }


        // The item view is placed in a touch layout, and both the inner view and the returned
        // wrapper are tagged with the ListItemView, so either view can be used to recover it. The
        // wrapper, not the bare item view, becomes the holder's root.
        if (listItemView != null) {
            View view = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            view.setTag(listItemView);
            return new NewsItemViewHolder2(view);
        }
        return null;
    }

    /**
     * Unlike the other methods, this one has no redirector check.
     */
    @Override
    public Boolean isSupported(Object object) {
        return ListItemHelper2.canHandleItem(this, object);
    }

    /**
     * Requires a non-null parent, whose context is used for the inflation.
     */
    public static View inflateFromGroup(@NonNull ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5005, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, parent, layoutId);
        }
        return inflate(parent.getContext(), parent, layoutId);
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached and the parent, when
     * present, only supplies layout params. A null parent is accepted.
     */
    public static View inflate(@NonNull Context context, @Nullable ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5005, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, context, parent, layoutId);
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}

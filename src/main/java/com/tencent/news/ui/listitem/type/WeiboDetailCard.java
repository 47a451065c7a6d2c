/*
 * Binds a weibo post shown on its detail page, extending the list weibo card with a topic link, a
 * share view, a vote block, an article-entry row and an image grid whose taps open the gallery
 * preview. setItemData binds the vote first, then the share view, then the inherited binding, then
 * the anonymity check. The voteVisible flag set by bindVote decides whether bindNineGrid and
 * setAddArticleData hide their views. The grid's single-image fit is switched on in initViews and
 * on attach, and off on detach. Each method, and each anonymous listener under its own class id,
 * hands the call to a PatchRedirectCenter redirector when one exists and otherwise runs its own
 * body.
 */
package com.tencent.news.ui.listitem.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig;
import com.tencent.news.gallery.api.GalleryPhotoApi;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.poetry.interfaces.PoetryStateListener;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.ItemImageClickListener;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.view.ForwardedWeiboContainer;
import com.tencent.news.topic.topic.view.WeiboUserTopView;
import com.tencent.news.topic.topic.util.selectable.SelectableParams;
import com.tencent.news.topic.topic.weibo.WeiboTextFormatter;
import com.tencent.news.topic.weibo.detail.graphic.WeiboGraphicDetailActivity;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiboDetailShareView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.RankingViewHolder;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.HtmlHelper;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class WeiboDetailCard extends WeiboCardItem implements PoetryStateListener {
    @Nullable
    public TextView topicView;
    public WeiboDetailShareView shareView;
    public WeiboVoteContainer voteContainer;
    public View voteLayout;
    /**
     * Holds the result of the last setVoteData call in bindVote; when true, the image grid and the
     * article-entry row are hidden. It keeps its previous value when voteContainer is null,
     * because bindVote then leaves it alone.
     */
    public boolean voteVisible;
    /** The title's text behavior, made on first use; text selection goes through selectableHelper. */
    public WeiboTextFormatter topicWeiboBehavior;
    /**
     * Passed to WeiboTextFormatter only when that formatter is first created, so assigning a new
     * value here later does not reach the cached formatter.
     */
    public SelectableParams selectableHelper;

    public WeiboDetailCard(Context context) {
        super(context);
        // Unlike the other methods, the constructor does not return after redirecting; super has
        // already run, so the redirect adds to construction rather than replacing it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * True only for a non-null item that is a weibo and is marked as shown on the client's weibo
     * detail page; a null item gives false without further checks.
     */
    public static boolean hasWeiboImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        return item != null && item.isWeiBo() && item.isClientIsWeiboDetailPage();
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder);
            return;
        }
        super.onAttachedToWindow(viewHolder);
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            // Fit is forced only when the grid holds exactly one entry: a one-image list sets
            // true, while any other count, such as 3, sets false.
            nineGridLayout.setForceSingleFitX(CollectionUtils.countOf(nineGridLayout.getDataList()) == 1);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewHolder);
            return;
        }
        super.onDetachedFromWindow(viewHolder);
        // Undo the single-image fit forced in initViews while the view is off screen. A recycled
        // grid then starts from the default layout until onAttachedToWindow sets it again.
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.setForceSingleFitX(false);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        ForwardedWeiboContainer forwardedContainer = this.forwardedWeiboContainer;
        // Only events with code 3 are passed on to the forwarded weibo's list item, and only when
        // the container and its list item both exist. Every event still reaches the inherited
        // handler first.
        if (forwardedContainer != null && forwardedContainer.getListItem() != null && listWriteBackEvent != null && listWriteBackEvent.getCode() == 3) {
            this.forwardedWeiboContainer.getListItem().onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // The vote is bound before anything else, so that bindNineGrid and setAddArticleData,
        // which read voteVisible, see this item's vote state rather than the previous item's
        // whenever they run after this point.
        bindVote(item, str, i);
        WeiboDetailShareView weiboDetailShareView = this.shareView;
        if (weiboDetailShareView != null) {
            weiboDetailShareView.setItemData(item, str);
        }
        super.setItemData(item, str, i);
        // Runs last; it reads the field this.item, not the item argument passed to this method.
        updateAnonymousState();
    }

    @Override
    public void onStateChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, z);
            return;
        }
        // true shows the header area; false sets it to GONE so it takes no layout space.
        ViewUtils.setVisibleOrGone(this.container.findViewById(ResIds.headerArea), z);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return WeiboLayoutIds.weiboDetailItem;
    }

    @Override
    public void onItemBound() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onItemBound();
        TextView textView = this.titleText;
        if (textView != null) {
            // The extra spacing comes from one of two dimens, chosen by the client experiment
            // flag. The multiplier of 1.0 leaves the font's own line height unchanged, so only the
            // added pixels differ.
            textView.setLineSpacing(ClientExpHelper.isNewWeiboDetailSpaceEnabled() ? DimenUtils.getDimenPx(ResourceIds.weiboDetailLineSpacingNew) : DimenUtils.getDimenPx(ResourceIds.weiboDetailLineSpacing), 1.0f);
        }
    }

    @Override
    @NonNull
    public TextBindingBehavior<Item> createItemBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 27);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 27, this);
        }
        // The formatter is built once and returned on every later call, so the card keeps one text
        // behaviour across rebinds. It holds whatever selectableHelper was at that first call.
        if (this.topicWeiboBehavior == null) {
            this.topicWeiboBehavior = new WeiboTextFormatter(this.context, this.selectableHelper);
        }
        return this.topicWeiboBehavior;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        SkinHelper.setTextColorRes(this.titleText, AttrRes2.titleTextColor);
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 8);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 8, this);
        }
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    @Override
    public void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.bindClickListeners();
        ViewUtils.setClickListenerSafe(this.topicView, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5693, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboDetailCard.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5693, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // When the item has no topic, nothing opens, but the collector calls around this
                // block still record the click.
                TopicItem topicItem = ItemHelper.Helper.getTopicItem(WeiboDetailCard.this.item);
                if (topicItem != null) {
                    // The card's context is cast to Activity here, so a topic click on a card
                    // created with a non-Activity context fails with ClassCastException.
                    HtmlHelper.startTopicActivity((Activity) WeiboDetailCard.this.context, topicItem);
                    WeiboDetailCard weiboDetailCard = WeiboDetailCard.this;
                    FocusTabReporter.reportAttentionDuration(weiboDetailCard.item, weiboDetailCard.channelId, "dynamic_details_page");
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void updateCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // On this page the nice-comment view is always set to GONE (8), whatever the item holds.
        ViewUtils.setVisibilityValue(this.niceCommentView, 8);
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The inherited setup runs before the lookups below, which read the container and
        // inherited views such as nineGridLayout and userTopView.
        super.initViews(context);
        this.topicView = (TextView) this.container.findViewById(WeiboViewIds.topicView);
        this.shareView = (WeiboDetailShareView) this.container.findViewById(WeiboViewIds.shareView);
        this.voteContainer = (WeiboVoteContainer) this.container.findViewById(WeiboViewIds.voteContainer);
        this.voteLayout = this.container.findViewById(WeiboViewIds.voteLayout);
        // Binds the same header area that onStateChanged later shows or hides.
        createDefaultBehavior().bindView(this.container.findViewById(ResIds.headerArea));
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            // Forced on for every grid at creation; onAttachedToWindow later narrows it to grids
            // with exactly one image.
            nineGridLayout.setForceSingleFitX(true);
        }
        WeiboUserTopView weiboUserTopView = this.userTopView;
        if (weiboUserTopView != null) {
            weiboUserTopView.setFocusBtnConfigBehavior(createFocusConfig());
        }
        // Uses the same experiment flag as the title line spacing in onItemBound, so header height
        // and spacing switch together.
        ViewUtils.setHeightFromDimen(this.headerContainer, ClientExpHelper.isNewWeiboDetailSpaceEnabled() ? ResourceIds.weiboDetailHeaderHeightNew : ResourceIds.weiboDetailHeaderHeight);
    }

    @Override
    public void bindWeiboCardDetail(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, item);
            return;
        }
        // The RankingViewHolder is created on the first bind and reused for later items; each bind
        // passes the current channelId.
        if (this.weiboCardDetail == null) {
            this.weiboCardDetail = new RankingViewHolder();
        }
        this.weiboCardDetail.bindRanking(this.container, item, this.channelId, false);
    }

    @Override
    public void bindRankBadge(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item);
            return;
        }
        // Rank badges never show on this page: the container is set to GONE for every item.
        ViewUtils.setVisibilityValue(this.rankContainer, 8);
    }

    @Override
    public void bindNewsEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.bindNewsEntry();
        WeiboDetailShareView weiboDetailShareView = this.shareView;
        if (weiboDetailShareView != null) {
            // Refreshed after the inherited entry binding, so the share view shows the interaction
            // state for the current item.
            weiboDetailShareView.updateInteractionState();
        }
    }

    @Override
    public void setAddArticleData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // Video items, or an item whose vote block is showing, get the row set to GONE and skip
        // the inherited binding entirely.
        if (ListItemUtils.isVideoTypeItem(item) || this.voteVisible) {
            ViewUtils.setVisibilityValue(this.addArticleView, 8);
            return;
        }
        super.setAddArticleData(item, str, i);
        LinearLayout linearLayout = this.addArticleView;
        // Only when the inherited binding left the row VISIBLE (0) does it get auto-play, font
        // sizing and its own click listener; a missing or hidden row stops here. The listener is
        // replaced on every such bind.
        if (linearLayout == null || linearLayout.getVisibility() != 0) {
            return;
        }
        this.addArticleView.checkAutoPlay();
        this.addArticleView.changeFontSize();
        this.addArticleView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5695, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboDetailCard.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5695, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The row's own jump takes priority; the fallback below runs only when
                // clickForItemJump returns false.
                if (!WeiboDetailCard.this.addArticleView.clickForItemJump(view)) {
                    Item item2 = WeiboDetailCard.this.item;
                    if (item2 != null && (CommentJumpHelper.hasWeiboComment(item2) || WeiboDetailCard.this.item.isTextPicWeiBo())) {
                        boolean hasWeiboComment = CommentJumpHelper.hasWeiboComment(WeiboDetailCard.this.item);
                        String str2 = "";
                        String str3 = "";
                        // An article id from the first comment wins. For a text-and-picture weibo
                        // without a comment, the relation id is used when it is non-empty and
                        // isThirdArticle is false; otherwise, if isThirdArticle is true, the
                        // relation URL is used. Example: no comment, empty relation id,
                        // isThirdArticle true and a URL set gives a browser opened on that URL.
                        if (hasWeiboComment) {
                            str3 = WeiboDetailCard.this.item.getFirstComment().article_id;
                        } else if (WeiboDetailCard.this.item.isTextPicWeiBo()) {
                            if (!TextUtils.isEmpty(WeiboDetailCard.this.item.getRelation().getId()) && !WeiboDetailCard.this.item.getRelation().isThirdArticle()) {
                                str3 = WeiboDetailCard.this.item.getRelation().getId();
                            } else if (WeiboDetailCard.this.item.getRelation().isThirdArticle() && !TextUtils.isEmpty(WeiboDetailCard.this.item.getRelation().getUrl())) {
                                str2 = WeiboDetailCard.this.item.getRelation().getUrl();
                            }
                        }
                        // The article id is checked first, so the URL is used only when no id was
                        // found; when both are empty the click opens nothing.
                        if (!TextUtils.isEmpty(str3)) {
                            JumpHelper.jumpToArticleInChannel(WeiboDetailCard.this.context, str3, "", false, null, null);
                        } else if (!TextUtils.isEmpty(str2)) {
                            Intent build = new WebBrowserIntent.Builder(WeiboDetailCard.this.context).url(WeiboDetailCard.this.item.getRelation().getUrl()).build();
                            Context context = WeiboDetailCard.this.context;
                            context.startActivity(build);
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void bindImageClick(final List<Image> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, list);
            return;
        }
        // With no grid or an empty list, no new listener is set, so any listener from an earlier
        // bind stays on the grid.
        if (this.nineGridLayout == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        this.nineGridLayout.setItemImageClickListener(new ItemImageClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5694, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboDetailCard.this, list);
                }
            }

            @Override
            public void onItemImageClick(Context context, AsyncImageView asyncImageView, int i, ArrayList<Image> arrayList) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5694, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, context, asyncImageView, Integer.valueOf(i), arrayList);
                    return;
                }
                Intent intent = new Intent();
                GalleryPhotoApi galleryPhotoApi = Services.get(GalleryPhotoApi.class);
                if (galleryPhotoApi != null) {
                    // The tapped view's position extra is added only when the GalleryPhotoApi
                    // service is found.
                    intent.putExtra("com.tencent.news.position_image", galleryPhotoApi.getPhotoPosition(asyncImageView));
                }
                // Cut type 1 is sent for more than one image and 3 for exactly one.
                if (list.size() > 1) {
                    intent.putExtra("com.tencent.news.view_image_cut_type", 1);
                } else {
                    intent.putExtra("com.tencent.news.view_image_cut_type", 3);
                }
                ArrayList arrayList2 = new ArrayList<>();
                ArrayList arrayList3 = new ArrayList<>();
                // Builds two lists of the same length and order, so entry k of the gif list
                // belongs to image k. Example: a jpg, then a gif with an empty origUrl, gives a
                // gif list of [null, that gif's url].
                for (int i2 = 0; i2 < list.size(); i2++) {
                    Image image = list.get(i2);
                    ImgTxtLiveImage imgTxtLiveImage = new ImgTxtLiveImage("", image.getUrl(), image.getOrigUrl(), "", "", "");
                    imgTxtLiveImage.imageType = image.type;
                    arrayList2.add(imgTxtLiveImage);
                    // The type match ignores case, so "IMAGE/GIF" also counts as a gif.
                    if ("image/gif".equalsIgnoreCase(imgTxtLiveImage.imageType)) {
                        String str = image.origUrl;
                        if (StringUtil.isEmpty(str)) {
                            str = image.url;
                        }
                        arrayList3.add(str);
                    } else {
                        arrayList3.add(null);
                    }
                }
                intent.putExtra("com.tencent.news.view_image", arrayList2);
                intent.putExtra("com.tencent.news.view_gif_image", arrayList3);
                // The tapped index i is sent both as the view index and as primary_position.
                intent.putExtra("com.tencent.news.view_image_index", i);
                intent.putExtra("com.tencent.news.detail", (Parcelable) WeiboDetailCard.this.item);
                intent.putExtra("com.tencent_news_detail_chlid", WeiboDetailCard.this.channelId);
                intent.putExtra("show_share_options_when_long_click_pic", ItemClassifier.getImageViewerExtra(WeiboDetailCard.this.item));
                intent.putExtra("primary_position", i);
                intent.putExtra("is_from_list", false);
                Context context2 = WeiboDetailCard.this.context;
                // a request code is only used when opened from the graphic detail page
                int i3 = context2 instanceof WeiboGraphicDetailActivity ? 9909 : -1;
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. Only the extras of the intent built
                // above are used; that intent itself is never started.
                RouterFacade.requestFromString(context2, "/newsdetail/image/gallery/preview").withExtras(intent.getExtras()).withRequestCode(i3)
                        .withFlags(67108864).start();
                WeiboDetailCard weiboDetailCard = WeiboDetailCard.this;
                // The expose report is sent after the gallery start is requested, tagged with the
                // detail-page source.
                FocusTabReporter.reportAttentionExpose(weiboDetailCard.item, weiboDetailCard.channelId, "dynamic_details_page");
            }
        });
    }

    @Override
    public void bindNineGrid(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, item);
            return;
        }
        // The grid is hidden for a null item, a showing vote block, a deleted weibo, or a video
        // item (next branch). With a null grid and none of these cases, nothing happens.
        if (item == null || this.voteVisible || (item.isDeleteArticle() && item.isWeiBo())) {
            ViewUtils.setVisibilityValue(this.nineGridLayout, 8);
        } else if (ListItemUtils.isVideoTypeItem(item)) {
            ViewUtils.setVisibilityValue(this.nineGridLayout, 8);
        } else if (this.nineGridLayout != null) {
            super.bindNineGrid(item);
            // GIF playback starts only after the inherited binding has filled the grid.
            this.nineGridLayout.startGif();
        }
    }

    @NonNull
    public FocusBehaviorConfig createFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 5);
        if (redirector != null) {
            return (FocusBehaviorConfig) redirector.redirect((short) 5, this);
        }
        // Returns a new config object on each call; initViews hands it to the user top view's
        // focus button.
        return new AltBehaviorConfigThree();
    }

    public void updateAnonymousState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // The user top view is shown unless the item's guest info marks the weibo as anonymous,
        // and then it is set to GONE.
        ViewUtils.setVisibleOrGone(this.userTopView, !GuestInfoUtils.getGuestInfo(this.item).isWeiboAnonymous());
    }

    public final void bindVote(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        WeiboVoteContainer weiboVoteContainer = this.voteContainer;
        if (weiboVoteContainer != null) {
            // The vote container's return value alone decides voteVisible; whether the item is a
            // forwarded weibo is passed along to it.
            this.voteVisible = weiboVoteContainer.setVoteData(item, str, i, item.isForwardedWeibo(), null);
            if (this.voteVisible) {
                // VISIBLE (0) when the vote shows, GONE (8) otherwise, so a hidden vote takes no
                // space.
                ViewUtils.setVisibilityValue(this.voteLayout, 0);
            } else {
                ViewUtils.setVisibilityValue(this.voteLayout, 8);
            }
        }
    }

    @Override
    public boolean isVideoFeedMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // Always true for this card, whatever the item is.
        return true;
    }

    @Override
    public boolean isWeiboDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return true;
    }

    @Override
    public int getMaxImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5696, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        // No image cap at this level: Integer.MAX_VALUE lets the grid take every image of the
        // item.
        return Integer.MAX_VALUE;
    }
}

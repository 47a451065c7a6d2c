/*
 * Builds and binds the text of Weibo list cells. buildTitle resolves the text: spans from the
 * Weibo tag for forwarded or tagged items, otherwise the topic, comment, answer or plain title,
 * then optional search highlighting. bindTitleView sets line limits, click routing and text size
 * on the TextView, then assembles guest info, front label and title into one builder. The expand
 * and collapse taps on an EmojiCustomEllipsizeTextView mark the Item with setForceExpand and post
 * a page refresh; other taps go to TopicTitleHelper.bindTitleClick. Call setOperatorProvider
 * before binding, because every bind and click path returns early while it is null.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.biz.weibo.api.WeiboCellHost;
import com.tencent.news.biz.weibo.api.WeiboTitleProvider;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.topic.topic.choice.model.BaseClickHandler;
import com.tencent.news.topic.topic.util.selectable.SelectableParams;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.topic.weibo.detail.video.view.WeiboVideoItemView;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TopicTitleBehavior;
import com.tencent.news.ui.listitem.type.SpecialPicListItemView;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Func0;

/**
 * Binds Weibo title text to list cells: text size, line limits, ellipsis
 * expand/collapse handling and span construction.
 */
public class WeiboTextBinder extends TopicTitleBehavior implements WeiboTitleProvider {

    /** Default maximum collapsed lines for Weibo text. */
    public static final int maxCollapseLines = PubLimitProvider.getDefaultMaxLines();

    /**
     * Used by WBSpanHelper for spans and by CustomTextView when it refreshes text sizes.
     */
    public Context context;
    /**
     * Checked both in bindTitleView and in bindClickListener, so setting it stops any click
     * listener being attached on later binds.
     */
    public boolean clickDisabled = false;
    /**
     * When true, applyEllipsizeLayout does nothing, and the TextView keeps whatever line settings
     * it already had.
     */
    public boolean collapseDisabled = false;
    /**
     * When true, applyTitleStyle leaves text size and line spacing as the caller set them.
     */
    public boolean skipTextSize = false;
    /**
     * Only passed on to TopicTitleHelper.buildTitle; this class never reads it itself.
     */
    public boolean expandedFlag = false;
    /**
     * Passed both to WBSpanHelper.buildEditable and to TopicTitleHelper.buildTitle.
     */
    public boolean showTopicFlag = false;
    /**
     * Its selection is cleared on every title or ellipsis tap, so a text selection does not
     * survive an expand or a navigation.
     */
    public SelectableParams selectCallback;
    /**
     * Supplies the ListItemHost, the cell top and the cell height; null makes every bind and click
     * method return early.
     */
    public WeiboCellHost operatorProvider;
    /**
     * Passed to bindTitleClick; in toggleExpandState it must be at least 0 before the list is
     * scrolled to this cell.
     */
    public int itemPosition;
    /**
     * Created lazily by appendFrontLabel the first time an item has a front label, then reused for
     * later items.
     */
    public WeiboFrontLabelHelper frontLabelHelper;

    /**
     * Passes a null intercept factory, so no CanInterceptListener supplier is set on the parent
     * behavior.
     */
    public WeiboTextBinder(Context context, SelectableParams selectCallback) {
        this(context, selectCallback, null);
    }

    public WeiboTextBinder(Context context, SelectableParams selectCallback,
                           Func0<CanInterceptListener> canInterceptFactory) {
        this.context = context;
        this.selectCallback = selectCallback;
        // holderSupplier is inherited from TopicTitleBehavior and stores the factory unchanged; it
        // may be null.
        this.holderSupplier = canInterceptFactory;
    }

    @Override
    public CharSequence buildText(String yunSection, Object itemValue) {
        // The cast fails with ClassCastException for anything other than an Item.
        return buildTitle(yunSection, (Item) itemValue);
    }

    @Override
    public CharSequence buildTitle(String yunSection, Item itemValue) {
        // 1. resolve the text source
        CharSequence text = null;
        // Forwarded or tagged Weibo items build rich spans from weibo_tag and its extension data.
        // The tag text goes through formatWeiboText first, so line-break rules apply before spans
        // are added.
        if (itemValue.isForwardWeibo() || ItemClassifier.hasWeiboTag(itemValue)) {
            text = WBSpanHelper.buildEditable(context, itemValue,
                    yunSection,
                    true,
                    formatWeiboText(itemValue.getWeibo_tag(), itemValue),
                    itemValue.getWeibo_tag_ext(),
                    showTopicFlag);
        }

        // Falls back to the ordinary title when the item is not forwarded or tagged, or when
        // building the spans produced empty text.
        if (StringUtil.isEmpty(text)) {
            text = chooseTitleText(yunSection, itemValue);
        }

        // 2. apply search highlighting when available
        return SearchHighlighter.isHighlightable(getListItemHolder())
                ? SearchHighlighter.applyHighlight(getSearchWords(), text) : text;
    }

    @Override
    public void bindText(TextView textSection, String yunSection, Object itemValue) {
        // Same as bindTitleView; the Object is cast to Item.
        bindTitleView(textSection, yunSection, (Item) itemValue);
    }

    @Override
    public void bindTitleView(TextView bindTitle, String articleTitle, Item aitem) {
        // The text is built before the null checks, so buildTitle runs even when binding then
        // stops early.
        CharSequence title = buildTitle(articleTitle, aitem);
        if (bindTitle == null || aitem == null || operatorProvider == null || operatorProvider.getOperatorHandler() == null) {
            return;
        }
        ListItemHost independentItemHandler = operatorProvider.getOperatorHandler();

        // LinkMovementMethod lets ClickableSpans in the text receive taps. A highlight color of 0
        // hides the tint shown while a span is pressed.
        bindTitle.setMovementMethod(LinkMovementMethod.getInstance());
        bindTitle.setHighlightColor(0);
        // Setting a movement method makes the TextView focusable, so this line turns focus off
        // again and the cell keeps taking list clicks.
        bindTitle.setFocusable(false);

        boolean needForwordLayout = aitem.isForwardedWeibo();
        // Forwarded layouts get 3 lines from resolveLineLimit. clickToShrink is passed as true
        // here, so the ellipsis shows the full-text style label and not a collapse button.
        if (!collapseDisabled) {
            applyEllipsizeLayout(bindTitle, aitem, true, resolveLineLimit(aitem, needForwordLayout));
        }

        if (!this.clickDisabled) {
            bindClickListener(bindTitle, true, aitem, articleTitle);
        }

        // Style is applied after the click and ellipsize setup and before the text is set, so the
        // first layout already measures with the final text size.
        applyTitleStyle(bindTitle, needForwordLayout, aitem);

        SpannableStringBuilder currentTextForItem = new SpannableStringBuilder();
        // Guest user text goes first in the builder, so in forwarded Weibo layouts it comes before
        // the label and the title.
        if (shouldShowGuestInfo(aitem, needForwordLayout)) {
            CharSequence userText = WBSpanHelper.getUserText(context, aitem, articleTitle, true, ItemHelper.Helper.getGuestInfo(aitem));
            if (userText != null) {
                currentTextForItem.append(userText);
            }
        }

        // May append a label and a label title between the guest info and the main title.
        appendFrontLabel(currentTextForItem, bindTitle, articleTitle, aitem);

        // Items without a Weibo tag that pass shouldShowWeiboTag hand the builder and title to
        // TopicTitleHelper, which decides how the title joins the builder. Tagged items already
        // have their spans from buildTitle, so the title is appended as is.
        if (!ItemClassifier.hasWeiboTag(aitem) && shouldShowWeiboTag(aitem, needForwordLayout, aitem.isForwardWeibo())) {
            // Copied into effectively final locals so the lambda can capture them.
            TextView finalBindTitle = bindTitle;
            CharSequence finalTitle = title;
            Services.callMayNull(TopicTitleHelper.class, (Consumer<TopicTitleHelper>) impl ->
                    dispatchTextBind(finalBindTitle, currentTextForItem, finalTitle, aitem, articleTitle, independentItemHandler, impl));
        } else {
            currentTextForItem.append(title);
        }

        // The builder is set only after every append, so the view gets one final text; the helper
        // name suggests empty text hides the view.
        ViewUtils.setTextOrGone(bindTitle, currentTextForItem);
    }

    /**
     * Appends the item's front label and title to the builder when the item
     * has a front label with a title or labels.
     */
    public void appendFrontLabel(@NonNull SpannableStringBuilder spannableStringBuilder, TextView textView,
                                 String str, @NonNull Item item) {
        // Returns without appending when there is no label info, or when both the title and the
        // label list are empty.
        if (item.getFront_label_info() == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getFront_label_info().title)
                && CollectionUtils.isEmptyArray(item.getFront_label_info().labelList)) {
            return;
        }

        if (frontLabelHelper == null) {
            // The listener calls bindTitleView again with the values it is given, so a label bound
            // later can rebind the whole title.
            frontLabelHelper = new WeiboFrontLabelHelper(new WeiboFrontLabelHelper.LabelBindListener() {
                @Override
                public void onLabelBound(TextView textView, String str, Item item) {
                    bindTitleView(textView, str, item);
                }
            });
        }
        // bindLabel must run before the two appends, because it is what gives the helper the item
        // it appends from.
        frontLabelHelper.bindLabel(textView, str, item);
        frontLabelHelper.appendFrontLabel(spannableStringBuilder);
        frontLabelHelper.appendFrontTitle(spannableStringBuilder);
    }

    /**
     * False only for a null item, or for a Weibo item outside the forward layout that is itself a
     * forward and has a non-null tag. Example: isWeiBo true, needForwordLayout false,
     * isForwardWeibo true, tag "x" gives false.
     */
    public boolean shouldShowWeiboTag(Item item, boolean needForwordLayout, boolean isForwardWeibo) {
        return item != null
                && (!item.isWeiBo()
                || needForwordLayout
                || !isForwardWeibo
                || item.getWeibo_tag() == null);
    }

    /**
     * Guest info shows only in the forward layout of a Weibo item.
     */
    public boolean shouldShowGuestInfo(Item item, boolean isForwaedLayout) {
        return isForwaedLayout && item.isWeiBo();
    }

    /**
     * Null text becomes empty, so callers always get a non-null string back.
     */
    public String formatWeiboText(String textYun, Item item) {
        textYun = StringUtil.nullToEmpty(textYun);
        if (item == null) {
            return textYun;
        }

        // A card-share flag is used up in one call. It is reset to FALSE and the text is returned
        // unformatted, so the next format of the same item is normal again.
        Object isWeiBoShare = item.getExtraData("is_wei_bo_card_share");
        if (isWeiBoShare instanceof Boolean && (Boolean) isWeiBoShare) {
            item.putExtraData("is_wei_bo_card_share", Boolean.FALSE);
            return textYun;
        }

        // Full layouts replace newlines with four spaces when the remote switch disables line
        // breaks, otherwise with a newline. Other layouts pass the text to collapseBlankLines.
        if (needsFullLayout(item)) {
            // Remote value controls whether Weibo titles may break lines.
            String replacement = RemoteValueConfig.isWeiboTitleLineBreakDisabled() ? "    " : "\n";
            return StringUtil.replaceNewlines(textYun, replacement);
        }
        return StringUtil.collapseBlankLines(textYun);
    }

    /**
     * The checks run in a fixed order and the first match wins: forward layout, relationship card,
     * then type-based limits derived from the experiment line count, then the default.
     */
    public final int resolveLineLimit(Item aitem, boolean needForwordLayout) {
        if (needForwordLayout) {
            return 3;
        }
        // Relationship-card layouts have their own line limit.
        if (aitem.isRelatedPeopleCell()) {
            return 4;
        }
        int maxLines = ClientExpHelper.getHomepageWeiboLine();
        // The experiment value is clamped to at least 2, so the video case below never returns
        // less than 1.
        if (maxLines < 2) {
            maxLines = 2;
        }
        // Example: an experiment value of 1 becomes 2, so a new-style video item gets 1 line.
        if (aitem.checkSaticfyWeiboVideoNew() || ItemClassifier.isPicType458(aitem)) {
            return maxLines - 1;
        } else if (aitem.checkSatisfyWeiboImageNew() || ItemClassifier.isPicType457(aitem)) {
            // An image-style item with no images gets one extra line. With maxLines 4, an empty
            // image list gives 5 and a non-empty list gives 4.
            return CollectionUtils.isEmpty(ListItemUtils.getImageList(aitem)) ? maxLines + 1 : maxLines;
        } else if (WeiboBigVideoListItem.isVideoWeiboItem(aitem) || WeiboVideoItemView.isVideoWeiboItem(aitem)
                || SpecialPicListItemView.isVideoWeiboItem(aitem)) {
            return 3;
        }

        // Plain items get the static default from PubLimitProvider.
        return maxCollapseLines;
    }

    public final boolean isNewsDetailWeibo(Item aitem) {
        // True only for pic type 457 or 458 items that are also flagged as news-detail extras.
        return (ItemClassifier.isPicType458(aitem) || ItemClassifier.isPicType457(aitem)) && aitem.isClientIsNewsDetailExtra();
    }

    public final boolean needsFullLayout(Item aitem) {
        // Besides forwarded items and an indented behavior, pic show types 92, 124 and 125 also
        // count as full layout.
        return aitem.isForwardedWeibo() || this.indented
                || aitem.getPicShowType() == 92
                || aitem.getPicShowType() == 124
                || aitem.getPicShowType() == 125;
    }

    /**
     * With usePlaceholderClick false the tap goes to expandOnEllipsize. With true it goes straight
     * to bindTitleClick and is reported as a content tap.
     */
    public void onEllipsizeClicked(boolean usePlaceholderClick, TextView sourceView, Item aitem, String yunSection) {
        if (operatorProvider == null || operatorProvider.getOperatorHandler() == null) {
            return;
        }
        // Fetched once here and captured by the lambda below.
        ListItemHost independentItemHandler = operatorProvider.getOperatorHandler();
        TextView finalBindTitle2 = sourceView;
        Item finalAitem2 = aitem;
        String finalYunSection2 = yunSection;

        // The selection is cleared before routing, so both branches start with no selected text.
        if (selectCallback != null) {
            selectCallback.clearSelection();
        }

        if (!usePlaceholderClick) {
            expandOnEllipsize(finalBindTitle2, finalAitem2, finalYunSection2);
            return;
        }

        Services.callMayNull(TopicTitleHelper.class,
                topicTitleHelper -> WeiboTextBinder.this.dispatchPlainTap(finalBindTitle2, independentItemHandler, finalAitem2, topicTitleHelper));
        ArticleTitleReporter.INSTANCE.reportTitleArea(sourceView, "content");
    }

    private void dispatchPlainTap(TextView sourceView, ListItemHost independentItemHandler,
                                  Item aitem,
                                  TopicTitleHelper topicTitleHelper) {
        // Passes itemPosition as it is when the tap happens, not as it was when the view was
        // bound.
        topicTitleHelper.bindTitleClick(sourceView, independentItemHandler, aitem, itemPosition);
    }

    private void dispatchTextBind(TextView textView,
                                  SpannableStringBuilder currentTextForItem,
                                  CharSequence title,
                                  Item aitem,
                                  String articleTitle,
                                  ListItemHost independentItemHandler,
                                  TopicTitleHelper topicTitleHelper) {
        // Passes the theme instance and both flags, so the helper renders the title with the
        // current theme and expand state.
        topicTitleHelper.buildTitle(textView, currentTextForItem, title, aitem,
                articleTitle, ThemeSettingsHelper.getInstance(), independentItemHandler, showTopicFlag, expandedFlag);
    }

    // ==================== public configuration ====================

    public void setOperatorProvider(WeiboCellHost operatorProvider, int itemPosition) {
        // Call this before each bind, because the position is read later by click handlers and
        // scroll logic.
        this.operatorProvider = operatorProvider;
        this.itemPosition = itemPosition;
    }

    public void setExpandedFlag(boolean expandedFlag) {
        this.expandedFlag = expandedFlag;
    }

    public void setShowTopicFlag(boolean show) {
        this.showTopicFlag = show;
    }

    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    /**
     * The parameter sets collapseDisabled, despite its name.
     */
    public void setCollapseDisabled(boolean clickDisabled) {
        this.collapseDisabled = clickDisabled;
    }

    public void setSkipTextSize(boolean skipTextSize) {
        this.skipTextSize = skipTextSize;
    }

    // ==================== internal layout ====================

    public void applyTitleStyle(TextView textView, boolean needForwordLayout, Item item) {
        // Returns before any size or spacing change, so with skipTextSize set neither style branch
        // below runs.
        if (skipTextSize) {
            return;
        }
        // Forwarded Weibo text uses the forwarded size and spacing resources; everything else goes
        // through applyTextSize.
        if (needForwordLayout && item.isWeiBo()) {
            CustomTextView.refreshTextSize(context, textView, ResourceIds.forwardedTitleTextSize);
            textView.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.forwardedTitleLineSpacing), 1.0f);
        } else {
            applyTextSize(textView, item);
        }
    }

    @Override
    public String chooseTitleText(String plainText, Item item) {
        // Order of choice: topic title if present; for items that are neither answer nor question,
        // the comment reply content with tags stripped and HTML decoded for comment Weibo, or else
        // the plain title; otherwise the answer comment's article_title.
        String yunString = !StringUtil.isEmpty(item.getTopic_title())
                ? item.getTopic_title()
                : (!item.isAnswer() && !item.isQuestion())
                ? item.isCommentWeiBo()
                ? StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.getCommentData().getReplyContent()))
                : item.getTitle()
                : item.getAnswerComment().article_title;

        return formatWeiboText(yunString, item);
    }

    public void applyTextSize(TextView mArticleTitle, Item aitem) {
        // The dynamic V2 switch overrides every per-type size with the list item title text size
        // (getListDpWidth returns it in dp), converted to pixels.
        if (RemoteValues.isNavChannelNewsDynamicV2()) {
            // Sizes in dp are converted to pixels before refreshTextSizePx, which takes pixel
            // values.
            int scProcess = AdaptStrategy.DensityUtils.dpToPx(ListItemUtils.getListDpWidth());
            CustomTextView.refreshTextSizePx(context, mArticleTitle, scProcess);
            mArticleTitle.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.weiboTitleLineSpacing), 1.0f);
        } else if (!aitem.checkSatisfyWeiboImageNew() && !aitem.checkSaticfyWeiboVideoNew()) {
            // Items that are neither new image nor new video items use the detail resources when
            // isNewsDetailWeibo holds, and the regular title resources otherwise.
            if (isNewsDetailWeibo(aitem)) {
                CustomTextView.refreshTextSize(context, mArticleTitle, ResourceIds.detailTitleTextSize);
                mArticleTitle.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.detailTitleLineSpacing), 1.0f);
            } else {
                CustomTextView.refreshTextSize(context, mArticleTitle, ResourceIds.titleTextSize);
                mArticleTitle.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.titleLineSpacing), 1.0f);
            }
        } else {
            // New image or video items take their size in dp from the homepage experiment.
            int scProcess = AdaptStrategy.DensityUtils.dpToPx(ClientExpHelper.getHomepageWeiboSize());
            CustomTextView.refreshTextSizePx(context, mArticleTitle, scProcess);
            mArticleTitle.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.weiboTitleLineSpacing), 1.0f);
        }
    }

    public final void bindClickListener(TextView bindTitle, boolean clickToShrink, Item finalAitem, String yunSection) {
        // This early return protects direct callers as well as bindTitleView, which checks the
        // same flag itself.
        if (this.clickDisabled) {
            return;
        }
        bindTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in EventCollector before and after calls, so the reporting
                // SDK sees it around the handler.
                EventCollector.getInstance().onViewClickedBefore(v);

                // clickToShrink is passed as usePlaceholderClick, so a whole-view tap with true
                // opens the title instead of expanding.
                WeiboTextBinder.this.onEllipsizeClicked(clickToShrink, bindTitle, finalAitem, yunSection);

                EventCollector.getInstance().onViewClicked(v);
            }
        });
        bindTitle.setClickable(true);

        // Only EmojiCustomEllipsizeTextView has a separate listener for taps on the ellipsis
        // label.
        if (bindTitle instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView) bindTitle).setEllipsizeClickListener(new BaseClickHandler() {
                @Override
                public void onViewClick(View v) {
                    if (selectCallback != null) {
                        selectCallback.clearSelection();
                    }

                    if (operatorProvider == null || operatorProvider.getOperatorHandler() == null) {
                        return;
                    }
                    ListItemHost independentItemHandler = operatorProvider.getOperatorHandler();
                    // Without clickToShrink the ellipsis toggles between expanded and collapsed.
                    // With it, the ellipsis only expands, and on text that cannot expand it acts
                    // as a content tap.
                    if (!clickToShrink) {
                        WeiboTextBinder.this.toggleExpandState(bindTitle, finalAitem, yunSection);
                    } else if (((EmojiCustomEllipsizeTextView) bindTitle).isCanExpand()) {
                        ArticleTitleReporter.INSTANCE.reportTitleArea(v, "expand");
                        if (finalAitem != null) {
                            // setForceExpand records the expanded state on the Item itself,
                            // outside the view.
                            finalAitem.setForceExpand(true);
                        }

                        ((EmojiCustomEllipsizeTextView) bindTitle).setIsExpand(true);
                        ((EmojiCustomEllipsizeTextView) bindTitle).refreshExpand();
                        // Posting the refresh runs it on a later turn of the main loop, after
                        // refreshExpand has returned.
                        bindTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                if (independentItemHandler != null) {
                                    independentItemHandler.onPageRefresh();
                                }
                            }
                        });
                    } else {
                        ArticleTitleReporter.INSTANCE.reportTitleArea(v, "content");
                        Services.callMayNull(TopicTitleHelper.class,
                                topicTitleHelper -> dispatchTopicTap(bindTitle, independentItemHandler, finalAitem, topicTitleHelper));
                    }
                }
            });
        }
    }

    /**
     * Same bindTitleClick call as the other dispatch helpers, with the current itemPosition.
     */
    private void dispatchTopicTap(TextView textView, ListItemHost independentItemHandler, Item aitem, TopicTitleHelper topicTitleHelper) {
        topicTitleHelper.bindTitleClick(textView, independentItemHandler, aitem, itemPosition);
    }

    public void applyEllipsizeLayout(TextView bindTitle, Item item, boolean clickToShrink, int maxShowLine) {
        if (collapseDisabled) {
            return;
        }
        // A plain TextView is capped at the default collapse lines. The ellipsize view is left
        // unlimited because its own maxShowLine does the truncation.
        bindTitle.setMaxLines(maxCollapseLines);
        if (bindTitle instanceof EmojiCustomEllipsizeTextView) {
            bindTitle.setMaxLines(Integer.MAX_VALUE);
            ((EmojiCustomEllipsizeTextView) bindTitle).setForceCollapse(clickToShrink);
            ((EmojiCustomEllipsizeTextView) bindTitle).setMaxShowLine(maxShowLine);
            // With clickToShrink false the expanded text has no line cap and gets both expand and
            // collapse labels. With true it is capped at PubLimitProvider's expand limit and gets
            // an empty collapse label.
            if (!clickToShrink) {
                ((EmojiCustomEllipsizeTextView) bindTitle).setExpandMaxShowLine(Integer.MAX_VALUE);
                ((EmojiCustomEllipsizeTextView) bindTitle).setmCustomShrinkBtnStr("收起");
                ((EmojiCustomEllipsizeTextView) bindTitle).setCustomExpandBtnStr("展开");
            } else {
                ((EmojiCustomEllipsizeTextView) bindTitle).setExpandMaxShowLine(PubLimitProvider.getExpandMaxLines());
                ((EmojiCustomEllipsizeTextView) bindTitle).setCustomEllipsize("全文");
                ((EmojiCustomEllipsizeTextView) bindTitle).setCustomExpandBtnStr("全文");
                ((EmojiCustomEllipsizeTextView) bindTitle).setmCustomShrinkBtnStr("");
            }
            ((EmojiCustomEllipsizeTextView) bindTitle).setEllipsizeColor(getEllipsizeColor());
            // TruncateAt.END puts any truncation at the end of the text.
            bindTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    // ==================== ellipsis click routing ====================

    /** Expand on a clicked ellipsis. Returns true when expansion started. */
    public final boolean expandOnEllipsize(TextView sourceTextView, Item aitem, String yunSection) {
        // Returns false when there is no host, and also in the content-tap branches; only a
        // started expansion returns true.
        if (operatorProvider == null || operatorProvider.getOperatorHandler() == null) {
            return false;
        }
        ListItemHost independentItemHandler = operatorProvider.getOperatorHandler();
        TextView finalSourceTextView3 = sourceTextView;
        Item finalAitem3 = aitem;
        String finalYunSection3 = yunSection;
        // Plain TextViews cannot expand, so any tap on them is routed to bindTitleClick as a
        // content tap.
        if (!(finalSourceTextView3 instanceof EmojiCustomEllipsizeTextView)) {
            Services.callMayNull(TopicTitleHelper.class,
                    topicTitleHelper -> WeiboTextBinder.this.dispatchLongTap(finalSourceTextView3, independentItemHandler, finalAitem3, topicTitleHelper));
            ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "content");
            return false;
        }

        // Text that can expand is expanded in place and the page refresh is posted. Otherwise the
        // tap counts as a content tap.
        if (((EmojiCustomEllipsizeTextView) finalSourceTextView3).isCanExpand()) {
            ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "expand");
            if (finalAitem3 != null) {
                finalAitem3.setForceExpand(true);
            }

            ((EmojiCustomEllipsizeTextView) finalSourceTextView3).setIsExpand(true);
            ((EmojiCustomEllipsizeTextView) finalSourceTextView3).refreshExpand();
            finalSourceTextView3.post(new Runnable() {
                @Override
                public void run() {
                    if (independentItemHandler != null) {
                        independentItemHandler.onPageRefresh();
                    }
                }
            });
            // Returns true only from this branch.
            return true;
        }

        ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "content");
        Services.callMayNull(TopicTitleHelper.class,
                topicTitleHelper -> WeiboTextBinder.this.dispatchExpandTap(finalSourceTextView3, independentItemHandler, finalAitem3, topicTitleHelper));
        return false;
    }

    /**
     * Same bindTitleClick call as dispatchTopicTap; kept as a separate lambda target.
     */
    private void dispatchExpandTap(TextView textView, ListItemHost independentItemHandler, Item aitem, TopicTitleHelper topicTitleHelper) {
        topicTitleHelper.bindTitleClick(textView, independentItemHandler, aitem, WeiboTextBinder.this.itemPosition);
    }

    /**
     * Used when the view is not an EmojiCustomEllipsizeTextView.
     */
    private void dispatchLongTap(TextView textView, ListItemHost independentItemHandler, Item aitem, TopicTitleHelper topicTitleHelper) {
        topicTitleHelper.bindTitleClick(textView, independentItemHandler, aitem, itemPosition);
    }

    /** Expand or collapse the text, then refresh the cell. */
    public final void toggleExpandState(TextView sourceTextView, Item aitem, String yunSection) {
        // Expand is checked before collapse, so a view reporting both can-expand and expanded is
        // expanded again instead of collapsed.
        if (operatorProvider == null || operatorProvider.getOperatorHandler() == null) {
            return;
        }
        ListItemHost independentItemHandler = operatorProvider.getOperatorHandler();
        TextView finalSourceTextView5 = sourceTextView;
        Item finalAitem5 = aitem;
        String finalYunSection5 = yunSection;
        if (!(finalSourceTextView5 instanceof EmojiCustomEllipsizeTextView)) {
            ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "content");
            Services.callMayNull(TopicTitleHelper.class,
                    topicTitleHelper -> WeiboTextBinder.this.dispatchCollapseTap(finalSourceTextView5, independentItemHandler, finalAitem5, topicTitleHelper));
            return;
        }

        // This branch matches expandOnEllipsize except that it returns nothing.
        if (((EmojiCustomEllipsizeTextView) finalSourceTextView5).isCanExpand()) {
            ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "expand");
            if (finalAitem5 != null) {
                finalAitem5.setForceExpand(true);
            }

            ((EmojiCustomEllipsizeTextView) finalSourceTextView5).setIsExpand(true);
            ((EmojiCustomEllipsizeTextView) finalSourceTextView5).refreshExpand();
            finalSourceTextView5.post(new Runnable() {
                @Override
                public void run() {
                    if (independentItemHandler != null) {
                        independentItemHandler.onPageRefresh();
                    }
                }
            });
        } else if (((EmojiCustomEllipsizeTextView) finalSourceTextView5).isExpand()) {
            ArticleTitleReporter.INSTANCE.reportTitleArea(sourceTextView, "collapse");
            if (finalAitem5 != null) {
                finalAitem5.setForceExpand(false);
            }

            if (independentItemHandler != null
                    && independentItemHandler.getRecyclerView() != null) {
                // Estimates the collapsed text height as line height times maxCollapseLines. On
                // API 16 and above the line spacing extra is taken off once.
                int hh = sourceTextView.getLineHeight() * maxCollapseLines;
                if (Build.VERSION.SDK_INT >= 16) {
                    int offset = (int) ((float) hh - sourceTextView.getLineSpacingExtra());
                    hh = offset;
                }
                int top = operatorProvider.getTop();
                // If the cell bottom after collapsing would be above the list top, the list jumps
                // to this item. Example: line height 40 with five lines gives 200, minus 8 spacing
                // is 192; top -900, cell 1000, text 400 gives -108, so it scrolls. The header
                // count is added to turn itemPosition into a list position.
                if (top + operatorProvider.getCellHeight() - sourceTextView.getMeasuredHeight() + hh < 0 && itemPosition >= 0) {
                    independentItemHandler.getRecyclerView().setSelectionFromTop(itemPosition + independentItemHandler.getRecyclerView().getHeaderViewsCount(), 0);
                }
            }
            ((EmojiCustomEllipsizeTextView) finalSourceTextView5).setIsExpand(false);
            ((EmojiCustomEllipsizeTextView) finalSourceTextView5).refreshExpand();
            // requestLayout is called after the collapse so the cell is measured again with the
            // shorter text before the posted page refresh runs.
            sourceTextView.requestLayout();
            finalSourceTextView5.post(new Runnable() {
                @Override
                public void run() {
                    if (independentItemHandler != null) {
                        independentItemHandler.onPageRefresh();
                    }
                }
            });
        }
    }

    /**
     * Used for content taps on views that are not EmojiCustomEllipsizeTextView.
     */
    private void dispatchCollapseTap(TextView textView, ListItemHost independentItemHandler, Item aitem, TopicTitleHelper topicTitleHelper) {
        topicTitleHelper.bindTitleClick(textView, independentItemHandler, aitem, itemPosition);
    }
}

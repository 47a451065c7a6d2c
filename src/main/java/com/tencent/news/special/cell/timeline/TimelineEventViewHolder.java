/*
 * Renders one event node of a timeline. bindTimelineNode reads the position and fold flags from
 * TimelineItemData and builds the description as spannable text. When the event has a link, it
 * appends an icon and a coloured link label and wires the click area. It then hands the text to
 * bindDesc, sets the left line, refreshes text sizes, sets content padding, and sizes the top line
 * by whether bindTime found a time string. isFirst, isLast and hasLine are written early in
 * bindTimelineNode and read later by bindTime and the padding step, so they always hold the latest
 * bind's values.
 */
package com.tencent.news.special.cell.timeline;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.special.SpecialLayoutIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.ui.speciallist.view.timeline.SpecialTimeLimeLeftLine;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TimelineEventViewHolder extends BaseNewsViewHolder {
    public View clickView;
    public TextView timeView;
    public TextView descView;
    public SpecialTimeLimeLeftLine leftLine;
    public View divider;
    public ViewGroup contentContainer;

    /**
     * Set on each bind from isFirstInTimeline; it makes the first argument of
     * leftLine.setHasTopLine false and picks the highlight colour for the time.
     */
    public boolean isFirst;
    /**
     * Set from isFoldLastInTimeline; it selects the footer bottom padding in
     * updateDividerVisibility.
     */
    public boolean isLast;
    /**
     * Set from isLastInTimeline and passed as the third argument of leftLine.setHasTopLine.
     */
    public boolean hasLine;

    public TimelineEventViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        clickView = findViewById2(ResIds.clickArea);
        timeView = (TextView) findViewById2(ResIds.timeText);
        descView = (TextView) findViewById2(ResIds.descText);
        leftLine = (SpecialTimeLimeLeftLine) findViewById2(ResIds.leftLine);
        divider = findViewById2(ResIds.divider);
        contentContainer = (ViewGroup) findViewById2(ResIds.contentContainer);
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listItemHolder);
            return;
        }
        // The cast requires TimelineItemData; a null holder passes the cast and then stops at the
        // null check in bindTimelineNode.
        bindTimelineNode((TimelineItemData) listItemHolder);
    }

    /**
     * 创建图标Span
     * 用于在描述文字后添加图标
     *
     * @param isVideoType 是否是特殊文章类型
     * @return 图标Span
     */
    public final OffsetImageSpan createIconSpan(boolean isVideoType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 9);
        if (redirector != null) {
            return (OffsetImageSpan) redirector.redirect((short) 9, this, isVideoType);
        }
        // true picks specialFooterLayout, false picks specialHeaderLayout; the chosen id is loaded
        // as a drawable.
        int iconLayoutId = isVideoType ? SpecialLayoutIds.specialFooterLayout : SpecialLayoutIds.specialHeaderLayout;
        int iconSize = DimenUtils.getDimens(ResourceIds.iconMargin);
        Drawable drawable = AppUtil.getGlobalApplication().getResources().getDrawable(iconLayoutId);
        // The bounds shift the drawable right by iconSize to leave a left gap. With iconSize 4 and
        // a 20x20 drawable, the bounds are left 4, top 0, right 24, bottom 20.
        drawable.setBounds(iconSize, 0, iconSize + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // ALIGN_BASELINE puts the icon's bottom on the text baseline.
        return new OffsetImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    /**
     * 判断是否有链接
     * 根据articleId是否存在来判断
     *
     * @return 是否有链接
     */
    public boolean hasLink(EventTimeLine eventTimeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, eventTimeLine);
        }
        // A blank or null articleId means no link; the argument itself must be non-null, which
        // bindTimelineNode checks first.
        return !StringUtil.isBlank(eventTimeLine.articleId);
    }

    /**
     * Returns true only for eleven fixed atype codes, compared ignoring case; blank or null gives
     * false. The result chooses which icon createIconSpan loads.
     */
    public final boolean isSpecialType(String atype) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, atype);
        }
        if (StringUtil.isBlank(atype)) {
            return false;
        }

        return atype.equalsIgnoreCase("4")
                || atype.equalsIgnoreCase("101")
                || atype.equalsIgnoreCase("224")
                || atype.equalsIgnoreCase("102")
                || atype.equalsIgnoreCase("110")
                || atype.equalsIgnoreCase("111")
                || atype.equalsIgnoreCase("118")
                || atype.equalsIgnoreCase("303")
                || atype.equalsIgnoreCase("535")
                || atype.equalsIgnoreCase("540")
                || atype.equalsIgnoreCase("541");
    }

    /**
     * 处理事件节点
     * 设置类型和链接，并绑定时间描述
     *
     * @param data 事件数据
     */
    public void bindTimelineNode(TimelineItemData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // A null data returns at once, and the views keep the previous bind's content.
        if (data == null) {
            return;
        }

        isFirst = data.isFirstInTimeline();
        isLast = data.isFoldLastInTimeline();
        hasLine = data.isLastInTimeline();

        final EventTimeLine timeLine = data.getTimeLine();
        // A missing timeline returns after the three flags are updated, so the text, time and
        // lines keep earlier values.
        if (timeLine == null) {
            return;
        }

        // The trailing space is a placeholder that the link icon span covers. For example, "Abc"
        // becomes "Abc " of length 4, and the span runs from index 3 to 4.
        String desc = timeLine.getDesc() + " ";
        SpannableString descSpannable = new SpannableString(desc);
        SpannableStringBuilder descStringBuilder = new SpannableStringBuilder();
        descStringBuilder.append(descSpannable);

        // This listener does nothing locally. It replaces any listener an earlier bind left on the
        // recycled click area, and the link branch below may replace it again.
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9944, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TimelineEventViewHolder.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9944, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, view);
                    }
                }
            });
        }

        if (hasLink(timeLine)) {
            OffsetImageSpan imageSpan = createIconSpan(isSpecialType(timeLine.atype));
            // The span sits on the placeholder space. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted
            // at its start join the span.
            descStringBuilder.setSpan(imageSpan, desc.length() - 1, desc.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            String linkText = StringUtil.nullToEmpty(timeLine.linkDesc);
            // The span covers linkText.length(); when linkText is empty the span length is 0.
            SpannableString linkDescStr = new SpannableString(linkText);
            // The link label gets a fixed colour parsed from a hex string.
            int color = Color.parseColor("#0080ff");
            linkDescStr.setSpan(new ForegroundColorSpan(color), 0, linkText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Two spaces separate the icon from the label, so the text reads: description, icon,
            // two spaces, label.
            String STRING_BLANK = "  ";
            descStringBuilder.append(STRING_BLANK);
            descStringBuilder.append(linkDescStr);

            if (clickView != null) {
                // Unfolded nodes open the article on click. Folded nodes get a listener that does
                // nothing locally, so tapping a folded node does not open it.
                if (!data.isFolded) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9945, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, TimelineEventViewHolder.this, timeLine);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9945, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this, view);
                                return;
                            }
                            EventCollector.getInstance().onViewClickedBefore(view);
                            // Opens the article by articleId with "specialTimeline" as the source
                            // tag; articleId is non-blank here because hasLink passed.
                            JumpHelper.jumpToArticle(
                                    getContext3(),
                                    timeLine.articleId,
                                    "specialTimeline"
                            );
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    });
                } else {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9946, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, TimelineEventViewHolder.this);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9946, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this, v);
                            }
                        }
                    });
                }
            }
        }

        // Passes the description alone, or the description plus icon and label when the event has
        // a link.
        bindDesc(descStringBuilder, data);

        // The first argument is false only for the first node; the middle argument is always true.
        leftLine.setHasTopLine(!isFirst, true, hasLine);

        //更新字体大小
        CustomTextView.refreshTextSize(getContext3(), timeView, ResourceIds.timeTextSize);
        // Text sizes are read again on every bind, so a changed size setting takes effect when the
        // row binds again.
        CustomTextView.refreshTextSize(getContext3(), descView, ResourceIds.descTextSize);

        // The fold-last flag, not hasLine, chooses the footer padding.
        updateDividerVisibility(this.isLast);
        // bindTime runs first as the argument: it sets the time text, colour and visibility, and
        // its result picks the top line height.
        updateTopLineHeight(bindTime(timeLine));
    }

    /**
     * 隐藏分隔线，并根据是否为末项设置内容边距
     */
    public void updateDividerVisibility(boolean isFooter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, isFooter);
            return;
        }
        // The divider is hidden in both branches. Only contentContainer's bottom padding differs:
        // footerPaddingBottom for the footer node, contentPaddingBottom otherwise. Left padding is
        // contentPaddingLeft, and top and right are zero.
        if (isFooter) {
            divider.setVisibility(View.GONE);
            ViewUtils.setPaddingRect(contentContainer,
                    DimenUtils.getDimens(ResourceIds.contentPaddingLeft), 0, 0, DimenUtils.getDimens(ResourceIds.footerPaddingBottom));
        } else {
            divider.setVisibility(View.GONE);
            ViewUtils.setPaddingRect(contentContainer,
                    DimenUtils.getDimens(ResourceIds.contentPaddingLeft), 0, 0, DimenUtils.getDimens(ResourceIds.contentPaddingBottom));
        }
    }

    /**
     * 更新顶部线高度
     * 根据是否有时间设置不同的线高度
     *
     * @param hasTime 是否有时间
     */
    public void updateTopLineHeight(boolean hasTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, hasTime);
            return;
        }
        int height;
        // A visible time selects topLineHeightWithTime; otherwise topLineHeight is used.
        if (hasTime) {
            height = DimenUtils.getDimens(ResourceIds.topLineHeightWithTime);
        } else {
            height = DimenUtils.getDimens(ResourceIds.topLineHeight);
        }
        leftLine.setLineTopHeight(height);
    }

    /**
     * 绑定时间
     * 设置时间文本和颜色
     */
    public boolean bindTime(EventTimeLine timeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, timeLine);
        }
        // The text is set even when blank; the visibility step below then hides the view.
        timeView.setText(timeLine.getTime());
        // The first node uses the highlight colour and the others the normal colour, so isFirst
        // must already be set, as bindTimelineNode does.
        SkinHelper.setTextColorRes(this.timeView,
                this.isFirst ? AttrRes2.highlightTextColor : AttrRes2.normalTextColor);

        // A blank or null time hides the view with GONE, so it takes no space, and the method
        // returns false.
        boolean hasTime = !StringUtil.isBlank(timeLine.getTime());
        timeView.setVisibility(hasTime ? View.VISIBLE : View.GONE);

        return hasTime;
    }

    /**
     * 绑定描述
     * 设置描述文本和样式
     *
     * @param descStringBuilder 描述文本构建器
     */
    public void bindDesc(SpannableStringBuilder descStringBuilder,
                         TimelineItemData eventData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9947, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, descStringBuilder, eventData);
            return;
        }
        // Only the builder is shown; eventData is not read locally.
        descView.setText(descStringBuilder);
    }

}

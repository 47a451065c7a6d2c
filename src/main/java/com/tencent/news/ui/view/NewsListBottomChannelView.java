/*
 * Shows a one-line prompt that invites the reader to the channel named by a NewsDetailItem, and
 * opens that channel on tap. The constructors chain down to the three-argument one, which inflates
 * the layout into this view and finds the text view that setData later fills. setData looks the
 * channel up, builds the message from the item's guide text or a built-in template, and highlights
 * the channel name with the theme color in bold. It then installs a click listener that records
 * the current channel and jumps to it. The context kept at construction is read back through the
 * static accessor from inside that listener.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class NewsListBottomChannelView extends LinearLayout {
    /**
     * Placeholder token for the channel name in a guide template; setData matches the same literal
     * text.
     */
    private static final String TAG_CHILD_NAME = "#child_name#";
    private Context mContext;
    private TextView mChannelTextView;
    private LinearLayout mRoot;

    public NewsListBottomChannelView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    // Static accessor used by the click listener to read the view's context.
    public static Context getContextOf(NewsListBottomChannelView view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 6);
        if (iPatchRedirector != null) {
            return (Context) iPatchRedirector.redirect((short) 6, (Object) view);
        }
        return view.mContext;
    }

    /**
     * Leaves the view unchanged when the full text is empty, and sets plain text when the name is
     * empty or absent. Otherwise it colors and bolds each non-overlapping occurrence. For example,
     * name "ab" in "ab-ab" gives spans 0–2 and 3–5, and the next search from 5 returns -1.
     */
    private void setTextviewColorAndBold(TextView textView, String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, textView, str, str2);
            return;
        }
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
            int indexOf = str2.indexOf(str);
            if (indexOf >= 0) {
                while (indexOf < str2.length() && indexOf >= 0) {
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                    // styled.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.highlightTextColor)), indexOf, str.length() + indexOf, 33);
                    // Style 1 is Typeface.BOLD.
                    spannableStringBuilder.setSpan(new StyleSpan(1), indexOf, str.length() + indexOf, 33);
                    // The same builder is set again on every pass, so after the loop the view
                    // shows every span added.
                    textView.setText(spannableStringBuilder);
                    // The search resumes after the end of the current match, which is why
                    // overlapping matches are skipped.
                    indexOf = str2.indexOf(str, str.length() + indexOf);
                }
                return;
            }
            textView.setText(str2);
            return;
        }
        textView.setText(str2);
    }

    public void setData(final NewsDetailItem newsDetailItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) newsDetailItem);
            return;
        }
        // Text size is refreshed before filling, so the current font setting applies.
        CustomTextView.refreshTextSize(this.mChannelTextView);
        String str = newsDetailItem.mNewsExtraChlid;
        ChannelInfo channelInfo = ChannelEntryHolder.getDefaultEntry().getChannelInfo(str);
        // An unknown channel returns before any change, leaving the view's earlier visibility,
        // text and listener in place.
        if (channelInfo == null) {
            return;
        }
        setVisibility(0);
        // The built-in template is used only when the guide is null or empty. The empty-string
        // branch is always overwritten on the next line.
        String str2 = (newsDetailItem.mNewsExtraChlidGuide == null || TextUtils.isEmpty(newsDetailItem.mNewsExtraChlidGuide)) ? "#child_name#\u9891\u9053\u66f4\u65b0\u4e86\uff0c\u5feb\u6765\u901b\u901b\u5427" : "";
        if (!TextUtils.isEmpty(newsDetailItem.mNewsExtraChlidGuide)) {
            str2 = newsDetailItem.mNewsExtraChlidGuide;
        }
        // A custom guide without the placeholder passes through unchanged.
        String replace = str2.replace("#child_name#", channelInfo.getChannelName());
        TextView textView = this.mChannelTextView;
        setTextviewColorAndBold(textView, channelInfo.getChannelName(), replace);
        // Each call replaces the previous listener, and the new one captures this item.
        setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15721, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsListBottomChannelView.this, newsDetailItem);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15721, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                // The click handling is bracketed by the collector's before and after hooks.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (!TextUtils.isEmpty(newsDetailItem.mNewsExtraChlid)) {
                    // The first argument is "news_news_top" only when the item has no scheme
                    // source and its own channel is news_news_top; otherwise it is null.
                    ChannelRangeBarHelper.setCurrentChannel((!StringUtil.isEmpty(newsDetailItem.mNewsExtraSchemeFrom) || !"news_news_top".equals(newsDetailItem.getChannel())) ? null : "news_news_top", newsDetailItem.mNewsExtraChlid, ChannelRangeBarHelper.newsDetailModuleName);
                    ChannelJumpUtil.addAndJumpChannel(NewsListBottomChannelView.getContextOf(NewsListBottomChannelView.this), newsDetailItem.mNewsExtraChlid, "NewsListBottomChannelView");
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public NewsListBottomChannelView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public NewsListBottomChannelView(Context context, @Nullable AttributeSet attributeSet, int i) {
        // The fields below are set only when no redirector takes over, and setData relies on
        // mChannelTextView being set.
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15722, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, attributeSet, Integer.valueOf(i));
            return;
        }
        this.mContext = context;
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // mRoot is the view itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.newsListBottomChannelView, this);
        this.mRoot = linearLayout;
        this.mChannelTextView = (TextView) linearLayout.findViewById(CommonResIds.channelTextView);
    }
}

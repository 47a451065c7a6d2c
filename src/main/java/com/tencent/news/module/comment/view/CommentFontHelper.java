/*
 * Static lookup point for comment-row views and resource values. Each finder and int getter hands
 * its work to one of two cached style objects. getBehavior chooses between CommentBehaviorDefault
 * and CommentBehaviorCompact by ClientExpHelper.isFeatureAlwaysOff. getViewHelper chooses between
 * CommentBehaviorExpA and CommentBehaviorExpB by the comment-icon-style flag. The static block
 * fills the numeric fields once, at class load, from layout constants, a resource id and remote
 * config getters. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, returns its result instead of running the local body.
 */
package com.tencent.news.module.comment.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.newslist.behavior.LegacyBehaviorStyle;
import com.tencent.news.newslist.behavior.NewsBehaviorStyle;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class CommentFontHelper {

    /**
     * These cached style instances live in static fields so they persist between calls.
     * getBehavior and getViewHelper replace one only when the current flag calls for the other
     * type.
     */
    public static LegacyBehaviorStyle behaviorHelper;
    public static NewsBehaviorStyle viewHelper;
    public static final int commentPaddingStart;
    public static final int commentPaddingEnd;
    public static final int commentMinWidth;
    public static int fontSizeLarge;
    public static int fontSizeSmall;
    public static int lineSpacing;

    public static int commentMargin;
    public static int commentMarginTop;
    public static int commentSpacing;

    static {
        // When a redirector handles class init, only the three finals are assigned, to 0. The
        // other static ints keep Java's default of 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
            // static finals need a value on every path
            commentPaddingStart = 0;
            commentPaddingEnd = 0;
            commentMinWidth = 0;
        } else {
            commentPaddingStart = NewsListLayouts.COMMENT_PADDING_START;
            commentPaddingEnd = NewsListLayouts.COMMENT_PADDING_END;
            commentMinWidth = ResIdsPrimary.commentMinWidthRes;
            // If the video-list threshold flag is set, the video hot-discuss limit is used;
            // otherwise the timeline limit is used.
            fontSizeLarge = ClientExpHelper.isVideoListOwnCommentThresholdSet() ?
                    RemoteConfigValues.getVideoArticleHotDiscussLimit() :
                    RemoteConfigValues.getTimeLineArticleHotDiscussLimit();
            // There are three outcomes. With the flag set and threshold-one true, the video
            // hot-hot limit is used. With the flag set but threshold-one false, the value is
            // Integer.MAX_VALUE (2147483647). With the flag unset, the timeline hot-hot limit is
            // used.
            fontSizeSmall = ClientExpHelper.isVideoListOwnCommentThresholdSet() ?
                    (ClientExpHelper.isVideoListOwnCommentThresholdOne() ?
                            RemoteConfigValues.getVideoArticleHotHotDiscussLimit() : Integer.MAX_VALUE) :
                    RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit();
            // This field and the three comment fields below are copied directly from remote config
            // getters during class init, so later changes to the config are not seen through them.
            lineSpacing = RemoteConfigValues.getWeiboArticleHotDiscussLimit();

            commentMargin = RemoteConfigValues.getWeiboArticleHotHotDiscussLimit();
            commentMarginTop = RemoteConfigValues.getWeiBoHotCommentLimitValue();
            commentSpacing = RemoteConfigValues.getWeiBoHotCommentMoreLimitValue();
        }
    }

    /**
     * The six finders are split between the two styles. Content, subtitle and title views come
     * from getBehavior's title, comment and subtitle lookups. Count, name and time views come from
     * getViewHelper's title, comment and subtitle lookups.
     */
    public static TextView findContentView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 17);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 17, rootView);
        }
        return getBehavior().getTitleView(rootView);
    }

    public static TextView findSubTitleView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 16);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 16, rootView);
        }
        return getBehavior().getCommentView(rootView);
    }

    public static TextView findCountView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 14);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 14, rootView);
        }
        return getViewHelper().getTitleView(rootView);
    }

    public static TextView findTitleView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 15);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 15, rootView);
        }
        return getBehavior().getSubtitleView(rootView);
    }

    public static TextView findNameView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 13);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 13, rootView);
        }
        return getViewHelper().getCommentView(rootView);
    }

    public static TextView findTimeView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 12);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 12, rootView);
        }
        return getViewHelper().getSubtitleView(rootView);
    }

    /**
     * Creates the style lazily: when the flag is shown it uses ExpA, otherwise ExpB. The cached
     * instance is reused while the flag keeps its value and is replaced when the flag flips, so an
     * earlier return value does not follow later flag changes.
     */
    public static NewsBehaviorStyle getViewHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 2);
        if (redirector != null) {
            return (NewsBehaviorStyle) redirector.redirect((short) 2);
        }
        if (ClientExpHelper.isVideoAndWeiboListCommentIconStyleShown()) {
            if (!(viewHelper instanceof CommentBehaviorExpA)) {
                viewHelper = new CommentBehaviorExpA();
            }
        } else {
            if (!(viewHelper instanceof CommentBehaviorExpB)) {
                viewHelper = new CommentBehaviorExpB();
            }
        }
        return viewHelper;
    }

    /**
     * Same lazy pattern as getViewHelper: isFeatureAlwaysOff true gives Default, false gives
     * Compact.
     */
    public static LegacyBehaviorStyle getBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 3);
        if (redirector != null) {
            return (LegacyBehaviorStyle) redirector.redirect((short) 3);
        }
        if (ClientExpHelper.isFeatureAlwaysOff()) {
            if (!(behaviorHelper instanceof CommentBehaviorDefault)) {
                behaviorHelper = new CommentBehaviorDefault();
            }
        } else {
            if (!(behaviorHelper instanceof CommentBehaviorCompact)) {
                behaviorHelper = new CommentBehaviorCompact();
            }
        }
        return behaviorHelper;
    }

    /**
     * Each int getter passes fontSize unchanged to one style method. The big, large, margin-top
     * and padding getters use getViewHelper (text size, background, text colour and margin
     * resources). The medium, small, margin and spacing getters use getBehavior (background,
     * margin, text colour and text size resources).
     */
    public static int getBigFontSize(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 7);
        if (redirector != null) {
            // A redirected result comes back as Object and is unboxed through the Integer cast, so
            // a null result throws NullPointerException here.
            return (Integer) redirector.redirect((short) 7, new Object[]{Integer.valueOf(fontSize)});
        }
        return getViewHelper().getTextSizeRes(fontSize);
    }

    public static int getMediumFontSize(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, new Object[]{Integer.valueOf(fontSize)});
        }
        return getBehavior().getBackgroundRes(fontSize);
    }

    public static int getLargeFontSize(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, new Object[]{Integer.valueOf(fontSize)});
        }
        return getViewHelper().getBackgroundRes(fontSize);
    }

    public static int getSmallFontSize(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, new Object[]{Integer.valueOf(fontSize)});
        }
        return getBehavior().getMarginRes(fontSize);
    }

    public static int getMarginTop(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, new Object[]{Integer.valueOf(fontSize)});
        }
        return getViewHelper().getTextColorRes(fontSize);
    }

    public static int getMargin(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{Integer.valueOf(fontSize)});
        }
        return getBehavior().getTextColorRes(fontSize);
    }

    public static int getPadding(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, new Object[]{Integer.valueOf(fontSize)});
        }
        return getViewHelper().getMarginRes(fontSize);
    }

    public static int getSpacing(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26240, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, new Object[]{Integer.valueOf(fontSize)});
        }
        return getBehavior().getTextSizeRes(fontSize);
    }
}

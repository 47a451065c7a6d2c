/*
 * Static helpers that size, colour and show the text views and avatars of comment rows, choosing
 * values by a comment type and, for some, a display type. Most decisions turn on isCommentType,
 * which singles out type 109: such rows get the reply text sizes, the smaller portrait and the
 * third icon size, and the rest get the default sizes. applyCommentColor and isTagged share a view
 * tag under CommentLayoutIds.LAYOUT_ID, which marks views already resized so later passes keep
 * handling them. asTextView turns non-text views passed to the text helpers into null before the
 * ViewUtils call.
 */
package com.tencent.news.module.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.AvatarSizeSpec;
import com.tencent.news.comment.CommentIconIds;
import com.tencent.news.comment.CommentLayoutIds;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.constant.CommentTypes;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class CommentViewHelper {
    public static void applyMinHeightByType(int minHeight, int i, View... views) {
        // When a redirector is registered for this class and method index it receives the
        // arguments and the body is skipped; every helper here begins this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(minHeight), Integer.valueOf(i), views});
            return;
        }
        setMinHeight(minHeight, views);
    }

    public static void setMinHeight(@DimenRes int minHeight, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{Integer.valueOf(minHeight), views});
            return;
        }
        // A null array and null entries are both skipped; each remaining view gets the same
        // minimum height value.
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setMinimumHeight(minHeight);
            }
        }
    }

    public static void applyCommentColor(int type, int displayType, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{Integer.valueOf(type), Integer.valueOf(displayType), views});
            return;
        }
        if (views == null) {
            return;
        }

        int commentColor;
        // Both of the first two branches give the reply size for type 109. The chosen resource
        // therefore comes to CommentListDrawables.replyTextSize for type 109 and
        // ResourceIds.defaultTextSize for any other type, whatever the display type.
        if (CommentTypes.isPlainType(displayType)) {
            commentColor = getCommentColorRes(type);
        } else if (isCommentType(type)) {
            commentColor = CommentListDrawables.replyTextSize;
        } else {
            commentColor = ResourceIds.defaultTextSize;
        }

        for (View view : views) {
            // Only views that isTagged accepts are resized; each one is then tagged true, so on a
            // later call it passes isTagged even after its size has changed.
            if (isTagged(view)) {
                ViewUtils.setTextSizeRes(asTextView(view), commentColor);
                view.setTag(CommentLayoutIds.LAYOUT_ID, true);
            }
        }
    }

    public static void applyThemeColor(View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, views);
            return;
        }
        if (views == null) {
            return;
        }

        // One pixel value from ListItemUtils.getListPxWidth is read once and applied as the text
        // size of every view in the array.
        int color = ListItemUtils.getListPxWidth();
        for (View view : views) {
            ViewUtils.setTextSizePx(asTextView(view), color);
        }
    }

    /**
     * The comment entry of a weibo on its detail page (a vote weibo shows it in place of the author
     * header): shown while there is an item, in the list's text size, with the item's comment count
     * beside its label (no count at zero).
     */
    public static void bindCommentViews(View container, TextView textView, View iconView, TextView countView, View barView,
                                        View dividerView, View lottieContainer, View clickArea, View flagView, View spacerView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, new Object[]{container, textView, iconView, countView, barView, dividerView, lottieContainer, clickArea, flagView, spacerView, item});
            return;
        }
        // With no item the container is hidden and nothing else is touched; otherwise it is shown
        // and filled.
        ViewUtils.setVisibleOrGone(container, item != null);
        if (item == null) {
            return;
        }
        applyThemeColor(textView, countView);
        int count = ListItemUtils.getCommentCount(item);
        // Zero or a negative count passes null, which leaves the count view gone; a count of 12
        // shows as "12".
        ViewUtils.setTextOrGone(countView, count > 0 ? String.valueOf(count) : null);
    }

    public static void applyTintColor(int type, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{Integer.valueOf(type), views});
            return;
        }
        // Every view gets the reply text size, whatever the type.
        for (View view : views) {
            ViewUtils.setTextSizeRes(asTextView(view), CommentListDrawables.replyTextSize);
        }
    }

    public static void applyDefaultTextColor(View view, int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, view, size);
            return;
        }
        // Converts the default text size resource to pixels and sets it on the view.
        ViewUtils.setTextSizePx(asTextView(view), DimenUtils.getDimensionPixelSize(ResourceIds.defaultTextSize));
    }

    @DimenRes
    public static int getDefaultSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14);
        }
        // Returns the resource id, not a pixel value; callers resolve it themselves.
        return ResourceIds.defaultTextSize;
    }

    public static void applyCommentTextSize(CommentContent commentContent, int type, int displayType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{commentContent, Integer.valueOf(type), Integer.valueOf(displayType)});
            return;
        }
        if (commentContent == null) {
            return;
        }

        // Type 109 gets the reply content size and every other type the normal content size, both
        // resolved to pixels before being set on the content view.
        if (isCommentType(type)) {
            commentContent.setmCCTextSize(DimenUtils.getDimensionPixelSize(CommentListDrawables.replyContentTextSize));
        } else {
            commentContent.setmCCTextSize(DimenUtils.getDimensionPixelSize(CommentListDrawables.contentTextSize));
        }
    }

    public static void applyTextColor(int type, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{Integer.valueOf(type), view});
            return;
        }
        ViewUtils.setTextColorRes(asTextView(view), ResourceIds.defaultTextColor);
    }

    public static int getCommentColorRes(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, new Object[]{Integer.valueOf(type)});
        }
        // Also used by applyCommentColor for plain display types; type 109 maps to the reply size
        // resource and all others to the default.
        if (isCommentType(type)) {
            return CommentListDrawables.replyTextSize;
        }
        return ResourceIds.defaultTextSize;
    }

    public static PortraitSize getPortraitSize(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 3);
        if (redirector != null) {
            return (PortraitSize) redirector.redirect((short) 3, new Object[]{Integer.valueOf(type)});
        }
        // Type 109 gets SMALL2, every other type MIDDLE1.
        PortraitSize portraitSize = PortraitSize.MIDDLE1;
        if (isCommentType(type)) {
            portraitSize = PortraitSize.SMALL2;
        }
        return portraitSize;
    }

    public static PortraitSize getPortraitSizeFor(int type, AvatarSizeSpec avatarSizeSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 4);
        if (redirector != null) {
            return (PortraitSize) redirector.redirect((short) 4, new Object[]{Integer.valueOf(type), avatarSizeSpec});
        }
        PortraitSize portraitSize;
        // Plus builds ignore the spec and pick the plus sizes by type. Other builds start from
        // getPortraitSize and let a non-null spec replace it, so there a spec always wins. For
        // example, type 109 with no spec gives SMALL2, and with a spec gives the spec's size.
        if (AppEnv.isPlusVersion()) {
            if (isCommentType(type)) {
                portraitSize = PortraitSize.PLUS_COMMENT_REPLY;
            } else {
                portraitSize = PortraitSize.PLUS_COMMENT;
            }
        } else {
            portraitSize = getPortraitSize(type);
            if (avatarSizeSpec != null) {
                portraitSize = avatarSizeSpec.getPortraitSize();
            }
        }
        return portraitSize;
    }

    public static void showView(int type, int displayType, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Integer.valueOf(type), Integer.valueOf(displayType), view});
            return;
        }
        // The view is made visible whatever type and displayType are.
        ViewUtils.setVisible(view, true);
    }

    public static boolean isTagged(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, view);
        }
        // A view whose text already has the enlarged or large size counts as tagged. Otherwise
        // only a Boolean true under LAYOUT_ID, as set by applyCommentColor, makes it tagged, and a
        // missing or non-Boolean tag means no.
        if (ViewUtils.getTextSizePx(asTextView(view)) != DimenUtils.getDimensionPixelSize(CommentListDrawables.enlargedTextSize) && ViewUtils.getTextSizePx(asTextView(view)) != DimenUtils.getDimensionPixelSize(ResourceIds.largeTextSize)) {
            return view.getTag(CommentLayoutIds.LAYOUT_ID) instanceof Boolean && (Boolean) view.getTag(CommentLayoutIds.LAYOUT_ID);
        }

        return true;
    }

    public static boolean isCommentType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{Integer.valueOf(type)});
        }
        // Only this exact value counts as the comment type that every helper here branches on.
        return type == 109;
    }

    public static void applyCommentTextColor(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, view);
            return;
        }
        // Sets the default text colour resource; non-text views arrive as null.
        ViewUtils.setTextColorRes(asTextView(view), ResourceIds.defaultTextColor);
    }

    public static void applyTextSize(View view, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18349, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, view, type);
            return;
        }
        // Type 109 takes the ICON_THIRD dimension and other types ICON_FIRST, each resolved to
        // pixels and applied as the text size.
        ViewUtils.setTextSizePx(asTextView(view), isCommentType(type) ? DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_THIRD) : DimenUtils.getDimensionPixelSize(CommentIconIds.ICON_FIRST));
    }

    /** The text view among the views the helpers above size and colour; other views are left as they are. */
    private static TextView asTextView(View view) {
        return view instanceof TextView ? (TextView) view : null;
    }
}

/*
 * Turns a reply comment's text into a prebuilt android.text.Layout for a ClickableTextLayoutView,
 * truncating long text and appending a clickable label that fires the expand or full-text
 * callback. setReplyComment passes the view's size, color, spacing and flags to
 * commentTextCalculatet. That method skips all work when the Comment's stored inputs match;
 * otherwise it records the inputs on the Comment and builds the layout in setCommentTextLayout.
 * The Comment object acts as the cache, keeping the built layout, line count, space length and key
 * values between calls. The setters must run before setReplyComment, because their fields are read
 * only there.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.helper.TextLayoutHelper;
import com.tencent.news.res.ResColors;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.ui.view.ClickableTextLayoutView;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class ReplyCommentView extends ClickableTextLayoutView {
    /**
     * Cached day and night resource colors. The value 0 marks a color that is not yet loaded, so
     * each getter reads its resource once and then reuses it.
     */
    private static int dayMoreTextColor = 0;
    private static int nightMoreTextColor = 0;
    /**
     * Callback for the full-text label. A new CallbackClickListener is built around it each time a
     * span is made, so spans inside cached layouts are not rebuilt when this field changes.
     */
    private CallbackClickListener.ActionCallback mAllTextClickListener;
    private String mArticleId;
    private String mCommentId;
    private Context mContext;
    /**
     * Callback for the expand label, handed to the span in the same way as mAllTextClickListener.
     */
    private CallbackClickListener.ActionCallback mExpandSpanClickListener;
    /**
     * When true, truncation starts above 11 lines instead of 15 and keeps 9 lines instead of 4.
     * The expand label is then chosen over the full-text label.
     */
    private boolean mFromReplyDetailPage;
    /**
     * When true, long text is never truncated. This flag is also part of the layout cache key.
     */
    private boolean mShowAll;
    /**
     * Selects the expand label over the full-text label, just as the detail page flag does.
     */
    private boolean mShowExpand;
    /**
     * Added line spacing, passed into the text builder for each layout.
     */
    private float mSpacingAdd;
    private float mSpacingMult;
    /**
     * Integer text size, used both for the layout and as part of the cache key.
     */
    public int mTextSize;

    /**
     * Reads the baseline of the layout's first line and hands it to the name view, which pads
     * itself to match. Nothing happens when the layout is null, and a null name view is skipped.
     */
    private static void adaptUserNameBaseLine(Layout layout, ReplyCommentUserNameView replyCommentUserNameView) {
        // As in every method here except applyTextSize, a returned redirector receives the call
        // and the local body is skipped.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, layout, replyCommentUserNameView);
        } else if (layout != null) {
            int lineBaseline = layout.getLineBaseline(0);
            if (replyCommentUserNameView != null) {
                replyCommentUserNameView.adaptBaseLine(lineBaseline);
            }
        }
    }

    /**
     * Appends the expand label after the text and makes only that label clickable, in color i. The
     * click goes through a CallbackClickListener built around the current
     * mExpandSpanClickListener.
     */
    private SpannableStringBuilder addExpandTxt(Context context, CharSequence charSequence, Comment comment, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 24);
        if (iPatchRedirector != null) {
            return (SpannableStringBuilder) iPatchRedirector.redirect((short) 24, this, context, charSequence, comment, Integer.valueOf(i));
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(charSequence);
        // length marks where the original text ends, so the span covers exactly the appended
        // label.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) "\u5c55\u5f00");
        spannableStringBuilder.setSpan(new ColoredClickableSpan(i, "\u5c55\u5f00", new CallbackClickListener(this.mExpandSpanClickListener)), length, spannableStringBuilder.length(), 0);
        return spannableStringBuilder;
    }

    /**
     * Works like addExpandTxt, but uses the full-text label and mAllTextClickListener.
     */
    private SpannableStringBuilder addMoreTxt(Context context, CharSequence charSequence, Comment comment, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 25);
        if (iPatchRedirector != null) {
            return (SpannableStringBuilder) iPatchRedirector.redirect((short) 25, this, context, charSequence, comment, Integer.valueOf(i));
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(charSequence);
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) "\u5168\u6587");
        spannableStringBuilder.setSpan(new ColoredClickableSpan(i, "\u5168\u6587", new CallbackClickListener(this.mAllTextClickListener)), length, spannableStringBuilder.length(), 0);
        return spannableStringBuilder;
    }

    /**
     * Produces the exact text that setCommentTextLayout measures and that is stored on the Comment
     * as its shown content.
     */
    @NotNull
    private CharSequence getCommentText(String str, Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 22);
        if (iPatchRedirector != null) {
            return (CharSequence) iPatchRedirector.redirect((short) 22, this, str, comment);
        }
        // Comments whose cattr is "qa" have their reply content stripped of HTML tags first;
        // every other comment appends it raw after the prefix.
        String str2 = "qa".equals(comment.getCattr())
                ? str + StringUtil.stripHtmlTags(comment.getReplyContent())
                : str + comment.getReplyContent();
        // The preference is read on every rebuild but is not part of either cache check. A cached
        // layout therefore keeps the text it was built with until another key value changes.
        return CommentPagePrefs.isShowVirtualTips() ? str2 + CommentViewHelper.getLongMessage() : str2;
    }

    /**
     * Loads ResColors.moreTextDay from the application resources on the first call and returns the
     * cached value after that.
     */
    public static int getDayMoreTextColor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 12);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 12)).intValue();
        }
        if (dayMoreTextColor == 0) {
            dayMoreTextColor = AppUtil.getGlobalApplication().getResources().getColor(ResColors.moreTextDay);
        }
        return dayMoreTextColor;
    }

    private static ColoredClickableSpan.OnSpanClickListener getMoreOnClickListener(Comment comment, int i, Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 26);
        return iPatchRedirector != null
                ? (ColoredClickableSpan.OnSpanClickListener) iPatchRedirector.redirect((short) 26, (Object) comment, i, (Object) context)
                : new ClickableTextLayoutView.CommentClickListener(comment, i, context);
    }

    public static int getNightMoreTextColor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 13);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 13)).intValue();
        }
        if (nightMoreTextColor == 0) {
            nightMoreTextColor = AppUtil.getGlobalApplication().getResources().getColor(ResColors.moreTextNight);
        }
        return nightMoreTextColor;
    }

    /**
     * First half of the cache check. It returns true only if expansion is not forced, a layout and
     * shown content already exist, the stored size and color equal i and i2, and the stored line
     * count is positive. Because of this, forceExpand always forces a rebuild.
     */
    private boolean noNeedCalculateChecker1(Comment comment, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, new Object[]{this, comment, Integer.valueOf(i), Integer.valueOf(i2)})).booleanValue();
        }
        return !comment.forceExpand && comment.getShowLayout() != null && comment.getCommentContentShow() != null && comment.getTextSize() == i && comment.getTextColor() == i2 && comment.getLines() > 0;
    }

    /**
     * Second half of the cache check: the width, the show-all flag and the prefix must all match
     * the stored values. It runs only after noNeedCalculateChecker1 has passed.
     */
    private boolean noNeedCalculateChecker2(String str, Comment comment, int i, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 19);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 19, this, str, comment, Integer.valueOf(i), Boolean.valueOf(z))).booleanValue();
        }
        return i == comment.getReplyContentWidth() && z == comment.isReplyContentShowAll() && comment.getPreAddStr().equals(str);
    }

    /**
     * Builds the layout with width i3, size i, spacing f and color i2, records the untruncated
     * line count, and truncates the text when needed. The flags are: z for show-all, z2 for the
     * detail page, z3 for the expand label, and z4 to keep cut text without an expand label. i4 is
     * the label color.
     */
    private void setCommentTextLayout(Context context, Comment comment, int i, int i2, float f, int i3, boolean z, int i4, boolean z2, boolean z3, ReplyCommentUserNameView replyCommentUserNameView, boolean z4, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, new Object[]{this, context, comment, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Integer.valueOf(i3), Boolean.valueOf(z), Integer.valueOf(i4), Boolean.valueOf(z2), Boolean.valueOf(z3), replyCommentUserNameView, Boolean.valueOf(z4), charSequence});
            return;
        }
        TextLayoutBuilder createTextBuilder = TextLayoutHelper.createTextBuilder(charSequence, i3, i, f, i2);
        Layout build = createTextBuilder.build();
        // A null layout ends the call, leaving the comment's previous layout, line count and space
        // length unchanged.
        if (build == null) {
            return;
        }
        adaptUserNameBaseLine(build, replyCommentUserNameView);
        int lineCount = build.getLineCount();
        // Stores the full line count, not the truncated one. noNeedCalculateChecker1 requires this
        // value to be above 0.
        comment.setLines(lineCount);
        // Line count that triggers truncation, and lines kept after it, depend on the reply detail page
        int i5 = z2 ? 11 : 15;
        int i6 = z2 ? 9 : 4;
        float f2 = 0.0f;
        // Example off the detail page: 16 lines exceeds 15, so buildEndLayout cuts the text to 4
        // lines, while 15 lines stay whole. On the detail page, 12 lines are cut to 9, while 11
        // lines stay whole.
        if (!comment.forceExpand && !z && lineCount > i5) {
            // The tail from getLastLineSpace is passed along with "..." and the number of lines to
            // keep. The returned remainderWidth is the value that setSpaceLength stores.
            TextLayoutHelper.LayoutResult buildEndLayout = TextLayoutHelper.buildEndLayout(createTextBuilder, charSequence, i6, getLastLineSpace(z2, z3, z4), "...");
            if (buildEndLayout == null) {
                return;
            }
            Layout layout = buildEndLayout.layout;
            f2 = buildEndLayout.remainderWidth;
            if (layout == null) {
                return;
            }
            CharSequence text = layout.getText();
            // Label choice: on the detail page or with the expand flag, the expand label is added,
            // unless z4 is set, in which case the cut text is kept as it is. Otherwise the
            // full-text label is added.
            SpannableStringBuilder addMoreTxt = (z2 || z3) ? z4 ? new SpannableStringBuilder(text) : addExpandTxt(context, text, comment, i4) : addMoreTxt(context, text, comment, i4);
            // Emoji spans are applied over the whole new text, label included, before the builder
            // lays it out again.
            createTextBuilder.setText(EmojiUtil.applyScaledEmojiSpans(SpannableString.valueOf(addMoreTxt), addMoreTxt.length()));
            build = createTextBuilder.build();
        }
        comment.setSpaceLength(f2);
        comment.setShowLayout(build);
    }

    /**
     * Entry point for layout. A null comment is ignored, and a null or empty prefix becomes "". If
     * both cache checks pass, only the name baseline is refreshed from the cached layout.
     * Otherwise the inputs are written onto the comment as the new key and the layout is rebuilt.
     */
    public void commentTextCalculatet(Context context, String str, Comment comment, int i, int i2, float f, int i3, boolean z, int i4, boolean z2, boolean z3, ReplyCommentUserNameView replyCommentUserNameView, boolean z4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, new Object[]{this, context, str, comment, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Integer.valueOf(i3), Boolean.valueOf(z), Integer.valueOf(i4), Boolean.valueOf(z2), Boolean.valueOf(z3), replyCommentUserNameView, Boolean.valueOf(z4)});
        } else if (comment == null) {
        } else {
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            if (noNeedCalculateChecker1(comment, i, i2) && noNeedCalculateChecker2(str, comment, i3, z)) {
                adaptUserNameBaseLine(comment.getShowLayout(), replyCommentUserNameView);
                return;
            }
            CharSequence commentText = getCommentText(str, comment);
            // The key values are stored before the layout is built, so the next call compares
            // against these inputs even if building returns early.
            comment.setPreAddStr(str);
            comment.setCommentContentShow(commentText);
            comment.setTextSize(i);
            comment.setTextColor(i2);
            comment.setReplyContentWidth(i3);
            comment.replyContentShowAll = z;
            setCommentTextLayout(context, comment, i, i2, f, i3, z, i4, z2, z3, replyCommentUserNameView, z4, commentText);
        }
    }

    public float getSpacingAdd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 9);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 9, (Object) this)).floatValue();
        }
        return this.mSpacingAdd;
    }

    public int getTextSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, (Object) this)).intValue();
        }
        return this.mTextSize;
    }

    /**
     * Stores the context that is later passed into the span builders, then calls initValues.
     */
    public void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) context);
            return;
        }
        this.mContext = context;
        initValues();
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    public void setAllTextClickListener(CallbackClickListener.ActionCallback actionCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, (Object) this, (Object) actionCallback);
        } else {
            this.mAllTextClickListener = actionCallback;
        }
    }

    public void setExpandSpanClickListener(CallbackClickListener.ActionCallback actionCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) actionCallback);
        } else {
            this.mExpandSpanClickListener = actionCallback;
        }
    }

    public void setExpandSyple(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 29);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 29, (Object) this, z);
        } else {
            this.mShowExpand = z;
        }
    }

    public void setFromReplyDetailPage(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 28);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 28, (Object) this, z);
        } else {
            this.mFromReplyDetailPage = z;
        }
    }

    public void setInitData(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, str, str2);
            return;
        }
        this.mArticleId = str;
        this.mCommentId = str2;
    }

    /**
     * f is the added spacing and f2 the multiplier; repeating the current pair changes nothing.
     * Nothing is redrawn here, and the added spacing is only read at the next setReplyComment.
     */
    public void setLineSpacing(float f, float f2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, new Object[]{this, Float.valueOf(f), Float.valueOf(f2)});
        } else if (this.mSpacingAdd == f && this.mSpacingMult == f2) {
        } else {
            this.mSpacingAdd = f;
            this.mSpacingMult = f2;
        }
    }

    /**
     * Binds a comment. i is the text width, i2 the position given to setPosition, i3 the label
     * color, and z keeps cut text without the expand label. The view's own size, inherited day
     * text color, spacing and flags supply the other inputs. comment must be non-null, because it
     * is read after the calculation.
     */
    public void setReplyComment(String str, Comment comment, int i, int i2, int i3, ReplyCommentUserNameView replyCommentUserNameView, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, new Object[]{this, str, comment, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), replyCommentUserNameView, Boolean.valueOf(z)});
            return;
        }
        commentTextCalculatet(this.mContext, str, comment, this.mTextSize, this.mDayTextColor, this.mSpacingAdd, i, this.mShowAll, i3, this.mFromReplyDetailPage, this.mShowExpand, replyCommentUserNameView, z);
        // Visibility 8 is View.GONE, used when no layout exists; 0 is View.VISIBLE.
        if (comment.getShowLayout() == null) {
            setVisibility(8);
        } else {
            setVisibility(0);
        }
        setLayout(comment.getShowLayout());
        setPosition(i2);
        setForOnClickData(comment);
    }

    public void setShowAll(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, (Object) this, z);
        } else {
            this.mShowAll = z;
        }
    }

    /**
     * Casts to int, so 15.7 becomes 15. Sizes that truncate to the same int share cached layouts.
     */
    public void setTextSize(float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Float.valueOf(f)});
        } else {
            this.mTextSize = (int) f;
        }
    }

    /**
     * Sets show-all off, the spacing multiplier to 1 and the added spacing to 0 before init runs.
     */
    public ReplyCommentView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        this.mShowAll = false;
        this.mSpacingMult = 1.0f;
        this.mSpacingAdd = 0.0f;
        init(context);
    }

    /**
     * Returns the tail reserved for the last kept line, mirroring the label choice in
     * setCommentTextLayout. For z or z2 it is the expand label with one leading space, or with two
     * leading spaces and one trailing space when z3 is set. Otherwise it is the full-text label
     * with one leading space.
     */
    @NotNull
    private String getLastLineSpace(boolean z, boolean z2, boolean z3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 21);
        return iPatchRedirector != null
                ? (String) iPatchRedirector.redirect((short) 21, new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3)})
                : (z || z2) ? z3 ? "  \u5c55\u5f00 " : " \u5c55\u5f00" : " \u5168\u6587";
    }

    private void initValues() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 6);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 6, (Object) this);
    }

    public ReplyCommentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mShowAll = false;
        this.mSpacingMult = 1.0f;
        this.mSpacingAdd = 0.0f;
        init(context);
    }

    /**
     * Unlike the other constructors, this one calls setInitData instead of init, so mContext stays
     * unset.
     */
    public ReplyCommentView(Context context, String str, String str2) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, str, str2);
            return;
        }
        this.mShowAll = false;
        this.mSpacingMult = 1.0f;
        this.mSpacingAdd = 0.0f;
        setInitData(str, str2);
    }

    public ReplyCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.mShowAll = false;
        this.mSpacingMult = 1.0f;
        this.mSpacingAdd = 0.0f;
        init(context);
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18749, (short) 30);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 30);
        } else {
            dayMoreTextColor = 0;
            nightMoreTextColor = 0;
        }
    }
}

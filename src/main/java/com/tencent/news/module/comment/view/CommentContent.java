/*
 * Shows the newest comment of an array as a prebuilt text Layout inside a vertical LinearLayout,
 * collapsed to a few lines with a show-full button when it runs long, and opens a bound topic when
 * its title area is tapped. setComments is the entry point. It scans the other comments for a
 * picture, then picks full text or a collapsed layout, reusing the Layout cached on the Comment or
 * rebuilding it through the static commentTextCalculatet path (getTextCharSequence, spans,
 * getTextLayout, TextLayoutHelper). Static fields share measured content widths across instances
 * and persist one through CommentPagePrefs. onMeasure updates them and renders again when the
 * cached width no longer matches; the button click sets forceExpand and renders again;
 * onTouchEvent measures the topic title lazily and hit-tests it.
 */
package com.tencent.news.module.comment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.commentlist.CommentListStyleable;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.helper.TextLayoutHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.TextLayoutView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Implements Skinnable so the skin framework can call applySkin and applyTextFont; the view binds
 * to the skin in onAttachedToWindow and unbinds in onDetachedFromWindow.
 */
@SuppressLint("NewApi")
public class CommentContent extends LinearLayout implements Skinnable {
    private static final String TAG_CLICK = "CommentContentClick";
    /**
     * Extra line spacing in pixels, read once in the static block from the comment line-space
     * dimension; every layout built through getTextLayout uses it.
     */
    public static final int TEXT_LINESPACE_EXTRA;
    public static final float TEXT_SPACING_MULTI = 1F;
    private static boolean mIsFromMsgList = false;
    private static boolean didLayout = false;
    /**
     * Content widths measured in text-only and image mode. They are static, so the first instance
     * that measures in portrait fills them for later instances, and onMeasure overwrites both
     * whenever the measured width differs from mSpWidth.
     */
    private static int textMaxLineWidth = 0;
    private static int imgMaxLineWidth = 0;
    /**
     * Lazy cache for getTextSize; 0 means the dimension has not been read yet.
     */
    private static float mStaticTvContentSize = 0;
    private static float mMsgTvContentSize = AppUtil.getGlobalApplication().getResources()
            .getDimensionPixelOffset(CommentListDrawables.commentMsgTextSize);

    /**
     * Last known content width, mirrored to CommentPagePrefs; onMeasure compares it with the
     * comment's cached show width to decide whether to lay out again.
     */
    private static int mSpWidth = 0;
    /**
     * Makes sure the persisted width is read from CommentPagePrefs at most once per process.
     */
    private static boolean mHasReadSp = false;
    /**
     * When set, the author nickname, an author tag and a colon are prepended in bold before the
     * content.
     */
    private boolean mHasNick;
    /**
     * When set, a picture tag is appended to the content and colored with a theme color.
     */
    private boolean mHasPicText;

    private TextLayoutView tvContent = null;
    private TextView tvShowFull = null;
    private LinearLayout bottonsLayout = null;
    private Context mContext;
    private String mShowAllStr;
    private String mExpandStr;

    private boolean isText = false;
    private boolean hasPic = false;

    /**
     * Kept so that renders started by the click listener and by onMeasure reuse the same
     * picture-layout choice.
     */
    private boolean mShowPicLayout = false;

    /**
     * 外部指定的文字大小，为 0 时使用默认大小
     */
    private int mCCTextSize = 0;
    /**
     * Everything passed to setComments; commentTextCalculatet lays out only the last element, and
     * the others are scanned for pictures.
     */
    private Comment[] allComments;

    private boolean misNightMod = false;

    /**
     * The comment being shown; it also carries the cached Layout, line count, width and mode flags
     * that decide whether a layout can be reused.
     */
    private Comment latestComment = null;

    private Comment hasPicComment = null;

    /**
     * Pixel size applied to tvShowFull on each setComments. initView takes it from mCCTextSize if
     * that is positive at that point, otherwise from the inflated view.
     */
    private float tvShowFullSize;

    /**
     * Set from the static width of the current mode in initValues; calWidth fills it only while it
     * is still 0.
     */
    private int maxLineWidth = 0;
    /**
     * Stays false until setComments first colors tvShowFull.
     */
    private boolean tvShowFullHasInit = false;
    private boolean useInCommentDetailTop = false;
    private Space mSpace;
    /**
     * This initial value is replaced in initValues by the default-size dimension. It widens the
     * layout for the detail-page top comment and is subtracted from the measured width in
     * onMeasure.
     */
    private int mDetailCommentContentWidthAdd =
            AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.D16);
    /**
     * When true, every setComments call renders the full text instead of the collapsed layout.
     */
    private boolean showAllTxt = false;
    /**
     * Forces the expand-label branch in updateTvShowFullIcon whatever the comment type.
     */
    private boolean mOnlyExpandStyle = false;
    private ThemeSettingsHelper themeSettingsHelper = ThemeSettingsHelper.getInstance();
    private boolean isVideoDarkMode;

    /**
     * Persists across calls, because setComments overwrites it only with a non-empty channel; the
     * two-argument overload passes an empty string and keeps the previous value.
     */
    private String mChannel;
    /**
     * @return 默认的评论文字大小
     */
    private static int getTextSize() {
        // The dimension is an int pixel offset stored in a float, so the cast back on return is
        // exact.
        if (mStaticTvContentSize == 0) {
            mStaticTvContentSize = AppUtil.getGlobalApplication().getResources()
                    .getDimensionPixelOffset(CommentListDrawables.commentTextSize);
        }
        return (int) mStaticTvContentSize;
    }

    static {
        // Runs when the class loads, so the global application must already exist before
        // CommentContent is first used; the same holds for the static field initializer above.
        TEXT_LINESPACE_EXTRA = AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelSize(CommentListDrawables.commentLineSpace);
    }

    public CommentContent(Context context) {
        super(context);
        // mContext must be set before init, because initView inflates with it.
        mContext = context;

        init(context, null);
    }

    public CommentContent(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        init(context, attrs);
    }

    public CommentContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }

    /**
     * Order matters: initValues reads mCCTextSize before initView uses it for tvShowFullSize, and
     * initListener needs the tvShowFull that initView finds.
     */
    public void init(Context context, AttributeSet attrs) {
        initValues(context, attrs);
        initView();
        initListener();
    }

    /**
     * Affects the text size of later setComments calls; tvShowFullSize was fixed in initView, so
     * the button keeps its size.
     */
    public void setmCCTextSize(int textSize) {
        mCCTextSize = textSize;
    }

    /**
     * Changes the existing params object in place, so the new height takes effect at the next
     * layout pass.
     */
    public void setSpaceHeight(int height) {
        if (mSpace != null) {
            LayoutParams paramsm = (LayoutParams) mSpace.getLayoutParams();
            paramsm.height = height;
        }
    }

    public void initView() {
        // attachToRoot is true, so the inflated children become direct children of this layout and
        // the findViewById calls below search them.
        LayoutInflater.from(mContext).inflate(CommentListStrings.commentContentLayout, this, true);
        this.setOrientation(VERTICAL);

        bottonsLayout = (LinearLayout) findViewById(CommentListIds.bottomLayout);
        tvContent = (TextLayoutView) findViewById(ResIds.contentText);
        tvShowFull = (TextView) findViewById(ResIds.showFullText);
        if (mCCTextSize > 0) {
            tvShowFullSize = mCCTextSize;
        } else {
            tvShowFullSize = tvShowFull.getTextSize();
        }
        mSpace = (Space) findViewById(ResIds.contentSpace);

        // Registers the show-full button for element reporting under the id em_expand.
        new ElementReporter.ElementReporterBuilder().setElementWithId(tvShowFull, "em_expand").report();
    }

    /**
     * Attribute flag; fitExp reads it to decide whether to switch to the reply left offset.
     */
    private boolean mCCIsReplyComment;
    private boolean mCCIsInDetailCommentListType;
    /**
     * 最大显示行
     */
    private int mCCCollapseShowLine = 0;
    /**
     * 收起最大行
     */
    private int mCCCollapseMaxLine = 0;

    /**
     * Subtracted from the maximum line width in getContentMaxWidth; fitExp may replace it for
     * replies.
     */
    private int mCCLeftCalculateOffset = 0;

    private void initValues(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, CommentListStyleable.CommentContent);

        // Every attribute defaults to 0 or false, and a line count of 0 later means the COMMENT_*
        // constants through getCollapseShowLine and getCollapseMaxLine.
        mCCTextSize = a.getDimensionPixelSize(CommentListStyleable.textSize, 0);
        mCCCollapseShowLine = a.getInteger(CommentListStyleable.collapseShowLine, 0);
        mCCCollapseMaxLine = a.getInteger(CommentListStyleable.collapseMaxLine, 0);
        mCCLeftCalculateOffset = a.getDimensionPixelSize(CommentListStyleable.leftCalculateOffset, 0);
        mCCIsReplyComment = a.getBoolean(CommentListStyleable.isReplyComment, false);
        mCCIsInDetailCommentListType = a.getBoolean(CommentListStyleable.isInDetailCommentListType, false);

        // Must run after both the offset and the reply flag have been read from the attributes.
        fitExp();

        a.recycle();

        // Text mode selects itemType 0 and the text width cache; any other setting, including a
        // null SettingInfo, selects image mode. Both widths stay 0 until some instance measures.
        SettingInfo si = SettingObservable.getInstance().getSettingInfo();
        if (si != null && si.isIfTextMode()) {
            itemType = 0;
            maxLineWidth = textMaxLineWidth;
        } else {
            itemType = 1;
            maxLineWidth = imgMaxLineWidth;
        }

        mShowAllStr = getResources().getString(CommentListResIds.showAllText);
        mExpandStr = getResources().getString(CommentListResIds.showAllText);

        mDetailCommentContentWidthAdd = AppUtil.getGlobalApplication().getResources()
                .getDimensionPixelSize(CommentViewHelper.getDefaultSize());
    }

    private void initListener() {

        tvShowFull.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The EventCollector calls before and after the handler bracket it for click
                // reporting.
                EventCollector.getInstance().onViewClickedBefore(view);
                // 点击展开设置强制展开标志位
                latestComment.forceExpand = true;
                // Renders again with the stored array, picture choice and channel, taking night
                // mode from the comment itself.
                setComments(latestComment, allComments, latestComment.isNightMod(), mShowPicLayout,
                        mChannel);

                EventCollector.getInstance().onViewClicked(view);

            }
        });
    }

    /**
     * Swaps in the reply offset only when the view is a reply and its offset from the attributes
     * equals the plain comment offset, so any other custom offset is kept.
     */
    private void fitExp() {
        if (!mCCIsReplyComment) {
            return;
        } else {
            if (mCCLeftCalculateOffset != AppUtil.getGlobalApplication().getResources()
                    .getDimensionPixelSize(CommentListDrawables.commentLeftOffset)) {
                return;
            }
            mCCLeftCalculateOffset = AppUtil.getGlobalApplication().getResources()
                    .getDimensionPixelSize(CommentListDrawables.commentLeftOffsetReply);
        }
    }

    /**
     * 内容区最大宽度
     */
    private int getContentMaxWidth() {
        // Example: screen 1080, margins 2×36, default size 96, extra 0 and offset 48 give
        // 1080−72−96−0−48 = 864 px.
        return getMaxLineWidth(mContext, getExtraWidth()) - this.mCCLeftCalculateOffset;
    }

    public static int getMaxLineWidth(Context context, int extraWidth) {
        return getReplyContentWidth(context, extraWidth);
    }

    /**
     * Public shortcut that uses the default text size (0 is resolved later), 15 maximum lines, 4
     * shown lines and no nickname or picture tag; view_type_width is the content width.
     */
    public static void commentTextCalculatet(Comment[] cms, boolean isNight,
                                             boolean isText, TextLayoutView tv, int view_type_width) {
        commentTextCalculatet(cms, isNight, isText, tv, 0, CommentContent.COMMENT_MAX_SHOW_LINES,
                CommentContent.COMMENT_PART_SHOW_LINES, view_type_width, false, false);
    }

    /**
     * 计算最后一条评论的显示 layout
     *
     * @param textSize      字体size
     * @param maxLines      最大限制的行
     * @param showLines     显示的行
     * @param paddingParams 内容最大宽度
     */
    private static void commentTextCalculatet(Comment[] cms, boolean isNight,
                                              boolean isText, TextLayoutView tv, int textSize, int maxLines, int showLines,
                                              int paddingParams, boolean isShowNickName, boolean isShowPicText) {
        // Only the last element is laid out. A null array, an empty array or a null last element
        // returns without changing anything.
        if (cms == null) {
            return;
        }
        Comment cm = null;
        if (cms.length >= 1) {
            cm = cms[cms.length - 1];
        }
        if (cm == null) {
            return;
        }
        // Clears any topic wrap positions first so getTextCharSequence can compute them again for
        // the current width.
        cm.clientClearBindTopicPos();
        // 已经计算过
        if (noNeedCalculate(isNight, isText, paddingParams, cm, textSize)) {
            return;
        }
        // 0 selects the default comment text size; the resolved value is what gets stored on the
        // comment below.
        if (textSize == 0) {
            textSize = getTextSize();
        }
        CharSequence content = getTextCharSequence(cm, textSize, isNight, isShowNickName, isShowPicText, paddingParams);
        // The plain text is stored on the comment before any spans are added.
        cm.setCommentContentShow(content);
        cm.setNightMod(isNight);
        cm.setTextMode(isText);
        // valueOf wraps the text in a SpannableString, so the casts below and buildEndLayout can
        // set spans on it.
        content = SpannableString.valueOf(content);
        if (isShowNickName) {
            fitNickSpannable(cm, (SpannableString) content);
        }
        if (isShowPicText) {
            fitPicTextSpannable((SpannableString) content);
        }
        TextLayoutBuilder layoutBuilder = getTextLayout(paddingParams, content, textSize, isNight);
        float spaceLength = 0;
        Layout layout = null;
        // A build failure leaves layout null and returns early, so the comment keeps whatever show
        // layout it had before.
        try {
            layout = layoutBuilder.build();
        } catch (Exception e) {
            // 构建失败时 layout 为 null，下面直接返回
        }
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        // The full line count is stored even when the text is truncated, so updateTvShowFullIcon
        // can compare it with the collapse limit.
        cm.setLines(lineCount);
        // Example with the defaults: 16 lines exceed 15, so the text is rebuilt to 4 lines ending
        // with the given suffix strings; a 15-line text stays whole.
        if (lineCount > maxLines) {
            TextLayoutHelper.LayoutResult layoutResult = TextLayoutHelper.buildEndLayout(layoutBuilder, (SpannableString) content, showLines, " 展开  ", "...");
            if (layoutResult != null) {
                layout = layoutResult.layout;
                // remainderWidth becomes spaceLength, and updateTvShowFullIcon shifts
                // bottonsLayout left by that amount.
                spaceLength = layoutResult.remainderWidth;
            }

            if (layout == null) {
                return;
            }
        }

        // These values form the cache key that noNeedCalculate and setComments check.
        cm.setTextSize(textSize);
        cm.setShowLayout(layout);
        cm.setSpaceLength(spaceLength);
        cm.setCommentShowWidth(paddingParams);
    }

    /**
     * 不需要计算layout，表示已经计算过的
     */
    private static boolean noNeedCalculate(boolean isNight, boolean isText, int paddingParams, Comment cm, int textSize) {
        // All cached properties must match and no topic may be bound; any mismatch, including a
        // zero line count, forces a rebuild.
        return cm.getShowLayout() != null && cm.getCommentContentShow() != null && cm.isNightMod() == isNight &&
                cm.isTextMode() == isText && cm.textSize == textSize && cm.getLines() > 0
                && cm.getCommentShowWidth() == paddingParams && !cm.haveBindTopic();
    }

    @NotNull
    private static String getPerformNickName(Comment comment) {
        // fitNickSpannable rebuilds this same prefix to get the bold span length, so both must
        // produce identical text.
        String authorNick = comment.getUserNickNameForShow();
        if (comment.isAuthor) {
            authorNick += "(作者)";
        }
        authorNick += "：";
        return authorNick;
    }

    private static CharSequence getTextCharSequence(Comment cm, int textSize, boolean isNight, boolean isShowNickName, boolean isShowPicText, int paddingParams) {

        CharSequence returnText = cm.getReplyContent();
        if (isShowNickName) {
            String authorNick = getPerformNickName(cm);
            returnText = authorNick + returnText;
        }
        // Appends an extra message whenever the CommentPagePrefs flag is on.
        if (CommentPagePrefs.isShowVirtualTips()) {
            returnText = returnText + com.tencent.news.module.comment.utils.CommentViewHelper.getLongMessage();
        }
        // 问答评论去掉 html 标签
        if ("qa".equalsIgnoreCase(cm.getCattr())){
            // Runs on the plain string form, so spans already on the text are not kept.
            returnText = StringUtil.stripHtmlTags(returnText.toString());
        }
        if (cm.haveBindTopic()) {
            // Wraps the text with the topic tag, then separately lays out just the #name# string
            // at the content width to find out whether the topic alone wraps.
            returnText = ListItemUtils.buildTopicTag(null, returnText, cm.getBindTpname(), ThemeSettingsHelper.getInstance());
            // 计算行数
            TextLayoutBuilder layoutBuilder = getTextLayout(paddingParams, String.format("#%s#", cm.getBindTpname()), textSize, isNight);
            try {
                // 计算话题是否折行
                Layout layout = layoutBuilder.build();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // Positions are recorded only when the topic wraps: firstPos is the line
                    // count, secondPos the bottom of the last line, thirdPos the char index where
                    // the last line starts, fourthPos the bottom of the second-to-last line.
                    // Example: a three-line topic gives firstPos 3.
                    if (lineCount > 1) {
                        cm.clientBindTopicPos = new Comment.ClientBindTopicPos();
                        cm.clientBindTopicPos.firstPos = layout.getLineCount();
                        cm.clientBindTopicPos.secondPos = layout.getLineBottom(lineCount - 1);
                        cm.clientBindTopicPos.thirdPos = layout.getLineStart(lineCount - 1);
                        cm.clientBindTopicPos.fourthPos = layout.getLineBottom(lineCount - 2 );
                    }
                }
            } catch (Exception ignore) {
                // ignore
            }
        }

        if (isShowPicText) {
            // Appended last so fitPicTextSpannable can color the final characters.
            returnText = returnText + "[图片]";
        }
        return returnText;
    }

    private static void fitNickSpannable(Comment comment, SpannableString spNew) {
        String authorNick = getPerformNickName(comment);
        // The span covers exactly the prefix length, which lines up only because the nickname was
        // prepended at index 0.
        spNew.setSpan(new StyleSpan(Typeface.BOLD), 0, authorNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void fitPicTextSpannable(SpannableString spNew) {
        String textPicTag = "[图片]";
        // Colors the last characters of tag length; text that is no longer than the tag gets no
        // span.
        if (spNew != null && spNew.length() > textPicTag.length()) {
            spNew.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13)), spNew.length() - textPicTag.length(), spNew.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static TextLayoutBuilder getTextLayout(int maxWidth,
                                                   CharSequence charSequence, int textSize, boolean isNight) {
        if (textSize == 0) {
            textSize = getTextSize();
        }

        // Day and night pick different resource ids for the text color baked into the layout;
        // setCommentTextColor sets the view's color separately.
        int textColor = !isNight ? AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup4Sub6)
                : AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup1Sub5);

        return TextLayoutHelper.createTextBuilder(charSequence, maxWidth, textSize, TEXT_LINESPACE_EXTRA,
                textColor);
    }

    /**
     * 获取文本宽高
     */
    private Rect getTextRect(String text) {
        // Measures with a fresh Paint at the current text size and no typeface or letter spacing;
        // returns null for empty text.
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        final int textSize = mCCTextSize == 0 ? getTextSize() : mCCTextSize;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Records whether the button shows the expand label; set in updateTvShowFullIcon.
     */
    private boolean canExpand;

    /**
     * 刷新展开按钮显示状态
     */
    private void updateTvShowFullIcon(@NonNull Comment cm) {
        // With the defaults, a 16-line comment shows the button and a 15-line one hides it.
        // Comment type 5 or mOnlyExpandStyle picks the expand label; otherwise the show-all label
        // is used and compound drawables are cleared.
        if (cm.getLines() > getCollapseMaxLine()) {
            tvShowFull.setVisibility(VISIBLE);
            bottonsLayout.setVisibility(VISIBLE);
            bottonsLayout.setTranslationX(-cm.getSpaceLength());
            if (cm.getCommentType() == 5 || mOnlyExpandStyle) {
                tvShowFull.setText(mExpandStr);
                canExpand = true;
            } else {
                tvShowFull.setText(mShowAllStr);
                tvShowFull.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                canExpand = false;
            }
        } else {
            tvShowFull.setVisibility(GONE);
        }
    }

    /**
     * Reuses the cached layout only when it is an untruncated one (same mode, no pre-add string,
     * lines within the collapse limit); otherwise it builds a fresh layout with no line limit.
     */
    private void showAllOrForceExpand(boolean isNight, int textSize) {
        tvContent.setVisibility(VISIBLE);
        tvShowFull.setVisibility(GONE);
        Layout tempLayout = null;
        if (latestComment.getShowLayout() != null && latestComment.getCommentContentShow() != null
                && latestComment.isNightMod() == isNight && latestComment.isTextMode() == isText
                && latestComment.getLines() > 0 && TextUtils.isEmpty(latestComment.getPreAddStr())
                && latestComment.getLines() <= getCollapseMaxLine()) {
            tempLayout = latestComment.getShowLayout();
        }
        if (tempLayout == null) {     // 获取内容
            CharSequence chars = getTextCharSequence(latestComment, textSize, isNight, mHasNick, mHasPicText, getContentMaxWidth());
            // The width is computed again and widened by the detail extra for the detail-page top
            // comment; getTextCharSequence received the unwidened width for its topic wrap check.
            int contentWidth = getContentMaxWidth();
            if (useInCommentDetailTop) {
                contentWidth = contentWidth + mDetailCommentContentWidthAdd;
            }
            SpannableString spNew = SpannableString.valueOf(chars);
            if (mHasNick) {
                fitNickSpannable(latestComment, spNew);
            }
            if (mHasPicText) {
                fitPicTextSpannable(spNew);
            }

            TextLayoutBuilder text_Layout = getTextLayout(contentWidth, spNew,
                    textSize, isNight);
            // This layout is not stored on the comment, so the cached collapsed layout stays
            // available for later collapsed renders.
            tempLayout = text_Layout.build();
        }

        if (tempLayout != null) {
            // Whitespace-only text hides the whole view as well as tvContent.
            if (!TextUtils.isEmpty(tempLayout.getText().toString().trim())) {
                this.setVisibility(VISIBLE);
                tvContent.setVisibility(VISIBLE);
                setCommentTextColor();
                tvContent.setLayout(tempLayout);
            } else {
                this.setVisibility(GONE);
                tvContent.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
            tvContent.setVisibility(GONE);
        }
    }

    public void setVideoDarkMode(boolean isVideoDarkMode) {
        this.isVideoDarkMode = isVideoDarkMode;
    }

    public Comment[] getAllComments() {
        return this.allComments;
    }

    public void setComments(Comment latestComment, boolean isNightMod) {
        // Wraps the one comment in a single-element array, turns the picture layout off and passes
        // an empty channel, which keeps the previous channel.
        setComments(latestComment, new Comment[]{latestComment}, isNightMod, false, "");
    }

    private int mExtraWidth = 0;

    public void setExtraWidth(int extraWidth) {
        mExtraWidth = extraWidth;
    }

    private int getExtraWidth() {
        return mExtraWidth;
    }

    public void setHasNick(boolean hasNick) {
        mHasNick = hasNick;
    }

    public void setHasPicText(boolean hasPicText) {
        mHasPicText = hasPicText;
    }

    /**
     * Screen width minus both side margins, the default-size dimension and extraWidth; a null
     * context falls back to the current activity.
     */
    private static int getReplyContentWidth(Context context, int extraWidth) {
        // 这里context有可能为null
        context = context == null ? ActivityMonitor.getCurrentActivity() : context;
        return (int) (ScreenUtils2.getScreenWidth(context) - DimenUtils.getDimenPx(ResourceIds.commentMarginLeftAndRight) * 2
                - DimenUtils.getDimenPx(CommentViewHelper.getDefaultSize()) - extraWidth);
    }

    private void calWidth() {
        // Caches only while maxLineWidth is 0, in portrait, with a positive measured width and not
        // at the detail-page top; the measured width then fills the static cache for the current
        // mode.
        if (maxLineWidth != 0) {
            return;
        }
        if (tvContent.getMeasuredWidth() <= 0 || !isPortrait()) {
            // 只有竖屏的情况下，缓存内容宽度
            return;
        }
        if (useInCommentDetailTop) {
            // 评论详情页顶部的评论，不做缓存
            return;
        }
        maxLineWidth = tvContent.getMeasuredWidth();
        if (itemType == 0) {
            // 纯文本模式
            textMaxLineWidth = tvContent.getMeasuredWidth();
        } else if (itemType == 1) { // 加载图片模式
            imgMaxLineWidth = tvContent.getMeasuredWidth();

            // The persisted width is read once; after that it is written back only when it differs
            // from the new measurement.
            if (mSpWidth == 0 && !mHasReadSp) {
                mHasReadSp = true;
                mSpWidth = CommentPagePrefs.getCommentContentWidth();
            }
            if (mSpWidth != imgMaxLineWidth) {
                mSpWidth = imgMaxLineWidth;
                CommentPagePrefs.setCommentContentWidth(imgMaxLineWidth);
            }
        }
    }

    private boolean isPortrait() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private int itemType = 0;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        SkinHelper.bindSkin(this, this);
    }

    private void setCommentTextColor() {
        if (tvContent != null) {
            // Sets the color by theme attribute each time a layout is applied.
            tvContent.setTextColor(AttrRes2.attrGroup4Sub6);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If tvContent's measured width differs from mSpWidth, both static caches and mSpWidth
        // take it, minus the detail extra at the detail-page top, and it is persisted only in
        // portrait outside that position. Example: 900 px with an extra of 48 stores 852.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calWidth();
        int measuredWidth = tvContent.getMeasuredWidth();
        if (tvContent.getMeasuredWidth() > 0 && mSpWidth != tvContent.getMeasuredWidth()) {
            if (useInCommentDetailTop) {
                measuredWidth -= mDetailCommentContentWidthAdd;
            }
            textMaxLineWidth = measuredWidth;
            imgMaxLineWidth = measuredWidth;
            mSpWidth = measuredWidth;
            if (isPortrait() && !useInCommentDetailTop) {
                CommentPagePrefs.setCommentContentWidth(mSpWidth);
            }
        }
        // 宽度变化后重新计算内容并再次测量
        if (latestComment != null && latestComment.getCommentShowWidth() != mSpWidth) {
            setComments(latestComment, allComments, misNightMod, mShowPicLayout, mChannel);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    /**
     * 用来标记tvShowFull的颜色
     */
    private boolean isNight;

    /**
     * 设置评论内容，主题变化时才更新展开按钮的颜色
     *
     * @param comment        最新的一条评论
     * @param comments       全部评论
     * @param isNightMod     是否夜间模式
     * @param mShowPicLayout 是否显示图片区域
     * @param channel        频道
     */
    public void setComments(Comment comment, Comment[] comments,
                            boolean isNightMod, boolean mShowPicLayout, String channel) {
        // Either argument may be null, but a null latestComment only hides nothing and lays out
        // nothing, since the content branch below requires it.
        if ((comment == null && comments == null) || tvContent == null) {
            return;
        }

        //先重置话题计算的几个参数
        resetBindTopicMeasure();

        // Applied in pixels on every call so the button keeps the size chosen in initView.
        this.tvShowFull.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tvShowFullSize);

        this.mShowPicLayout = mShowPicLayout;
        misNightMod = isNightMod;

        latestComment = comment;
        if (!StringUtil.isEmpty(channel)) {
            mChannel = channel;
        }
        allComments = comments;

        // Text mode is read again on each call, so changing the setting takes effect on the next
        // render.
        isText = SettingObservable.getInstance().getSettingInfo().isIfTextMode();
        hasPic = false;

        // 检测有没有带图评论
        int maxIndex = allComments.length - 2;
        if (isText) {
            maxIndex = allComments.length - 1;
        }
        for (int i = maxIndex; i >= 0; i--) {
            if (allComments[i] != null) {
                if (allComments[i].isHasPic()
                        && allComments[i].getFirstPicInfo().getOrigUrl().length() > 1) {
                    hasPic = true;
                    hasPicComment = allComments[i];
                    break;
                }
            }
        }
        if (hasPic && mShowPicLayout) {
            bottonsLayout.setVisibility(VISIBLE);
        } else {
            bottonsLayout.setVisibility(GONE);
        }
        if (latestComment != null) {
            this.setVisibility(VISIBLE);
            int textSize = mCCTextSize == 0 ? getTextSize() : mCCTextSize;
            boolean canCalculate = false;

            // showAllTxt or the comment's forceExpand selects the full-text path and skips the
            // cached collapsed layout.
            if (showAllTxt || latestComment.forceExpand) {
                // 1.内容展示全文
                showAllOrForceExpand(isNightMod, textSize);
            } else {
                // True when any cached property differs; the width compared is getContentMaxWidth,
                // which is also the width commentTextCalculatet stores.
                canCalculate = !(latestComment.getShowLayout() != null
                        && latestComment.getCommentContentShow() != null
                        && latestComment.isNightMod() == isNightMod
                        && latestComment.isTextMode() == isText && latestComment.getLines() > 0
                        && textSize == latestComment.getTextSize()
                        && latestComment.getCommentShowWidth() == getContentMaxWidth()
                        && TextUtils.isEmpty(latestComment.getPreAddStr()));
                // 包含话题的评论都重新计算
                if (canCalculate || latestComment.haveBindTopic()) {
                    // Lays out and caches the last array element; the checks below read that cache
                    // from latestComment, so they see it only when latestComment is that element.
                    commentTextCalculatet(allComments, isNightMod, isText, tvContent,
                            textSize, getCollapseMaxLine(), getCollapseShowLine(),
                            getContentMaxWidth(), mHasNick, mHasPicText);
                }

                // A failed build leaves no layout, and the whole view is hidden.
                if (latestComment.getShowLayout() == null) {
                    this.setVisibility(GONE);
                    tvContent.setVisibility(GONE);
                    return;
                } else {
                    updateTvShowFullIcon(latestComment);

                    if (!TextUtils.isEmpty(latestComment.getShowLayout().getText().toString().trim())) {
                        this.setVisibility(VISIBLE);
                        tvContent.setVisibility(VISIBLE);
                        setCommentTextColor();
                        tvContent.setLayout(latestComment.getShowLayout());
                    } else {
                        this.setVisibility(GONE);
                    }
                }
            }

            // The button color is set on first use and again when night mode flips; isNight tracks
            // the last mode applied.
            if (!tvShowFullHasInit || isNightMod != isNight) {
                isNight = isNightMod;
                SkinHelper.setTextColorRes(tvShowFull, AttrRes2.attrGroup4Sub13);
                tvShowFullHasInit = true;
            }
        }
    }

    public void setUseInCommentDetailTop(boolean useInCommentDetailTop) {
        this.useInCommentDetailTop = useInCommentDetailTop;
    }

    public void setOnlyExpandStyle(boolean expand) {
        this.mOnlyExpandStyle = expand;
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextFont() {
        if (latestComment != null) {
            // Dropping the cached layout makes both cache checks fail, so the next render rebuilds
            // with the new font; this render turns the picture layout off.
            latestComment.setShowLayout(null);
            setComments(latestComment, allComments, latestComment.isNightMod(), false,
                    mChannel);
        }
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    // 获取当前显示的评论文本
    public String getTextViewContent() {
        // Returns an empty string while tvContent is hidden.
        if (tvContent != null && tvContent.getVisibility() == View.VISIBLE) {
            return tvContent.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Hit-test box for the topic title, measured from the view's top-left; a zero width or height
     * means not yet measured and makes measureBindTopicTitleSize run.
     */
    private int mBindTopicNameWidth;
    private int mBindTopicNameHeight;
    private boolean mBindTopicNameIsMulti;
    /**
     * About 3 dp of slack, added only to the single-line hit box.
     */
    private int mBindTopicNameClickExtra = DimenUtils.dpToPx(3);
    private int mBindTopicLastLineWidth;
    private int mBindTopicLastLineHeight;

    /**
     * 测量话题文字的尺寸
     */
    private void measureBindTopicTitleSize() {
        if (latestComment == null) {
            return;
        }
        if (latestComment.haveBindTopic()) {
            // Returns once sizes exist; resetBindTopicMeasure in setComments clears them so each
            // new binding is measured again.
            if (mBindTopicNameWidth > 0 && mBindTopicNameHeight > 0) {
                return;
            }
            Comment cm = latestComment;
            boolean isMulti = cm.clientBindTopicPos != null && cm.clientBindTopicPos.firstPos >= 2;
            String str = String.format("#%s#", cm.getBindTpname());
            if (isMulti) {
                // 折行
                Comment.ClientBindTopicPos pos = cm.clientBindTopicPos;
                // For a wrapped topic, the first box spans the full content width down to the
                // bottom of the second-to-last line, and a second box covers the last line up to
                // its measured tail width and down to secondPos.
                mBindTopicNameWidth = getContentMaxWidth();
                mBindTopicNameHeight = pos.fourthPos;
                mBindTopicNameIsMulti = true;
                mBindTopicLastLineHeight = pos.secondPos;
                mBindTopicLastLineWidth = 0;
                // 计算最后一行长度
                try {
                    // thirdPos is a char index into the #name# string, and the tail from there is
                    // measured with Paint. Example: a last line starting at index 20 of a 26-char
                    // string measures its final 6 characters.
                    if (pos.thirdPos < str.length()) {
                        Rect rect = getTextRect(str.substring(pos.thirdPos));
                        if (rect != null) {
                            mBindTopicLastLineWidth = rect.width();
                        }
                    }
                } catch (Exception e) {
                    SLog.e(e);
                }
            } else {
                mBindTopicNameIsMulti = false;
                // A single-line topic uses the Paint bounds of the whole #name# string for both
                // width and height.
                Rect rect = getTextRect(str);
                if (rect != null) {
                    mBindTopicNameWidth = rect.width();
                    mBindTopicNameHeight = rect.height();
                }
            }
        }
    }

    /**
     * 重置话题计算的几个参数
     */
    private void resetBindTopicMeasure() {
        mBindTopicNameWidth = 0;
        mBindTopicNameHeight = 0;
        mBindTopicNameIsMulti = false;
        mBindTopicLastLineHeight = 0;
        mBindTopicLastLineWidth = 0;
    }

    /**
     * 跳转到评论绑定的话题页
     */
    private void gotoTopicActivity() {
        // Rapid repeated taps are dropped before any navigation.
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }
        if (latestComment != null && latestComment.haveBindTopic()) {
            TopicRouter.openTopicListFrom(latestComment.bindTopic, mContext, mChannel, "");
        } else if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("[@debug]latestComment no topic");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP inside the topic box are consumed, and only UP opens the topic;
        // consuming DOWN is what makes the view receive the matching UP.
        final int action = event.getAction();
        if (latestComment != null && latestComment.haveBindTopic()) {
            measureBindTopicTitleSize();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (mBindTopicNameWidth > 0 && mBindTopicNameHeight > 0) {
                    boolean handle = false;
                    // Example: a box of 200×40 accepts taps with x below 200 plus the slack and y
                    // below 40 plus the slack.
                    if (!mBindTopicNameIsMulti) {
                        // 单行，如果x和y在范围内，就认为是点击话题
                        if (x < mBindTopicNameWidth + mBindTopicNameClickExtra
                                && y < mBindTopicNameHeight + mBindTopicNameClickExtra) {
                            handle = true;
                        }
                    } else {
                        // 点击范围在第一行，或者在最后一行
                        if (x < mBindTopicNameWidth && y < mBindTopicNameHeight) {
                            handle = true;
                        } else if (!handle && x < mBindTopicLastLineWidth
                                && y < mBindTopicLastLineHeight) {
                            handle = true;
                        }
                    }
                    if (handle) {
                        if (action == MotionEvent.ACTION_UP) {
                            gotoTopicActivity();
                        }
                        return true;
                    }
                }
            }
        }
        // Touches outside the topic box, or comments without a topic, go to the normal
        // LinearLayout handling.
        return super.onTouchEvent(event);
    }

    /**
     * 最大显示行，用于收起时展示
     */
    private int getCollapseShowLine() {return mCCCollapseShowLine > 0 ? mCCCollapseShowLine : COMMENT_PART_SHOW_LINES;}

    /**
     * 收起最大行
     */
    private int getCollapseMaxLine() {
        // The attribute value if positive, otherwise 15; a text with more lines is truncated and
        // gets the show-full button.
        return mCCCollapseMaxLine > 0 ? mCCCollapseMaxLine : COMMENT_MAX_SHOW_LINES;
    }

    public static final int COMMENT_PART_SHOW_LINES = 4;
    public static final int COMMENT_MAX_SHOW_LINES = 15;
    public static final int MAX_SHOW_LINES_FOR_COMMENT_DETAIL_PAGE = 9;          // 评论详情页顶部评论最大显示行数（截断显示）
    public static final int MIN_EXPAND_LINES_FOR_COMMENT_DETAIL_PAGE = 11;

    /**
     * 是否展开内容
     */
    public void setShowAllTxt(boolean showAllTxt) {
        // Only stored; it takes effect on the next setComments call.
        this.showAllTxt = showAllTxt;
    }

}

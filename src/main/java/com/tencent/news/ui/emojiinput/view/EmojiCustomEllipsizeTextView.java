/*
 * Shows text cut to a line or character limit with an appended ellipsis or clickable expand label,
 * and, once expanded, the full text with an optional shrink label or a cut at a later line.
 * Callers set text normally and the override records it as mOriginalText. onMeasure lays out that
 * full text with maxLines kept at Integer.MAX_VALUE, picks one of several branches, builds a
 * spanned replacement (mostly in execAddMoreMeasure) and installs it through setProcessedText so
 * mOriginalText survives; it then measures again. mShowTextWithMoreText tells generated text apart
 * from caller text, and most setters only store values that the next measure pass reads. In
 * adapter-height mode, onPreDraw lowers the line limit so the visible lines fit the view's height.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.qnrouter.service.Function;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.service.MeasureService;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.textsize.CustomTextViewExtend;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.ui.view.text.ClickableSpanMovement;
import com.tencent.news.ui.view.text.RoundedBackgroundSpan;
import com.tencent.news.ui.view.text.SkinTextSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带支持表情的自定义文字换行省略的TextView。当文字超过最大显示行数 则显示省略号并添加自定义符号。
 */
public class EmojiCustomEllipsizeTextView extends CustomTextViewExtend
{
    /**
     * Window in milliseconds after a span click during which plain clicks on the view are dropped,
     * so one tap on the label does not also fire the view's listener.
     */
    public static final int MIN_CLICK_INTERVAL = 300;
    private static final boolean DEBUG = false;
    private static final String TAG = "EmojiCustomEllipsizeTextView";
    /**
     * Resource string used as the default prefix in front of every ellipsis and expand label; it
     * is read once when the class loads, through the global application's resources.
     */
    private static final String PRE_MORE_STR = AppUtil.getGlobalApplication().getResources()
            .getString(DimenIds.DIMEN_11);
    private EllipsizeShowListener mEllipsizeShowListener;
    private CharSequence preMoreStr = PRE_MORE_STR;
    // 设置的新的省略号操作符
    private CharSequence mCustomEllipsize = "";
    /**
     * Holds prefix plus custom ellipsis; it is rebuilt in place rather than replaced, so it stays
     * the same object.
     */
    private SpannableStringBuilder mCombinationEllipsize = new SpannableStringBuilder(preMoreStr);
    /**
     * Holds prefix plus custom expand label; getCustomExpandBtnStr returns it only when a custom
     * expand label has been set.
     */
    private SpannableStringBuilder mCombinationExpandBtnStr = new SpannableStringBuilder(PRE_MORE_STR);
    private CharSequence mCustomExpandBtnStr = "";
    private CharSequence mCustomShrinkBtnStr = "";
    // 用户设定的最大展示行数
    private int mMaxShowLine;
    // 计算后的实际最大展示行数
    private int adjustedMaxShowLine = Integer.MAX_VALUE;
    //展开状态下显示文字的全文末尾的最大lineCount
    private int mExpandCutLine = 0;
    // 用户设定的展开后最大展示行数
    private int mExpandMaxShowLine;

    // 展开操作符的点击事件
    private ColoredClickableSpan.OnSpanClickListener mEllipsizeClickListener;

    // 是否展开了
    private boolean mIsExpand = false;
    // 是否能展开
    private boolean mCanExpand = false;
    // 是否强制不展开
    private boolean mForceCollapse = false;

    /**
     * The caller's click listener; the view itself is given mMyClickListener, which forwards to
     * this one after the debounce check.
     */
    private OnClickListener mOnClickListener;
    private int mColorRes = AttrRes2.attrGroup4Sub9;
    private int mColorBgRes = AttrRes2.attrGroup4Sub16;
    private float mEllipsizeTextSize = 0;
    private int mEllipsizeBgCornerSize = 0;
    private int mEllipsizeBtnLeftMargin = 0;
    // 当行数没有填满maxLine时 需要显示更多按钮
    private boolean mLessMaxLineAddMoreLine = false;
    private boolean enableAdapterHeightMode = false;
    private boolean enableIconFont = false;
    private String expandIcon;
    private String shrinkIcon;
    private int expandSize = 0;
    private int shrinkSize = 0;
    private int iconSize = 0;
    // 当前最大显示行数是否大于用户设定的最大显示最大行数
    private boolean isGreaterThanMaxShowLine = false;
    /**
     * Time of the last span click that reached a listener; it is only written by
     * mMyEllipsizeClickListener.
     */
    private long mPreClickMore;
    /**
     * Drops view clicks that come within MIN_CLICK_INTERVAL of the last span click. Example: span
     * click at 1000 ms, view click at 1200 ms gives 200 < 300, so it is dropped; at 1300 ms it is
     * forwarded.
     */
    private View.OnClickListener mMyClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            /** 处理连击 */
            if (Math.abs(System.currentTimeMillis() - mPreClickMore) >= MIN_CLICK_INTERVAL)
            {
                if (mOnClickListener != null)
                {
                    mOnClickListener.onClick(view);
                }
            }
        }
    };
    /**
     * Forwards span clicks and stamps the time only when a listener is set, so with no listener
     * the view-click debounce never kicks in.
     */
    private ColoredClickableSpan.OnSpanClickListener mMyEllipsizeClickListener = new ColoredClickableSpan.OnSpanClickListener()
    {
        @Override
        public void onSpanClick(String title, View view)
        {
            if (mEllipsizeClickListener != null)
            {
                mEllipsizeClickListener.onSpanClick(title, view);
                mPreClickMore = System.currentTimeMillis();
            }
        }
    };
    /**
     * When false, onMeasure stops after the plain measure and no label or cut is applied.
     */
    private boolean mIsOpenSwitch = true;
    private boolean shrinkNeedLastAtLine = false;
    /**
     * Last text set from outside this class; every branch of onMeasure compares the laid-out text
     * with it to tell fresh caller text from text built here.
     */
    private CharSequence mOriginalText;
    /**
     * Last text generated here; setText skips recording text equal to it, and the cut branch of
     * onMeasure clears it to an empty string.
     */
    private CharSequence mShowTextWithMoreText;
    // 最大展示字数
    private int mMaxShowText;
    /**
     * Scratch builder reused by the width-fitting loops to avoid allocating on each try; it is
     * created in init.
     */
    private SpannableStringBuilder mTmpSpanStr;

    public EmojiCustomEllipsizeTextView(Context context)
    {
        this(context, null);
    }

    public EmojiCustomEllipsizeTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public EmojiCustomEllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * adjustedMaxShowLine is only lowered by the height check, so this returns the caller's limit
     * unless the view's height allows fewer lines.
     */
    private int calculateMaxShowLine()
    {
        return Math.min(adjustedMaxShowLine, mMaxShowLine);
    }

    /**
     * 替换省略号文案
     */
    public void setCustomEllipsize(CharSequence customEllipsize)
    {
        // Uses the class default prefix, so it also undoes a prefix set earlier through the
        // two-argument overloads.
        setCustomEllipsize(customEllipsize, PRE_MORE_STR);
    }

    /**
     * Replaces the shared prefix and rebuilds only the ellipsis; the expand label keeps the prefix
     * it was built with until setCustomExpandBtnStr runs again.
     */
    public void setCustomEllipsize(CharSequence customEllipsize, String preMoreStr)
    {
        mCustomEllipsize = customEllipsize;
        this.preMoreStr = preMoreStr;
        mCombinationEllipsize.clear();
        mCombinationEllipsize.append(preMoreStr);
        if (!TextUtils.isEmpty(customEllipsize))
            mCombinationEllipsize.append(customEllipsize);
    }

    /**
     * A non-zero size makes execAddMoreMeasure add a SkinTextSpan with this size over the label.
     */
    public void setCustomExpandBtnStr(CharSequence customEllipsize, int size)
    {
        this.expandSize = size;
        setCustomExpandBtnStr(customEllipsize);
    }

    /**
     * 替换展开按钮文案
     */
    public void setCustomExpandBtnStr(CharSequence customEllipsize)
    {
        // Rebuilds with whichever prefix is current, so calling this after
        // setCustomEllipsize(text, prefix) picks up that prefix.
        mCustomExpandBtnStr = customEllipsize;
        mCombinationExpandBtnStr.clear();
        mCombinationExpandBtnStr.append(preMoreStr);
        if (!TextUtils.isEmpty(customEllipsize))
            mCombinationExpandBtnStr.append(customEllipsize);
    }

    /**
     * Also replaces the prefix used later by the one-argument setCustomExpandBtnStr, but does not
     * rebuild mCombinationEllipsize.
     */
    public void setCustomExpandBtnStr(CharSequence customEllipsize, String preMoreStr)
    {
        mCustomExpandBtnStr = customEllipsize;
        this.preMoreStr = preMoreStr;
        mCombinationExpandBtnStr.clear();
        mCombinationExpandBtnStr.append(preMoreStr);
        if (!TextUtils.isEmpty(customEllipsize))
            mCombinationExpandBtnStr.append(customEllipsize);
    }

    /**
     * shrinkSize, when non-zero, sizes the shrink label through a SkinTextSpan in onMeasure.
     */
    public void setmCustomShrinkBtnStr(CharSequence customEllipsize, int size)
    {
        this.shrinkSize = size;
        setmCustomShrinkBtnStr(customEllipsize);
    }

    /**
     * The shrink label is appended verbatim, with no prefix, and only when it is non-empty and the
     * view is expanded.
     */
    public void setmCustomShrinkBtnStr(CharSequence mCustomShrinkBtnStr)
    {
        this.mCustomShrinkBtnStr = mCustomShrinkBtnStr;
    }

    private CharSequence getCustomExpandBtnStr()
    {
        // With no custom expand label, the expand button falls back to the combined ellipsis.
        return TextUtils.isEmpty(mCustomExpandBtnStr) ? getCustomEllipsize() : mCombinationExpandBtnStr;
    }

    private CharSequence getCustomEllipsize()
    {
        return mCombinationEllipsize;
    }

    public void refreshExpand()
    {
        // Setting the caller's text again makes onMeasure redo the cut or label using the current
        // mIsExpand and settings.
        setText(mOriginalText);
    }

    /**
     * 设置展开更多的点击事件
     *
     * @param onEllipsizeClickListener 展开更多的点击事件
     */
    public void setEllipsizeClickListener(ColoredClickableSpan.OnSpanClickListener onEllipsizeClickListener)
    {
        setEllipsizeClickListener(onEllipsizeClickListener, false);
    }

    /**
     * 设置展开更多的点击事件
     *
     * @param onEllipsizeClickListener 展开更多的点击事件
     * @param isInParent               点击事件是否在父view中
     */
    public void setEllipsizeClickListener(ColoredClickableSpan.OnSpanClickListener onEllipsizeClickListener, boolean isInParent)
    {
        this.mEllipsizeClickListener = onEllipsizeClickListener;
        if (onEllipsizeClickListener != null)
        {
            // In a parent, ClickableSpanMovement handles span taps; otherwise LinkMovementMethod
            // is used so ColoredClickableSpan receives clicks.
            setMovementMethod(isInParent ? ClickableSpanMovement.getInstance() : LinkMovementMethod.getInstance());
            // A zero highlight colour hides the selection tint that shows while a span is pressed.
            setHighlightColor(0);
            if (isInParent)
            {
                // The view stops claiming plain and long clicks itself, leaving those to the
                // parent.
                setClickable(false);
                setLongClickable(false);
            }
            setFocusable(false);
        }
        else
        {
            // Without a listener no span is clickable, and execAddMoreMeasure only colours the
            // ellipsis.
            setMovementMethod(null);
        }
    }

    public void setEllipsizeColor(int colorRes)
    {
        this.mColorRes = colorRes;
    }

    public void setEllipsizeBgColor(int colorRes)
    {
        this.mColorBgRes = colorRes;
    }

    public void setEllipsizeBgCornerRes(@DimenRes int dimenRes)
    {
        // A corner size above zero, together with a span listener, turns on the
        // RoundedBackgroundSpan behind the label.
        this.mEllipsizeBgCornerSize = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setEllipsizeBtnLeftMargin(@DimenRes int dimenRes)
    {
        this.mEllipsizeBtnLeftMargin = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setEllipsizeTextSize(@DimenRes int dimenRes)
    {
        // Kept as a float in pixels and passed to RoundedBackgroundSpan as its text size.
        this.mEllipsizeTextSize = getResources().getDimension(dimenRes);
    }

    public void lessMaxLineAddMoreLine(boolean enable)
    {
        // When enabled, text that already fits within the line limit still gets the expand label,
        // padded toward the right edge.
        mLessMaxLineAddMoreLine = enable;
    }

    public void setEnableAdapterHeightMode(boolean enableAdapterHeightMode)
    {
        // Enables the onPreDraw check that shrinks the line limit and height to what the current
        // height can show.
        this.enableAdapterHeightMode = enableAdapterHeightMode;
    }

    public void setEnableIconFont(boolean enableIconFont, String expandIcon, String shrinkIcon,int size)
    {
        this.enableIconFont = enableIconFont;
        this.expandIcon = expandIcon;
        this.shrinkIcon = shrinkIcon;
        // A non-zero iconSize adds a SkinTextSpan over the icon characters of the expand and
        // shrink labels.
        iconSize=size;
    }
    /**
     * Leaves iconSize as it was, so an icon size set earlier still applies.
     */
    public void setEnableIconFont(boolean enableIconFont, String expandIcon, String shrinkIcon)
    {
        this.enableIconFont = enableIconFont;
        this.expandIcon = expandIcon;
        this.shrinkIcon = shrinkIcon;
    }

    public void setExpandCutLine(int cutLine)
    {
        // Only used while expanded and only when greater than the collapsed line limit; the
        // expanded text is then cut after this line with the prefix appended.
        this.mExpandCutLine = cutLine;
    }

    public void setExpandMaxShowLine(int lines)
    {
        // Expanded line counts above this limit leave mCanExpand false, so the plain ellipsis is
        // shown instead of the expand label.
        mExpandMaxShowLine = lines;
    }

    public void setForceCollapse(boolean isForce)
    {
        mForceCollapse = isForce;
    }

    public void setIsExpand(boolean isExpand)
    {
        // Only stores the flag; refreshExpand or a new setText is needed for the shown text to
        // change.
        mIsExpand = isExpand;
    }

    // 是否已经展开（有展开操作符）
    public boolean isExpand()
    {
        return mIsExpand;
    }

    public boolean isCanExpand()
    {
        // A forced collapse hides expandability even when the last measure found the text could
        // expand.
        return mCanExpand && !mForceCollapse;
    }

    // 当前最大显示行数是否大于用户设定的最大行数
    public boolean isGreaterThanMaxShowLine()
    {
        return isGreaterThanMaxShowLine;
    }

    /**
     * 设置最大展示的行数
     *
     * @param maxShowLine 最大展示的行数
     */
    public void setMaxShowLine(int maxShowLine)
    {
        // Resets the height-based adjustment and keeps TextView's own maxLines unlimited, because
        // cutting is done in onMeasure from the full layout.
        mMaxShowLine = maxShowLine;
        adjustedMaxShowLine = Integer.MAX_VALUE;
        if (mMaxShowLine > 0)
        {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setMaxShowText(int maxShowText)
    {
        // A value of zero or less turns off the character limit checked first in onMeasure.
        mMaxShowText = maxShowText;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l)
    {
        // Only the caller's listener is stored; the view gets the debouncing wrapper, or null to
        // clear it.
        this.mOnClickListener = l;
        if (l == null)
        {
            super.setOnClickListener(l);
        }
        else
        {
            super.setOnClickListener(mMyClickListener);
        }
    }

    private void initAttrs(AttributeSet attrs)
    {
        TypedArray ta = null;
        //@formatter:off
        try
        {
            // Both limits default to Integer.MAX_VALUE when the attributes are absent, meaning no
            // cut.
            ta = getContext().obtainStyledAttributes(attrs, ComponentAttrs.STYLEABLE_ELLIPSIZE);
            mMaxShowLine = ta.getInt(ComponentAttrs.MAX_SHOW_LINE_ATTR, Integer.MAX_VALUE); // 获取设置的最大行数
            mExpandMaxShowLine = ta.getInt(ComponentAttrs.EXPAND_MAX_SHOW_LINE_ATTR, Integer.MAX_VALUE); // 获取设置的展开后的最大行数
        }
        finally
        {
            if (ta != null)
            {
                ta.recycle();
            }
        }
        //@formatter:on
    }

    @Override
    public void init(AttributeSet attrs)
    {
        super.init(attrs);

        initAttrs(attrs);

        // Layout.BREAK_STRATEGY_SIMPLE and setBreakStrategy exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }

        // 初始化时就设置为Integer.MAX_VALUE 方便计算
        setMaxLines(Integer.MAX_VALUE);
        // The scratch builder used by the width-fitting loops is created here.
        mTmpSpanStr = new SpannableStringBuilder();
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // After the normal set, the text is recorded as the original unless it equals the last
        // generated text. Text produced inside onMeasure by other means, such as the character
        // cut, is recorded as well.
        super.setText(text, type);
        if (mShowTextWithMoreText == null || mShowTextWithMoreText.length() <= 0 || !mShowTextWithMoreText.toString().equals(text.toString()))
        {
            // 在该控件中设置setText触发onMeasure方法，不能影响 mOriginalText 的赋值
            mOriginalText = text;
        }
    }

    private void setProcessedText(CharSequence charSequence)
    {
        // The generated text may not equal mShowTextWithMoreText (the expanded cut never stores
        // it), so the original is saved and restored around setText.
        final CharSequence tmp = mOriginalText;

        setText(charSequence);

        // After set a new text to this, setText will set mOriginalText again.
        // Because new text append must ignore in this parse. So recall it!
        mOriginalText = tmp;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Reset each pass; only the branches that find more lines than the limit set it again.
        isGreaterThanMaxShowLine = false;
        int maxShowLine = calculateMaxShowLine();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mIsOpenSwitch)
        {
            return;
        }

        // Width available for text, taken from the measure spec size minus horizontal padding; all
        // label fitting compares against it.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();

        Layout layout = getLayout();

        // The character limit applies once the text is longer than the limit plus the button
        // label. Example: limit 50 with a 4-character label cuts only text longer than 54
        // characters.
        if (mMaxShowText > 0 && layout.getText().length() > mMaxShowText + getMoreBtnStr().length())
        {
            CharSequence text = layout.getText();
            // Cut to the first mMaxShowText characters, then measure again so the layout reflects
            // the shorter text.
            setText(text.subSequence(0, Math.min(mMaxShowText, text.length())));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            layout = getLayout();
            // The line limit becomes the cut text's line count, while the button is placed using
            // maxShowLine computed at the start of this pass.
            setMaxShowLine(layout.getLineCount());
            execAddMoreMeasure(layout, maxWidth, getMoreBtnStr(), false, maxShowLine);
        }
        else if (layout.getLineCount() <= maxShowLine && !mIsExpand && mLessMaxLineAddMoreLine)
        {
            // Runs only on fresh caller text; text that already carries a label is left as is, so
            // the label is not added twice.
            if (!layout.getText().toString().equals(mOriginalText.toString()))
            {
                return;
            }

            if (!mForceCollapse)
            {
                mCanExpand = true;
            }
            else
            {
                mCanExpand = false;
            }

            // The raw custom expand label is padded to the right edge here (isAdjustWidth true)
            // and has no prefix.
            execAddMoreMeasure(layout, maxWidth, mCustomExpandBtnStr, true, maxShowLine);
        }
        else if (layout.getLineCount() > maxShowLine && !mIsExpand)
        { // 添加 全文字样
            isGreaterThanMaxShowLine = true;

            // If the layout holds generated text, the original is restored and measured, and no
            // label is added in this pass.
            if (!layout.getText().toString().equals(StringUtil.toStringSafe(mOriginalText)))
            {
                setText(mOriginalText);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // mCanExpand must be set before getMoreBtnStr, which reads it to choose between the
            // expand label and the plain ellipsis.
            if (layout.getLineCount() <= mExpandMaxShowLine && !mForceCollapse)
            {
                mCanExpand = true;
            }
            else
            {
                mCanExpand = false;
            }
            execAddMoreMeasure(layout, maxWidth, getMoreBtnStr(), false, maxShowLine);
        }
        else if (layout.getText().toString().equals(mOriginalText.toString()))
        {
            // Expanded and taller than the limit with a shrink label set: the full text is shown
            // with the shrink label appended.
            if (layout.getLineCount() > maxShowLine && mIsExpand && !TextUtils.isEmpty(mCustomShrinkBtnStr))
            {
                isGreaterThanMaxShowLine = true;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mOriginalText);
                // Adds a newline plus spaces until newline, label and three spaces reach maxWidth,
                // so the label sits on its own line pushed right.
                if (shrinkNeedLastAtLine)
                {
                    String end = "";
                    end += "\n";
                    while (EmojiUtil2.measureEmojiText(end + mCustomShrinkBtnStr + "   ", layout.getPaint()) < maxWidth)
                    {
                        end += " ";
                    }
                    spannableStringBuilder.append(end);
                }
                spannableStringBuilder.append(mCustomShrinkBtnStr);
                // Spans cover only the last mCustomShrinkBtnStr.length() characters, which is the
                // shrink label just appended.
                int textColor = SkinHelper.getThemeColor(mColorRes);
                int bgColor = SkinHelper.getThemeColor(mColorBgRes);
                if (mEllipsizeBgCornerSize > 0)
                {
                    RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(textColor, mEllipsizeTextSize, bgColor, mEllipsizeBgCornerSize, mEllipsizeBtnLeftMargin);
                    spannableStringBuilder.setSpan(roundedBackgroundSpan, spannableStringBuilder.length() - mCustomShrinkBtnStr.length(), spannableStringBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ColoredClickableSpan coloredClickableSpan = new ColoredClickableSpan(textColor, mCustomShrinkBtnStr.toString(), mMyEllipsizeClickListener);
                spannableStringBuilder.setSpan(coloredClickableSpan, spannableStringBuilder.length() - mCustomShrinkBtnStr.length(), spannableStringBuilder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (shrinkSize != 0)
                {
                    SkinTextSpan span = new SkinTextSpan(shrinkSize, mColorRes);
                    spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - mCustomShrinkBtnStr.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (enableIconFont)
                {
                    // The icon's offset inside the label is added to the label's start; both ends
                    // are clamped to the builder's bounds.
                    final int start = Math.max(spannableStringBuilder.length() - mCustomShrinkBtnStr.length() + mCustomShrinkBtnStr.toString().indexOf(shrinkIcon), 0);
                    final int end = Math.min(spannableStringBuilder.length(), start + shrinkIcon.length());
                    spannableStringBuilder.setSpan(getIconTypeFaceSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (iconSize != 0)
                    {
                        SkinTextSpan span = new SkinTextSpan(iconSize, mColorRes);
                        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // Stored before setText so the override recognises this text and keeps
                // mOriginalText.
                mShowTextWithMoreText = spannableStringBuilder;
                setProcessedText(mShowTextWithMoreText);
            }
            else
            {
                if (mExpandCutLine > 0 && mExpandCutLine > maxShowLine && layout.getLineCount() > mExpandCutLine && mIsExpand)
                {
                    CharSequence originalText = layout.getText();

                    // Line indices are zero-based, so the cut line N is index N - 1.
                    int start = layout.getLineStart(mExpandCutLine - 1);
                    int end = layout.getLineEnd(mExpandCutLine - 1);

                    mTmpSpanStr.clear();

                    SpannableStringBuilder builder = mTmpSpanStr.append(originalText.subSequence(start, end))
                            .append(preMoreStr);

                    float textWidth = EmojiUtil2.measureEmojiText(builder.toString(), layout.getPaint());

                    // Drops one trailing unit at a time, using the length getTrailingEmojiLength
                    // reports, so an emoji is not split, until the line plus the prefix is
                    // narrower than maxWidth.
                    while (textWidth >= maxWidth && end > start)
                    {
                        int delta = EmojiUtil2.getTrailingEmojiLength(originalText.subSequence(start, end)
                                .toString());
                        end -= delta;
                        mTmpSpanStr.clear();
                        builder = mTmpSpanStr.append(originalText.subSequence(start, end))
                                .append(preMoreStr);
                        textWidth = EmojiUtil2.measureEmojiText(builder.toString(), layout.getPaint());
                    }

                    // Trailing CR/LF is trimmed before the prefix is appended, so the prefix does
                    // not land on a new line.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(trim(originalText.subSequence(0, end)))
                            .append(preMoreStr);
                    setProcessedText(ssb);
                }
                else
                {
                    // Nothing was generated, so the next caller setText is not mistaken for
                    // generated text.
                    mShowTextWithMoreText = "";
                }

            }
            // In every case of this branch the expand state is cleared.
            mCanExpand = false;
        }

        // Measures once more so the view's size matches the text set in whichever branch ran.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 高度不足以展示全部行时，按可展示的行数调整最大展示行数和控件高度
     */
    private boolean checkAndAdjustMaxShowLinesAndHeight()
    {
        // The line count comes from the current layout; one line or an unmeasured view is never
        // adjusted.
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();

        final int height = getHeight(); // 最后真正展示的高度
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom(); // 除去padding后展示的高度
        if (lineCount <= 1 || height <= 0)
        {
            return false;
        }

        int originalLineCount = lineCount;
        // getLineTop(n) is the bottom of line n - 1. Example: 20 px lines and 50 px available:
        // getLineTop(3) = 60 is too tall, getLineTop(2) = 40 fits, so 2 lines.
        while (layout.getLineTop(lineCount) > availableHeight)
            lineCount--;

        if (lineCount < originalLineCount)
        {
            // Stored limit is picked up through calculateMaxShowLine in the next onMeasure.
            adjustedMaxShowLine = lineCount; // 可以最大展示的行数
            // Height is set to exactly the kept lines plus vertical padding, so no partial line is
            // shown.
            getLayoutParams().height = layout.getLineTop(lineCount) + getPaddingTop() + getPaddingBottom();
            requestLayout();
            return true;
        }

        return false;
    }

    @Override
    public boolean onPreDraw()
    {
        // Returning false cancels this draw while the requested layout with the smaller limit is
        // pending.
        if (enableAdapterHeightMode && checkAndAdjustMaxShowLinesAndHeight())
        {
            return false;
        }
        return super.onPreDraw();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 执行增加更多的测量
     * 逻辑：截取最后一行字符串，按照左对齐方式将最后一行补全空白，并添加操作符显示，并设置ClickableSpan响应展开事件
     */
    private void execAddMoreMeasure(Layout layout, int maxWidth, CharSequence display, boolean isAdjustWidth, int maxShowLine)
    {

        // Uses the line limit, capped at the layout's line count, as the line that gets the button. A
        // limit below 1 disables the button.
        int lineCount = Math.min(maxShowLine, layout.getLineCount());
        if (lineCount < 1)
        {
            return;
        }
        int lineStart = layout.getLineStart(lineCount - 1);
        int lineEnd = layout.getLineEnd(lineCount - 1);
        CharSequence lastLineText = layout.getText();

        // The line receiving the label loses trailing CR/LF before width is measured.
        CharSequence lineContent = trim(lastLineText.subSequence(lineStart, lineEnd));

        int extraWidth = 0;

        // The background span's extra width is counted in every fit measurement, so the padded
        // label still fits.
        RoundedBackgroundSpan roundedBackgroundSpan = createMoreBtnBgSpanIfNeeded();
        if (roundedBackgroundSpan != null)
        {
            extraWidth = roundedBackgroundSpan.getExtraWidth();
        }
        mTmpSpanStr.clear();
        SpannableStringBuilder builder = mTmpSpanStr.append(lineContent).append(display);
        float textWidth = EmojiUtil2.measureEmojiTextWithPadding(builder.toString(), layout.getPaint(), extraWidth);
        // The loop measures untrimmed text, while the first try used the trimmed line; each step
        // drops one trailing emoji-aware unit until the line plus label is narrower than maxWidth.
        while (textWidth >= maxWidth && lineEnd > lineStart)
        {
            int delta = EmojiUtil2.getTrailingEmojiLength(lastLineText.subSequence(lineStart, lineEnd).toString());
            lineEnd -= delta;
            mTmpSpanStr.clear();
            builder = mTmpSpanStr.append(lastLineText.subSequence(lineStart, lineEnd)).append(display);
            textWidth = EmojiUtil2.measureEmojiTextWithPadding(builder.toString(), layout.getPaint(), extraWidth);
        }

        SpannableStringBuilder extendString = new SpannableStringBuilder();
        // Pads with U+3000 while the width plus the width of U+3000 and a space stays under
        // maxWidth, pushing the label to the right edge.
        if (isAdjustWidth)
        {
            float spaceLength = layout.getPaint().measureText("\u3000 ");
            while ((textWidth + spaceLength) < maxWidth)
            {
                extendString.append("\u3000");
                mTmpSpanStr.clear();
                builder = mTmpSpanStr.append(lastLineText.subSequence(lineStart, lineEnd)).append(extendString)
                        .append(display);
                textWidth = EmojiUtil2.measureEmojiText(builder.toString(), layout.getPaint());
            }
        }

        // 新增最后一行的文本
        SpannableStringBuilder newShowText = new SpannableStringBuilder(trim(lastLineText.subSequence(0, lineEnd))).append(extendString).append(display);
        // The label colour is read from the skin theme at build time, so a skin change needs a new
        // measure to recolour.
        int textColor = SkinHelper.getThemeColor(mColorRes);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        if (mEllipsizeClickListener != null)
        {
            // 设置展开操作符的点击事件
            int showingMore = mCustomEllipsize.length();
            // Spans cover the last mCustomEllipsize.length() characters, or the expand label's
            // length when expandable. Example: a 1-character prefix plus a 2-character label
            // leaves the prefix unstyled.
            if (mCanExpand && mCustomExpandBtnStr.length() > 0)
            {
                showingMore = mCustomExpandBtnStr.length();
            }
            if (roundedBackgroundSpan != null)
            {
                newShowText.setSpan(roundedBackgroundSpan, newShowText.length() - showingMore, newShowText.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The span carries the whole display text as its title, which is passed to
            // mMyEllipsizeClickListener on click.
            ColoredClickableSpan coloredClickableSpan = new ColoredClickableSpan(textColor, display.toString(), mMyEllipsizeClickListener);
            newShowText.setSpan(coloredClickableSpan, newShowText.length() - showingMore, newShowText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (expandSize != 0)
            {
                SkinTextSpan span = new SkinTextSpan(expandSize, mColorRes);
                newShowText.setSpan(span, newShowText.length() - showingMore, newShowText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (enableIconFont)
            {
                // The icon position is found in the raw expand label and offset from the styled
                // range's start, then clamped.
                final int start = Math.max(newShowText.length() - showingMore + mCustomExpandBtnStr.toString().indexOf(expandIcon), 0);
                final int end = Math.min(newShowText.length(), start + expandIcon.length());
                newShowText.setSpan(getIconTypeFaceSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (iconSize != 0)
                {
                    SkinTextSpan span = new SkinTextSpan(iconSize, mColorRes);
                    newShowText.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        else
        {
            // 设置省略号追加内容的颜色
            newShowText.setSpan(foregroundColorSpan, newShowText.length() - mCustomEllipsize.length(),
                    newShowText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Stored before installing so the setText override does not treat the generated text as
        // the caller's.
        mShowTextWithMoreText = newShowText;
        setProcessedText(mShowTextWithMoreText);

        // Called after every label install, including repeats on later measure passes.
        if (mEllipsizeShowListener != null)
        {
            mEllipsizeShowListener.onEllipsizeShow();
        }
    }

    private RoundedBackgroundSpan createMoreBtnBgSpanIfNeeded()
    {
        int textColor = SkinHelper.getThemeColor(mColorRes);
        int bgColor = SkinHelper.getThemeColor(mColorBgRes);
        // A background span exists only with a click listener and a positive corner size.
        return hasMoreBtnRoundBgSpan() ?
                new RoundedBackgroundSpan(textColor, mEllipsizeTextSize, bgColor, mEllipsizeBgCornerSize, mEllipsizeBtnLeftMargin)
                : null;
    }

    private boolean hasMoreBtnRoundBgSpan()
    {
        return mEllipsizeClickListener != null && mEllipsizeBgCornerSize > 0;
    }

    private MetricAffectingSpan getIconTypeFaceSpan()
    {
        // The span comes from PaintFontService when that service is registered.
        return Services.getMayNull(PaintFontService.class, new Function<PaintFontService, MetricAffectingSpan>()
        {
            @Nullable
            @Override
            public MetricAffectingSpan apply(PaintFontService paintFontService)
            {
                return paintFontService.createSpan();
            }
        });
    }

    private CharSequence getMoreBtnStr()
    {
        // The expand label is used only when expandable and clickable; otherwise the combined
        // ellipsis is used.
        if (isCanExpand() && mEllipsizeClickListener != null)
            return getCustomExpandBtnStr();
        return getCustomEllipsize();
    }

    private CharSequence trim(CharSequence originalText)
    {
        // Strips trailing CR and LF only, not spaces, and stops at an empty sequence.
        while (!StringUtil.isEmpty(originalText)
                && (originalText.charAt(originalText.length() - 1) == '\r' || originalText.charAt(originalText.length() - 1) == '\n'))
        {
            originalText = originalText.subSequence(0, originalText.length() - 1);
        }
        return originalText;
    }

    public void setEllipsizeShowListener(EllipsizeShowListener l)
    {
        this.mEllipsizeShowListener = l;
    }

    public void openSwitch(boolean openSwitch)
    {
        mIsOpenSwitch = openSwitch;
    }

    public void setShrinkNeedLastAtLine(boolean shrinkNeedLastAtLine)
    {
        this.shrinkNeedLastAtLine = shrinkNeedLastAtLine;
    }

    @Override
    public void applySkin()
    {
        // Applying a skin registers this view with SkinNotifier.
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize()
    {
        // A text size change is passed on to listeners through SkinNotifier.
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void refreshFontSizePreview(float currSizeLevel, float targetSizeLevel)
    {
        // Runs only when MeasureService is available; it maps the size levels to a pixel size pair
        // for the text size.
        Services.callMayNull(MeasureService.class, service -> {
            ViewUtils.setTextSizePx(EmojiCustomEllipsizeTextView.this, service.toPixelSizePair(currSizeLevel, targetSizeLevel));
        });
    }

    /**
     * Called each time execAddMoreMeasure installs a text with an ellipsis or expand label.
     */
    public interface EllipsizeShowListener
    {
        void onEllipsizeShow();
    }
}

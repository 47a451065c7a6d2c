/*
 * Builds the upper part of a topic page, a FrameLayout that inflates a layout chosen by the
 * subclass and holds title, description, banner, user area, extend area, mask and channel bar. The
 * constructors run init, which looks up the child views and then creates a fold controller over
 * the short and full description views. Callers then fill content through the setters and drive
 * scroll effects through scrollMainContent, setMaskAlpha and setMainRootAlpha. The height getters
 * read laid-out sizes and fall back to measuring against the usable screen size when no layout has
 * happened yet.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.DrawableResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.topic.controller.TopicHeaderFoldController;
import com.tencent.news.topic.topic.view.CustomEllipsizeTextView;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.listitem.behavior.PaletteExtractor;
import com.tencent.news.ui.listitem.TextLayoutHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.SkinBackgroundHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply the layout through getLayoutResID, and the ids looked up in initView must
 * exist in it where the code calls them without a null check.
 */
public abstract class AbsTopicHeaderView extends FrameLayout implements TopicHeaderContainer {

    /**
     * Line spacing multiplier passed to text measurement in getCalResult.
     */
    private static final float TITLE_SPACE_MULTI = 1.0f;
    /**
     * A title that measures to more than this many lines is shown at the smaller text size.
     */
    private static final int TITLE_MAX_LINES = 2;

    public RoundedAsyncImageView mUserGroupView;

    public TextView mCount;
    public AsyncImageView mBottomHead;
    public CustomFocusBtn mCustomFocusBtn;
    public ImageView mMaskTop;
    /**
     * Set to the same view as mMaskTop in initView, not to a separate view.
     */
    public ImageView mNormalMaskTop;

    public ViewGroup mUserRoot;
    public View mExtendWrapper;
    private ViewGroup mUserContentLayout;

    private AsyncImageView mBanner;
    @Nullable public CustomEllipsizeTextView mDesc;
    private TextView mAllDesc;

    private View mQAGuestArea;
    private View mQAGuestAreaUpLine;

    private TopicHeaderFoldController mTopicHeaderViewDescController;

    /**
     * Still null while the constructor runs, so the fold controller is built without it and
     * receives it later through setHeaderViewHeightChangedListener.
     */
    public HeaderViewHeightListener mHeaderViewHeightChangedListener;
    public View mDataWrapper;
    private ImageView mRankTipDivider;
    private View mExtendWrapperBottomPadding;

    public Context mContext;

    public ViewGroup mRoot;
    public ChannelBar mTypeBar;
    public TextView mTitle;

    public AbsTopicHeaderView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AbsTopicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AbsTopicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Called from inside the constructor, so an implementation must not rely on subclass fields,
     * which are not yet initialised at that point.
     */
    public abstract int getLayoutResID();

    /**
     * View lookup must come first because initListener hands the looked-up description views to
     * the fold controller.
     */
    public void init() {
        initView();
        initListener();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(getLayoutResID(), this, true);
        mRoot = findViewById(ResIds.ROOT);

        mTitle = findViewById(ResIds.TITLE);
        mUserGroupView = findViewById(TopicIds.USER_GROUP_VIEW);
        mCount = findViewById(ResIds.COUNT);
        mBottomHead = findViewById(ResIds.BOTTOM_HEAD);
        mCustomFocusBtn = findViewById(ResIds.CUSTOM_FOCUS_BTN);
        mTypeBar = findViewById(ResIds.TYPE_BAR);
        mMaskTop = findViewById(ResIds.MASK_TOP);
        // The top mask starts fully transparent and only shows once setMaskAlpha raises its alpha
        // during scrolling.
        mMaskTop.setAlpha(0f);
        mNormalMaskTop = mMaskTop;

        mUserRoot = findViewById(TopicIds.USER_ROOT);
        mExtendWrapper = findViewById(TopicIds.EXTEND_WRAPPER);
        mUserContentLayout = findViewById(TopicIds.USER_CONTENT_LAYOUT);
        mBanner = findViewById(TopicIds.BANNER);
        mDesc = findViewById(ResIds.DESC);
        initDesc();
        mAllDesc = findViewById(ResIds.ALL_DESC);

        mQAGuestArea = findViewById(TopicIds.QA_GUEST_AREA);
        mQAGuestAreaUpLine = findViewById(TopicIds.QA_GUEST_AREA_UP_LINE);

        mDataWrapper = findViewById(ResIds.DATA_WRAPPER);

        mExtendWrapperBottomPadding = findViewById(TopicIds.EXTEND_WRAPPER_BOTTOM_PADDING);
        mRankTipDivider = findViewById(TopicIds.RANK_TIP_DIVIDER);
    }

    public void initDesc() {
        if (mDesc == null) {
            return;
        }
        // Sets the colours the description view uses for its expand text, then caps the collapsed
        // description at two lines.
        mDesc.setCustomeMoreColor(AppUtil.getColor2(AttrRes2.accentColor), AppUtil.getColor2(AttrRes2.secondaryAccentColor));
        mDesc.setCustomMaxLine(2);
    }

    public void initListener() {
        // Pairs the full description with the two-line one so the controller can switch between
        // them; the listener argument is null at this point.
        mTopicHeaderViewDescController = new TopicHeaderFoldController(mAllDesc, mDesc, null, mHeaderViewHeightChangedListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ChannelBar getChannelBar() {
        // Looks the bar up again on each call instead of returning the cached mTypeBar.
        return findViewById(ResIds.TYPE_BAR);
    }

    public AsyncImageView getBanner() {
        return mBanner;
    }

    @Override
    public CustomFocusBtn getFocusBtn() {
        return mCustomFocusBtn;
    }

    public ImageView getMask() {
        return mMaskTop;
    }

    public int getTitleLimitLines() {
        return TITLE_MAX_LINES;
    }

    @Override
    public int getHeaderHeight() {
        // Before the first layout getHeight is 0, so the view measures itself to get a usable
        // value.
        if (getHeight() > 0) {
            return getHeight();
        } else {
            measureSelf();
            return getMeasuredHeight();
        }
    }

    public void measureSelf() {
        // Width is forced to the usable screen width and height may grow up to the usable screen
        // height, as a full-width header would be laid out.
        measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), View.MeasureSpec.AT_MOST));
    }

    @Override
    public int getBottomHeight() {
        if (mTypeBar.getVisibility() == View.GONE) {
            return 0;
        }
        // Adds 1 to the laid-out bar height; a bar that is GONE counts as 0.
        return mTypeBar.getHeight() + 1;
    }

    @Override
    public void setMaskAlpha(float alpha) {
        if (mMaskTop != null) {
            mMaskTop.setAlpha(alpha);
        }
    }

    @Override
    public void scrollUserRoot(int x, int y) {
        if (mUserRoot != null) {
            mUserRoot.scrollTo(x, y);
        }
    }

    @Override
    public void scrollMainContent(int x, int y) {
        // y is expected to be zero or negative here. With an extend area 100 high and y = -150,
        // -100 > -150 holds, so the user root scrolls to -50; with y = -40 the user root stays at
        // 0 and is translated down by 40 instead.
        int extendHeight = 0;
        if (mExtendWrapper != null) {
            extendHeight = mExtendWrapper.getHeight();
            mExtendWrapper.scrollTo(x, y);
        }
        if (mUserRoot != null) {
            // 超出扩展区高度的部分由用户根节点滚动，否则用户根节点不滚动而随之平移
            if (-extendHeight > y) {
                mUserRoot.scrollTo(x, y + extendHeight);
            } else {
                mUserRoot.scrollTo(x, 0);
                mUserRoot.setTranslationY(-y);
            }
        }
    }

    /**
     * Sums the laid-out heights of the user root and extend area; any positive sum is returned
     * even when only one of the two has been laid out.
     */
    public int getMainContentHeight() {
        int height = 0;
        if (mUserRoot != null && mUserRoot.getHeight() > 0) {
           height = mUserRoot.getHeight();
        }
        if (mExtendWrapper != null && mExtendWrapper.getHeight() > 0) {
            height += mExtendWrapper.getHeight();
        }
        if (height > 0) {
            // 有数值直接返回，否则要强制布局
            return height;
        }
        // Both parts are measured with the same specs as measureSelf so the result matches what a
        // full-width layout would give.
        int w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), View.MeasureSpec.AT_MOST);
        if (mUserRoot != null) {
            mUserRoot.measure(w, h);
            height += mUserRoot.getMeasuredHeight();
        }
        if (mExtendWrapper != null) {
            mExtendWrapper.measure(w, h);
            height += mExtendWrapper.getMeasuredHeight();
        }
        return height;
    }

    @Override
    public int getLoadingMarginTop() {
        int height = 0;
        if (mUserRoot != null && mUserRoot.getHeight() > 0) {
            height = mUserRoot.getHeight();
        }
        if (mExtendWrapper != null && mExtendWrapper.getHeight() > 0) {
            height += mExtendWrapper.getHeight();
        }
        return height;
    }

    @Override
    public void setMainRootAlpha(float alpha) {
        if (mUserRoot != null) {
            mUserRoot.setAlpha(alpha);
        }
        if (mExtendWrapper != null) {
            mExtendWrapper.setAlpha(alpha);
        }
    }

    @Override
    public void setHeaderViewHeightChangedListener(HeaderViewHeightListener listener) {
        this.mHeaderViewHeightChangedListener = listener;
        // The controller already exists after init, so the listener is forwarded to it here rather
        // than through the constructor.
        if (mTopicHeaderViewDescController != null) {
            mTopicHeaderViewDescController.setHeaderListener(listener);
        }
    }

    public boolean haveRankOrDesc() {
        // Reports only whether the description view is visible.
        return ViewUtils.isVisible(mDesc);
    }

    public boolean haveBanner() {
        return mBanner != null && mBanner.getVisibility() == View.VISIBLE;
    }

    public boolean haveBannerOrGuestCard() {
        return (mBanner != null && mBanner.getVisibility() == View.VISIBLE)
                || (mQAGuestArea != null && mQAGuestArea.getVisibility() == View.VISIBLE);
    }

    /**
     * Re-applies the description text size to both the collapsed and full views so folding does
     * not jump between sizes, then refreshes the channel bar.
     */
    public void changeFontSize() {
        if (mDesc != null) {
            CustomTextView.refreshTextSize(mContext, mDesc, ResourceIds.descTextSize);
        }
        if (mAllDesc != null) {
            CustomTextView.refreshTextSize(mContext, mAllDesc, ResourceIds.descTextSize);
        }
        if (mTypeBar != null) {
            mTypeBar.refresh();
        }
    }

    public void adapteUI(boolean isNightMode) {
        // Each view gets a night or day resource according to the flag; the root always uses the
        // default background.
        SkinHelper.setViewBackgroundRes(mRoot, SkinBackgroundHelper.getDefaultBgColor());
        SkinHelper.setViewBackgroundRes(mMaskTop, isNightMode ? AttrRes2.maskBgNight : AttrRes2.headerBg);
        SkinHelper.setViewBackgroundRes(mExtendWrapper, isNightMode ? LayoutIds.extendWrapperBgNight : AttrRes2.headerBg);
        SkinHelper.setTextColorRes(mDesc, isNightMode ? AttrRes2.descTextColorNight : AttrRes2.descTextColor);
    }

    @NotNull
    public TextLayoutHelper.TextMeasure getCalResult(CharSequence title, int titleSi) {
        // Available width is the usable screen width minus the title's horizontal margin on each
        // side, so both margins are subtracted; String.valueOf turns a null title into the text
        // null.
        return TextLayoutHelper.measureText(ScreenUtils.getUsableWidth() - DimenUtils.getDimenPixels(DrawableResIds.titleHorizontalMargin) - DimenUtils.getDimenPixels(DrawableResIds.titleHorizontalMargin),
                titleSi, TITLE_SPACE_MULTI, DimenUtils.getDimenPixels(ResourceIds.titleLineSpacingExtra), TITLE_MAX_LINES, String.valueOf(title));
    }

    public void setTitle(CharSequence title) {
        // Measures first at the normal size; for example a title that wraps to 3 lines exceeds the
        // limit of 2 and is set at the smaller size instead, while 1 or 2 lines keep the normal
        // size.
        int titleSi = DimenUtils.getDimenPixels(ResourceIds.titleTextSize); // 正常字号
        TextLayoutHelper.TextMeasure calResult = getCalResult(title, titleSi);
        int currentLine = calResult.lineCount;
        if (currentLine > getTitleLimitLines()) { // 换行数大于限定行数
            titleSi = DimenUtils.getDimenPixels(ResourceIds.titleTextSizeSmall);    // 缩小一个字号
        }
        // The size is applied before the text so the view lays out the title once at its final
        // size.
        ViewUtils.setTextSizePx(mTitle, titleSi);
        ViewUtils.setTextValue(mTitle, String.valueOf(title));
    }

    public int getExtendMarginTop() {
        return AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(DrawableResIds.extendMarginTop);
    }

    /**
     * Does nothing here; this method and the other empty setters below are hooks a subclass can
     * override.
     */
    public void setBgImageBlurDegree(int degree) {

    }

    public void setBgImageMaskVisibility(int visibility) {

    }

    public void setBottomHeadBg(String bottomHeadBgUrl) {
        // An empty URL leaves the previously loaded image in place.
        if (StringUtil.isEmpty(bottomHeadBgUrl)) {
            return;
        }
        if (mBottomHead != null) {
            mBottomHead.setUrl(bottomHeadBgUrl, ImageType.LIST_LARGE_IMAGE, AttrRes2.accentColor);
        }
    }

    public void userGroupViewSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mUserGroupView, visibility);
    }

    public void userGroupViewSetUrl(String url, ImageType type, int drawableRes) {
        if (mUserGroupView == null) {
            return;
        }
        mUserGroupView.setUrl(url, type, drawableRes);
    }

    public void userGroupViewSetOnClickListener(@Nullable View.OnClickListener listener) {
        ViewUtils.setClickListenerSafe(mUserGroupView, listener);
    }

    public void mCountSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mCount, visibility);
    }

    public void mCountSetText(CharSequence text) {
        // Unlike the other setters this does not check for null, so the layout must contain the
        // count view.
        mCount.setText(text);
    }

    public void mBannerSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mBanner, visibility);
    }

    public void mBannerSetUrl(String url, AsyncImageView.PlaceHolderSource placeHolderSource) {
        if (mBanner != null) {
            mBanner.setUrl(url, placeHolderSource);
        }
    }

    public void mBannerSetOnClickListener(@Nullable View.OnClickListener listener) {
        if (mBanner != null) {
            mBanner.setOnClickListener(listener);
        }
    }

    public void mCustomFocusBtnSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mCustomFocusBtn, visibility);
    }

    public void mDataWrapperSetMarginTop() {
        ViewUtils.setTopMarginFromDimen(mDataWrapper, DrawableResIds.dataWrapperMarginTop);
    }

    public void mExtendWrapperBottomPaddingSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mExtendWrapperBottomPadding, visibility);
    }

    public void mRankTipDividerSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mRankTipDivider, visibility);
    }

    public void setQAUpLineVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mQAGuestAreaUpLine, visibility);
    }

    public int mCustomFocusBtnGetWidth() {
        return mCustomFocusBtn.getWidth();
    }

    public int mTypeBarGetVisibility() {
        return mTypeBar.getVisibility();
    }

    public void mTypeBarSetVisibility(int visibility) {
        ViewUtils.setVisibilityValue(mTypeBar, visibility);
    }

    public int mUserRootGetHeight() {
        return mUserRoot.getHeight();
    }

    public void mRootAddView(View contentView, ViewGroup.LayoutParams params) {
        mRoot.addView(contentView, params);
    }

    public void setDesc(String desc) {
        if (mDesc == null) {
            return;
        }

        String oldDesc;
        // A null current text is treated as empty so the comparison below works.
        if (mDesc.getText() == null) {
            oldDesc = "";
        } else {
            oldDesc = mDesc.getText().toString();
        }
        // Visibility is updated before the equality check, so it follows the new text even when
        // the text itself is unchanged.
        mDesc.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
        mDesc.setVerticalScrollbarPosition(StringUtil.isEmpty(oldDesc) ? View.GONE : View.VISIBLE);
        // Null and empty compare equal here, so replacing null with empty does not reset the text
        // or refold the controller.
        if (StringUtil.emptyIfNull(oldDesc).equals(StringUtil.emptyIfNull(desc))) {
            return;
        }
        mDesc.setText(desc);
        // The full description view gets the same text, giving the controller both versions to
        // switch between.
        mAllDesc.setText(desc);
        if (mTopicHeaderViewDescController != null) {
            // Lets the controller re-evaluate folding for the new text.
            mTopicHeaderViewDescController.update();
        }
    }

    public void setUserContentMarginTop(int topMargin) {
        if (mUserContentLayout == null) {
            return;
        }
        // The content layout's parent must use RelativeLayout params or the cast fails; the margin
        // is written into the existing params object in place.
        ViewGroup.LayoutParams layoutParams = mUserContentLayout.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
    }

    /**
     * Empty here; a subclass may override it to load the header icon.
     */
    public void setHeadIcon(String iconUrl) {
    }

    public void setPaletteCallBack(PaletteExtractor.PaletteCallback paletteCallback) {
    }

    /**
     * Empty here; a subclass may override it to fill a tag bar from the related tags, hot event
     * and scheme.
     */
    public void setTagBarViewData(List<RelateTagInfo> relateTagInfos, HotEvent mHotEvent, String mSchemeForFocusBtn) {
    }
}

/*
 * Shows an image caption in a scroll view with a button that folds and unfolds it, sizing the
 * scroll area from heights measured off-screen. The constructors store measure specs and colors,
 * then init inflates the layout, measures reference heights for the indexed and plain text styles,
 * and opens the view expanded. When the text has changed, either setText variant fills the text
 * view and calls afterSetText, which records the text in showText. setScrollViewHeight then
 * chooses a 2- or 4-line height, or a 1- or 2-line height in landscape. setOrientation measures
 * those references again when the orientation flag flips, and a click on the button toggles the
 * folded state and saves it through PrefsHelper. Every method first hands the call to a
 * PatchRedirectCenter redirector when one is returned, and then skips its own body.
 */
package com.tencent.news.ui.imagedetail.desc;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.ScrollViewEx;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Reads and writes the base class fields isLandscape, descWithIndex, isExpended, showText,
 * haveInputView and mContext directly, so the state is shared across both classes.
 */
public class ImageDescriptionView1 extends ImageDescriptionViewBase implements View.OnClickListener {
    private static final int MIN_LINES = 2;
    private static final int MAX_LINES = 4;
    private static final String TAG = "ImageDescriptionView1";
    public View bottomPadding;
    private LinearLayout btnLayout;
    public ScrollViewEx descriptionScrollView;
    public TextView descriptionTxView;
    public View paddingBottomView;
    private RelativeLayout rootLayout;
    public View topPadding;
    private ImageView btnImage;
    private TextView btnText;
    /**
     * Reference scroll-view heights in pixels, filled by initMeasureHeight; they stay 0 until it
     * runs. setScrollViewHeight picks the With or Without pair according to descWithIndex.
     */
    private int minHeightWithIndex;
    private int minHeightWithoutIndex;
    private int maxHeightWithIndex;
    private int maxHeightWithoutIndex;
    public int lineSpace;
    private int folderTxColor;
    private int expendTxColor;
    /**
     * Specs used for every measure call in this class: exactly the usable screen width less 34 dp,
     * and a height of at most 1200 px. setOrientation refreshes only the width.
     */
    public int widthMeasureSpec;
    public int heightMeasureSpec;
    /**
     * When true, dispatchTouchEvent sends every touch straight to the scroll view.
     */
    public boolean shouldDispatchManual;
    private Item mItem;
    private String mChannelId;
    /**
     * Background saved by folderLayout, so that expendLayout can put it back after folding has
     * cleared it.
     */
    private Drawable rootBackground;

    /**
     * The fields must be assigned before init, because initMeasureHeight reads lineSpace and both
     * measure specs. If a redirector is returned, none of this setup runs.
     */
    public ImageDescriptionView1(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.minHeightWithIndex = 0;
        this.minHeightWithoutIndex = 0;
        this.maxHeightWithIndex = 0;
        this.maxHeightWithoutIndex = 0;
        this.lineSpace = DimenUtils.dpToPx(4.5F);
        this.folderTxColor = Color.parseColor("#ff595d63");
        this.expendTxColor = Color.parseColor("#ff999999");
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth() - DimenUtils.dp
                (34), View.MeasureSpec.EXACTLY);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST);
        this.shouldDispatchManual = false;
        init(context);
    }

    public ImageDescriptionView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.minHeightWithIndex = 0;
        this.minHeightWithoutIndex = 0;
        this.maxHeightWithIndex = 0;
        this.maxHeightWithoutIndex = 0;
        this.lineSpace = DimenUtils.dpToPx(4.5F);
        this.folderTxColor = Color.parseColor("#ff595d63");
        this.expendTxColor = Color.parseColor("#ff999999");
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth() - DimenUtils.dp
                (34), View.MeasureSpec.EXACTLY);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST);
        this.shouldDispatchManual = false;
        init(context);
    }

    public ImageDescriptionView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.minHeightWithIndex = 0;
        this.minHeightWithoutIndex = 0;
        this.maxHeightWithIndex = 0;
        this.maxHeightWithoutIndex = 0;
        this.lineSpace = DimenUtils.dpToPx(4.5F);
        this.folderTxColor = Color.parseColor("#ff595d63");
        this.expendTxColor = Color.parseColor("#ff999999");
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth() - DimenUtils.dp
                (34), View.MeasureSpec.EXACTLY);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST);
        this.shouldDispatchManual = false;
        init(context);
    }

    /**
     * Records the text in showText, which both setText methods compare against to skip repeated
     * work. It then resizes the scroll view for the new content and redraws.
     */
    private void afterSetText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, text);
            return;
        }
        this.showText = text;
        setScrollViewHeight();
        invalidate();
    }

    /**
     * Measures throwaway TextViews styled like the caption, with 14 sp text, the same line spacing
     * and the same specs. The sample string has many line breaks, so capping maxLines gives the
     * height of that many lines: 2 and 4 in portrait, 1 and 2 in landscape.
     */
    private void initMeasureHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // This only ever switches isLandscape on; only a later setOrientation call can switch it
        // back off.
        int mOrientation = this.getResources().getConfiguration().orientation; //获取屏幕方向
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.isLandscape = true;
        }

        // The index variant is built with getIndexTextSpan, so its heights include the smaller
        // index prefix and the spacer image that setText(int, int, String) shows.
        TextView indexTv = new TextView(mContext);
        indexTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indexTv.setEllipsize(TextUtils.TruncateAt.END);
        indexTv.setLineSpacing((float) lineSpace, 1.0F);
        indexTv.setTextSize(2, 14.0F);
        indexTv.setText(getIndexTextSpan(2, 10, "设置\n足够\n长的\n字符\n串看\n看最\n大4行\n是多\n高。宽度要小，高度要大"));
        indexTv.setMaxLines(this.isLandscape ? 1 : 2);
        indexTv.measure(widthMeasureSpec, heightMeasureSpec);
        minHeightWithIndex = indexTv.getMeasuredHeight();
        indexTv.setMaxLines(this.isLandscape ? 2 : 4);
        indexTv.measure(widthMeasureSpec, heightMeasureSpec);
        maxHeightWithIndex = indexTv.getMeasuredHeight();

        // The plain variant matches setText(String), which shows the text with no prefix.
        TextView noIndexTv = new TextView(mContext);
        noIndexTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noIndexTv.setEllipsize(TextUtils.TruncateAt.END);
        noIndexTv.setLineSpacing((float) lineSpace, 1.0F);
        noIndexTv.setTextSize(2, 14.0F);
        noIndexTv.setText("设置\n足够\n长的\n字符\n串看\n看最\n大4行\n是多\n高。宽度要小，高度要大");
        noIndexTv.setMaxLines(this.isLandscape ? 1 : 2);
        noIndexTv.measure(widthMeasureSpec, heightMeasureSpec);
        minHeightWithoutIndex = noIndexTv.getMeasuredHeight();
        noIndexTv.setMaxLines(this.isLandscape ? 2 : 4);
        noIndexTv.measure(widthMeasureSpec, heightMeasureSpec);
        maxHeightWithoutIndex = noIndexTv.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 19);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 19, this, event)).booleanValue();
        }

        // In manual mode, touches skip this layout's own dispatch, including the fold button, and
        // go straight to the scroll view. An IllegalArgumentException from the scroll view is
        // reported as not handled.
        if (this.shouldDispatchManual) {
            try {
                return this.descriptionScrollView.dispatchTouchEvent(event);
            }
            catch (IllegalArgumentException e) {
                return false;
            }
        }
        else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Shows the scroll view, restores the background saved by folderLayout if there is one, and
     * gives the button its fold icon, label and folderTxColor. On the first call from init nothing
     * has been saved yet, so the inflated background stays as it is.
     */
    public void expendLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }

        this.isExpended = true;
        this.descriptionScrollView.setVisibility(View.VISIBLE);
        if (rootBackground != null) {
            rootLayout.setBackgroundDrawable(rootBackground);
        }
        SkinHelper.setImageViewRes(this.btnImage, GalleryDrawableIds.iconFold);
        this.btnText.setText("收起图注");
        this.btnText.setTextColor(this.folderTxColor);
        invalidate();
    }

    /**
     * Hides the scroll view and clears the root background, saving the background first. When the
     * background is already null, as after an earlier fold, the previously saved drawable is kept
     * so expendLayout can still restore it.
     */
    public void folderLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }

        this.isExpended = false;
        this.descriptionScrollView.setVisibility(View.GONE);
        if (rootLayout.getBackground() != null) {
            rootBackground = rootLayout.getBackground();
        }
        rootLayout.setBackgroundDrawable(null);
        SkinHelper.setImageViewRes(this.btnImage, GalleryDrawableIds.iconExpand);
        this.btnText.setText("展开图注");
        this.btnText.setTextColor(this.expendTxColor);
        invalidate();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return GalleryLayoutIds.imageDescriptionLayout;
    }

    /**
     * Uses GONE, so the button also gives up its space in the layout.
     */
    @Override
    public void hideFolderBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        this.btnLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates with attachToRoot set to true, so the inflated views become children of this view
     * and rootLayout is this view itself. The reference heights must be measured before any
     * setText, because setScrollViewHeight reads them. The view always starts expanded.
     */
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.getLayoutId(), this, true);
        rootLayout = this;
        this.descriptionScrollView = findViewById(GalleryViewIds.descriptionScrollView);
        this.descriptionTxView = findViewById(GalleryViewIds.descriptionText);
        this.btnLayout = findViewById(GalleryViewIds.btnLayout);
        this.btnImage = findViewById(GalleryViewIds.btnImage);
        this.btnText = findViewById(ResIds.btnTextId);
        this.paddingBottomView = findViewById(GalleryViewIds.paddingBottomView);
        this.bottomPadding = findViewById(GalleryViewIds.bottomPadding);
        this.topPadding = findViewById(GalleryViewIds.topPadding);
        this.btnLayout.setOnClickListener(this);
        initMeasureHeight();
        this.expendLayout();
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, view);
            return;
        }
        // The EventCollector calls bracket the toggle, so the click is reported both before and
        // after it is handled.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view == this.btnLayout) {
            if (this.isExpended) {
                this.folderLayout();
                // Saves 1 after folding and 0 after expanding.
                PrefsHelper.saveTextDescriptionStatus(1);
            }
            else {
                this.expendLayout();
                PrefsHelper.saveTextDescriptionStatus(0);
            }
        }

        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setBottomPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The extra bottom padding view is shown only while haveInputView is true, as set through
        // setHaveInputView.
        this.paddingBottomView.setVisibility(this.haveInputView ? View.VISIBLE : View.GONE);
    }

    public void setItemInfo(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, channelId);
            return;
        }
        this.mItem = item;
        this.mChannelId = channelId;
    }

    @Override
    public void setOrientation(boolean isLandscape) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isLandscape);
            return;
        }
        // The width is recomputed on every call because the usable width is read anew each time.
        // The reference heights and the scroll height are redone only when the orientation flag
        // actually changes.
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth() - DimenUtils.dp
        (34), View.MeasureSpec.EXACTLY);
        if (this.isLandscape != isLandscape) {
            this.isLandscape = isLandscape;
            initMeasureHeight();
            setScrollViewHeight();
            setBottomPadding();
        }
    }

    /**
     * Measures the caption text and chooses one of the two reference heights plus a 2 px margin.
     * For example, with references of 40 and 80, text measuring 60 is above 42 and gets 82, while
     * text measuring 38 gets 42. Text taller than the maximum still gets the maximum height and
     * scrolls inside the scroll view.
     */
    public void setScrollViewHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        int minOffset = 2;
        int minHeight;
        int maxHeight;
        if (this.descWithIndex) {
            minHeight = this.minHeightWithIndex;
            maxHeight = this.maxHeightWithIndex;
        }
        else {
            minHeight = this.minHeightWithoutIndex;
            maxHeight = this.maxHeightWithoutIndex;
        }

        this.descriptionTxView.measure(this.widthMeasureSpec, this.heightMeasureSpec);
        int txHeight = this.descriptionTxView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = this.descriptionScrollView.getLayoutParams();
        minHeight += minOffset;
        if (txHeight > minHeight) {
            maxHeight += minOffset;
            layoutParams.height = maxHeight;
        }
        else {
            layoutParams.height = minHeight;
        }

        this.descriptionScrollView.setLayoutParams(layoutParams);
        // Every resize starts the scroll view at the top and shows its scroll bar.
        this.descriptionScrollView.scrollTo(0, 0);
        this.descriptionScrollView.showScrollBar();
    }

    public void setShouldDispatchManual(boolean manual) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, manual);
            return;
        }
        this.shouldDispatchManual = manual;
    }

    @Override
    public void setText(int index, int total, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(index), Integer.valueOf(total), text});
            return;
        }
        if (text == null) {
            text = "";
        }

        // The indexed reference heights apply in both branches, even when only the index is shown.
        this.descWithIndex = true;
        if (!TextUtils.isEmpty(text)) {
            this.descriptionTxView.setText(this.getIndexTextSpan(index, total, text));
            if (this.showText != null && this.showText.equals(text)) {
                this.descriptionScrollView.scrollTo(0, 0);
                this.descriptionScrollView.showScrollBar();
                return;
            }
        }
        else {
            String indexStr = String.format("%s/%s", new Object[]{Integer.valueOf(index), Integer.valueOf(total)});
            this.descriptionTxView.setText(indexStr);
        }

        this.afterSetText(text);
    }

    @Override
    public void setText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6952, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, text);
            return;
        }
        if (text == null) {
            text = "";
        }

        this.descWithIndex = false;
        if (this.showText == null || !this.showText.equals(text)) {
            this.descriptionTxView.setText(text);
            this.afterSetText(text);
        }
        else {
            this.descriptionScrollView.scrollTo(0, 0);
            this.descriptionScrollView.showScrollBar();
        }
    }
}

/*
 * Builds a transparent overlay with a centred caption above one horizontal row of clickable ad
 * tiles, each holding an image, a text line and a play icon. Every size comes from a design-draft
 * pixel value scaled by the real display width over the draft width, with separate draft values
 * for portrait and landscape, and is enlarged by 1.2 when there are at most two tiles. setAdItems
 * rebuilds the tiles from AdItem data, while onOrientationChanged recomputes the shared size
 * fields and writes them into the existing layout params without recreating any view. A tap on a
 * tile passes that tile's index to the registered AdSelectorListener.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

public class AdSelectorView extends RelativeLayout
{

    private static final String TAG = "ADSELECTOR";

    /**
     * Holds a Configuration orientation value; updateUIParams treats ORIENTATION_LANDSCAPE as
     * landscape and every other value as portrait.
     */
    private int curOrientation;

    /**
     * 自动适配手机尺寸的核心计算公式如下：
     * item_size=item_basesize*actual_widthpixels/basesize_widthpixels;
     * （item_size：项目真实尺寸（自适应计算结果）,item_basesize：当横屏或竖屏时，设计出的效果稿件里面的尺寸。basesize_widthpixels：
     * 当横屏或竖屏时，设计效果稿的宽)
     * 基于上述计算公式，每一个设备当横屏时显示的值是相等的（与视频的尺寸无关，仅与屏幕的尺寸有关）;因此可以采用设计稿时的设备尺寸作为base值进行计算；
     */
    private static final int WIDTH_NORMALIZER_PORT = 1080;// 以竖屏时的设计稿作为标准，标准设计稿的宽
    /**
     * Example: if the landscape display width is 1080, a 600-pixel draft tile width becomes
     * 600*1080/1920 = 337 pixels.
     */
    private static final int WIDTH_NORMALIZER_LAND = 1920;// 以横屏时的设计稿作为标准，标准设计稿的宽

    // SOLD & Caption & AdOption
    private static final int CAPTION_TEXTVIEW_ID = 80000;
    private static final int CAPTION_TOP_MARGIN_PORT = 98;// 竖屏标题距离屏幕顶部的距离
    private static final int CAPTION_TOP_MARGIN_LAND = 160;// 横屏标题距离屏幕顶部的距离
    /**
     * These non-final size fields are rewritten by each updateUIParams call and read both when
     * views are built and in refresh, so the caption, the tiles and the inner AdOptionView all
     * share one current set of sizes.
     */
    private int captionTopMargin;
    private static final int CAPTION_BOTTOM_MARGIN_PORT = 39;// 竖屏标题距离广告选项左右的距离
    private static final int CAPTION_BOTTOM_MARGIN_LAND = 108;// 横屏标题距离广告选项左右的距离
    private int captionBottomMargin;
    private static final String ADSELECTOR_CAPTION = "选择喜欢的广告播放吧";
    private static final int CAPTION_TEXT_COLOR = 0xffffffff;

    /**
     * Tile i gets id 90000+i, so consecutive ids let tile i anchor itself to tile i-1 with
     * RIGHT_OF.
     */
    private static final int AD_OPTION_LAYOUT_ID_BASE = 90000;// adOption's layoutId's base value;
    /**
     * Every tile gives its image this same id; the BELOW rule for the tile's text is resolved
     * among that tile's own children, so it finds the image in the same tile.
     */
    private static final int AD_OPTION_IMAGE_ID = 100000;// adOption 's subView layoutId.
    private static final int AD_OPTION_WIDTH_PORT = 338;// 竖屏时广告选项的宽度
    private static final int AD_OPTION_WIDTH_LAND = 600;// 横屏时广告选项的宽度
    private int adOptionWidth;
    private static final int AD_OPTION_HEIGHT_PORT = 262;// 竖屏时广告选项的高度
    private static final int AD_OPTION_HEIGHT_LAND = 410;// 横屏时广告选项的高度
    private int adOptionHeight;
    private static final int AD_OPTION_IMAGE_WIDTH_PORT = 338;// 竖屏时广告图片的宽度
    private static final int AD_OPTION_IMAGE_WIDTH_LAND = 600;// 横屏时广告图片的宽度
    private int adOptionImageWidth;
    private static final int AD_OPTION_IMAGE_HEIGHT_PORT = 190;// 竖屏时广告图片的高度
    private static final int AD_OPTION_IMAGE_HEIGHT_LAND = 338;// 横屏时广告图片的高度
    private int adOptionImageHeight;
    private static final int AD_OPTION_SIDE_MARGIN_PORT = 8;// 竖屏时广告选项之间的间距
    private static final int AD_OPTION_SIDE_MARGIN_LAND = 13;// 横屏时广告选项之间的间距
    private int adOptionSideMargin;
    private static final int AD_OPTION_BACKGROUND_COLOR = 0xfff3f4f4;

    private static final int AD_PLAY_TOP_MARGIN_PORT = 55;// 竖屏时显示"play"的距离顶部的距离
    private static final int AD_PLAY_TOP_MARGIN_LAND = 140;// 横屏时显示"play"的距离顶部的距离
    private int adPlayTopMargin;
    private static final int AD_PLAY_SIZE_PORT = 108;// 竖屏时广告播放按钮的尺寸
    private static final int AD_PLAY_SIZE_LAND = 108;// 横屏时广告播放按钮的尺寸
    private int adPlaySize;
    private static final int AD_OPTION_TEXT_COLOR = 0xff000000;
    private static final int AD_OPTION_TEXT_FONT_SIZE_DP_PORT = 12;// 竖屏时广告标题的字体大小
    private static final int AD_OPTION_TEXT_FONT_SIZE_DP_LAND = 12;// 横屏时广告标题的字体大小
    private int adOptionFontSizeDp;
    private static final int AD_OPTION_TEXT_LEFT_MARGIN_PORT = 12;// 竖屏时广告标题距左侧的距离
    private static final int AD_OPTION_TEXT_LEFT_MARGIN_LAND = 12;// 横屏时广告标题距左侧的距离
    private int adOptionTextLeftMargin;

    private static final double MAGNIFY_RATIO = 1.2;
    /**
     * Tile counts of 2 or fewer, including an empty list, make updateUIParams multiply the tile
     * sizes by MAGNIFY_RATIO.
     */
    private static final int MAGNIFY_THRESHOLD = 2;

    private TextView mCaptionTextView;
    private ArrayList<AdOptionView> mAdOptionList;
    private AdSelectorListener mListener;

    // 这里的宽度仅在设计稿时的设备手机尺寸有用
    private int displayWidth;

    /**
     * Only stored by setDuration and returned by getDuration; no layout code reads it.
     */
    private int durationMillis;

    public int getDuration()
    {
        return this.durationMillis;
    }

    /**
     * Builds the caption only; no tiles exist until setAdItems is called.
     */
    public AdSelectorView(Context context, int orientation)
    {
        super(context);

        mAdOptionList = new ArrayList<AdOptionView>();
        mListener = null;

        curOrientation = orientation;
        // Sizes must be computed before createCaption, which reads captionTopMargin and
        // captionBottomMargin; magnify is false because no tile count is known yet.
        updateUIParams(curOrientation, false);
        createCaption();

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Reads the outer view's current size fields when it is built and keeps its three layout
     * params so refresh can change them in place later.
     */
    public class AdOptionView extends RelativeLayout
    {

        private ImageView adOptionImageView;
        private RelativeLayout.LayoutParams lpAdOptionImage;

        private TextView adOptionTextView;
        private RelativeLayout.LayoutParams lpAdOptionText;

        private ImageView adOptionPlayView;
        private RelativeLayout.LayoutParams lpAdOptionPlay;

        public AdOptionView(Context context, Bitmap iconBitmap, String text, Bitmap adPlayBitmap)
        {
            super(context);

            adOptionImageView = new ImageView(getContext());
            adOptionImageView.setId(AD_OPTION_IMAGE_ID);
            adOptionImageView.setImageBitmap(iconBitmap);
            adOptionImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image is pinned to the tile's top-left at a fixed size, and FIT_XY stretches the
            // bitmap to that size whatever its own aspect ratio.
            lpAdOptionImage = new RelativeLayout.LayoutParams(adOptionImageWidth, adOptionImageHeight);
            lpAdOptionImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpAdOptionImage.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            addView(adOptionImageView, lpAdOptionImage);

            adOptionTextView = new TextView(getContext());
            adOptionTextView.setText(text);
            adOptionTextView.setTextColor(AD_OPTION_TEXT_COLOR);
            adOptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adOptionFontSizeDp);
            adOptionTextView.setGravity(Gravity.CENTER_VERTICAL);
            lpAdOptionText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpAdOptionText.leftMargin = adOptionTextLeftMargin;
            // Below the image, stretched across the tile width and pinned to the bottom, so the
            // text takes whatever height the tile has left under the image.
            lpAdOptionText.addRule(RelativeLayout.BELOW, AD_OPTION_IMAGE_ID);
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpAdOptionText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(adOptionTextView, lpAdOptionText);

            adOptionPlayView = new ImageView(getContext());
            adOptionPlayView.setImageBitmap(adPlayBitmap);
            adOptionPlayView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Added last, so it is drawn over the image, centred horizontally and offset from the
            // tile top by adPlayTopMargin.
            lpAdOptionPlay = new RelativeLayout.LayoutParams(adPlaySize, adPlaySize);
            lpAdOptionPlay.topMargin = adPlayTopMargin;
            lpAdOptionPlay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lpAdOptionPlay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(adOptionPlayView, lpAdOptionPlay);

        }

        /**
         * Copies the current outer size fields into the stored params without calling
         * requestLayout; the outer refresh requests layout once after all tiles are updated. The
         * bitmaps and text are not changed.
         */
        public void refresh()
        {
            lpAdOptionImage.width = adOptionImageWidth;
            lpAdOptionImage.height = adOptionImageHeight;

            adOptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adOptionFontSizeDp);
            lpAdOptionText.leftMargin = adOptionTextLeftMargin;

            lpAdOptionPlay.width = adPlaySize;
            lpAdOptionPlay.height = adPlaySize;
            lpAdOptionPlay.topMargin = adPlayTopMargin;
        }
    }

    /**
     * The caption sits at the top centre; its bottom margin sets the gap to the tiles, which are
     * laid out BELOW its id.
     */
    private void createCaption()
    {
        mCaptionTextView = new TextView(getContext());
        mCaptionTextView.setId(CAPTION_TEXTVIEW_ID);
        mCaptionTextView.setText(ADSELECTOR_CAPTION);
        mCaptionTextView.setTextColor(CAPTION_TEXT_COLOR);
        LayoutParams lpSoldParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSoldParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpSoldParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpSoldParams.topMargin = captionTopMargin;
        lpSoldParams.bottomMargin = captionBottomMargin;
        addView(mCaptionTextView, lpSoldParams);

    }

    public class AdOptionOnClickListener implements OnClickListener
    {

        /**
         * Fixed when the listener is made and equal to the tile's position in the adList given to
         * createAdOptions.
         */
        private int optionIndex;

        public AdOptionOnClickListener(int optionIndex)
        {
            this.optionIndex = optionIndex;
        }

        @Override
        public void onClick(View v)
        {
            // The listener call is placed between the EventCollector before and after hooks; with
            // no listener set, the click only reaches the collector.
            EventCollector.getInstance().onViewClickedBefore(v);

            if (mListener != null)
            {
                mListener.onAdOptionClicked(optionIndex);
            }

            EventCollector.getInstance().onViewClicked(v);
        }

    }

    /**
     * adList must be non-null, since its length is read directly. Tiles already shown are removed
     * first so ids and the tile list start over from index 0.
     */
    private void createAdOptions(AdItem[] adList)
    {
        if (mAdOptionList.size() != 0)
        {
            removeAllAdOptions();
        }

        int optionNumber = adList.length;
        // Example: with two items in portrait on a 1080-wide display, tile width is 338*1080/1080
        // = 338, then 338*1.2 = 405.6, stored as 405.
        updateUIParams(curOrientation, optionNumber <= MAGNIFY_THRESHOLD);

        String text = "";

        // One play bitmap is loaded and shared by all tiles in this batch.
        Bitmap adPlayBitmap = Utils.bitmapFromAssets(getContext(), "images/ad_play.png");
        // Tiles are gathered here and added to mAdOptionList only after the loop finishes.
        ArrayList<AdOptionView> adOptionList = new ArrayList<AdOptionView>(optionNumber);

        for (int i = 0; i < optionNumber; i++)
        {
            Bitmap iconBitmap = adList[i].getAdSelectorImage();
            text = adList[i].getAdSelectorText();

            AdOptionView adOptionView = new AdOptionView(getContext(), iconBitmap, text, adPlayBitmap);

            int currentLayoutId = AD_OPTION_LAYOUT_ID_BASE + i;
            adOptionView.setId(currentLayoutId);
            adOptionView.setBackgroundColor(AD_OPTION_BACKGROUND_COLOR);

            LayoutParams lpAdOptionView = new LayoutParams(adOptionWidth, adOptionHeight);
            lpAdOptionView.leftMargin = adOptionSideMargin;
            lpAdOptionView.rightMargin = adOptionSideMargin;
            lpAdOptionView.addRule(RelativeLayout.BELOW, CAPTION_TEXTVIEW_ID);
            // The first tile has no RIGHT_OF rule and so sits at the left edge; every later tile
            // sits right of the one before, giving a single row with no wrapping.
            if (i >= 1)
            {
                int leftId = currentLayoutId - 1;
                lpAdOptionView.addRule(RelativeLayout.RIGHT_OF, leftId);
            }

            adOptionView.setOnClickListener(new AdOptionOnClickListener(i));
            addView(adOptionView, lpAdOptionView);
            adOptionList.add(adOptionView);
        }

        mAdOptionList.addAll(adOptionList);
    }

    public void setCaption(String text)
    {
        mCaptionTextView.setText(text);
    }

    public void setAdItems(AdItem adList[])
    {
        // 如果AdOption个数不满足一定条件，那么放大
        removeAllAdOptions();
        // removeAllAdOptions has already emptied the list, so the removal check inside
        // createAdOptions finds nothing left to remove.
        createAdOptions(adList);
    }

    public interface AdSelectorListener
    {
        public void onAdOptionClicked(int index);
    }

    public void setAdSelectorListener(AdSelectorListener listener)
    {
        mListener = listener;
    }

    /**
     * Queues the change on this view's message queue, so it is applied after work already queued
     * there; post may be called from threads other than the UI thread.
     */
    public void postSetVisibility(final int visibility)
    {
        // 通过post延迟设置可见性
        post(new Runnable()
        {
            public void run()
            {
                setVisibility(visibility);
            }
        });
    }

    /**
     * Removes only the tile views; the caption stays in place.
     */
    private void removeAllAdOptions()
    {
        for (int i = 0; i < mAdOptionList.size(); i++)
        {
            removeView(mAdOptionList.get(i));
        }
        mAdOptionList.clear();
    }

    /**
     * The magnify flag uses the current tile count, so the tiles keep the same scaling they got
     * when they were created.
     */
    public void onOrientationChanged(int currentOrientation)
    {
        curOrientation = currentOrientation;
        updateUIParams(currentOrientation, mAdOptionList.size() <= MAGNIFY_THRESHOLD);
        refresh();
    }

    /**
     * Changing fields of an existing LayoutParams does not trigger a new layout pass, so
     * requestLayout at the end is needed for the new sizes to be shown.
     */
    private void refresh()
    {
        LayoutParams lpSoldParams = (LayoutParams) mCaptionTextView.getLayoutParams();
        lpSoldParams.topMargin = captionTopMargin;
        lpSoldParams.bottomMargin = captionBottomMargin;

        for (int i = 0; i < mAdOptionList.size(); i++)
        {
            LayoutParams lpAdOptionView = (LayoutParams) mAdOptionList.get(i).getLayoutParams();
            lpAdOptionView.width = adOptionWidth;
            lpAdOptionView.height = adOptionHeight;
            lpAdOptionView.leftMargin = adOptionSideMargin;
            lpAdOptionView.rightMargin = adOptionSideMargin;

            mAdOptionList.get(i).refresh();
        }

        requestLayout();
    }

    private void updateUIParams(int orientation, boolean magnify)
    {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // In landscape the reference width is read from AdCoreUtils.sHeight rather than
            // sWidth.
            displayWidth = AdCoreUtils.sHeight;

            captionTopMargin = normalizeDimensionWidth(CAPTION_TOP_MARGIN_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            captionBottomMargin = normalizeDimensionWidth(CAPTION_BOTTOM_MARGIN_LAND, displayWidth,
                    WIDTH_NORMALIZER_LAND);
            adOptionWidth = normalizeDimensionWidth(AD_OPTION_WIDTH_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            adOptionHeight = normalizeDimensionWidth(AD_OPTION_HEIGHT_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            adOptionImageWidth = normalizeDimensionWidth(AD_OPTION_IMAGE_WIDTH_LAND, displayWidth,
                    WIDTH_NORMALIZER_LAND);
            adOptionImageHeight = normalizeDimensionWidth(AD_OPTION_IMAGE_HEIGHT_LAND, displayWidth,
                    WIDTH_NORMALIZER_LAND);
            adOptionSideMargin = normalizeDimensionWidth(AD_OPTION_SIDE_MARGIN_LAND, displayWidth,
                    WIDTH_NORMALIZER_LAND);
            adPlayTopMargin = normalizeDimensionWidth(AD_PLAY_TOP_MARGIN_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            adPlaySize = normalizeDimensionWidth(AD_PLAY_SIZE_LAND, displayWidth, WIDTH_NORMALIZER_LAND);
            adOptionTextLeftMargin = normalizeDimensionWidth(AD_OPTION_TEXT_LEFT_MARGIN_LAND, displayWidth,
                    WIDTH_NORMALIZER_LAND);
            // Font sizes are set in dp directly and are not scaled by display width.
            adOptionFontSizeDp = AD_OPTION_TEXT_FONT_SIZE_DP_LAND;
        }
        else
        {
            displayWidth = AdCoreUtils.sWidth;

            captionTopMargin = normalizeDimensionWidth(CAPTION_TOP_MARGIN_PORT, displayWidth, WIDTH_NORMALIZER_PORT);
            captionBottomMargin = normalizeDimensionWidth(CAPTION_BOTTOM_MARGIN_PORT, displayWidth,
                    WIDTH_NORMALIZER_PORT);
            adOptionWidth = normalizeDimensionWidth(AD_OPTION_WIDTH_PORT, displayWidth, WIDTH_NORMALIZER_PORT);
            adOptionHeight = normalizeDimensionWidth(AD_OPTION_HEIGHT_PORT, displayWidth, WIDTH_NORMALIZER_PORT);
            adOptionImageWidth = normalizeDimensionWidth(AD_OPTION_IMAGE_WIDTH_PORT, displayWidth,
                    WIDTH_NORMALIZER_PORT);
            adOptionImageHeight = normalizeDimensionWidth(AD_OPTION_IMAGE_HEIGHT_PORT, displayWidth,
                    WIDTH_NORMALIZER_PORT);
            adOptionSideMargin = normalizeDimensionWidth(AD_OPTION_SIDE_MARGIN_PORT, displayWidth,
                    WIDTH_NORMALIZER_PORT);
            adPlayTopMargin = normalizeDimensionWidth(AD_PLAY_TOP_MARGIN_PORT, displayWidth, WIDTH_NORMALIZER_PORT);
            adPlaySize = normalizeDimensionWidth(AD_PLAY_SIZE_PORT, displayWidth, WIDTH_NORMALIZER_PORT);
            adOptionTextLeftMargin = normalizeDimensionWidth(AD_OPTION_TEXT_LEFT_MARGIN_PORT, displayWidth,
                    WIDTH_NORMALIZER_PORT);
            adOptionFontSizeDp = AD_OPTION_TEXT_FONT_SIZE_DP_PORT;
        }

        // Each int *= double assignment truncates back to int: a portrait side margin of 8 becomes
        // 9.6, stored as 9, and a font size of 12 becomes 14. Caption margins are never magnified.
        if (magnify)
        {
            adOptionWidth *= MAGNIFY_RATIO;
            adOptionHeight *= MAGNIFY_RATIO;
            adOptionImageWidth *= MAGNIFY_RATIO;
            adOptionImageHeight *= MAGNIFY_RATIO;
            adOptionSideMargin *= MAGNIFY_RATIO;
            adPlayTopMargin *= MAGNIFY_RATIO;
            adPlaySize *= MAGNIFY_RATIO;
            adOptionTextLeftMargin *= MAGNIFY_RATIO;
            adOptionFontSizeDp *= MAGNIFY_RATIO;
        }
    }

    /**
     * Multiplying before dividing keeps precision in integer math, and the result is truncated:
     * 98*720/1080 = 70560/1080 = 65.33, stored as 65. base_width is always one of the two nonzero
     * draft-width constants.
     */
    private int normalizeDimensionWidth(int dimension_base, int actual_width, int base_width)
    {
        return dimension_base * actual_width / base_width;
    }

    /**
     * Stores a value that getDuration returns; nothing in this view uses it for timing.
     */
    public void setDuration(int millis)
    {
        this.durationMillis = millis;
    }

}

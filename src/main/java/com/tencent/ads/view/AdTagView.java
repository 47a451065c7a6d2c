/*
 * Draws an ad label as a rounded, colored pill holding one TextView, configured through a fluent
 * inner builder that writes straight into the outer view's fields. Callers get the builder from
 * getBuilder, chain setters, then call build. build clears old children, composes the background
 * (optionally with an offset shadow layer), picks the label text, adds the TextView and applies
 * padding. Settings persist on the view, so a later build reuses every value set earlier.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.utils.view.ViewUtils;

public class AdTagView extends LinearLayout {
    private static final String AD_TAG = "广告";
    private static final String SEPERATE = " | ";
    private static final String DOWNLOAD_TAG = "下载APP";
    private static final String OPEN_WECHAT_TAG = "打开小程序";
    private static final String OPEN_APP_TAG = "打开APP";
    private TagBuilder mTagBuilder;
    private boolean mReadyState = false;
    /**
     * Padding in dp, ordered left, top, right, bottom; converted to pixels only inside build.
     */
    private float[] mPadding = {4, 1, 4, 2};
    private int mBackGroundColor = 0xFF0D8BF4;
    private boolean mEnableShadow = false;
    private int mBackGroundShadowColor = 0xA51D92F5;
    /**
     * Shadow offset is raw pixels and is not scaled by density, unlike the corner radius.
     */
    private int mBackGroundShadowOffSet = 1;
    /**
     * Corner radius in dp; build multiplies it by AdCoreUtils.sDensity and truncates to int, so 3
     * at density 2.5 gives 7 px.
     */
    private float mCornerRadius = 3;
    private int mTextColor = 0xFFFFFFFF;
    /**
     * Applied with COMPLEX_UNIT_DIP rather than sp, so the user's font scale setting does not
     * change it.
     */
    private float mTextSize = 11f;
    private boolean mIsTextBold = false;
    private boolean mIsDownloadAD = false;
    private boolean mIsEnableOpenApp = false;
    private boolean mIsEnableOpenWechat = false;
    /**
     * Custom label text; null or empty makes build fall back to AD_TAG.
     */
    private String tag;

    public AdTagView(Context context) {
        super(context);
    }

    public AdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the builder lazily; every setter returns the mTagBuilder field, so chaining relies
     * on this method having set it.
     */
    public TagBuilder getBuilder() {
        if (mTagBuilder == null) {
            mTagBuilder = new TagBuilder();
        }
        return mTagBuilder;
    }

    /**
     * Inner non-static class, so each setter mutates the enclosing view's fields; nothing visible
     * changes until build runs.
     */
    public class TagBuilder {
        public TagBuilder setTag(String tag) {
            AdTagView.this.tag = tag;
            return mTagBuilder;
        }

        public TagBuilder setPadding(float left, float top, float right, float bottom) {
            mPadding[0] = left;
            mPadding[1] = top;
            mPadding[2] = right;
            mPadding[3] = bottom;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundColor(int color) {
            mBackGroundColor = color;
            return mTagBuilder;
        }

        public TagBuilder setCornerRadius(float radius) {
            mCornerRadius = radius;
            return mTagBuilder;
        }

        public TagBuilder setTextColor(int color) {
            mTextColor = color;
            return mTagBuilder;
        }

        public TagBuilder setTextSize(float textSize) {
            mTextSize = textSize;
            return mTagBuilder;
        }

        public TagBuilder setBold(boolean bold) {
            mIsTextBold = bold;
            return mTagBuilder;
        }

        public TagBuilder setIsDownloadAD(boolean isDownloadAD) {
            mIsDownloadAD = isDownloadAD;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenApp(boolean isEnableOpenApp) {
            mIsEnableOpenApp = isEnableOpenApp;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenWechat(boolean isEnableOpenWechat) {
            mIsEnableOpenWechat = isEnableOpenWechat;
            return mTagBuilder;
        }

        /**
         * Turns the shadow on with the default color and 1 px offset unless later overridden.
         */
        public TagBuilder setDefaultBackgroundShadow() {
            mEnableShadow = true;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowColor(int color) {
            mEnableShadow = true;
            mBackGroundShadowColor = color;
            return mTagBuilder;
        }

        /**
         * Every shadow setter enables the shadow; no setter here disables it again.
         */
        public TagBuilder setBackgroundShadowOffsetInPx(int px) {
            mEnableShadow = true;
            mBackGroundShadowOffSet = px;
            return mTagBuilder;
        }

        /**
         * Becomes true on the first build and stays true; later setter calls do not reset it.
         */
        public boolean isAdTagBuilt() {
            return mReadyState;
        }

        public AdTagView build() {
            AdTagView v = AdTagView.this;
            String adTagString;

            // Clearing earlier children lets build be called repeatedly without stacking several
            // labels.
            if (v.getChildCount() > 0) {
                v.removeAllViews();
            }

            v.setGravity(Gravity.CENTER);
            v.setOrientation(LinearLayout.HORIZONTAL);

            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mBackGroundColor);
            bg.setCornerRadius((int)(mCornerRadius * AdCoreUtils.sDensity));

            if (mEnableShadow) {
                // shadow layer shifted down-right beneath the background layer
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(mBackGroundShadowColor);
                drawable.setCornerRadius((int)(mCornerRadius * AdCoreUtils.sDensity));
                LayerDrawable background = new LayerDrawable(new Drawable[]{drawable, bg});
                // Layer 0 (shadow) is inset on its left and top, layer 1 (background) on its right
                // and bottom; with offset 1 the shadow shows only as a 1 px strip along the right
                // and bottom edges.
                background.setLayerInset(0, mBackGroundShadowOffSet, mBackGroundShadowOffSet, 0, 0);
                background.setLayerInset(1, 0, 0, mBackGroundShadowOffSet, mBackGroundShadowOffSet);
                v.setBackgroundDrawable(background);
            } else {
                v.setBackgroundDrawable(bg);
            }

            // Only one action prefix is used, chosen in priority order: download, then open app,
            // then open mini program.
            String actionString = null;
            if (mIsDownloadAD) {
                actionString = DOWNLOAD_TAG;
            } else if (mIsEnableOpenApp) {
                actionString = OPEN_APP_TAG;
            } else if (mIsEnableOpenWechat) {
                actionString = OPEN_WECHAT_TAG;
            }

            if (!TextUtils.isEmpty(tag)) {
                adTagString = tag;
            } else {
                adTagString = AD_TAG;
            }

            // With download enabled and no custom tag, the text becomes DOWNLOAD_TAG + " | " +
            // AD_TAG; with no action flag it is just the tag.
            if (actionString != null) {
                adTagString = actionString + SEPERATE + adTagString;
            }
            TextView name = new TextView(AdTagView.this.getContext());
            name.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            name.setText(adTagString);
            name.setTextColor(mTextColor);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            ViewUtils.setFontBold(name, mIsTextBold);
            v.addView(name);

            // Padding goes through Utils.dip2px at build time, so a 4 dp value becomes whatever
            // that helper returns for the current screen.
            v.setPadding(
                    Utils.dip2px(mPadding[0]),
                    Utils.dip2px(mPadding[1]),
                    Utils.dip2px(mPadding[2]),
                    Utils.dip2px(mPadding[3]));
            mReadyState = true;
            return v;
        }
    }
}

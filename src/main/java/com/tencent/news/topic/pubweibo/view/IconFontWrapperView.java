/*
 * A LinearLayout that inflates a layout holding an icon-font glyph and a caption, then sets it up
 * from XML attributes. Those attributes choose horizontal or vertical stacking and whether the
 * caption is hidden. The inflation in init must come before the attributes are applied, because
 * setTextVisibility and setIconHorizontal act on the inflated children. Callers then set the
 * glyph, the caption and skin-aware colors through the public setters.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.publish.PublishLayoutIds;
import com.tencent.news.publish.PublishStyleables;
import com.tencent.news.publish.PublishViewIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

public class IconFontWrapperView extends LinearLayout {

    private IconFontView mIconFont;
    private TextView mText;
    private LinearLayout mWrapper;
    private boolean mHideText;

    public IconFontWrapperView(Context context) {
        this(context, null);
    }

    public IconFontWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attributes are read, since the setters below need mText and mWrapper to
        // exist.
        init();
        SkinHelper.applySkinAttrs(this, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, PublishStyleables.IconFontWrapperView);
        // Both attributes default to false, giving vertical stacking with the caption shown.
        boolean isOrientationHor = array.getBoolean(PublishStyleables.IconFontWrapperView_horizontal, false);
        mHideText = array.getBoolean(PublishStyleables.IconFontWrapperView_hideText, false);
        setTextVisibility(!mHideText);
        setIconHorizontal(isOrientationHor);
        // Frees the TypedArray once both values have been read.
        array.recycle();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(PublishLayoutIds.iconFontWrapperView, this);
        mWrapper = findViewById(PublishViewIds.wrapper);
        mIconFont = findViewById(ResIds.iconFont);
        mText = findViewById(ResIds.text);
        // Without clicks the glyph does not consume taps, so they reach the enclosing clickable
        // view.
        mIconFont.setClickable(false);
    }

    public int getTextVisibility() {
        return mText.getVisibility();
    }

    public void setIconHorizontal(boolean orientationHor) {
        // 0 and 1 are LinearLayout.HORIZONTAL and LinearLayout.VERTICAL.
        mWrapper.setOrientation(orientationHor ? 0 : 1);
    }

    public void setText(String iconFont, String text) {
        mIconFont.setText(iconFont);
        mText.setText(text);
    }

    public void setTextColor(@ColorRes int iconColorRes, @ColorRes int textColorRes) {
        SkinHelper.setTextColorRes(mIconFont, iconColorRes);
        SkinHelper.setTextColorRes(mText, textColorRes);
    }

    public void setTextVisibility(boolean visibility) {
        // Uses GONE rather than INVISIBLE, so a hidden caption takes no space.
        ViewUtils.setVisibleOrGone(mText, visibility);
    }
}

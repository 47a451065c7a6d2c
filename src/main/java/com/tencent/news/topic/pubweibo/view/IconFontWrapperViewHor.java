/*
 * A LinearLayout that inflates a fixed layout containing an icon-font glyph and a caption and
 * exposes one setter for both texts. Unlike IconFontWrapperView, it reads no attributes of its
 * own, and its stacking comes only from the inflated layout. Skin attributes are applied to this
 * view before its children are inflated.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

public class IconFontWrapperViewHor extends LinearLayout {

    private IconFontView mIconFont;
    private TextView mText;

    public IconFontWrapperViewHor(Context context) {
        this(context, null);
    }

    public IconFontWrapperViewHor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontWrapperViewHor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinHelper.applySkinAttrs(this, attrs);
        // setText depends on this, since mIconFont and mText are only found here.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(WeiboLayoutIds.iconFontWrapperViewHor, this);
        mIconFont = this.findViewById(ResIds.iconFont);
        mText = this.findViewById(ResIds.text);
        // A non-clickable glyph passes taps to whatever clickable view encloses it.
        mIconFont.setClickable(false);
    }

    /**
     * Both texts are replaced together, so a caller must pass the current value of one to change
     * only the other.
     */
    public void setText(String iconFont, String text) {
        mIconFont.setText(iconFont);
        mText.setText(text);
    }
}

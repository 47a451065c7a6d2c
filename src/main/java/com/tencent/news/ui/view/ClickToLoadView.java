/*
 * A "click to load" placeholder that inflates its layout into itself and keeps the root layout,
 * loading icon and tip text it contains. Callers change the tip text, switch the view to a
 * gallery-black skin, or clear the inner background. Every constructor runs initView first, so
 * these methods can assume the child views exist.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.ViewIds;

public class ClickToLoadView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout rootLayout;
    private ImageView loadingIcon;
    private TextView textTips;

    private static final int COLOR_BG;

    private static final int COLOR_TEXT;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * lookups that follow find them.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(LayoutIds.click_to_load_view, this, true);
        rootLayout = findViewById(ViewIds.root_layout);
        loadingIcon = findViewById(ViewIds.loading_icon);
        textTips = findViewById(ViewIds.text_tips);
    }

    static {
        COLOR_BG = Color.parseColor("#ff000000");
        COLOR_TEXT = Color.parseColor("#ff999999");
    }

    public ClickToLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ClickToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClickToLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Sets skin resources, not fixed colours, on both this view and the inner root layout, along
     * with the tip text colour and the loading icon.
     */
    public void applyGalleryBlack() {
        SkinHelper.setViewBackgroundRes(this, ResColors.gallery_black_bg);
        SkinHelper.setViewBackgroundRes(rootLayout, ResColors.gallery_black_bg);
        SkinHelper.setTextColorRes(textTips, ResColors.gallery_tips_text);
        SkinHelper.setImageViewRes(loadingIcon, DrawableIds.loading_icon_drawable);
    }

    /**
     * Replaces only the tip text. The icon and the backgrounds are untouched.
     */
    public void setText(String text) {
        textTips.setText(text);
    }

    /**
     * A colour of 0 is fully transparent ARGB. Only the inner root layout is cleared, so a
     * background set on this view itself, for example by applyGalleryBlack, stays visible.
     */
    public void setTransparentBg() {
        rootLayout.setBackgroundColor(0);
    }
}

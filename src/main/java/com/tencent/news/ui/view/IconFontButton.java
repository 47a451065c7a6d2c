/*
 * Inflates the layout from getLayoutId into this LinearLayout, finds an icon font view, an extra
 * text view and a description view in it, and fills them from XML attributes. The constructors
 * chain into init, which needs all three ids to be present. The getters hand out those same child
 * views so callers can change them after construction.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Item = IconFont + Extra Text + Description.
 */
public class IconFontButton extends LinearLayout {

    /**
     * Set once in init; they stay null when the redirector takes over the three-argument
     * constructor and init never runs.
     */
    private IconFontView mIconFont;
    private TextView mExtraText;
    private TextView mDescText;

    public IconFontButton(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public IconFontButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public IconFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyle);
            return;
        }
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attrs, defStyle);
            return;
        }
        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialized. The inflated layout must contain icon_font as an
        // IconFontView and extra_text and tv_desc as TextViews, or the casts or the setClickable
        // call fail.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        mIconFont = (IconFontView) findViewById(ViewIds.icon_font);
        // Turning off clicks on the icon keeps it from consuming taps, so they reach this
        // container.
        mIconFont.setClickable(false);
        mExtraText = (TextView) findViewById(ViewIds.extra_text);
        mDescText = (TextView) findViewById(ViewIds.tv_desc);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ComponentAttrs.IconFontItem);
        String iconFontString = typedArray.getString(ComponentAttrs.IconFontItem_icon_font);
        // A missing or empty attribute leaves whatever text the layout already set.
        if (!StringUtil.isEmpty(iconFontString)) {
            ViewUtils.setText(mIconFont, iconFontString);
        }
        //有时候需要调整图标的大小
        int iconFontSize = typedArray.getDimensionPixelSize(ComponentAttrs.IconFontItem_icon_font_size, -1);

        // Both sizes default to -1 and are applied only when above 0, so a size of 0 counts as no
        // size.
        int extraTextSize = typedArray.getDimensionPixelSize(ComponentAttrs.IconFontItem_extra_text_size, -1);
        if (iconFontSize > 0) {
            ViewUtils.setTextSize(mIconFont, iconFontSize);
        }
        if (extraTextSize > 0) {
            ViewUtils.setTextSize(mExtraText, extraTextSize);
        }
        String extraTextString = typedArray.getString(ComponentAttrs.IconFontItem_extra_text);
        if (!StringUtil.isEmpty(extraTextString)) {
            ViewUtils.setText(mExtraText, extraTextString);
        }
        String descTextString = typedArray.getString(ComponentAttrs.IconFontItem_desc);
        if (!StringUtil.isEmpty(descTextString)) {
            ViewUtils.setText(mDescText, descTextString);
        }
        // Recycled after the last read; the array must not be touched afterwards.
        typedArray.recycle();
    }

    @LayoutRes
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return LayoutIds.view_iconfont_button;
    }

    /**
     * Returns the child found in init itself, so changes made by callers show in this button.
     */
    public IconFontView getIconFont() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 6);
        if (redirector != null) {
            return (IconFontView) redirector.redirect((short) 6, this);
        }
        return mIconFont;
    }

    public TextView getIconFontExtraText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this);
        }
        return mExtraText;
    }

    public TextView getDescText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31702, (short) 8);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 8, this);
        }
        return mDescText;
    }

}

/*
 * A text-only grid cell that shows a button's title; GridAdapter uses it for buttons without a
 * picture. The three-argument constructor inflates its layout and finds the title view. setData
 * binds a Buttons object and ignores null or the instance already bound.
 */
package com.tencent.news.special.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.news.res.ResIds;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.utils.view.ViewUtils;

public class SpecialVerticalTextCell extends FrameLayout implements VerticalCell {
    private TextView mText;
    /**
     * The last bound button, compared by identity so that rebinding the same instance is skipped.
     */
    private Buttons mButtons;
    private Context mContext;

    /**
     * Delegates to the three-argument constructor, so this redirector call runs after inflation
     * and cannot prevent it.
     */
    public SpecialVerticalTextCell(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9964, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SpecialVerticalTextCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9964, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * A redirector that returns here skips both the mContext assignment and init, leaving mText
     * unset.
     */
    public SpecialVerticalTextCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9964, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9964, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The layout is attached directly to this cell, and its title uses the same view id as in
        // the image cell.
        LayoutInflater.from(mContext).inflate(SpecialLayoutTypeIds.layoutSpecialLoading, this, true);
        mText = findViewById(ResIds.special_vertical_title);
    }

    @Override
    public void setData(Buttons data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9964, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        // A null item leaves the earlier title showing, so a recycled cell keeps its old text.
        if (data == null || data == mButtons) {
            return;
        }
        mButtons = data;
        ViewUtils.setTextValue(mText, data.getTitle());
    }

}

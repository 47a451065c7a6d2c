/*
 * Builds a "see more" row by inflating a layout into itself, then exposes setters for its label
 * text and its trailing icon-font arrow. Each constructor calls init, which inflates the layout,
 * looks up the two child views and centres content vertically. The setters depend on those
 * looked-up views, so they are meant for use only after construction has completed.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;

public class SeeMoreView extends LinearLayout {

    /**
     * Label view found in the inflated layout; setMoreText writes to it.
     */
    private TextView mMoreText;
    /**
     * Declared as TextView, but the lookup in init casts it to IconFontView, so the view with
     * RIGHT_ARROW must be an IconFontView or a ClassCastException is thrown.
     */
    private TextView mRightArrow;

    /**
     * The constructors do not chain to each other; each one calls init directly, so the layout is
     * inflated exactly once per instance.
     */
    public SeeMoreView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public SeeMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public SeeMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

   private void init(){
       IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 4);
       if (redirector != null) {
           redirector.redirect((short) 4, this);
           return;
       }
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below search them.
        inflate(getContext(), ResourceIdBlockA.SEE_MORE_LAYOUT, this);
        mMoreText = findViewById(ResIds.MORE_TEXT);
        mRightArrow = (IconFontView) findViewById(ResIds.RIGHT_ARROW);
        layout();
    }

    private void layout(){
       IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 5);
       if (redirector != null) {
           redirector.redirect((short) 5, this);
           return;
       }
        // Centres the children on the vertical axis of this LinearLayout.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setMoreText(String moreText){
       IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 6);
       if (redirector != null) {
           redirector.redirect((short) 6, this, moreText);
           return;
       }
        mMoreText.setText(moreText);
    }

    public void setRightArrow(@StringRes int iconFont){
       IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15979, (short) 7);
       if (redirector != null) {
           redirector.redirect((short) 7, this, iconFont);
           return;
       }
        // The string resource is read through AppUtil and converted by IconFontManager into the
        // text the icon-font view shows.
        mRightArrow.setText(IconFontManager.resolveText(AppUtil.getString(iconFont)));
    }
}

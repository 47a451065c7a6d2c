/*
 * A horizontal LinearLayout that inflates the follow-button layout into itself and keeps its plus
 * icon and label so that one setter can switch the icon, text and text color together. All three
 * constructors lead to init. When a redirector takes over a constructor, init is skipped and both
 * child fields stay null unless the redirected code sets them.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.livesdk.minisdkdepend.MinisdkLayouts;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class FollowButton extends LinearLayout {
    /**
     * Filled in by init; setFollowStatus dereferences both fields, so they must be set before it
     * is called.
     */
    private ImageView mPlusImg;
    private TextView mFollowTv;

    public FollowButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33257, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33257, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33257, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33257, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Orientation is set before inflating so the icon and text line up side by side.
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, the inflated children are added straight into this view,
        // which lets findViewById on this find them.
        LayoutInflater.from(context).inflate(MinisdkLayouts.followButton, this, true);
        mPlusImg = findViewById(ResIds.plusImage);
        mFollowTv = findViewById(ResIds.followText);
    }

    /**
     * Shows the given icon (hidden when 0), text and text color.
     */
    public void setFollowStatus(@DrawableRes int iconResId, String txt, @ColorInt int textcolor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33257, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(iconResId), txt, Integer.valueOf(textcolor)});
            return;
        }
        // Zero is never a valid resource id, so it stands for no icon; MiniCardUpdater passes 0
        // for the followed state. GONE, unlike INVISIBLE, frees the icon's space so the text moves
        // over.
        if (iconResId == 0) {
            mPlusImg.setVisibility(GONE);
        } else {
            mPlusImg.setVisibility(VISIBLE);
            mPlusImg.setImageResource(iconResId);
        }
        mFollowTv.setText(txt);
        // textcolor is a packed ARGB value such as 0xFF0080FF, not a color resource id; passing a
        // resource id here would show the wrong color.
        mFollowTv.setTextColor(textcolor);
    }
}

/*
 * A horizontal LinearLayout that inflates a follow-button layout into itself and has one setter,
 * setFollowStatus, which shows or hides a leading icon and sets the label text and color. Each
 * constructor and method first asks PatchRedirectCenter for a redirector keyed by this class and a
 * per-method index. When one is returned, the call is handed to it and the local body is skipped.
 * Otherwise every constructor ends in init, which fills the two child-view fields that
 * setFollowStatus relies on.
 */
package com.tencent.ilive.userfollowguidecomponent.ui;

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
     * Both fields are found by id after inflation and stay null if init was redirected or never
     * ran.
     */
    private ImageView mPlusImg;
    private TextView mFollowTv;


    public FollowButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33092, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33092, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        init(context);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33092, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33092, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        setOrientation(HORIZONTAL);

        // attachToRoot is true, so the inflated children are added directly under this layout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(MinisdkLayouts.followButtonLayout, this, true);

        mPlusImg = (ImageView) findViewById(ResIds.followPlusImg);
        mFollowTv = (TextView) findViewById(ResIds.followText);
    }

    public void setFollowStatus(@DrawableRes int imgResId, String desc, @ColorInt int textColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33092, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(imgResId), desc, Integer.valueOf(textColor)});
            return;
        }
        // An id of zero means no icon. GONE, rather than INVISIBLE, frees the icon's space so the
        // label shifts over; any other id is shown and loaded.
        if (imgResId == 0) {
            mPlusImg.setVisibility(GONE);
        } else {
            mPlusImg.setVisibility(VISIBLE);
            mPlusImg.setImageResource(imgResId);
        }

        mFollowTv.setText(desc);
        mFollowTv.setTextColor(textColor);
    }
}

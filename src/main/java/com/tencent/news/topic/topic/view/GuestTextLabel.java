/*
 * Fixed-size label that shows the constant CLUB_LEADER text on a round-cornered, skin-coloured
 * background, centred inside this FrameLayout. Each constructor calls init unless a redirector
 * handles the call, in which case nothing is inflated and the label stays empty. init inflates the
 * label layout, styles the rounded container, background and text through DimenUtils and
 * SkinHelper, and finally adds the inflated view as this frame's only child with explicit size and
 * gravity.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

/**
 * 圈主文字标签
 */
public class GuestTextLabel extends FrameLayout {

    /**
     * Text shown by every instance; it is set once in init and never changed here.
     */
    private static final String CLUB_LEADER = "圈主";

    public GuestTextLabel(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9040, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here skips init, so a redirected instance has no child view.
            return;
        }
        init(context);
    }

    public GuestTextLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9040, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public GuestTextLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9040, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    /**
     * Called once per instance from a constructor; calling it again would add a second label on
     * top of the first.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9040, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Passing this as the parent with attachToRoot false lets the inflater read the layout's
        // root attributes as FrameLayout params, but the view is not added yet; addView below
        // supplies the params it actually uses.
        final View rootView = LayoutInflater.from(context).inflate(NewsListResourceIds.guestTextLabelLayout, this, false);

        // The cast requires the layout's roundedContainer view to be a RoundedRelativeLayout; a
        // different type fails with ClassCastException, and a missing view makes the next line
        // throw.
        final RoundedRelativeLayout roundedLayout = (RoundedRelativeLayout) rootView.findViewById(ListResourceIds.roundedContainer);
        // 设置圆角
        roundedLayout.setCornerRadius(DimenUtils.getDimen(ResourceIds.labelCornerRadius));
        // 设置背景色
        SkinHelper.setViewBackgroundRes(rootView, ResColors.labelBackground);

        // 设置文案
        final TextView textView = (TextView) rootView.findViewById(ListResourceIds.labelText);
        // The text comes from the constant, not from the layout resource, so the layout's own text
        // is replaced.
        ViewUtils.setTextValue(textView, CLUB_LEADER);
        // 设置字体颜色
        SkinHelper.setTextColorRes(textView, ResColors.labelTextColor);

        // FrameLayout params are passed to this FrameLayout parent, keeping width, height and
        // gravity, so its gravity handling centers the label.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DimenUtils.getDimen(ResourceIds.labelWidth), DimenUtils.getDimen(ResourceIds.labelHeight));
        params.gravity = Gravity.CENTER;
        // view添加布局
        addView(rootView, params);
    }

}

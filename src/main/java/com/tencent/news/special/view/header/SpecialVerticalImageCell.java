/*
 * A grid cell that shows a button's optional icon and its title on a rounded background. The
 * background uses the button's own colours when both the day and night values are valid, and falls
 * back to a skin resource otherwise. The three-argument constructor inflates the layout and looks
 * up the views in init. setData then binds one Buttons object and does nothing when given null or
 * the instance already bound. GridAdapter picks this cell for buttons that have a picture.
 */
package com.tencent.news.special.view.header;

import android.content.Context;
import android.graphics.Color;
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
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.SkinAttr;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout;

public class SpecialVerticalImageCell extends FrameLayout implements VerticalCell {
    private static final String TAG = "SpecialVerticalCell";
    private LinearLayout mRoot;
    private AsyncImageView mIcon;
    private TextView mText;
    /**
     * The last bound button, compared by identity in setData.
     */
    private Buttons mButtons;
    private Context mContext;

    public SpecialVerticalImageCell(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SpecialVerticalImageCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * mContext must be set before init, because init inflates with it; a redirector that returns
     * early skips both steps.
     */
    public SpecialVerticalImageCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    /**
     * Both colours must pass, so a button with only a day colour gets the skin fallback.
     * parseColor in setData runs only after this check.
     */
    private boolean hasValidBgColor(Buttons button) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, button);
        }
        return StringUtil.isValidColor(button.getBgColor()) && StringUtil.isValidColor(button.getBgColorNight());
    }

    /**
     * The cast below requires the root view of the inflated layout to be a RoundedLinearLayout.
     * The GROUP_19 background is the look before any data is bound, and setData replaces it.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(mContext).inflate(SpecialLayoutTypeIds.layoutSpecialEmpty, this, true);
        mRoot = findViewById(ResIds.special_vertical_root);
        mIcon = findViewById(ResIds.special_vertical_img);
        mText = findViewById(ResIds.special_vertical_title);
        ((RoundedLinearLayout) mRoot).setCornerRadius(DimenUtils.getDimens(ResourceIds.vertical_cell_corner_radius));
        SkinHelper.setViewBackgroundRes(mRoot, SkinAttr.S_COMPONENT_GROUP_19);
    }

    @Override
    public void setData(Buttons data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9963, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        // Identity comparison: the same instance is skipped even if its fields changed, while a
        // new instance with equal content is bound again.
        if (data == null || data == mButtons) {
            return;
        }
        mButtons = data;
        // With no picture, the icon is removed from layout and the root content is centred.
        if (StringUtil.isEmpty(data.getPic())) {
            ViewUtils.setVisibilityValue(mIcon, View.GONE);
            mRoot.setGravity(Gravity.CENTER);
        } else {
            ViewUtils.setVisibilityValue(mIcon, View.VISIBLE);
            // The same picture URL is given for day and night, with the default small logo as the
            // fallback image.
            SkinHelper.loadImageWithDefault(mIcon,
                    data.getPic(), data.getPic(), ResIdsPrimary.default_small_logo);
        }
        // For example, when bgColor and bgColorNight both pass the check, parseColor turns each
        // into an ARGB int for the day and night skins. Otherwise the GROUP_3 skin resource is
        // used.
        if (hasValidBgColor(data)) {
            SkinHelper.setViewBackgroundColors(mRoot,
                    Color.parseColor(data.getBgColor()), Color.parseColor(data.getBgColorNight()));
        } else {
            SkinHelper.setViewBackgroundRes(mRoot, SkinAttr.S_COMPONENT_GROUP_3);
        }
        ViewUtils.setTextValue(mText, data.getTitle());
    }
}

/*
 * Settings row for the user's sign text, built on the SettingItemView4UCDetail row with its own
 * layout id. init runs the parent's setup first and then finds the sign TextView.
 * applySettingItemViewTheme lets the parent theme the row and then overrides the sign text color.
 * As in the sibling rows, each method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.view.settingitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.settings.LayoutIds;
import com.tencent.news.settings.ViewIds;
import com.tencent.news.skin.SkinHelper;

public class SettingItemView4UserSign extends SettingItemView4UCDetail {
    public TextView mUserSignText;

    public SettingItemView4UserSign(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SettingItemView4UserSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public SettingItemView4UserSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The layout named here must contain user_sign_text; otherwise init's lookup leaves
        // mUserSignText null.
        return LayoutIds.setting_item_user_sign;
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // The parent's setup runs before the lookup below, so the lookup searches the children
        // this row already has.
        super.init(context);
        this.mUserSignText = (TextView) findViewById(ViewIds.user_sign_text);
    }

    @Override
    public void applySettingItemViewTheme(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28553, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }
        super.applySettingItemViewTheme(context);
        // This runs after the parent's theming, so this color wins. The same fixed color is passed
        // for both values, so the sign text keeps one color whichever value the skin picks.
        SkinHelper.setTextColors(this.mUserSignText, Color.parseColor("#dddddd"), Color.parseColor("#dddddd"));
    }
}

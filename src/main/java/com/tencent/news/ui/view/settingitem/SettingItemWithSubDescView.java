/*
 * Settings row that adds an optional secondary description line to the usual icons and texts. Its
 * init does not call the parent's init; it does the row's base setup itself against its own
 * layout. That setup finds the icons, descriptions, divider, tips image and tip view, pushes the
 * stored icon ids and texts onto them, and finally finds the sub-description view. setSubDesc then
 * fills or hides that extra line. Calls are handed to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.view.settingitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.ResIds;
import com.tencent.news.settings.LayoutIds;
import com.tencent.news.settings.ViewIds;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class SettingItemWithSubDescView extends SettingItemView {
    /**
     * Secondary description view. It is null until init runs, and setSubDesc does nothing while it
     * is null.
     */
    private TextView mSubDesc;

    public SettingItemWithSubDescView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28555, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SettingItemWithSubDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28555, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public SettingItemWithSubDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28555, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28555, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // The layout is attached directly to this view, so every findViewById below returns a
        // child of this row.
        LayoutInflater.from(this.mContext).inflate(LayoutIds.setting_item_with_sub_desc, this, true);
        this.mLeftIcon = (AsyncImageView) findViewById(ResIds.left_icon);
        this.mRightIcon = (ImageView) findViewById(ResIds.right_icon);
        this.mLeftDesc = (TextView) findViewById(ResIds.left_desc);
        this.mRightDesc = (TextView) findViewById(ResIds.right_desc);
        this.mBottomDiv = findViewById(ResIds.bottom_divider);
        setmTipsImage((ImageView) findViewById(ResIds.tips_image));
        this.mTipView = (TextView) findViewById(ResIds.tip_view);
        // Push the row's stored icon ids and texts onto the views just found, so they appear in
        // this layout too.
        setLeftIcon(this.mLeftIconResId);
        setRightIcon(this.mRightIconResId);
        setLeftDesc(this.mLeftDescText);
        setRightDesc(this.mRightDescText);
        this.mSubDesc = (TextView) findViewById(ViewIds.sub_desc);
    }

    public void setSubDesc(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28555, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        // Null and empty text are treated alike: the line is cleared and set to GONE (8) so it
        // takes no space. Any other text is shown and the line is set to VISIBLE (0).
        boolean isEmpty = TextUtils.isEmpty(str);
        TextView textView = this.mSubDesc;
        if (textView != null) {
            String str2 = "";
            if (!isEmpty) {
                str2 = str;
            }
            textView.setText(str2);
            this.mSubDesc.setVisibility(isEmpty ? 8 : 0);
        }
    }
}

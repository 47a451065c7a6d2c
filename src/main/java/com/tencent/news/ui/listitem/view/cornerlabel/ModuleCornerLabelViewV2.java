/*
 * A horizontal corner label with an optional icon, a left text, a divider and a right text,
 * inflated from a layout. updateData fills the texts from non-empty labels and shows the divider
 * only when there are two of them, updateType picks the icon, and resetData clears content between
 * binds. calcWidth measures the visible parts with each text's own size and typeface, while
 * setVisibility shows or hides the parent passed at construction rather than this view. As in the
 * module label, each method first checks PatchRedirectCenter and hands the call to a returned
 * redirector.
 */
package com.tencent.news.ui.listitem.view.cornerlabel;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Module层用的cornerLabel
 */
public class ModuleCornerLabelViewV2 extends LinearLayout implements CornerView {

    /**
     * The container this view was created for; visibility changes from setVisibility are applied
     * to it.
     */
    private ViewGroup parent;
    private TextView leftText;
    private TextView rightText;
    private View divider;
    private IconFontView iconFontView;

    public ModuleCornerLabelViewV2(ViewGroup parent) {
        super(parent.getContext());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parent);
            return;
        }
        this.parent = parent;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Inflates into this layout, which must happen before the findViewById lookups below or
        // they would find nothing.
        LayoutInflater.from(getContext()).inflate(com.tencent.news.news.list.R.layout.corner_label, this);
        leftText = (TextView) findViewById(com.tencent.news.news.list.R.id.corner_left_text);
        divider = findViewById(com.tencent.news.news.list.R.id.corner_divider);
        rightText = (TextView) findViewById(R.id.corner_right_text);
        iconFontView = (IconFontView)findViewById(R.id.corner_icon);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    @Override
    public int calcWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Checks this view's own visibility, not the parent's, so a hidden parent can still report
        // a nonzero width.
        if (!ViewUtils.isVisible(this)) {
            return 0;
        }

        // For example, a visible 30px left text, a hidden right text and divider, and a visible
        // icon give 30 plus the icon width dimension.
        int width = caleTextWidth(leftText) + caleTextWidth(rightText);

        if (ViewUtils.isVisible(divider)) {
            width += DimenUtils.getDimensionPixelSize(R.dimen.corner_label_divider_width);
        }

        if (ViewUtils.isVisible(iconFontView)) {
            width += DimenUtils.getDimensionPixelSize(R.dimen.corner_label_icon_width);
        }

        return width;
    }


    private int caleTextWidth(TextView tv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this, tv);
        }
        if (!ViewUtils.isVisible(tv)) {
            return 0;
        }

        // A fresh paint copies the displayed size and typeface, so the measurement follows changes
        // made through setLabelTextSize.
        TextPaint tp = new TextPaint();
        tp.setTextSize(tv.getTextSize());
        tp.setTypeface(tv.getTypeface());
        return StringUtil.measureTextWidth(tp, tv.getText().toString());
    }

    @Override
    public void resetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Only content, colors and the divider are reset. The visibility of the texts and the
        // icon, and the text size, stay as the last bind left them.
        iconFontView.setText("");
        leftText.setText("");
        SkinHelper.setTextColorRes(leftText, R.color.corner_label_text_color);
        rightText.setText("");
        SkinHelper.setTextColorRes(rightText, R.color.corner_label_text_color);
        ViewUtils.setVisibleOrGone(divider, false);
    }

    @Override
    public void setLabelTextSize(int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, size);
            return;
        }
        // Sizes are raw pixels, matching the pixel dimension passed in for SCENE_HOT_SPOT_V9.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setVisibility(boolean shouldShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, shouldShow);
            return;
        }
        // Hides or shows the whole parent container, so this view's own visibility is unchanged.
        ViewUtils.setVisibleOrGone(parent, shouldShow);
    }

    @Override
    public void updateData(CharSequence[] label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, label);
            return;
        }
        // Empty entries are dropped before counting. For example, {"", "3", "5"} becomes ["3",
        // "5"], so the left text is "3", the right text is "5" and the divider is shown.
        List<CharSequence> data = filterData(label);

        if (data.size() == 0) {
            ViewUtils.setVisibleOrGone(leftText, false);
            ViewUtils.setVisibleOrGone(rightText, false);
            ViewUtils.setVisibleOrGone(divider, false);
        } else if (data.size() == 1) {
            ViewUtils.setTextValue(leftText, data.get(0));
            ViewUtils.setVisibleOrGone(leftText, true);
            ViewUtils.setVisibleOrGone(rightText, false);
            ViewUtils.setVisibleOrGone(divider, false);
        } else {
            ViewUtils.setTextValue(leftText, data.get(0));
            ViewUtils.setTextValue(rightText, data.get(1));
            ViewUtils.setVisibleOrGone(leftText, true);
            ViewUtils.setVisibleOrGone(rightText, true);
            ViewUtils.setVisibleOrGone(divider, true);
        }
    }

    @SuppressWarnings("unchecked")
    private List<CharSequence> filterData(CharSequence[] label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 7);
        if (redirector != null) {
            return (List<CharSequence>) redirector.redirect((short) 7, this, label);
        }
        // Null and zero-length input give a new empty list, which updateData turns into hiding
        // both texts and the divider.
        if (label == null || label.length == 0) {
            return new ArrayList<>();
        }

        List<CharSequence> data = new ArrayList<>();
        for (CharSequence aLabel : label) {
            // TextUtils.isEmpty treats both null and "" as empty, so neither kind is kept.
            if (!TextUtils.isEmpty(aLabel)) {
                data.add(aLabel);
            }
        }

        return data;
    }

    @Override
    public void updateType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, type);
            return;
        }
        // Types 1, 2, 3 and 10 select the video, live, image and audio icon glyphs. Any other
        // value clears and hides the icon, which also drops the icon width from calcWidth.
        switch (type) {
            case 1:
                iconFontView.setText(R.string.icon_corner_icon_video);
                ViewUtils.setVisibleOrGone(iconFontView, true);
                break;
            case 2:
                iconFontView.setText(R.string.icon_corner_icon_live);
                ViewUtils.setVisibleOrGone(iconFontView, true);
                break;
            case 3:
                iconFontView.setText(R.string.icon_corner_icon_image);
                ViewUtils.setVisibleOrGone(iconFontView, true);
                break;
            case 10:
                iconFontView.setText(R.string.icon_corner_icon_audio);
                ViewUtils.setVisibleOrGone(iconFontView, true);
                break;
            default:
                iconFontView.setText("");
                ViewUtils.setVisibleOrGone(iconFontView, false);
                break;
        }
    }

    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27532, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return this;
    }


    @Override
    public void setCornerRadius(int radius) {
        // Corner radius and label data handling go to the shared helper without the redirector
        // check used elsewhere.
        CornerLabelViewHelper.setCornerRadius(this, radius);
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] cornerLabelData) {
        return CornerLabelViewHelper.updateLabelData(this, cornerLabelData);
    }
}

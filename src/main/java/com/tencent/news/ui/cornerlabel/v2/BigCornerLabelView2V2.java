/*
 * Large corner label with an icon glyph and two text fields separated by a divider. init inflates
 * its own layout into this view and caches the four child views. updateData shows zero, one or two
 * texts and toggles the divider to match, updateType switches the icon glyph, and resetData clears
 * both texts. setRightText from the superclass is disabled, and text size and CornerLabelData
 * updates go to CornerLabelViewHelper.
 */
package com.tencent.news.ui.cornerlabel.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带图标、左右两段文字及分隔线的大角标
 */
public class BigCornerLabelView2V2 extends SmallCornerLabelViewV2 {

    /**
     * Child views filled by init and null before it runs; updateData, resetData and updateType all
     * write to them.
     */
    private IconFontView mBigMsgIcon;
    private TextView mLeftText;
    private TextView mRightText;
    private View mDivider;

    public BigCornerLabelView2V2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BigCornerLabelView2V2(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        // Inflates corner_label_big2_layout with this view passed as parent. super.init is not
        // called, so only this layout's children are looked up.
        View view = LayoutInflaterUtils.inflate(context, NewsListResourceIds.corner_label_big2_layout, this);

        mBigMsgIcon = (IconFontView) view.findViewById(ListResourceIds.big_msg_icon);
        mLeftText = (TextView) view.findViewById(ListResourceIds.left_text);
        // The right text id comes from the shared ResIds table, while the other three ids come
        // from ListResourceIds.
        mRightText = (TextView) view.findViewById(ResIds.right_text);
        mDivider = view.findViewById(ListResourceIds.divider);
    }

    @Override
    public void resetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Empties both texts but leaves their visibility as the last updateData set it; the
        // divider is hidden and the whole label is made visible.
        ViewUtils.setTextValue(mLeftText, "");
        ViewUtils.setTextValue(mRightText, "");
        ViewUtils.setVisibleOrGone(mDivider, false);
        ViewUtils.setVisibleOrGone(this, true);
    }

    /**
     * 设置标记。
     * @param texts 标记文字（无 / 1个 / 2个参数其中之一）.
     */
    @Override
    public void updateData(CharSequence... texts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, texts);
            return;
        }
        // No texts hide both text views and the divider, while the label itself stays visible. The
        // varargs array is read directly, so passing a null array throws.
        if (texts.length == 0) {
            ViewUtils.setVisibleOrGone(mLeftText, false);
            ViewUtils.setVisibleOrGone(mRightText, false);
            ViewUtils.setVisibleOrGone(mDivider, false);
        } else if (texts.length == 1) {
            ViewUtils.setTextValue(mLeftText, texts[0]);
            ViewUtils.setVisibleOrGone(mLeftText, true);
            ViewUtils.setVisibleOrGone(mRightText, false);
            ViewUtils.setVisibleOrGone(mDivider, false);
        } else {
            ViewUtils.setTextValue(mLeftText, texts[0]);
            ViewUtils.setTextValue(mRightText, texts[1]);
            ViewUtils.setVisibleOrGone(mLeftText, true);
            ViewUtils.setVisibleOrGone(mRightText, true);
            ViewUtils.setVisibleOrGone(mDivider, true);
        }
    }

    /**
     * 支持icon的切换
     *
     * @param type 角标类型。{@code CornerLabelType}
     */
    @Override
    public void updateType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        // Returns early while mLeftText is still null, which is the state before init has found
        // the child views.
        if (mLeftText == null) return;

        // Type 10 sets the glyph that IconFontManager resolves from the corner_label_msg_icon
        // string, and type 0 clears it. Any other type leaves the current glyph as it was.
        switch (type) {
            case 10:
                mBigMsgIcon.setText(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.corner_label_msg_icon)));
                break;
            case 0:
                mBigMsgIcon.setText("");
                break;
        }
    }

    /**
     * Overridden to cut the superclass right-text path: without a redirector the call does
     * nothing, so the right field changes only through updateData and resetData.
     */
    @Override
    public void setRightText(CharSequence text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26773, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, text);
        }
        // ignore
    }

    @Override
    public void setLabelTextSize(int sizeSp) {
        // Goes to CornerLabelViewHelper instead of the superclass, so without a redirector the
        // text size is left unchanged.
        CornerLabelViewHelper.setLabelTextSize(this, sizeSp);
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] labels) {
        // Same delegation; the result is false when no redirector exists.
        return CornerLabelViewHelper.updateLabelData(this, labels);
    }
}

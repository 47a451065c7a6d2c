/*
 * Tip toast variant with a line of text and a right arrow, built from its own layout. initView
 * inflates that layout into this view, finds the content container, the text and the arrow, and
 * applies the skin background, text color and arrow image. onShowBefore then fills in the text and
 * shows the arrow only when a click listener is supplied. Each method checks PatchRedirectCenter
 * under id 31688 first and, when a redirector exists, forwards the call instead of running its
 * body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentDrawables;
import com.tencent.news.ui.component.ComponentIds;
import com.tencent.news.ui.component.ComponentLayouts;

public class FollowTipsToastClickableView extends TipsToastClickableView {
    /**
     * Declared as View but cast to ImageView in initView, so the layout's right_arrow view must be
     * an ImageView.
     */
    public View mRightArrow;
    private TextView mTipsContent;

    public FollowTipsToastClickableView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31688, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31688, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view and the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(ComponentLayouts.follow_tips_toast_clickable_view, this, true);
        // mContentView is inherited from TipsToastClickableView; it receives the skin background
        // set below.
        this.mContentView = findViewById(ComponentIds.content);
        this.mRightArrow = findViewById(ResIds.right_arrow);
        this.mTipsContent = (TextView) findViewById(ResIds.tips_content);
        SkinHelper.setViewBackgroundRes(this.mContentView, ResDrawables.tips_toast_bg);
        SkinHelper.setTextColorRes(this.mTipsContent, ResColors.tips_text_color);
        SkinHelper.setImageViewRes((ImageView) this.mRightArrow, ComponentDrawables.tips_arrow);
    }

    @Override
    public void onShowBefore(CharSequence charSequence, View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31688, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, charSequence, onClickListener);
            return;
        }
        // mTipsContent is assigned only in initView, so initView must have run before this method
        // is called.
        this.mTipsContent.setText(charSequence);
        // 8 is GONE and 0 is VISIBLE, so the arrow appears only when a listener exists; the
        // listener itself is not attached to any view here.
        if (onClickListener == null) {
            this.mRightArrow.setVisibility(8);
        } else {
            this.mRightArrow.setVisibility(0);
        }
    }

    public FollowTipsToastClickableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31688, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public FollowTipsToastClickableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31688, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }
}

/*
 * Shows one selectable option row made of a title, an optional subtitle and a check box, inflated
 * into a RelativeLayout by init. Callers fill it with setData and attach a check-change listener
 * with setOnCheckedChangeListener. Each method hands off to a PatchRedirectCenter redirector when
 * one is registered, and in that case init and its view lookups are skipped, leaving the fields
 * null.
 */
package com.tencent.news.kkvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.ViewIds;

/**
 * @ClassName   CustomChoiceView
 * @Description 自定义选项卡
 */
public class CustomChoiceView extends RelativeLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private CheckBox checkBox;

    public CustomChoiceView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31322, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public CustomChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31322, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31322, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(LayoutIds.style_kk_video_detail_pages_choice, this);
        tvTitle = (TextView) findViewById(ResIds.tv_kk_video_detail_pages_title);
        tvSubTitle = (TextView) findViewById(ResIds.tv_kk_video_detail_pages_sub_title);
        checkBox = (CheckBox) findViewById(ViewIds.ch_kk_video_detail_pages_choice);
    }

    /**
     * A null or empty subtitle hides its view with GONE. A non-empty subtitle only sets the text
     * and leaves the view's visibility as it was.
     */
    public void setData(boolean isChecked, String title, String subTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31322, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Boolean.valueOf(isChecked), title, subTitle});
            return;
        }
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(GONE);
        }
        
        // CheckBox.setChecked notifies an already attached listener when the state changes, so
        // attaching the listener after setData keeps this initial state from reaching it.
        checkBox.setChecked(isChecked);
        if (isChecked) {
            // 如果是当前选择，不可点击
            checkBox.setClickable(false);
        }
    }

    /**
     * The listener is attached to the check box itself, not to the row view.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31322, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, l);
            return;
        }
        checkBox.setOnCheckedChangeListener(l);
    }
    
}

/*
 * Shows a single TextView whose text can end in an inline icon, keeping the icon visible when the
 * text is cut to fit. Plain mode just sets the text. Judged mode first sets the plain text and
 * then posts a runnable that runs after layout, when the TextView has a width. The runnable
 * appends spaces, replaces the last space with an image span, and ellipsizes the result to two
 * lines' worth of width. If the text was cut, it rebuilds a shorter string so the ellipsis is
 * still followed by the icon.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.LayoutResIds;
import com.tencent.news.PlayLogic;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class TextViewWithIconEndingView extends FrameLayout {
    private TextView tv;
    private ImageView img;

    public TextViewWithIconEndingView(@NonNull Context context) {
        super(context);
        init();
    }

    public TextViewWithIconEndingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewWithIconEndingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(PlayLogic.textWithIconEndingLayout, this, true);
        tv = findViewById(ResIds.rb);
        img = findViewById(ResIds.img);
    }

    public TextView getTextView() {
        return tv;
    }

    /**
     * Null or blank text is ignored and the previous text stays.
     */
    public void setText(final String text, boolean isNeedJudgeEllipsize) {
        if (text == null || StringUtil.isBlank(text)) {
            return;
        }
        if (!isNeedJudgeEllipsize) {
            ViewUtils.setTextValue(tv, text);
            return;
        }
        ViewUtils.setTextValue(tv, text);
        // Posting defers the measurement until after layout; if the width is still 0, the plain
        // text set just above stays.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (tv.getWidth() == 0) {//没宽度，无法测量
                        return;
                    }
                    // Three spaces are added: the last one is covered by the icon span and the
                    // other two leave a gap before it.
                    String str = text + "   ";
                    Drawable apiImg = getContext().getResources().getDrawable(LayoutResIds.textEndingIcon);
                    apiImg.setBounds(0, 0, apiImg.getIntrinsicWidth(), apiImg.getIntrinsicHeight());
                    OffsetImageSpan span = new OffsetImageSpan(apiImg, 1);
                    SpannableString ss = new SpannableString(str);
                    ss.setSpan(span, str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The usable width (width minus left and right padding) is doubled to allow
                    // for two lines of text, and the icon's width counts toward it during
                    // ellipsizing.
                    CharSequence ellipsizeText = TextUtils.ellipsize(ss, tv.getPaint(), (tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft()) * 2, TextUtils.TruncateAt.END);
                    if (ellipsizeText.toString().endsWith("…")) {
                        // Removes the last five characters, which are the ellipsis and the four
                        // before it, then adds an ellipsis and two spaces for the icon. For
                        // example, "abcdefgh…" becomes "abcd…" followed by two spaces, and the
                        // span covers the final space.
                        String str2 = ellipsizeText.toString().substring(0, ellipsizeText.toString().length() - 5) + "…" + "  ";
                        SpannableString ss2 = new SpannableString(str2);
                        ss2.setSpan(span, str2.length() - 1, str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(ss2);
                    } else {
                        tv.setText(ss);
                    }
                } catch (Resources.NotFoundException e) {
                    ViewUtils.setTextValue(tv, text);
                    SLog.logError(e);
                }
            }
        });
    }

}

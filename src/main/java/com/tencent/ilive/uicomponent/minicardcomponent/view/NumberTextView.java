/*
 * A horizontal LinearLayout that inflates a value text and a description text into itself and sets
 * each separately; setNumValue turns an int into a short display string. All three constructors
 * lead to init, which a returned redirector skips, and the setters then work on the child fields
 * that init looks up.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NumberTextView extends LinearLayout {
    /**
     * Both fields are null until init has run; the setters dereference them without checking.
     */
    private TextView mNumValue;
    private TextView mNumDesc;


    public NumberTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, the children are added into this view, so the lookups
        // below search this view's own children.
        LayoutInflater.from(context).inflate(MiniCardLayouts.numberTextView, this, true);
        mNumValue = findViewById(MiniCardResIds.numValue);
        mNumDesc = findViewById(MiniCardResIds.numDesc);

    }

    public void setNumDesc(String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, desc);
            return;
        }
        // The description is set only by a caller; init puts nothing into it.
        mNumDesc.setText(desc);
    }

    public void setNumValue(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33258, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, value);
            return;
        }
        String text = "";
        // Worked values: 9999 shows "9999"; 12345 gives 1.2345 and shows "1.2万"; 19999 rounds up
        // to "2.0万". Negative values are below the limit and show as plain digits.
        if (value < 10000) {
            text = String.valueOf(value);
        } else {
            // values from 10000 on are shown in units of 万 with one decimal
            text = String.format("%.1f", value / 10000.0) + "万";
        }
        mNumValue.setText(text);
    }
}

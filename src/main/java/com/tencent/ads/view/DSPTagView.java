/*
 * Horizontal label that shows one small text, such as a DSP ad tag. The TextView is created on the
 * first setText call, styled at 10dip with a shadow, and added to this layout; later calls only
 * change its text.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * DSP广告展示标签控件
 */

public class DSPTagView extends LinearLayout{

    private TextView tv;

    public DSPTagView(Context context) {
        super(context);
    }

    public DSPTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSPTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chainable form of setText that returns this view.
     */
    public DSPTagView build(String text){
        setText(text);
        return this;
    }

    public void setText(String text){
        if(tv == null){
            tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tv.setTextColor(0xCCFFFFFF);
            tv.setShadowLayer(1, 1, 1, 0x66000000);
            this.addView(tv);
        }
        // Null or empty text clears the label, but the TextView stays in the layout.
        if(TextUtils.isEmpty(text)){
            tv.setText(null);
        }else{
            tv.setText(text);
        }
    }

}

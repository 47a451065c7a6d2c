package com.tencent.ilive.effectcomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hint line of the effect panel: showInfo shows a text of a kind (EffectConstIds.typeOk,
 * typeCancel ...), hideInfo hides it.
 */
public class EffectView extends AppCompatTextView {
    public int infoType;

    public EffectView(Context context) {
        super(context);
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showInfo(String info, int type) {
        infoType = type;
        setText(info);
        setVisibility(View.VISIBLE);
    }

    public void hideInfo() {
        setText(null);
        setVisibility(View.GONE);
    }

    public int getInfoType() {
        return infoType;
    }
}

package com.tencent.ilive.anchorstatecomponent;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateCallback;
import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateComponent;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.news.R;

/**
 * Shows the room's state tip inside the view it is bound to; the whole bound view is the mask, so
 * its background takes the tint and hiding it hides tip and tint together.
 */
public class AnchorStateComponentImpl extends UIBaseComponent implements AnchorStateComponent {

    public AnchorStateCallback lottieCallback;
    public View stateView;
    public TextView tipView;

    @Override
    public void onCreate(View view) {
        super.onCreate(view);
        stateView = view;
        if (view instanceof ViewGroup) {
            LayoutInflater.from(view.getContext()).inflate(R.layout.ilive_anchor_state_layout, (ViewGroup) view, true);
        }
        tipView = view.findViewById(R.id.anchor_state_tip);
        view.setVisibility(View.GONE);
    }

    @Override
    public void setLottieCallback(AnchorStateCallback callback) {
        lottieCallback = callback;
    }

    @Override
    public void setTipText(String text) {
        if (stateView == null) {
            return;
        }
        if (tipView != null) {
            tipView.setText(text);
        }
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBackgroundColor(String color) {
        if (stateView != null) {
            stateView.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public void hide() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }
}

// Stand-in for Transitions Everywhere's text-change transition (outside code, not served): when a TextView's text changes, the old text fades out and the new one fades in.
package com.transitionseverywhere;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class a_2 extends Transition {

    private static final String PROP_TEXT = "com.transitionseverywhere:text";

    private static final String PROP_COLOR = "com.transitionseverywhere:textColor";

    private static final String[] PROPERTIES = {PROP_TEXT, PROP_COLOR};

    @Override
    public String[] getTransitionProperties() {
        return PROPERTIES;
    }

    private static void captureValues(TransitionValues values) {
        if (values.view instanceof TextView) {
            TextView textView = (TextView) values.view;
            values.values.put(PROP_TEXT, textView.getText());
            values.values.put(PROP_COLOR, textView.getCurrentTextColor());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null || !(endValues.view instanceof TextView)) {
            return null;
        }
        final TextView view = (TextView) endValues.view;
        final CharSequence startText = (CharSequence) startValues.values.get(PROP_TEXT);
        final CharSequence endText = (CharSequence) endValues.values.get(PROP_TEXT);
        if (TextUtils.equals(startText, endText)) {
            return null;
        }
        Object color = endValues.values.get(PROP_COLOR);
        final int endColor = color instanceof Integer ? (Integer) color : view.getCurrentTextColor();
        view.setText(startText);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                float alpha;
                if (fraction < 0.5f) {
                    alpha = 1f - fraction * 2f;
                    if (!TextUtils.equals(view.getText(), startText)) {
                        view.setText(startText);
                    }
                } else {
                    alpha = fraction * 2f - 1f;
                    if (!TextUtils.equals(view.getText(), endText)) {
                        view.setText(endText);
                    }
                }
                view.setTextColor(withAlpha(endColor, alpha));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setText(endText);
                view.setTextColor(endColor);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setText(endText);
                view.setTextColor(endColor);
            }
        });
        return animator;
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00ffffff) | (a << 24);
    }
}

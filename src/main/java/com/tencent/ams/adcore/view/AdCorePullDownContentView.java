package com.tencent.ams.adcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ams.adcore.webview.AdWebViewWrapper;

/**
 * The landing page's content: the web view over a line of text ("provided by ...") at the top.
 * When the page is scrolled to its top, dragging down pulls the web view down (at half the finger's
 * speed) and shows the text; letting go springs it back.
 */
public class AdCorePullDownContentView extends RelativeLayout {

    private final TextView pullDownText;
    private final int touchSlop;
    private View webView;
    private float downY;
    private boolean dragging;

    public AdCorePullDownContentView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDownText = new TextView(context);
        pullDownText.setTextColor(Color.GRAY);
        pullDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        pullDownText.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        pullDownText.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        addView(pullDownText, params);
    }

    public void setPullDownText(String text) {
        pullDownText.setText(text);
    }

    /** Puts the wrapper's web view in, over the text. */
    public void setWebview(AdWebViewWrapper wrapper, LayoutParams params) {
        View view = wrapper != null ? wrapper.getWebview() : null;
        if (view == null) {
            return;
        }
        if (view.getParent() == this) {
            removeView(view);
        }
        webView = view;
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (webView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && !webView.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging || webView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                webView.setTranslationY(Math.max(0f, (event.getY() - downY) / 2f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                webView.animate().translationY(0f).setDuration(200).start();
                return true;
            default:
                return true;
        }
    }
}

package com.tencent.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The countdown shown before a mid-roll ad ("05s 后进入广告"), laid over the player. All changes go
 * through a CountHandler on the main thread: attachTo shows it in the player view, setCountDown
 * updates the seconds, close takes it away. CountHandler reaches the view's state through the
 * access methods below.
 */
public class AdCountView extends FrameLayout {

    private static final int MSG_SHOW = 1001;
    private static final int MSG_CLOSE = 1004;
    private static final int MSG_COUNT = 1005;

    private final CountHandler handler;
    private final TextView countText;
    private ViewGroup parentView;
    /** The seconds the label shows; -1 before the first count or after the view was hidden. */
    private int shownSeconds = -1;

    public AdCountView(Context context) {
        super(context);
        handler = new CountHandler(this, Looper.getMainLooper());
        countText = new TextView(context);
        countText.setTextColor(Color.WHITE);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countText.setBackgroundColor(0x80000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        countText.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addView(countText, params);
    }

    /** Shows the countdown over the given view. */
    public void attachTo(ViewGroup parent) {
        parentView = parent;
        handler.sendEmptyMessage(MSG_SHOW);
    }

    public void setCountDown(int seconds) {
        handler.obtainMessage(MSG_COUNT, seconds, 0).sendToTarget();
    }

    public void close() {
        handler.removeMessages(MSG_SHOW);
        handler.removeMessages(MSG_COUNT);
        parentView = null;
        handler.sendEmptyMessage(MSG_CLOSE);
    }

    /** Before hiding: the label is written anew when the view shows again. */
    static void access$000(AdCountView view) {
        view.shownSeconds = -1;
    }

    /** Before showing: puts the view into its parent if it is not there yet. */
    static void access$100(AdCountView view) {
        ViewGroup parent = view.parentView;
        if (parent != null && view.getParent() == null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    static int access$200(AdCountView view) {
        return view.shownSeconds;
    }

    static int access$202(AdCountView view, int seconds) {
        view.shownSeconds = seconds;
        return seconds;
    }

    static TextView access$300(AdCountView view) {
        return view.countText;
    }

    /** On close: takes the view out of its parent. */
    static void access$400(AdCountView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.shownSeconds = -1;
    }
}

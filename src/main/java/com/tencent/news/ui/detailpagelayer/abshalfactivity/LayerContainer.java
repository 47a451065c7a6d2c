/*
 * A LinearLayout that, once setIntercept(true) is called, handles touch interception itself. It
 * hands the down event to the listener from setMyTouchListener and claims the gesture on a move
 * once the finger shifts. With the flag off, it falls back to LinearLayout's own interception.
 */
package com.tencent.news.ui.detailpagelayer.abshalfactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tencent.news.skin.SkinHelper;

public class LayerContainer extends LinearLayout{
    public boolean isIntercept;
    public int mLastXIntercept;
    public int mLastYIntercept;
    public OnTouchListener mTouchListener;

    public LayerContainer(Context context) {
        super(context);
        isIntercept = false;
    }

    public LayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        isIntercept = false;
        attach(attrs);
    }

    public LayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isIntercept = false;
        attach(attrs);
    }

    /**
     * Only the inflation constructors pass attributes, so skin attributes from XML are applied
     * there.
     */
    private void attach(AttributeSet attrs){
        if (attrs != null) {
            SkinHelper.applySkinAttrs(this, attrs);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isIntercept) {
            // This local result starts false on every event; the field of the same name stays as
            // setIntercept left it.
            boolean isIntercept = false;
            int yLimit = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down event is given to the listener here, since a child that consumes it
                    // keeps it from reaching this view's own touch listener.
                    if(mTouchListener != null) {
                        mTouchListener.onTouch(this, ev);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // any horizontal shift, or a vertical one beyond the touch slop, takes the gesture
                    int deltaX = Math.abs(mLastXIntercept - x);
                    int deltaY = Math.abs(mLastYIntercept - y);
                    if (deltaX > 0 || deltaY > yLimit) {
                        isIntercept = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Positions are saved on every action, so the move deltas measure from the previous
            // event, not from the down point.
            mLastXIntercept = x;
            mLastYIntercept = y;
            return isIntercept;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    public void setMyTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
        setOnTouchListener(mTouchListener);
    }
}

/*
 * A TextLayoutView that handles taps on ClickableSpans in its own text. It maps each touch point
 * through mLayout to a character offset and runs the span found there. It also stores a list
 * position and arbitrary click data for callers. The nested CommentClickListener opens a comment
 * page when a span reports a click.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.skin.core.SkinNotifier;

import java.lang.ref.WeakReference;

public class ClickableTextLayoutView extends TextLayoutView {

    /**
     * 位置数字标识,一般用于列表项
     */
    private int mPosition;
    /**
     * 点击相应事件需要的数据
     */
    private Object forOnClickData;


    public ClickableTextLayoutView(Context context) {
        super(context);

        // Each constructor turns focus off, so the view does not take focus itself.
        setFocusable(false);
    }

    public ClickableTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(false);
    }

    public ClickableTextLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFocusable(false);
    }


    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * @return the forOnClickData
     */
    public Object getForOnClickData() {
        return forOnClickData;
    }

    /**
     * @param forOnClickData the forOnClickData to set
     */
    public void setForOnClickData(Object forOnClickData) {
        this.forOnClickData = forOnClickData;
    }

    /**
     * Holds the context through a WeakReference, so a listener kept by a span does not keep the
     * Activity alive. The comment page opens only if that context is still reachable and is an
     * Activity.
     */
    public static class CommentClickListener implements ColoredClickableSpan.OnSpanClickListener {
        public WeakReference<Context> contextRef;
        public Comment comment;

        public CommentClickListener(Comment comment, int position, Context cxt) {
            contextRef = new WeakReference<>(cxt);
            this.comment = comment;
        }

        @Override
        public void onSpanClick(String text, View widget) {
            if (contextRef != null) {
                Context c = contextRef.get();
                if (c != null && (c instanceof Activity)) {
                    CommentActionHandler.openCommentPage(c, comment);
                }
            }
        }

    }

    /**
     * Hands this view to the skin notifier instead of applying a text size directly.
     */
    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP: {
                // Converts the touch point into layout coordinates: subtract padding, then add
                // scroll. For example, a touch at x=50 with paddingLeft 10 and scrollX 0 becomes
                // x=40.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= getPaddingLeft();
                y -= getPaddingTop();

                x += getScrollX();
                y += getScrollY();

                // Without a layout there is no text to hit-test, so the event is left unconsumed.
                if (mLayout == null) {
                    return false;
                }
                // Finds the line under y, then the character offset on that line nearest x.
                int line = mLayout.getLineForVertical(y);
                int off = mLayout.getOffsetForHorizontal(line, x);

                CharSequence txt = mLayout.getText();
                // Text that is not Spannable cannot hold links, so the event falls through to the
                // superclass.
                if (!(txt instanceof Spannable)) {
                    break;
                }
                // Asking for spans over the range (off, off) returns those that cover that single
                // offset.
                ClickableSpan[] links = ((Spannable) txt).getSpans(off, off,
                        ClickableSpan.class);
                // A DOWN over a link returns true to claim the gesture so that the UP arrives
                // here. Only the UP fires a click, on the first span found. Touches off any link
                // return false, leaving them to the parent.
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(this);
                    }
                    return true;
                } else {
                    return false;
                }
            }
            // Moves are never consumed. Cancel and other actions go to the superclass.
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

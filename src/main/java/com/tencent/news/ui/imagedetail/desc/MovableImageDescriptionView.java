/*
 * A gallery caption panel whose scroll view grows when the finger drags up and shrinks when it
 * drags down. Its height stays between a collapsed height, the smaller of the measured text height
 * and 18.3% of usable screen height, and a maximum, the smaller of the text height and 40%.
 * dispatchTouchEvent feeds each drag step through canMove and move, while a fling starts a
 * ScrollRunnable that repeats the same step on the Handler. init must run first to capture the
 * layout params, and setScrollViewHeight must then set the text and collapsed heights that bound
 * every move.
 */
package com.tencent.news.ui.imagedetail.desc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;

public class MovableImageDescriptionView extends ImageDescriptionView1 {
    public float lastY;
    public float nowY;
    public float initY;
    public float diff = 0f;
    public float direction;

    private int maxHeightLimit;
    private int initHeightLimit;
    private ViewGroup.LayoutParams scrollViewParam;
    private Handler mHandler;
    private GestureDetectorCompat mGestureCompat;
    private int textViewHeight;
    private int mInitScrollViewHeight;
    private GestureDetector.SimpleOnGestureListener mGestureListener;
    private static final String TAG = "MovableImageDescriptionView";

    private TextView mPicIndexTextView;
    private TextView mPicCountTextView;

    public MovableImageDescriptionView(Context context) {
        super(context);
    }

    public MovableImageDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableImageDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        setHeight();
        scrollViewParam = descriptionScrollView.getLayoutParams();
        // A Handler built with no Looper binds to the calling thread's Looper, so init has to run
        // on a thread that has one.
        mHandler = new Handler();
        intGestureListener();

        mPicIndexTextView = (TextView) findViewById(GalleryViewIds.picIndex);
        mPicCountTextView = (TextView) findViewById(GalleryViewIds.picCount);

    }

    private void intGestureListener() {
        // One runnable is reused for every fling, so onFling can cancel its pending steps before
        // posting it again, and two step loops never run at once.
        final ScrollRunnable scrollRunnable = new ScrollRunnable();
        mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // fixed fling velocity, signed by the last drag direction
                float veloctyF = 1867 * direction < 0 ? -1867 : 1867;
                mHandler.removeCallbacks(scrollRunnable);
                scrollRunnable.fling(veloctyF);
                mHandler.post(scrollRunnable);
                return false;
            }

        };
        mGestureCompat = new GestureDetectorCompat(mContext, mGestureListener);
    }

    private void setHeight() {
        // For a usable height of 2000 px, this gives a cap of 800 px and a collapsed height of 366
        // px.
        maxHeightLimit = (int)(ScreenUtils.getUsableHeight() * 0.4f);
        initHeightLimit = (int) (0.183f * ScreenUtils.getUsableHeight());
    }

    @Override
    public int getLayoutId() {
        return GalleryLayoutIds.movableImageDescriptionLayout;
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent event )
    {
        mGestureCompat.onTouchEvent(event);
        nowY = event.getRawY();
        // ACTION_MOVE has no break or return on its blocked path, so it falls through to default
        // and reaches the children.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                diff = 0;
                initY = event.getRawY();
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_MOVE:

                float rawDiff = nowY - lastY;
                direction = rawDiff;
                lastY = nowY;
                if ( canMove(rawDiff) )
                {
                    move(rawDiff);
                    return true;
                }
                else
                {
                    // Runs only for an upward drag when the panel is already at its maximum. It
                    // fires once per gesture, because diff is reset only on ACTION_DOWN. The event
                    // is rewritten as ACTION_DOWN so the children treat this point as the start of
                    // a new gesture.
                    if ( direction < 0 && diff == 0 )
                    {
                        diff = Math.abs(event.getRawY() - initY);
                        event.setAction(MotionEvent.ACTION_DOWN);
                    }

                }
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    public class ScrollRunnable implements Runnable{

        public float velocity;
        public int intervalMs = 10;
        public float stepDistance;

        public void fling(float velocity){
            // Converts px/s to px/ms and doubles it. 1867 becomes 3.734 px/ms, so each 10 ms tick
            // moves about 37.3 px. A positive step shrinks the panel and a negative one grows it.
            this.velocity = velocity / 1000 * 2;
            stepDistance = this.velocity * intervalMs;
        }

        public void run() {
        // The loop reposts itself every intervalMs until canMove refuses, at the collapsed height
        // or the maximum.
        if (canMove(stepDistance)) {
                move(stepDistance);
                mHandler.postDelayed(this, intervalMs);
            } else {
                mHandler.removeCallbacks(this);
            }
        }
    }

    private void move(float rawDiff) {
        // The sign is flipped so an upward drag (negative rawDiff) adds height. For example,
        // height 300 with rawDiff -50 gives 350, which is then capped at min(textViewHeight,
        // maxHeightLimit).
        scrollViewParam.height += -rawDiff;
        if (scrollViewParam.height < mInitScrollViewHeight) {
            scrollViewParam.height = mInitScrollViewHeight;
        }
        else {
            int max = Math.min(textViewHeight, maxHeightLimit);
            if(scrollViewParam.height > max){
                scrollViewParam.height = max;
            }
        }
        descriptionScrollView.setLayoutParams(scrollViewParam);
    }

    /**
     * Shrinking is allowed only when the text is scrolled to its top and the panel is above its
     * collapsed height. Growing is allowed only below the maximum. A zero step returns false.
     */
    private boolean canMove(float rawDiff) {
        if (rawDiff > 0) {
            boolean isTop = descriptionScrollView.getScrollY() == 0;
            if (isTop && scrollViewParam.height > mInitScrollViewHeight) {
                return true;
            }
        } else if (rawDiff < 0) {
            int max = Math.min(textViewHeight, maxHeightLimit);
            if(scrollViewParam.height < max){
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBottomPadding() {
        super.setBottomPadding();
    }

    @Override
    public void setOrientation(boolean isLandScape) {
        super.setOrientation(isLandScape);
    }

    @Override
    public void setScrollViewHeight() {

        // 处理横屏与竖屏切换文字高度
        setHeight();
        // A height spec of 0 is MeasureSpec UNSPECIFIED, so the text view reports its full wrapped
        // height for the current width.
        descriptionTxView.measure(widthMeasureSpec, 0);
        textViewHeight = descriptionTxView.getMeasuredHeight();
        int min = Math.min(this.textViewHeight, initHeightLimit);
        // Both the start height and the lower bound used by move and canMove are reset here. Each
        // orientation change or new text therefore collapses the panel and scrolls it back to the
        // top.
        mInitScrollViewHeight = min;
        scrollViewParam.height = min;
        descriptionScrollView.setLayoutParams(scrollViewParam);
        descriptionScrollView.scrollTo(0, 0);
    }
    
    @Override
    public int getIndexTextSize() {
    	return super.getIndexTextSize();
    }
    
    @Override
    public int getContentTextSize() {
    	return super.getContentTextSize();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setText(int index, int count, String desc) {
        super.setText(index, count, desc);
        descWithIndex = false;
        if (TextUtils.isEmpty(desc)) {
            descriptionTxView.setText("");
        }

        // Concatenating with an empty string turns the ints into text, so setText takes the
        // CharSequence overload and not the resource-id one.
        mPicIndexTextView.setText("" + index);
        mPicCountTextView.setText("" + count);
    }

    @Override
    public SpannableStringBuilder getIndexTextSpan(int transformBaseLength1, int transformBaseLength2, String text){
        // The two length arguments are ignored. The returned builder holds only the half-width
        // form of text, with no spans.
        final String half = StringUtil.toHalfWidth(text);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(half);

        return spannable;
    }
}

/*
 * A FrameLayout that cycles through the items of a MarqueeAdapter, keeping one item in a "current"
 * TextView and sliding the following one in through a second TextView with paired out and in
 * animations. The constructor reads the text size, style and animation ids from XML attributes,
 * and init then inflates the layout and loads both animations. start shows the current item and
 * posts mUIRunnable on the TaskBridge dispatcher. Each run advances the adapter, animates both
 * views and posts itself again until mMaxLoopCount loops have been counted. mIsRunning gates the
 * runnable, and pause removes it and cancels any running animation. Attaching starts rolling
 * unless a splash ad is shown; in that case it waits for a SplashOptions event, and detaching
 * pauses and unsubscribes.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.tencent.news.framework.entry.SplashAdApi;
import com.tencent.news.news.list.NewsListAnims;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SearchLogUtil;
import com.tencent.news.widget.nb.adapter.MarqueeAdapter;

import java.util.Random;

import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;

public class TextMarqueeView extends FrameLayout implements Animation.AnimationListener {
    private static final String TAG = "TextMarqueeView";
    public MarqueeAdapter mAdapter;
    public TextView mCurrTextView;
    public String mDefaultText;
    public TextView mNextTextView;
    private Context mContext;
    public boolean mIsRunning;
    public boolean mAnimIsRunning;

    private float mTextSize;
    //文字类型
    private int mTextStyle;
    //进入动画ANIM ID
    private int mPushInAnimationId;
    //退出动画ANIM ID
    private int mPushOutAnimationId;
    //进入动画
    public Animation mIntoAnim;
    //退出动画
    public Animation mOutAnim;
    private Action1<Integer> mOnClickListener;
    public Action2<Integer, Boolean> mOnItemShowListener;

    public int mLoopCount;
    public int mMaxLoopCount = Integer.MAX_VALUE;
    private Subscription mSplashAdEvent;
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again on every run, so a pause that comes after the post still stops the
            // cycle.
            if (mAdapter == null || mAdapter.getDataCount() == 0 || !mIsRunning) {
                return;
            }
            mAdapter.moveToNext();
            // A loop is counted when the item just moved to is the last one. With 3 items, moving
            // to index 2 gives (2+1)%3 == 0, so mLoopCount goes up by one.
            if ((mAdapter.getCurrentIndex() + 1) % mAdapter.getDataCount() == 0) {
                mLoopCount++;
            }
            // If the adapter has no item at the new index, nothing is animated or posted, so
            // rolling halts while mIsRunning stays true.
            if (mAdapter.getCurrentItem() != null) {
                mAdapter.bindItemView(mNextTextView, mAdapter.getCurrentIndex());
                // The new item is bound only to the next view; onAnimationEnd copies it into the
                // current view afterwards.
                mCurrTextView.startAnimation(mOutAnim);
                mNextTextView.startAnimation(mIntoAnim);
                if (mOnItemShowListener != null) {
                    mOnItemShowListener.call(mAdapter.getCurrentIndex(), true);
                }
                // With mMaxLoopCount 2 and 3 items, the run that reaches index 2 for the second
                // time shows that item but does not post again.
                if (mLoopCount < mMaxLoopCount) {
                    TaskBridge.getDispatcher().postDelayed(mUIRunnable, mAdapter.getInterval());
                }
            }
        }
    };

    public TextMarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public TextMarqueeView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes must run before init, because init applies mTextSize, mTextStyle and both
     * animation ids to the views it inflates.
     */
    public TextMarqueeView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, @AttrRes int defStyleRes) {
        super(context, attrs, defStyleRes);
        mContext = context;
        registerSkinObserver(attrs);
        initAttributes(context, attrs);
        init();
    }


    private TypedArray getTypedArray(Context context, AttributeSet attrs, int[] styleRes) {
        return context.obtainStyledAttributes(attrs, styleRes, 0, 0);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = getTypedArray(context, attrs, ComponentAttrs.TEXT_MARQUEE_ATTRS);
        try {
            // Each attribute missing from XML falls back to the default given here.
            mTextSize = a.getDimension(ComponentAttrs.TEXT_SIZE, getResources().getDimension(ResourceIds.marqueeDefaultTextSize));
            mTextStyle = a.getInt(ComponentAttrs.TEXT_STYLE, Typeface.NORMAL);
            mPushInAnimationId = a.getResourceId(ComponentAttrs.PUSH_IN_ANIM, NewsListAnims.PUSH_IN);
            mPushOutAnimationId = a.getResourceId(ComponentAttrs.PUSH_OUT_ANIM, NewsListAnims.PUSH_OUT);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only mIntoAnim has this listener (set in init), so these callbacks track the incoming
        // animation.
        mAnimIsRunning = true;
        setNextViewVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mAnimIsRunning = false;
        if (mAdapter != null) {
            // The current view takes the item the next view just showed, so it still shows that
            // item once the next view is hidden.
            setTextData(mCurrTextView, mAdapter.getCurrentIndex());
        }
        setNextViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 设置上下两行文字的最大行数
     *
     * @param line 最大行数
     */
    public void setTextMaxLines(int line) {
        mCurrTextView.setMaxLines(line);
        mNextTextView.setMaxLines(line);
    }

    public void setSingleLine() {
        mCurrTextView.setSingleLine();
        mNextTextView.setSingleLine();
    }

    public void setEllipsizeEnd() {
        mCurrTextView.setEllipsize(TextUtils.TruncateAt.END);
        mNextTextView.setEllipsize(TextUtils.TruncateAt.END);
    }


    public void setAdapter(MarqueeAdapter adapter) {
        mAdapter = adapter;
        // Every call adds another observer. On a data change it clears the loop count and pauses,
        // then either jumps (optionally to targetPosition) and rolls on at once, or restarts
        // through start().
        mAdapter.addObserver(new AdapterObserver() {
            @Override
            public void onDataChanged(MarqueeAdapter.NotifyOptions options) {
                mLoopCount = 0;
                pause();
                if (options != null && options.resetPosition) {
                    if (options.targetPosition != null) {
                        mAdapter.setCurrentIndex(options.targetPosition);
                    }
                    SearchLogUtil.logWarning(TAG, "startRollingNext，搜索词个数" + mAdapter.getDataCount());
                    // Passing true makes the first switch run with no delay.
                    startRollingNext(true, options.forceRefresh);
                } else {
                    SearchLogUtil.logWarning(TAG, "start, 搜索词个数" + mAdapter.getDataCount());
                    start();
                }
            }
        });
    }

    public void setOnItemClickListener(Action1<Integer> listener) {
        mOnClickListener = listener;
        // A null listener also makes the whole view non-clickable.
        if (mOnClickListener == null) {
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        ViewUtils.setClickListenerWithArg(this, 300, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && mAdapter != null) {
                    // Reports the index shown at the moment of the click.
                    mOnClickListener.call(mAdapter.getCurrentIndex());
                }
            }
        });
    }

    public void setOnItemShowListener(Action2<Integer, Boolean> listener) {
        mOnItemShowListener = listener;
    }

    public void setTextColor(@ColorRes int id) {
        SkinUtil.setTextColorRes(mCurrTextView, id);
        SkinUtil.setTextColorRes(mNextTextView, id);
    }

    /**
     * The size is taken as pixels, not scaled units.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        mCurrTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mNextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void init() {
        // The layout is attached to this view; a subclass overriding getLayoutResId must still
        // provide both marquee text ids.
        FrameLayout.inflate(mContext, getLayoutResId(), this);
        mCurrTextView = (TextView) findViewById(ListResourceIds.marqueeCurrentText);
        mNextTextView = (TextView) findViewById(ListResourceIds.marqueeNextText);
        mCurrTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mNextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mCurrTextView.setTypeface(mCurrTextView.getTypeface(), mTextStyle);
        mNextTextView.setTypeface(mNextTextView.getTypeface(), mTextStyle);
        mOutAnim = AnimationUtils.loadAnimation(mContext, mPushOutAnimationId);
        mOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both animations get the same duration so the outgoing and incoming text move in step.
        mOutAnim.setDuration(RemoteConfigValues.getHotEventsAnimDuration());
        mIntoAnim = AnimationUtils.loadAnimation(mContext, mPushInAnimationId);
        mIntoAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mIntoAnim.setDuration(RemoteConfigValues.getHotEventsAnimDuration());
        mIntoAnim.setAnimationListener(this);
    }

    public int getLayoutResId() {
        return NewsListResourceIds.textMarqueeLayout;
    }

    public void setDefaultText(String defaultSearchWord) {
        mDefaultText = defaultSearchWord;
    }

    public void reset() {
        pause();
        // Unlike pause, this also clears the loop count, so a later start can again run the full
        // mMaxLoopCount loops.
        mLoopCount = 0;
    }

    public void pause() {
        // Returns at once if not running, so repeated calls do nothing.
        if (!mIsRunning) {
            return;
        }
        mIsRunning = false;
        stopScrollTask();

    }

    /**
     * 开始轮播
     */
    public void start() {
        if (mAdapter == null || mAdapter.getDataCount() == 0) {
            showDefaultText();
            return;
        }
        //不循环或单个时，不轮播
        if (!mAdapter.isLoop() || mAdapter.getDataCount() <= 1) {
            setTextData(mCurrTextView, 0);
            if (mOnItemShowListener != null) {
                mOnItemShowListener.call(0, false);
            }
            return;
        }
        // Stops a second start from posting a second copy of the runnable.
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        stopScrollTask();
        // The reset flag is cleared first, so the random jump happens once per reset and later
        // starts keep the position.
        if (mEnableRandomPosition && mAdapter.isResetOnChange()) {
            mAdapter.setResetOnChange(false);
            randomPosition();
        }
        initialSearchWordTask();
    }

    private void randomPosition() {
        if (mAdapter != null && mAdapter.getDataCount() > 0) {
            Random random = new Random();
            // nextInt(count) returns 0 to count-1; the count > 0 check is needed because nextInt
            // throws for zero.
            mAdapter.setCurrentIndex(random.nextInt(mAdapter.getDataCount()));
        }
    }

    private boolean mEnableRandomPosition = true;

    public void enableRandomPosition(boolean enable) {
        mEnableRandomPosition = enable;
    }

    /**
     * 展示预置文字
     */
    public void showDefaultText() {
        // A null default text is shown as empty text.
        mCurrTextView.setText(StringUtil.nullToEmpty(mDefaultText));
    }

    /**
     * 展示当前词，并延时开始轮播
     */
    public void initialSearchWordTask() {
        if (mAdapter.getCurrentItem() != null) {
            setTextData(mCurrTextView, mAdapter.getCurrentIndex());
            if (mOnItemShowListener != null) {
                // false marks the first show, while the runnable reports later switches with true.
                mOnItemShowListener.call(mAdapter.getCurrentIndex(), false);
            }
        }
        // The first switch comes one interval later, even when no current item could be shown.
        TaskBridge.getDispatcher().postDelayed(mUIRunnable, mAdapter.getInterval());
    }

    /**
     * 开始轮播下一条，isFromOtherPage为true时不延时
     *
     * @param isFromOtherPage 为true时立即切换
     */
    public void startRollingNext(boolean isFromOtherPage, boolean isForceRefresh) {
        // A non-looping adapter stops rolling here.
        if (!mAdapter.isLoop()) {
            pause();
            return;
        }
        // Any pending run is removed before posting, so only one runnable is ever queued from
        // here.
        stopScrollTask();
        mIsRunning = true;
        // From another page the switch is posted with a delay of 0; otherwise it waits one adapter
        // interval.
        long timeout = isFromOtherPage ? 0 : mAdapter.getInterval();
        TaskBridge.getDispatcher().postDelayed(mUIRunnable, timeout);
    }

    public void setTextData(TextView tv, int i) {
        mAdapter.bindItemView(tv, i);
    }

    public void setNextViewVisibility(int visible) {
        ViewUtils.setVisibilityValue(mNextTextView, visible);
    }

    private void stopNextAnim() {
        // Cancels only while an animation is marked as running, and hides the next view with GONE
        // rather than INVISIBLE.
        if (mAnimIsRunning) {
            mAnimIsRunning = false;
            mOutAnim.cancel();
            mIntoAnim.cancel();
            setNextViewVisibility(View.GONE);
        }
    }

    private void stopScrollTask() {
        stopNextAnim();
        TaskBridge.getDispatcher().removeCallbacks(mUIRunnable);
    }

    public void registerSkinObserver(@Nullable AttributeSet attrs) {
        SkinHelper.applySkinAttrs(this, attrs);
    }

    private void registerEvent() {
        // Subscribes only once; unRegisterEvent clears the field so a later attach can subscribe
        // again.
        if (mSplashAdEvent == null) {
            mSplashAdEvent = RxBus.getDefault().toObservable(SplashAdApi.SplashOptions.class)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onSplashOptions((SplashAdApi.SplashOptions) o);
                        }

                        public void onSplashOptions(SplashAdApi.SplashOptions options) {
                            // Rolling starts only for events whose showSplash is true.
                            if (options.showSplash) {
                                start();
                            }
                        }
                    });
        }
    }

    private void unRegisterEvent() {
        if (mSplashAdEvent != null) {
            mSplashAdEvent.unsubscribe();
            mSplashAdEvent = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor nothing is started or subscribed.
        if (!isInEditMode()) {
            if (!SplashAdApi.SplashAdHolder.getSplashAd().isSplashShown()) {
                start();
            } else {
                registerEvent();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing removes the pending runnable, so nothing keeps running on the dispatcher after
        // detach.
        pause();
        unRegisterEvent();
    }

    public boolean isAnimRunning() {
        return mAnimIsRunning;
    }

    public void setMaxLoopCount(int maxLoopCount) {
        mMaxLoopCount = maxLoopCount;
    }
}

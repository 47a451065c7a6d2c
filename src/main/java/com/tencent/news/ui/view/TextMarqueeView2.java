/*
 * Rolls through adapter items by animating two containers: the current one animates out while the
 * next one, freshly bound to the new item, animates in. init() finds both containers and their
 * left labels, then installs mUIRunnable. On each tick the runnable advances the adapter, counts
 * finished rounds, starts both animations and reposts itself through TaskBridge's dispatcher while
 * rounds remain and the adapter loops. At animation start the next container is shown. At
 * animation end the current container is rebound to the same item and the next one is hidden
 * again, unless the round limit has been reached.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SearchLogUtil;
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TextMarqueeView2 extends TextMarqueeView {
    private static final String TAG = "TextMarqueeView2";

    /**
     * Container started with mOutAnim on each switch; it is looked up by ID in init(), so it is
     * null until init() runs.
     */
    private LinearLayout mCurrTextContainer;
    /**
     * Container started with mIntoAnim on each switch; it is set to INVISIBLE rather than GONE
     * after the animation, so it keeps its layout space.
     */
    private LinearLayout mNextTextContainer;

    /**
     * Paired with mCurrTextView in getTextViews(); bound in setTextData() and again after each
     * animation ends.
     */
    public TextView mCurrLeftTextView;
    public TextView mNextLeftTextView;

    /**
     * True from construction until the runnable completes its first switch, so overMinInterval()
     * passes at once; the runnable's early returns leave it set.
     */
    public boolean mIsIgnoreMinInterval;

    /**
     * When a patch redirector takes the call, the flag keeps its default false instead of being
     * set to true.
     */
    public TextMarqueeView2(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mIsIgnoreMinInterval = true;
    }

    public TextMarqueeView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mIsIgnoreMinInterval = true;
    }

    public TextMarqueeView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mIsIgnoreMinInterval = true;
    }

    /**
     * Builds the list handed to the adapter's bindViews(), with the left label at index 0 and the
     * main text view at index 1.
     */
    private List<TextView> getTextViews(TextView currLeftTextView, TextView currTextView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this, currLeftTextView, currTextView);
        }
        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(currLeftTextView);
        textViewList.add(currTextView);
        return textViewList;
    }

    /**
     * setRunnable() runs after super.init(), so once init() returns, mUIRunnable holds this
     * class's runnable.
     */
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.init();
        this.mCurrTextContainer = (LinearLayout) findViewById(ListIds.text_marquee_curr_container);
        this.mNextTextContainer = (LinearLayout) findViewById(ListIds.text_marquee_next_container);
        initLeftText();
        setRunnable();

        enableRandomPosition(false);
    }

    /**
     * Must run before any binding, otherwise getTextViews() would pass null labels to the adapter.
     */
    public void initLeftText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.mCurrLeftTextView = (TextView) findViewById(ListIds.text_marquee_curr_left_text);
        this.mNextLeftTextView = (TextView) findViewById(ListIds.text_marquee_next_left_text);

        FontRenderApplyKt.applyTextFont(this.mCurrLeftTextView);
        FontRenderApplyKt.applyTextFont(this.mNextLeftTextView);
    }

    /**
     * 搜索词切换的runnable
     */
    private void setRunnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Each run makes at most one switch and reposts itself on only two paths: a failed
        // interval gate, or a finished switch while rounds remain and the adapter loops. Stopping,
        // an empty adapter or a null current item end the chain.
        mUIRunnable = new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(28165, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TextMarqueeView2.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28165, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (!mIsRunning) {
                    return;
                }
                // A failed gate retries after the adapter's interval instead of dropping the tick,
                // so switching resumes once overMinInterval() turns true.
                if (!overMinInterval()) {
                    SearchLogUtil.logError(TAG, "runnable-不满足最小时间要求");
                    TaskBridge.getDispatcher().postDelayed(mUIRunnable, mAdapter.getInterval());
                    return;
                }
                // 当待显示的文本列表为空时
                if (mAdapter == null || mAdapter.getDataCount() == 0) {
                    SearchLogUtil.logWarning(TAG, "搜索词列表为空");
                    return;
                }
                // 文字滚动
                mAdapter.moveToNext();
                // 文字轮播1轮之后，整体轮播次数加1
                if (((mAdapter.getCurrentIndex() + 1) % mAdapter.getDataCount()) == 0) {
                    // A round is counted when the adapter lands on its last item: with 3 items,
                    // moving to index 2 gives (2 + 1) % 3 == 0.
                    mLoopCount++;
                }
                //加载当前值
                Object currentData = mAdapter.getCurrentItem();
                if (currentData == null) {
                    return;
                }

                // The hidden next container is filled before the animations start, so it already
                // shows the new item as it animates in.
                mAdapter.bindViews(getTextViews(mNextLeftTextView, mNextTextView), mAdapter.getCurrentIndex());
                mCurrTextContainer.startAnimation(mOutAnim);
                mNextTextContainer.startAnimation(mIntoAnim);
                if (mOnItemShowListener != null) {
                    mOnItemShowListener.call(mAdapter.getCurrentIndex(), true);
                }
                SearchLogUtil.logError(TAG, "search word switched... pos:" + mAdapter.getCurrentIndex() + " data:" + currentData);
                // 未达到最大循环次数且适配器允许循环时，继续调度下一次切换
                if (mLoopCount < mMaxLoopCount && mAdapter.isLoop()) {
                    // Once mLoopCount reaches mMaxLoopCount no tick is posted; onAnimationEnd()
                    // then sees the same count and calls onAllLoopEnd().
                    TaskBridge.getDispatcher().postDelayed(mUIRunnable, mAdapter.getInterval());
                }
                // 首次切换之后不再忽略最小间隔
                mIsIgnoreMinInterval = false;
            }
        };
    }

    /**
     * baseView is ignored; the current left label and main text are bound together to curIndex.
     */
    @Override
    public void setTextData(TextView baseView, int curIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, baseView, curIndex);
            return;
        }
        mAdapter.bindViews(getTextViews(mCurrLeftTextView, mCurrTextView), curIndex);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, animation);
            return;
        }
        mAnimIsRunning = true;
        ViewUtils.setVisibleOrGone(mNextTextContainer, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, animation);
            return;
        }
        mAnimIsRunning = false;
        // On the final switch both containers stay as they are. Otherwise the current container
        // takes the index the next container just showed, and the next container is hidden, ready
        // for the next tick.
        if (mLoopCount >= mMaxLoopCount) {
            onAllLoopEnd();
        } else {
            if (mAdapter != null) {
                mAdapter.bindViews(getTextViews(mCurrLeftTextView, mCurrTextView), mAdapter.getCurrentIndex());
            }
            ViewUtils.setVisibilityValue(mNextTextContainer, View.INVISIBLE);
        }
    }

    /**
     * The layout must contain the two container IDs and the two left-label IDs looked up in
     * init().
     */
    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return ListLayouts.view_text_marquee2;
    }

    /**
     * 是否已经过了最小间隔
     * 忽略最小间隔时直接返回 true，否则仅当适配器为 {@link KeywordRollingAdapter} 且已达到间隔时返回 true
     */
    public boolean overMinInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        if (this.mIsIgnoreMinInterval) {
            return true;
        }
        // With any adapter that is not a KeywordRollingAdapter, this is false once the flag is
        // cleared, so the runnable only reposts itself.
        return mAdapter instanceof KeywordRollingAdapter
                && ((KeywordRollingAdapter) mAdapter).isDisplayIntervalReached();
    }

    /**
     * Acts on the whole next container, so its left label is shown or hidden along with the main
     * text.
     */
    @Override
    public void setNextViewVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, visibility);
            return;
        }
        ViewUtils.setVisibilityValue(mNextTextContainer, visibility);
    }

    /**
     * Does no work here; being public and non-final, it can be overridden to react when the rounds
     * run out.
     */
    public void onAllLoopEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28166, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }
}

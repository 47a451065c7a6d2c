/*
 * Header for a pull-to-refresh list: a container inflated from a layout is added at height 0, the
 * owner reveals it with setVisibleHeight, and it moves through states with setState. Each state
 * decides whether the hint text or the loading view is shown and which of the hint strings loaded
 * in initView is displayed. setHint replaces those strings, and updateText reapplies the text for
 * the current state. Each method defers to a patch redirector when one is returned.
 */
package com.tencent.ilive.litelivelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class LiteLiveListViewHeader extends FrameLayout {
    /**
     * State codes for setState; a value outside 0..3 only makes the hint visible and is then
     * stored as the current state.
     */
    public static final int STATE_FINISH = 3;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    private FrameLayout mContainer;
    private CharSequence mHintLoading;
    private CharSequence mHintNormal;
    private CharSequence mHintReady;
    private TextView mHintTextView;
    private View mLoadingView;
    /**
     * Current state, which setState uses to skip repeated calls and updateText uses to pick the
     * text.
     */
    private int mState;

    public LiteLiveListViewHeader(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        mState = STATE_NORMAL;
        initView(context);
    }

    public LiteLiveListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        mState = STATE_NORMAL;
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }

        // The container starts at height 0, so the header takes no space until setVisibleHeight
        // enlarges it.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Inflated without a parent and then added with lp, so lp sets the container's width and
        // height rather than the layout root's own attributes.
        mContainer = (FrameLayout) LayoutInflater.from(context).inflate(ButtonBinder.HEADER_LAYOUT, null);
        addView(mContainer, lp);
        mHintTextView = (TextView) findViewById(ResIds.header_hint_text);
        mLoadingView = findViewById(ResIds.header_loading_view);
        mHintNormal = getResources().getText(MiniSdkStrings.HEADER_NORMAL_HINT);
        mHintReady = getResources().getText(MiniSdkStrings.HEADER_READY_HINT);
        mHintLoading = getResources().getText(MiniSdkStrings.HEADER_LOADING_HINT);
    }

    public void setTimeContainerVisible(boolean isVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 4);
        if (redirector != null) {
            // With no redirector the method does nothing, because the body holds no other
            // statements.
            redirector.redirect((short) 4, this, isVisible);
        }
    }

    public int getVisibleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Returns the container's laid-out height, which can lag behind a setVisibleHeight call
        // until the next layout pass.
        return mContainer.getHeight();
    }

    public void setHint(CharSequence hintNormal, CharSequence hintReady, CharSequence hintLoading) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hintNormal, hintReady, hintLoading);
            return;
        }
        if (hintNormal != null) {
            mHintNormal = hintNormal;
        }
        if (hintReady != null) {
            mHintReady = hintReady;
        }
        if (hintLoading != null) {
            mHintLoading = hintLoading;
        }
        updateText();
    }

    public void setState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, state);
            return;
        }
        // Repeating the current state is a no-op, so text and visibility change only on a
        // transition.
        if (state == mState) {
            return;
        }
        // Sets a baseline visibility that the switch below overrides for each known state; NORMAL
        // ends invisible even though this line made it visible.
        if (state == STATE_REFRESHING) {
            mHintTextView.setVisibility(INVISIBLE);
        } else {
            mHintTextView.setVisibility(VISIBLE);
        }
        switch (state) {
            case STATE_NORMAL:
                mHintTextView.setText(mHintNormal);
                mHintTextView.setVisibility(INVISIBLE);
                mLoadingView.setVisibility(GONE);
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mHintTextView.setText(mHintReady);
                    mHintTextView.setVisibility(VISIBLE);
                    mLoadingView.setVisibility(GONE);
                }
                break;
            case STATE_REFRESHING:
                mHintTextView.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                break;
            case STATE_FINISH:
                // FINISH shows a fixed built-in string rather than one of the configurable hints.
                mHintTextView.setText("刷新完成");
                mHintTextView.setVisibility(VISIBLE);
                mLoadingView.setVisibility(GONE);
                break;
            default:
                break;
        }
        mState = state;
    }

    public void setVisibleHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, height);
            return;
        }
        // A negative height clamps to 0, so -20 collapses the header fully instead of reaching the
        // layout params.
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public void updateText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34182, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Only this method shows mHintLoading: during REFRESHING it keeps the hint invisible while
        // storing the loading text, and FINISH reuses the fixed string from setState.
        if (mState == STATE_NORMAL) {
            mHintTextView.setText(mHintNormal);
        } else if (mState == 1) {
            mHintTextView.setText(mHintReady);
        } else if (mState == STATE_REFRESHING) {
            mHintTextView.setVisibility(INVISIBLE);
            mHintTextView.setText(mHintLoading);
        } else if (mState == STATE_FINISH) {
            mHintTextView.setText("刷新完成");
        }
    }
}

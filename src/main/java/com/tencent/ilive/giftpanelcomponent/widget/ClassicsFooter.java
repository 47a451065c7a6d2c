/*
 * Supplies the load-more footer for a SmartRefreshLayout list: a horizontally centred LinearLayout
 * holding one small centred TextView whose text follows the layout's refresh state. Each
 * constructor clears noMoreData and builds the view through initView, which loads the pulling and
 * loading strings before the TextView gets its first text. The layout then drives it through
 * onStateChanged, which switches the text between those two strings, and onFinish, which shows a
 * toast through the ToastService given to setToastInterface when a load fails. setNoMoreData sets
 * a flag that freezes the text until it is cleared. Every method first asks PatchRedirectCenter
 * for a redirector under class id 33372 and its own index, and when one is returned hands the call
 * to it instead of running the body.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.giftpanelcomponent.GiftPanelDrawableIds;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    /**
     * While true, onStateChanged leaves the text alone and onFinish shows no toast; after
     * construction only setNoMoreData changes it.
     */
    private boolean noMoreData;
    /**
     * Both strings are read once in initStrings from MiniSdkStrings ids; textPulling is shown when
     * idle, pulling up or ready to release, and textLoading while loading.
     */
    private String textPulling;
    private String textLoading;
    private TextView footText;
    /**
     * Read only in onFinish, to show the no-more-data message.
     */
    private ToastService toast;

    public ClassicsFooter(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // noMoreData starts false so that state changes update the text from the first pull.
        noMoreData = false;
        this.initView(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        noMoreData = false;
        this.initView(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        noMoreData = false;
        this.initView(context);
    }

    /**
     * Runs at the start of initView, before any setText, because footText's first text is
     * textPulling and would otherwise be null.
     */
    private void initStrings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        Resources res = getResources();
        textPulling = res.getString(MiniSdkStrings.pullingTextId);
        textLoading = res.getString(MiniSdkStrings.loadingTextId);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        initStrings();
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The text view is centred in both directions and uses 12sp text, since setTextSize with a
        // bare float takes scaled pixels.
        footText = new TextView(context);
        footText.setTextColor(-1);
        footText.setGravity(Gravity.CENTER);
        footText.setTextSize(12.0F);
        footText.setText(textPulling);
        // The resource is read as a dimension, which is already in pixels, so it is used as the
        // height directly. For example, 20dp on a 3x screen gives 60px.
        float height = context.getResources().getDimension(GiftPanelDrawableIds.giftPanelDrawableId1);
        footText.setHeight(Math.round(height));
        // Added with MATCH_PARENT width; the setHeight call above pins its height even though the
        // layout params ask for WRAP_CONTENT.
        addView(footText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    @NonNull
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, this);
        }
        // The footer itself is the view the refresh layout places, so no wrapper view is created.
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 9);
        if (redirector != null) {
            return (SpinnerStyle) redirector.redirect((short) 9, this);
        }
        return SpinnerStyle.ʾ;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16,
                    new Object[]{this, Float.valueOf(percentX), Integer.valueOf(offsetX), Integer.valueOf(offsetMax)});
        }
    }

    /**
     * onInitialized, onMoving, onReleased and onStartAnimator do no work of their own; the footer
     * reacts only to state changes and to the finish.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11,
                    new Object[]{this, kernel, Integer.valueOf(height), Integer.valueOf(maxDragHeight)});
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Boolean.valueOf(isDragging), Float.valueOf(percent),
                    Integer.valueOf(offset), Integer.valueOf(height), Integer.valueOf(maxDragHeight));
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13,
                    new Object[]{this, refreshLayout, Integer.valueOf(height), Integer.valueOf(maxDragHeight)});
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14,
                    new Object[]{this, refreshLayout, Integer.valueOf(height), Integer.valueOf(maxDragHeight)});
        }
    }

    /**
     * Shows the no-more-data string as a toast only when a load failed and noMoreData is still
     * false; for example success=false with noMoreData=false toasts, while success=true or
     * noMoreData=true shows nothing. Returns 0 as the finish delay.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, new Object[]{this, refreshLayout, Boolean.valueOf(success)});
        }
        if (!this.noMoreData && !success) {
            toast.showToast(getResources().getString(MiniSdkStrings.noMoreDataTextId));
        }
        return 0;
    }

    /**
     * Colours passed in by the layout are ignored, so the text keeps the fixed colour set in
     * initView.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, colors);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, refreshLayout, oldState, newState);
            return;
        }
        // Once no more data is flagged, the text stays at whatever it last showed until
        // setNoMoreData(false) resets it.
        if (this.noMoreData) {
            return;
        }
        // None and PullUpToLoad show the pulling text, Loading and LoadReleased show the loading
        // text, and ReleaseToLoad shows the pulling text again; any other state leaves the text as
        // it was.
        switch (newState) {
            case None:
            case PullUpToLoad:
                //显示上拉加载
                footText.setText(textPulling);
                break;
            case Loading:
            case LoadReleased:
                //显示正在加载
                footText.setText(textLoading);
                break;
            case ReleaseToLoad:
                //释放加载
                footText.setText(textPulling);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the flag actually changes. Clearing it resets the text to textPulling, while
     * setting it changes no text, so the footer keeps its current string. It returns true whether
     * or not anything changed.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, noMoreData);
        }
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (!noMoreData) {
                //显示上拉加载
                footText.setText(textPulling);
            }
        }
        return true;
    }

    /**
     * onFinish calls the toast without a null check, so this must be called before a load can
     * finish unsuccessfully while noMoreData is false.
     */
    public void setToastInterface(ToastService toast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33372, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, toast);
            return;
        }
        this.toast = toast;
    }
}

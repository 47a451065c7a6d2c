/*
 * Adapts LoadingAnimView to LoadingPlaceHolder by sending showLoading, showContent and showError
 * to the loading, hide and error methods it inherits. setShowStyle and setEmptyBottomVisibility
 * only notify a redirector and change nothing else. showError does nothing when getViewStatus()
 * returns 2. Otherwise it installs a click listener that reads the retry listener when the click
 * happens, so a listener set after the error appears still receives the tap.
 */
package com.tencent.news.ui.listitem.type.h5cell.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class H5ChannelPlaceHolderView extends LoadingAnimView implements LoadingPlaceHolder {
    @Nullable
    private View.OnClickListener mOnRetryListener;

    public H5ChannelPlaceHolderView(@NonNull Context context) {
        // Setup is left to LoadingAnimView; the redirector is only notified, and the constructor
        // has nothing else to do.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public H5ChannelPlaceHolderView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    @Override
    public ViewGroup getLoadingContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 3);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 3, this);
        }
        // Returns itself, as the cell placeholder does, so callers add this view directly.
        return this;
    }

    @Override
    public void setEmptyBottomVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 9);
        if (redirector != null) {
            // Without a redirector this call has no effect, because there is no bottom spacer
            // here.
            redirector.redirect((short) 9, this, visible);
        }
    }

    @Override
    public void setShowStyle(@H5CellPlaceHolderView.ShowStyle int showStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 8);
        if (redirector != null) {
            // The style is not stored, so the error looks the same whatever value is passed.
            redirector.redirect((short) 8, this, showStyle);
        }
    }

    public void setRetryListener(OnClickListener onRetryListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, onRetryListener);
            return;
        }
        this.mOnRetryListener = onRetryListener;
    }

    @Override
    public void showContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Hides both the loading and error states, with no timeout to cancel as in the cell
        // placeholder.
        hideLoading();
        hideError();
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // When the inherited status is 2, the method returns before installing a new error
        // listener.
        if (2 == getViewStatus()) {
            return;
        }
        showError(new OnClickListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(15544, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, H5ChannelPlaceHolderView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15544, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The retry listener is placed between the two EventCollector calls, so a tap is
                // reported even when no retry listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mOnRetryListener != null) {
                    mOnRetryListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15545, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Plain delegation; no timeout is posted, so this placeholder stays in loading until
        // another state is requested.
        super.showLoading();
    }
}

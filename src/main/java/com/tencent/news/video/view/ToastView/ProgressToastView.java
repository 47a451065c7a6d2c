/*
 * Shows a video seek overlay made of a progress bar and a signed time offset. After the base
 * class's initViews, it looks up both views from rootView and calls onViewsCreated to apply skin
 * text colours and the progress drawable. updateProgress receives the playback position and
 * duration and refreshes both views after the base class has handled the update.
 */
package com.tencent.news.video.view.ToastView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;

import org.jetbrains.annotations.NotNull;

public class ProgressToastView extends BaseToastView {

    public TextView timeText;
    public ProgressBar progressBar;

    public ProgressToastView(@NotNull Context context, @NotNull ViewGroup container) {
        super(context, container);
    }

    @Override
    public void updateProgress(long position, long duration) {
        super.updateProgress(position, duration);
        // A zero duration would divide by zero in the progress calculation below, so only the base
        // class update runs.
        if (duration == 0) {
            return;
        }

        // The label is the distance from the base class's start time, and playing direction
        // chooses its sign; e.g. start 10000 and position 25000 while playing forward give "+"
        // followed by formatTime(15000).
        String timeToast = formatTime(Math.abs(position - getStartTime()));
        if (getPlayingForward()) {
            timeToast = "+" + timeToast;
        } else {
            timeToast = "-" + timeToast;
        }
        // Progress is measured in thousandths of the duration: position 30000 of 120000 gives 250.
        // The product is computed in long before the cast to int.
        int progress = (int) ((position * 1000 / duration));
        progressBar.setProgress(progress);
        timeText.setText(timeToast);
    }

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.playerLayoutId12;
    }

    @Override
    public void initViews(Context context, @NotNull ViewGroup container) {
        super.initViews(context, container);
        this.progressBar = (ProgressBar) rootView.findViewById(PlayerViewIds.playerViewId5);
        this.timeText = (TextView) rootView.findViewById(PlayerViewIds.playerViewId9);
        onViewsCreated();
    }

    @Override
    public void onViewsCreated() {
        // Each view is null-checked, so any view missing from the layout is skipped rather than
        // styled.
        if(null != getCurrentTimeView()) {
            SkinHelper.setTextColorRes(getCurrentTimeView(), AttrRes2.attrGroup4Sub11);
        }
        if(null != timeText) {
            SkinHelper.setTextColorRes(timeText, AttrRes2.attrGroup4Sub11);
        }
        if(null != progressBar) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(LayoutIds.LAYOUT_18));
        }
    }
}

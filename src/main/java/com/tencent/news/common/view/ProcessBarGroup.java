/*
 * Shows segmented progress as a row of ProgressBars, one per step. setTotalCount rebuilds the bars
 * and gives each the max value held at that moment, so setMaxRange must be called first.
 * setProcessStatus then fills every bar before the current one, sets the current bar to the given
 * progress and empties the rest.
 */
package com.tencent.news.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Description:一组ProgressBar组成，表示进度
 *
 */

public class ProcessBarGroup extends LinearLayout implements ProgressIndicator {
    /**
     * Serves as both each bar's maximum and the value that counts as a full bar.
     */
    private int mMaxRage;

    public ProcessBarGroup(Context context) {
        super(context);
    }

    public ProcessBarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProcessBarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxRange(int range) {
        mMaxRage = range;
    }

    @Override
    public void setProcessStatus(int current, int process) {
        // For example, with max 100, three bars, current 1 and process 40, the bars read 100, 40
        // and 0.
        for (int i = 0; i < getChildCount(); i++) {
            View view = ViewUtils.getChildAtIndex(this, i);
            if (view instanceof ProgressBar) {
                ProgressBar progressBar = (ProgressBar) view;
                if (i < current) {
                    progressBar.setProgress(mMaxRage);
                } else if (current == i) {
                    progressBar.setProgress(process);
                } else {
                    progressBar.setProgress(0);
                }
            }
        }
    }

    @Override
    public void setTotalCount(int totalCount) {
        // Clears the old bars so that repeated calls replace them rather than add more; a count of
        // 0 leaves the group empty.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < totalCount; i++) {
            ProgressBar progressBar = (ProgressBar) inflater.inflate(StyleIds.PROGRESS_BAR_ITEM, this, false);
            progressBar.setMax(mMaxRage);
            addView(progressBar);
            // Only the last bar gets the extra right margin.
            if (i == totalCount - 1) {
                ViewUtils.setRightMarginFromDimen(progressBar, ResourceIds.lastItemMargin);
            }
        }
    }
}

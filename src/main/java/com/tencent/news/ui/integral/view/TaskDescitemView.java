/*
 * One row of a reading task list. It inflates its layout into itself, applies equal padding and
 * caches its child views. setData then fills the icon, task text, reward text, progress bar and a
 * "progress/total" label whose progress number is coloured with a highlight theme colour. Every
 * constructor chains to the three-argument one, so init runs exactly once.
 */
package com.tencent.news.ui.integral.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.biz.user.growth.GrowthDrawableIds;
import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.integral.model.ReadingTaskRule;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Locale;

public class TaskDescitemView extends RelativeLayout {
    private AsyncImageView mIcon;
    private TextView mTaskDesc;
    private TextView mRewardDesc;
    private TextView mProgressDesc;
    private ProgressBar mProgressBar;


    public TaskDescitemView(Context context) {
        this(context, null);
    }

    public TaskDescitemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDescitemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(GrowthDrawableIds.taskDescItemLayout, this, true);
        int padding = DimenUtils.getDimensionPixelSize(ResourceIds.resId074);
        setPadding(padding, padding, padding, padding);

        mIcon = (AsyncImageView) findViewById(GrowthViewIds.viewId14);
        mTaskDesc = (TextView) findViewById(ResIds.taskDesc);
        mRewardDesc = (TextView) findViewById(GrowthViewIds.viewId24);
        mProgressDesc = (TextView) findViewById(GrowthViewIds.viewId20);
        mProgressBar = (ProgressBar) findViewById(GrowthViewIds.viewId22);
    }

    public void setData(final ReadingTaskRule.TaskDesc taskDesc) {
        // A null task leaves whatever the row showed before.
        if (taskDesc == null) {
            return;
        }
        // The night icon falls back to the day icon when it is empty.
        String darkUrl = StringUtil.isEmpty(taskDesc.night_task_icon) ? taskDesc.task_icon : taskDesc.night_task_icon;
        SkinHelper.setImageUrl(mIcon, taskDesc.task_icon, darkUrl, ResIdsPrimary.resId2130903317);
        ViewUtils.setText(mTaskDesc, taskDesc.task_desc);
        ViewUtils.setText(mRewardDesc, taskDesc.task_coin);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max.
        mProgressBar.setMax(taskDesc.task_total);
        mProgressBar.setProgress(taskDesc.task_progress);
        // The theme colour is read on each call, so it follows the active skin at bind time.
        Integer highLightTextColor = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub9);
        final String info = String.format(Locale.CHINA, "%d/%d", taskDesc.task_progress, taskDesc.task_total);
        // The span covers as many characters as the progress number has digits. For example,
        // progress 12 of 20 gives "12/20" with the first two characters coloured.
        SpannableStringBuilder spannableText = new SpannableStringBuilder(info);
        // 高亮显示当前进度数字
        spannableText.setSpan(new ForegroundColorSpan(highLightTextColor),
                0, StringUtil.safeLength(String.valueOf(taskDesc.task_progress)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label is set as a Spannable so the colour span is kept.
        ViewUtils.setText(mProgressDesc, spannableText);

    }
}

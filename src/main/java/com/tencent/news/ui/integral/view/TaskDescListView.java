/*
 * Lays out a vertical list of task description rows with skinned dividers between them. setData
 * applies the orientation and divider styling, then rebuilds the children with one
 * TaskDescitemView per non-null entry.
 */
package com.tencent.news.ui.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.growth.GrowthLayoutIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.integral.model.ReadingTaskRule;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

/**
 * 任务描述列表
 */

public class TaskDescListView extends LinearLayout {

    public TaskDescListView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12296, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TaskDescListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12296, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TaskDescListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12296, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // Applies skin attributes declared in XML to this layout.
        SkinHelper.applySkinAttrs(this, attrs);
    }

    public void setData(List<ReadingTaskRule.TaskDesc> taskDescList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12296, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, taskDescList);
            return;
        }
        // Styling is applied on every call, before the null check, so even a null list sets up the
        // dividers.
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerPadding(DimenUtils.getDimenPxInt(ResourceIds.taskDescDividerPadding));
        setDividerDrawable(SkinUtil.getDrawable(getContext(), GrowthLayoutIds.taskDescDivider));
        // A null list returns before removeAllViews, so the rows already shown stay in place.
        if (taskDescList == null) {
            return;
        }
        removeAllViews();
        for (ReadingTaskRule.TaskDesc desc : taskDescList) {
            // Null entries are skipped, so the row count can be smaller than the list size.
            if (desc != null) {
                TaskDescitemView taskDescItemView = new TaskDescitemView(getContext());
                taskDescItemView.setData(desc);
                // Each row is added with MATCH_PARENT width and height.
                addView(taskDescItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }
}

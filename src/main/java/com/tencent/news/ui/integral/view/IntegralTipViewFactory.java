/*
 * Builds the tip view. createTaskTipView gets the message and points for a task type from
 * IntegralTaskUtil and passes them to createTipView. That method inflates the tip layout, applies
 * the skin background and text colours, and fills in the title and the "+N金币" subtitle.
 */
package com.tencent.news.ui.integral.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.integral.task.IntegralTaskUtil;
import com.tencent.news.user.growth.GrowthLayoutRes;
import com.tencent.news.utils.AppUtil;

import java.util.Locale;

public class IntegralTipViewFactory {

    public static View createTipView(String msg, int pointsNum) {

        // A points value of -1 yields no view, and IntegralClickableTipToast then gives up and
        // returns false.
        if (pointsNum == -1) {
            return null;
        }

        // Inflates with the application context and no parent, so the view is not tied to any
        // activity until the container adds it.
        final Context context = AppUtil.getGlobalApplication();

        final View tipsView = LayoutInflater.from(context)
                .inflate(GrowthLayoutRes.growthLayoutId01, null, true);

        final TextView title = tipsView.findViewById(ResIds.tipTitle);
        final TextView subTitle = tipsView.findViewById(ResIds.tipSubTitle);

        SkinHelper.setViewBackgroundRes(tipsView, ResIdsPrimary.resId2130903289);

        if (title != null) {
            if (!TextUtils.isEmpty(msg)) {
                SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub6);
                title.setVisibility(View.VISIBLE);
                title.setText(msg);
            } else {
                // With an empty message the title is hidden and only the points line shows.
                title.setVisibility(View.GONE);
            }
        }
        if (subTitle != null) {
            SkinHelper.setTextColorRes(subTitle, AttrRes2.attrGroup4Sub6);
            // Locale.CHINA fixes the digit format; for example, 5 points gives "+5金币".
            subTitle.setText(String.format(Locale.CHINA, "+%d金币", pointsNum));
        }

        return tipsView;
    }

    public static View createTaskTipView(int type, String content) {

        String msg = IntegralTaskUtil.getTipMsg(type, content);
        int pointsNum = IntegralTaskUtil.getTaskPoints(type);
        return createTipView(msg, pointsNum);
    }
}

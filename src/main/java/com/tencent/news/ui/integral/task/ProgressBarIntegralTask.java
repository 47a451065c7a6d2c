/*
 * A task tip that shows a bottom progress bar fragment and exposes it as the growth task. show
 * attaches the activity before creating the fragment. getProgressFragment returns the inherited
 * fragment only when it is a ProgressBottomBarFragment, so getGrowthTask yields null whenever the
 * stored fragment is absent or of another type.
 */
package com.tencent.news.ui.integral.task;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.news.biz.weibo.api.WeiboGrowthProvider;
import com.tencent.news.topic.recommend.ui.view.ProgressBottomBarFragment;
import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder;

public class ProgressBarIntegralTask extends BaseTaskTip implements WeiboGrowthProvider {
    @Override
    public int getPriority() {
        return 999;
    }

    @Override
    public GrowthContextHolder getGrowthTask() {
        return getProgressFragment();
    }

    @Override
    public int getType() {
        return 999;
    }

    @Override
    public int getLocation() {
        return 4;
    }

    @Override
    public boolean show(Activity activity, Bundle bundle) {
        // A null activity shows nothing and reports false without touching the fragment.
        if (activity == null) {
            return false;
        }
        attach(activity);
        fragment = new ProgressBottomBarFragment().show4(activity, this);
        return true;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    public ProgressBottomBarFragment getProgressFragment() {
        if (fragment instanceof ProgressBottomBarFragment) {
            return (ProgressBottomBarFragment) fragment;
        }
        return null;
    }
}

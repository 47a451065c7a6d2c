/*
 * Integral point task bound to one task type. execute asks IntegralTaskUtil whether the task may
 * run now. If it may, execute starts a PointAddCallback to request the points and records in
 * tipVisible whether a tip should follow; showTip later reads that flag. recordCompletion and
 * markDone store progress through TaskPrefs as a last-completion time plus a per-type complete
 * count, which IntegralTaskUtil compares with the configured quota.
 */
package com.tencent.news.ui.integral.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.integral.view.IntegralTaskTipManager;

import rx.functions.Action0;

public class IntegralTask extends BaseTaskItem {
    /**
     * Set by execute and read by showTip and describe. execute only updates it when the task runs;
     * otherwise the value from an earlier call remains.
     */
    public boolean tipVisible;

    public IntegralTask(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, taskType);
            return;
        }
        // When the constructor is redirected, this assignment is skipped and taskType stays 0.
        this.taskType = taskType;
    }

    public final int getPoints() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Returns -1 when no config entry matches the task type.
        return IntegralTaskUtil.getTaskPoints(getTaskType());
    }

    public final void incrementCompleteCount(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, taskType);
            return;
        }
        // Reads the count for the argument but writes it under getTaskType(). recordCompletion
        // passes getTaskType(), so both use the same key. For example, a stored 2 becomes 3,
        // written synchronously by commit.
        int completeCount = IntegralTaskUtil.getCompleteCount(taskType);
        TaskPrefs.saveCompleteCount(getTaskType(), completeCount + 1);
    }

    public final boolean shouldShowTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }

    @Override
    public String describe() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        int type = getTaskType();
        return "类型：" + type + " 是否显示提示浮层：" + this.tipVisible + " 完成次数：" + IntegralTaskUtil.getCompleteCount(type) + " 是否为下一周期：" + IntegralTaskUtil.isCycleChanged(type) + " 周期可完成次数" + IntegralTaskUtil.getTaskQuota(type) + " 增加积分：" + getPoints();
    }

    public void execute(Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, action0);
            return;
        }
        if (IntegralTaskUtil.shouldExecuteTask(getTaskType())) {
            // shouldShowTip returns false, so a task that runs ends with tipVisible false and
            // falls through to call action0 at once.
            this.tipVisible = shouldShowTip();
            new PointAddCallback(this, action0).requestAddPoints();
        }
        // When tipVisible is true, action0 is not called here. On the executing path it has
        // already been given to the PointAddCallback above.
        if (!this.tipVisible && action0 != null) {
            action0.call();
        }
    }

    @Override
    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return "";
    }

    public IntegralTask bindItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 4);
        if (redirector != null) {
            return (IntegralTask) redirector.redirect((short) 4, this, item);
        }
        // The item is ignored; returning this lets construction and execute be chained.
        return this;
    }

    @Override
    public void markDone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        TaskPrefs.saveLastCompleteTime(getTaskType());
        // Setting the count to the full quota makes isQuotaReached report true until the cycle
        // changes. With a quota of 3, the stored count becomes 3 and 3 >= 3 holds.
        TaskPrefs.saveCompleteCountAsync(getTaskType(), IntegralTaskUtil.getTaskQuota(getTaskType()));
    }

    @Override
    public void recordCompletion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // TaskDateUtil later compares this saved time with the current day or month to decide
        // whether the count resets.
        TaskPrefs.saveLastCompleteTime(getTaskType());
        incrementCompleteCount(getTaskType());
    }

    @Override
    public int getTaskType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return this.taskType;
    }

    @Override
    public void showTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.tipVisible) {
            IntegralTaskTipManager.getInstance().showWeakTip(getTaskType(), getKeyText());
        }
    }

    public IntegralTask(int taskType, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12285, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskType, key);
            return;
        }
        this.taskType = taskType;
        this.key = key;
    }
}

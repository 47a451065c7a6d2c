/*
 * Splits a fixed total of LinearLayout weight between a left view and a right view, so the left
 * view's share can be set as part of the whole. Both views must have LinearLayout.LayoutParams,
 * because geWeight and setWeight cast to that type.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 权重view pair，主要用来控制包含左右两个子view的权重分配
 * 例如控制左边view占整体的百分比
 */
public class WeightedViewPair {

    public View leftView;
    public View rightView;
    public float totalWeight;

    public WeightedViewPair(View leftView, View rightView, float totalWeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27919, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, leftView, rightView, Float.valueOf(totalWeight)});
            return;
        }
        this.leftView = leftView;
        this.rightView = rightView;
        this.totalWeight = totalWeight;
    }

    public float geWeight(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27919, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, this);
        }
        // Reads only the left weight; the right weight is always totalWeight minus it.
        LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) leftView.getLayoutParams();
        return leftParam.weight;
    }

    /**
     * Example: with totalWeight 100, setWeight(30) gives weights 30 and 70. Values are not
     * clamped, so setWeight(120) would give the right view -20.
     */
    public void setWeight(float leftWeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27919, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Float.valueOf(leftWeight)});
            return;
        }

        ((LinearLayout.LayoutParams) leftView.getLayoutParams()).weight = leftWeight;
        ((LinearLayout.LayoutParams) rightView.getLayoutParams()).weight = totalWeight - leftWeight;

        // Changing LayoutParams fields in place does not start a new layout pass, so both views
        // get requestLayout and invalidate.
        leftView.requestLayout();
        leftView.invalidate();

        rightView.requestLayout();
        rightView.invalidate();
    }
}

/*
 * Wraps a ViewGroup item container: the ViewGroup constructor makes it clickable and keeps it as
 * convertView, and setView swaps a single content view into it. The animation hooks and
 * disableLongClick are empty defaults for subclasses.
 */
package com.tencent.news.pullrefreshrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolderEx extends RecyclerView.ViewHolder implements IViewHolderAnimAction {

    public ViewGroup convertView;

    /**
     * @param viewGroup 作为item容器，内容通过setView放入
     */
    public RecyclerViewHolderEx(ViewGroup viewGroup) {
        super(viewGroup);
        convertView = viewGroup;
        /**
         * 默认可点击
         */
        convertView.setClickable(true);
    }


    /**
     * 把view放入容器中，已是第一个子view时不做处理
     */
    public void setView(View view) {
        // When the holder is built with the View constructor, convertView stays null and this
        // returns at once.
        if (convertView == null || view == null) {
            return;
        }

        if (convertView.getChildAt(0) == view) {
            return;
        }

        // The view is detached from its old parent first, because adding a child that still has a
        // parent throws.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Clearing keeps exactly one child in the container.
        convertView.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null == lp) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        /**
         * 没有LayoutParams时默认宽度铺满、高度自适应
         */
        convertView.addView(view, lp);
    }

    public RecyclerViewHolderEx(View view) {
        super(view);
    }

    /**
     * 是否禁用长按，默认不禁用
     */
    public boolean disableLongClick() {
        return false;
    }

    @Override
    public void onAnimateMove() {
    }

    @Override
    public void onMoveFinished() {
    }
}

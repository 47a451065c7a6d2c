/*
 * Lets the shared holder factory build each view holder. Only when the result is a
 * NewsItemViewHolder2 does it wrap that holder's view in a RelativeLayout with a PickRankItemView
 * placed above it, and return a NewsRankItemViewHolder around the wrapper. Any other holder is
 * returned unchanged.
 */
package com.tencent.news.framework.list;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.news.CommonResIds;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.framework.list.view.NewsRankItemViewHolder;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.ui.view.PickRankItemView;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 在列表项上方叠加 PickRankItemView
 */
public class PickRankAdapter extends ListFrameworkAdapter {

    public PickRankAdapter() {
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter adapter, @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = ListFrameworkAdapter.createHolderFromGroup(parent, viewType);
        if (holder instanceof NewsItemViewHolder2) {
            RelativeLayout root = new RelativeLayout(parent.getContext());
            FrameLayout rankView = new PickRankItemView(root.getContext());
            rankView.setId(CommonResIds.pickRankItemViewId);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(rankView, lp);
            RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative 5dp top margin pulls the item up under the rank view, and bringToFront
            // keeps the rank view drawn over that overlap.
            clp.topMargin = DimenUtils.dpToPx(-5);
            // The BELOW rule needs the id set on the rank view to find it.
            clp.addRule(RelativeLayout.BELOW, CommonResIds.pickRankItemViewId);
            root.addView(holder.itemView, clp);
            rankView.bringToFront();
            // Copies the inner view's tag onto the new root so code reading the tag from itemView
            // still finds it.
            root.setTag(holder.itemView.getTag());
            // The holder built by the factory is not returned; only its itemView lives on inside
            // the wrapper.
            holder = new NewsRankItemViewHolder(root);
        }
        return holder;
    }

}

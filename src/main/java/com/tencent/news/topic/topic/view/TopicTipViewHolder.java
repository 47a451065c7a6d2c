/*
 * Binds a TopicBannerItem into a tip bar row: it writes the title and chooses whether the hide
 * view and the divider show and how the title is aligned. Three cases are tried in order. An item
 * flagged as a search hot ranking tip bar hides both views and top-aligns a taller title.
 * Otherwise, when the holder resolved from this row's view is a weibo cell whose item is top
 * ranked, only the divider is hidden; any other row shows both. Views are found once in the
 * constructor, and each method defers to a PatchRedirectCenter redirector registered for its id.
 */
package com.tencent.news.topic.topic.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.mainpage.tab.recommend.RecommendViewIds;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

public class TopicTipViewHolder extends BaseViewHolder {

    public View clickableView;
    public View dividerView;
    public View hideView;
    public TextView titleView;

    public TopicTipViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5915, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        clickableView = findViewById2(R.id.tip_bar);
        hideView = findViewById2(RecommendViewIds.RECOMMEND_VIEW_ID_13);
        dividerView = findViewById2(RecommendViewIds.RECOMMEND_VIEW_ID_12);
        titleView = (TextView) findViewById2(R.id.tip_bar_title);

        // The listener is attached once at construction and is not replaced on bind.
        clickableView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5914, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopicTipViewHolder.this);
                }
            }

            @Override public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5914, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                }
            }
        });
    }

    @Override
    public void onBindContent(ListItemHolder listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5915, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItem);
            return;
        }
        // Expects a TopicBannerItem; other item types fail the cast.
        bindTip((TopicBannerItem) listItem);
    }

    public void bindTip(TopicBannerItem listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5915, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItem);
            return;
        }
        com.tencent.news.model.pojo.Item item = listItem.getItem();
        // Resolved from the row's view rather than taken from the argument, so the weibo check
        // looks at whatever holder is attached to itemView.
        ListItemHolder itemHolder = ListItemHolder.resolveItemFromView(itemView);
        // The sig value check takes priority over the weibo check; the ranking-tip layout is used
        // whatever holder is attached.
        if (item.hasSigValue("is_search_hot_one_tab_ranking_tip_bar")) {
            hideView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            setTitleTopAligned(true);
        } else {
            if (itemHolder instanceof BaseWeiboCellModel
                    && ItemClassifier.isTopRanked(((BaseWeiboCellModel) itemHolder).getItem())) {
                hideView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                setTitleTopAligned(false);
            } else {
                // Each branch sets both views and the alignment explicitly, so a recycled row
                // never keeps the state from a previous bind.
                hideView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                setTitleTopAligned(false);
            }
        }
        titleView.setText(item.getTitle());
    }

    public final void setTitleTopAligned(boolean topAligned) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5915, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, topAligned);
            return;
        }
        if (topAligned) {
            // Top-aligned titles take the D25 height and centred ones take D21; height and gravity
            // always change together.
            ViewUtils.setHeightFromDimen(titleView, R.dimen.D25);
            titleView.setGravity(Gravity.TOP);
        } else {
            ViewUtils.setHeightFromDimen(titleView, R.dimen.D21);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}

/*
 * Shows a rank number inside the row's rank container for special page items. Three pixel sizes
 * are read once when the class loads: the square size of the rank view, its top padding, and its
 * horizontal shift. When an item is handled, the container is treated as a RelativeLayout. A
 * TextViewRankLayout is created and added with those sizes the first time, then reused by id, and
 * its rank is set from the holder's position. The container is shown only when a rank was applied.
 */
package com.tencent.news.newslist.extraview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.news.list.R;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.rank.layout.TextViewRankLayout;
import com.tencent.news.rank.rule.RankStyleRule;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class RankExtraView
extends ListItemExtraView {
    public static final int rankWidth;
    public static final int rankPaddingTop;
    public static final int rankTranslationX;

    static {
        // These are read once at class initialisation. If a redirector is registered for this
        // block, all three constants stay 0, so rank views would be created with zero size,
        // padding and shift.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 6);
        int width = 0;
        int paddingTop = 0;
        int translationX = 0;
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            width = DimenUtils.getDimens(com.tencent.news.res.R.dimen.ic_custom_check_out);
            paddingTop = DimenUtils.getDimens(com.tencent.news.res.R.dimen.D5);
            translationX = DimenUtils.getDimens(com.tencent.news.res.R.dimen.T10);
        }
        rankWidth = width;
        rankPaddingTop = paddingTop;
        rankTranslationX = translationX;
    }

    public RankExtraView(@NonNull BaseNewsViewHolder viewHolder) {
        super(viewHolder);
        // super runs before the redirector check, so the base setup happens even when a redirector
        // is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, viewHolder);
        }
    }

    @Override
    public boolean handleItemClick(@NonNull View view, @NonNull NewsListItem dataHolder, View itemView, ListPage listener, ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, view, dataHolder, itemView, listener, operatorHandler);
        }
        return this.applyRankStyle((RelativeLayout)view, dataHolder, itemView, listener, operatorHandler);
    }

    @Override
    public int getContentViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return R.id.rankLayoutContainer;
    }

    public boolean applyRankStyle(@NonNull RelativeLayout relativeLayout, @NonNull NewsListItem dataHolder, View itemView, ListPage listener, ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, relativeLayout, dataHolder, itemView, listener, operatorHandler);
        }
        // A null item returns false without changing the container's visibility. The other false
        // path, a non-special item, does hide the container.
        if (dataHolder.getItem() == null) {
            return false;
        }
        boolean visible = this.updateRankView(relativeLayout, dataHolder, itemView);
        ViewUtils.setVisible(relativeLayout, visible);
        return visible;
    }

    public final boolean updateRankView(RelativeLayout relativeLayout, NewsListItem dataHolder, View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26345, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, relativeLayout, dataHolder, itemView);
        }
        // Only special page items get a rank. For any other item this returns false, and
        // applyRankStyle then hides the container.
        if (!ListItemUtils.isSpecialPageItem(NewsListItem.getItemOf(dataHolder))) {
            return false;
        }
        int viewId = R.id.tvRankLayout;
        TextViewRankLayout textViewRankLayout = (TextViewRankLayout)relativeLayout.findViewById(viewId);
        if (textViewRankLayout == null) {
            // Built once per container: straight-flag rank style, horizontally centred (gravity
            // 1), text size in pixels (unit 0), and a square layout of rankWidth. It is then
            // offset by the static padding and shift. Later binds find it by id and only update
            // the rank.
            textViewRankLayout = new TextViewRankLayout(this.getContext());
            textViewRankLayout.setRankStyleRule(RankStyleRule.straightFlagStyle);
            textViewRankLayout.setGravity(1);
            textViewRankLayout.setTextSize(0, DimenUtils.getDimens(com.tencent.news.res.R.dimen.rank_text_size));
            textViewRankLayout.setId(viewId);
            ViewUtils.setPaddingTop(textViewRankLayout, rankPaddingTop);
            textViewRankLayout.setTranslationX(rankTranslationX);
            relativeLayout.addView(textViewRankLayout, new RelativeLayout.LayoutParams(rankWidth, rankWidth));
        }
        // Positions start at zero and ranks at one. The first item (position 0) shows 1, and
        // position 4 shows 5.
        textViewRankLayout.onRankChange(dataHolder.getPosition() + 1);
        return true;
    }
}

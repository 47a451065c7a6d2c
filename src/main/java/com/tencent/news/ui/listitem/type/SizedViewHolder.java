/*
 * Binds a video-tag list row whose top padding and content-area height come from RDConfigsKt
 * values. These are converted to pixels and applied after the parent bind on every setItemData.
 * The content area view is looked up once in the constructor.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RDConfigsKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;

public class SizedViewHolder extends VideoTagItemHolder {

    public View contentView;

    public SizedViewHolder(Context context) {
        super(context);
        // A redirector from PatchRedirectCenter for this class id and method index takes the call
        // and skips the local body. All three methods here check first.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27397, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        contentView = container.findViewById(ResIds.contentArea);
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27397, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channelId, Integer.valueOf(index)});
            return;
        }
        super.setItemData(item, channelId, index);

        // Both values are read in dp on each bind and converted to px, so a changed value takes
        // effect on the next bind. For example, 12 dp at density 2.0 gives 24 px of top padding.
        int topSpace = RDConfigsKt.getTopCellTitleTopSpace();
        int titleHeight = RDConfigsKt.getTopCellLabelHeight();
        ViewUtils.setPaddingTop(container, AdaptStrategy.DensityUtils.dpToPx(topSpace));
        ViewUtils.setHeightValueLp(contentView, AdaptStrategy.DensityUtils.dpToPx(titleHeight));
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27397, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.sizedItemLayout;
    }
}

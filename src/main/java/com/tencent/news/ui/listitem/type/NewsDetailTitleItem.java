package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.NewsDetailItem;

public class NewsDetailTitleItem extends NewsDetailListViewItem {

    public TextView titleView;

    public NewsDetailTitleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6190, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When container is null, or the constructor was redirected, titleView stays null.
        ViewGroup group = container;
        if (group != null) {
            titleView = (TextView) group.findViewById(CommonResIds.detail_title);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6190, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LayoutResIds.news_detail_title_item;
    }

    @Override
    public void bindDetailItem(NewsDetailItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6190, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // Base binding runs before the title is set. item is dereferenced without a check here, so
        // callers must pass a non-null item.
        super.bindDetailItem(item);
        titleView.setText(item.getTitle());
    }
}

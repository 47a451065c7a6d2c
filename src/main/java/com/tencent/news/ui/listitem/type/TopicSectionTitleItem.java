package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicLayouts;

/**
 * 话题分区标题栏
 */
public class TopicSectionTitleItem extends AbsListViewItem {

    public TextView   titleView;

    public TopicSectionTitleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The lookup dereferences container directly, so container must be non-null once
        // super(context) has run.
        this.titleView = (TextView) container.findViewById(ResIds.section_title);
    }

    public static boolean isTopicSectionTitleItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9149, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // A null item counts as not a section title instead of throwing.
        if (item == null) {
            return false;
        }

        return item.isTopicSectionTitle();
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9149, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // Base binding runs even for a null item. Returning right after it leaves the title text
        // and size from any earlier bind in place.
        super.setItemData(item, str, i);
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());
        // The size is applied after the text is set, using this.context and the title_text_size
        // resource.
        CustomTextView.refreshTextSize(this.context, titleView, ResourceIds.title_text_size);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9149, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.topic_section_title_item;
    }
}

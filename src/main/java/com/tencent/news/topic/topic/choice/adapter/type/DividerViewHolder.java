/*
 * Shows a divider row whose height comes from the bound data. The constructor inflates the layout
 * from getLayoutId without a parent, stores it as rootView and then looks up the divider view
 * inside it. setListCallback later copies a CountDataHolder's count into that divider's layout
 * height.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.CountDataHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;

public class DividerViewHolder extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {
    public View divider;

    public DividerViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8917, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // rootView is assigned before initDivider runs, because initDivider searches rootView
        // rather than the view it is passed.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.rootView = viewGroup;
        initDivider(viewGroup);
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8917, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_21;
    }

    /**
     * The lookup goes through rootView, not the argument, so calling this before rootView is set
     * throws a NullPointerException.
     */
    public final void initDivider(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8917, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        this.divider = this.rootView.findViewById(TopicIds.TOPIC_ID_47);
    }

    @Override
    public void setListCallback(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8917, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listItemHolder);
            return;
        }
        // the holder's count is used as the divider height
        if (listItemHolder != null && (listItemHolder instanceof CountDataHolder)) {
            // The count is written into the existing LayoutParams as pixels; for example, a count
            // of 20 makes the divider 20 px tall. A null holder or any other holder type leaves
            // the height from the previous binding.
            this.divider.getLayoutParams().height = ((CountDataHolder) listItemHolder).getCount();
        }
    }
}

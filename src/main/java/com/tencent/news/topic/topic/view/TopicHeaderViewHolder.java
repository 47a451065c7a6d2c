/*
 * Binds a TopicListItem2 into a header row: the item's title goes into the title text view, and a
 * tap on the details view jumps using the item's getChlid() value. The click is reported to
 * EventCollector before and after the jump. Each method defers to a PatchRedirectCenter redirector
 * when one is registered for its id.
 */
package com.tencent.news.topic.topic.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicHeaderViewHolder extends BaseViewHolder {

    public View jumpView;
    public TextView titleView;

    public TopicHeaderViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9072, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // Both views are looked up once here and reused for every later bind.
        jumpView = findViewById2(R.id.details);
        titleView = (TextView) findViewById2(R.id.topic_title);
    }

    @Override
    public void onBindContent(ListItemHolder listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9072, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listItem);
            return;
        }
        // The cast expects a TopicListItem2; any other list item type throws ClassCastException
        // here.
        bindItem((TopicListItem2) listItem);
    }

    public void bindItem(TopicListItem2 listItem2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9072, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItem2);
            return;
        }

        // Captured as final for the click listener; each bind installs a new listener, so a
        // recycled holder jumps for the item bound last.
        final com.tencent.news.model.pojo.Item item = listItem2.getItem();
        titleView.setText(item.getTitle());

        ViewUtils.setClickListenerSafe(jumpView, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9071, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopicHeaderViewHolder.this, item);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9071, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The jump sits between the collector's before and after calls, so the reported
                // click event wraps the navigation.
                EventCollector.getInstance().onViewClickedBefore(view);
                JumpHelper.skipJumpWithUrl(getContext(), item.getChlid());
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }
}

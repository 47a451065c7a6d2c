/*
 * Renders one news row in the topic choice list: a dotted-underlined title, a formatted time and a
 * "more" view. The constructor inflates the layout, finds the three views and attaches a throttled
 * click listener to the more view. setListCallback then binds an ItemDataHolder by setting the
 * title, time, more-view visibility and text sizes, in that order. A click on the more view goes
 * to the AbsTopicVoteItem callback, first as a vote result click and then to show the vote dialog.
 * The views are found once and reused across bindings, so each binding overwrites all of them.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;
import com.tencent.news.topic.topic.view.DottedUnderlineTextView;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicChoiceNewsViewHolder extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {
    public Item item;
    public DottedUnderlineTextView titleView;
    public TextView timeView;
    public View moreView;

    /**
     * initViews must run before initClickListener, because the listener is attached to moreView,
     * which initViews looks up.
     */
    public TopicChoiceNewsViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.rootView = viewGroup;
        initViews(viewGroup);
        initClickListener();
    }

    /**
     * Reapplies the title and time sizes through CustomTextView using the stored context. A null
     * view is skipped, so calling this before the views are found does nothing.
     */
    public void refreshTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        DottedUnderlineTextView dottedUnderlineTextView = this.titleView;
        if (dottedUnderlineTextView != null) {
            CustomTextView.refreshTextSize(this.context, dottedUnderlineTextView, ResDimens.title_text_size);
        }
        TextView textView = this.timeView;
        if (textView != null) {
            CustomTextView.refreshTextSize(this.context, textView, ResDimens.time_text_size);
        }
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_23;
    }

    /**
     * The listener is passed through ClickThrottleUtils.createThrottledProxy with the name
     * "onClick" and the value 1000, so clicks reach it through that proxy rather than directly.
     */
    public final void initClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        this.moreView.setOnClickListener(ClickThrottleUtils.createThrottledProxy(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8918, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopicChoiceNewsViewHolder.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8918, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // EventCollector is notified before and after the callback calls. When callback is
                // null, only these two reporting calls run.
                EventCollector.getInstance().onViewClickedBefore(view);
                AbsTopicVoteItem absTopicVoteItem = TopicChoiceNewsViewHolder.this.callback;
                if (absTopicVoteItem != null) {
                    // onVoteResultClick runs before showVoteDialog; the second call reads the
                    // callback field again instead of reusing the local.
                    absTopicVoteItem.onVoteResultClick();
                    TopicChoiceNewsViewHolder.this.callback.showVoteDialog();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        }, "onClick", null, 1000));
    }

    /**
     * Lookups go through rootView rather than the argument. The title view is cast to
     * DottedUnderlineTextView and given its underline color at once, so the layout must contain
     * tv_title of that type.
     */
    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        DottedUnderlineTextView dottedUnderlineTextView = (DottedUnderlineTextView) this.rootView.findViewById(ResIds.tv_title);
        this.titleView = dottedUnderlineTextView;
        dottedUnderlineTextView.setDottedUnderlineColorRes(ResColors.dotted_underline_color);
        this.timeView = (TextView) this.rootView.findViewById(ResIds.tv_time);
        this.moreView = this.rootView.findViewById(TopicIds.TOPIC_ID_26);
    }

    /**
     * Toggles moreView, not a divider: true gives VISIBLE (0) and false gives GONE (8).
     */
    public final void setDividerVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        this.moreView.setVisibility(z ? 0 : 8);
    }

    /**
     * The item's timestamp string is parsed as a long and formatted by
     * TimeFormatUtil.formatFocusTimeLine. Any exception, such as a NumberFormatException from a
     * null or non-numeric timestamp, is logged and treated as no time. For example, a timestamp of
     * "abc" throws, str becomes null and timeView is hidden. An empty formatted result also hides
     * it, and nothing changes when timeView or item is null.
     */
    public void updateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        String str;
        TextView textView = this.timeView;
        if (textView != null && this.item != null) {
            try {
                str = TimeFormatUtil.formatFocusTimeLine(Long.parseLong(this.item.getTimestamp()));
            } catch (Exception e) {
                SLog.logThrowable(e);
                str = null;
            }
            if (!StringUtil.isEmpty(str)) {
                this.timeView.setText(str);
                this.timeView.setVisibility(0);
                return;
            }
            this.timeView.setVisibility(8);
        }
    }

    @Override
    public void setListCallback(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8919, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItemHolder);
            return;
        }
        // A null holder or any other holder type leaves the previous binding in place. getNewsItem
        // is expected to be non-null, because its title fields are read without a check.
        if (listItemHolder != null && (listItemHolder instanceof ItemDataHolder)) {
            ItemDataHolder itemDataHolder = (ItemDataHolder) listItemHolder;
            this.item = itemDataHolder.getNewsItem();
            boolean isSelected = itemDataHolder.isSelected();
            // A null or empty topic title falls back to the plain title; for example, topic_title
            // "" with title "X" shows "X".
            String topic_title = !TextUtils.isEmpty(this.item.getTopic_title()) ? this.item.getTopic_title() : this.item.getTitle();
            this.titleView.setText(topic_title);
            updateTime();
            // A selected holder shows the more view, and an unselected one removes it from layout.
            setDividerVisible(isSelected);
            refreshTextSize();
        }
    }
}

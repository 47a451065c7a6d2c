/*
 * Shows a topic module's header row: topic name, participant count and a join button. The
 * constructor wires the join button to a TopicFocusViewPresenter, which calls back onFocus on this
 * row. setItemData reads the topic module from the item, passes a reused TopicItem to that
 * presenter and writes the count text. The count shown is the server join count, raised to at
 * least 1, plus focusCount. focusCount is a local delta that onFocus changes and that is cleared
 * when the bound topic id changes. A row click opens the article through FocusClick, unless the
 * module disables header clicks; then a listener that does nothing is installed.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.controller.FocusChangeListener;
import com.tencent.news.topic.topic.controller.TopicFocusViewPresenter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicHeaderItem extends ModuleHeaderItem implements FocusChangeListener {
    public TextView topicNameView;
    public TextView participantCountView;
    public View joinButton;
    public TopicFocusViewPresenter topicClickHandler;
    public TopicItem topicItem;
    /**
     * Server join count of the bound topic; setItemData keeps it at 1 or more.
     */
    public long topicJoinCount;
    /**
     * Local follow/unfollow delta added to topicJoinCount when the text is built; it can go
     * negative.
     */
    public int focusCount;
    /**
     * Row click listener; it opens the article only when an item has been bound, between the event
     * collector's before and after click hooks.
     */
    private class FocusClick implements View.OnClickListener {
        private FocusClick() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27419, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TopicHeaderItem.this);
            }
        }
        @Override
        public void onClick(View v) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27419, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, v);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(v);
            if (TopicHeaderItem.this.item != null) {
                TopicHeaderItem.this.openArticle();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    }

    public TopicHeaderItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        topicNameView = (TextView) container.findViewById(NewsListIds.topicName);
        participantCountView = (TextView) container.findViewById(NewsListIds.topicJoinCount);
        joinButton = container.findViewById(ResIds.joinButtonId);
        // The join button's touch area is widened by 15 dp.
        TouchAreaUtils.expandTouchAreaBy(joinButton, DimenUtils.dpToPx(15));
        // The presenter starts with no topic and gets one later through setDataProvider in
        // setItemData. It is also the button's click listener and reports focus changes back
        // through onFocus.
        topicClickHandler = new TopicFocusViewPresenter(this.context, (TopicItem)null, joinButton);
        topicClickHandler.setFocusCallback((FocusChangeListener)this);
        joinButton.setOnClickListener((View.OnClickListener)topicClickHandler);
    }

    @Override
    public boolean isClickEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // The row reports itself as not clickable here; clicks are handled by the container
        // listener that setItemData installs.
        return false;
    }

    @Override
    public void onFocus(boolean isFocus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isFocus);
            return;
        }
        // Each focus adds 1 and each unfocus removes 1, as a change on top of the server count. It
        // is reset when the row is rebound to another topic.
        focusCount = focusCount + (isFocus ? 1 : -1);
        updateParticipantText();
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // item and channelId are stored even when module data is missing, so FocusClick later uses
        // the new item.
        this.item = item;
        this.channelId = channelId;
        if (item != null && item.getNewsModule() != null) {
            NewsModule.TopicModuleItem module = item.getNewsModule().getTopicItem();
            if (module != null) {
                String name = module.getTpname();
                if (!StringUtil.isEmpty(name)) {
                    topicNameView.setText((CharSequence)name);
                } else {
                    topicNameView.setText((CharSequence)"");
                }
                topicJoinCount = module.getTpjoincount();
                // A count below 1, e.g. 0 or a negative value, is shown as 1.
                if (topicJoinCount < 1) {
                    topicJoinCount = 1;
                }
                // topicItem still holds the previous bind's topic, because convertToTopicItem
                // overwrites it only afterwards. A rebind to the same tpid therefore keeps a +1
                // from an earlier join; another topic starts again from 0.
                if (topicItem == null || !StringUtil.isEqual(topicItem.getTpid(), module.getTpid())) {
                    focusCount = 0;
                }
                topicClickHandler.setDataProvider(convertToTopicItem(module));
                updateParticipantText();
            }
            // Any value other than 1 enables the article click. Both branches replace the listener
            // from an earlier bind, even when the topic module itself is null.
            if (item.getNewsModule().getHeaderDisableClick() != 1) {
                container.setOnClickListener((View.OnClickListener)new FocusClick());
            } else {
                // A listener is set here rather than null; it replaces any FocusClick from an
                // earlier bind, and its click does nothing apart from the redirect hook.
                container.setOnClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27420, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, TopicHeaderItem.this);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27420, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, v);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListLayouts.topicHeaderItem;
    }

    public final TopicItem convertToTopicItem(NewsModule.TopicModuleItem module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 5);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 5, this, module);
        }
        // One TopicItem is created once and overwritten with id, name and icon on each bind, so
        // the presenter always receives the same instance.
        if (this.topicItem == null) {
            this.topicItem = new TopicItem();
        }
        this.topicItem.setTpid(module.getTpid());
        this.topicItem.setTpname(module.getTpname());
        this.topicItem.setIcon(module.getIcon());
        return this.topicItem;
    }

    public final void updateParticipantText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27421, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // focusCount is widened to long before the addition. Example: a server count of 1200 with
        // two follows and one unfollow gives 1201; any sum below zero is shown as 0.
        long count = topicJoinCount + (long) focusCount;
        if (count < 0) {
            count = 0;
        }
        // The formatted count is followed by a fixed suffix.
        participantCountView.setText((CharSequence)(StringUtil.formatLongCount(count) + "参与"));
    }

}

/*
 * Drives the Q&A guest strip of a topic header. The constructor finds its views under a root view
 * and wires both a click on the more entry and a completed right-side pull past the slider to
 * openGuestList. bindData hides the container when there are no guests; otherwise it turns up to
 * five guests into items for the slider and turns on the more view and the pull gesture only when
 * more than five exist. topicItem and fromChannel are stored by bindData and read when the guest
 * activity starts, so a list opened before any non-empty bind gets a null topic and channel. Each
 * method may first be handed to a redirector from PatchRedirectCenter.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.topic.guests.TopicGuestsActivity;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class TopicQaGuestPresenter {
    @NonNull
    public View containerView;
    @NonNull
    public View moreEntry;
    @NonNull
    public View moreView;
    @NonNull
    public TextView titleText;
    @NonNull
    public TextView countText;

    @NonNull
    public HorizontalPullLayout pullLayout;

    @NonNull
    public TopicHeaderQAGuestSlider guestSlider;

    /**
     * True only when the last non-empty bind had more than five guests; an empty bind leaves the
     * earlier value in place.
     */
    public boolean hasMoreGuests = false;
    public String fromChannel;
    public TopicItem topicItem;

    public TopicQaGuestPresenter(@NonNull View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, root);
            return;
        }
        containerView = root.findViewById(TopicIds.TOPIC_ID_09);
        moreView = root.findViewById(ResIds.qa_guest_more_view);
        titleText = root.findViewById(TopicIds.TOPIC_ID_34);
        moreEntry = root.findViewById(TopicIds.TOPIC_ID_46);
        countText = root.findViewById(TopicIds.TOPIC_ID_48);
        ViewUtils.setBoldFont(titleText);

        ViewUtils.setClickListenerWithArg(moreEntry, 500, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9096, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicQaGuestPresenter.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9096, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The click is wrapped by EventCollector's before and after hooks, with
                // openGuestList between them.
                EventCollector.getInstance().onViewClickedBefore(v);
                openGuestList();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        guestSlider = root.findViewById(TopicIds.TOPIC_ID_85);


        pullLayout = root.findViewById(TopicIds.TOPIC_ID_86);
        // The slider is the pull layout's slide child, and the scroll monitor below answers with
        // the slider's canSlide for the same orientation.
        pullLayout.setSlideChildView(guestSlider);
        pullLayout.setFooterHeightRatio(1f);
        pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9097, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicQaGuestPresenter.this);
                }
            }

            @Override
            public boolean canScrollUp(int orientation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9097, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, orientation);
                }
                return guestSlider.canSlide(orientation);
            }
        });
        pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9098, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicQaGuestPresenter.this);
                }
            }

            @Override
            public int getRefreshDelay() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9098, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // Finishing the right-side pull opens the guest list at once from getRefreshDelay
                // and returns a 300 ms delay; onRefresh adds nothing further.
                openGuestList();
                return 300;
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9098, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }
        });
    }


    public final void startGuestsActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Uses the topic and channel from the last non-empty bindData.
        TopicGuestsActivity.startSelf(containerView.getContext(), fromChannel, topicItem);
    }

    public boolean isMoreEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Reports hasMoreGuests unchanged.
        return hasMoreGuests;
    }

    public boolean isContainerVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return ViewUtils.isVisible(containerView);
    }

    public final void openGuestList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        startGuestsActivity();
    }

    public void bindData(TopicItem data, String fromChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data, fromChannel);
            return;
        }
        // A null topic and an empty guest list are handled alike: the container is hidden and the
        // stored topic, channel and flag keep their earlier values.
        List<GuestInfo> guests = data == null ? null : data.getQAGuestList();
        if (CollectionUtils.isEmpty(guests)) {
            ViewUtils.setVisibleOrGone(containerView, false);
            return;
        }

        this.topicItem = data;
        this.fromChannel = fromChannel;

        ViewUtils.setVisibleOrGone(containerView, true);
        // singleCard comes from the full list, so a single guest gets the single-card style while
        // two or more get the normal style.
        boolean singleCard = guests.size() == 1;
        // With 7 guests hasMoreGuests is true, the loop below stops after 5 items, the more view
        // shows and the count text reports 7.
        hasMoreGuests = guests.size() > 5;

        ArrayList<Item> items = new ArrayList<>();
        for (GuestInfo guest : guests) {
            Item item = MediaModelConverter.updateItemFromGuestInfo(guest);
            // Each converted item carries the topic, the article type "201" and the single-card
            // flag for the slider.
            item.setTopic(data);
            item.setArticletype("201");
            item.putExtraData("single_card_style", singleCard);
            items.add(item);

            // Breaks right after the fifth item is added, so the slider never holds more than
            // five.
            if (items.size() >= 5) {
                break;
            }
        }

        guestSlider.setItemData(items, fromChannel);
        ViewUtils.setVisibleOrGone(moreView, hasMoreGuests);
        ViewUtils.setTextValue(countText, "全部(" + guests.size() + ")");

        // The slider is attached to the pull layout, and the layout intercepts touches, only when
        // there are more guests; with five or fewer the pull-to-open gesture is off.
        guestSlider.setAttachPullLayout(hasMoreGuests ? pullLayout : null);
        pullLayout.setCanInterceptTouchEvent(hasMoreGuests);
    }


    public void refreshFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9099, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Refreshes the focus state inside the slider without rebinding its items.
        guestSlider.updateFocusState();
    }
}

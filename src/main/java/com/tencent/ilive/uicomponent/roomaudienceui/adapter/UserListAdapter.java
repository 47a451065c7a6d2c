/*
 * Binds the full audience list: each row shows an avatar, a nickname, a crown for rank users in
 * the first three positions, and an optional action button whose text comes from roomInfo.
 * onCreateViewHolder builds UserViewHolder rows through createItemViewHolder, and onBindViewHolder
 * hands them to bindItem. Avatar and nickname clicks send a report through dataReporter and then
 * call the click listener; action button clicks call the same listener with the first flag set.
 * roomInfo must be set before any row is bound, because bindItem reads its title; clearList
 * empties the data and resets the header fields.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.ilive.roomaudiencecomponent.AudienceLayoutIds;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.PanConfig;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Adapter for the audience user list
 */
public class UserListAdapter extends AudienceBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind; a null or empty title hides the action button in each row.
     */
    public PanConfig roomInfo;
    public AudienceClickListener clickListener;
    /**
     * Together with headerShown, reset to its initial value by clearList.
     */
    public int headerCount = 0;
    public boolean headerShown = false;
    /**
     * Used only on avatar or nickname clicks, and only when a click listener is set.
     */
    public DataReporter dataReporter;


    public UserListAdapter(ImageLoader imageLoader, DataReporter reporter) {
        super(imageLoader);
        // When a redirector is registered for this class id and method index, the call is
        // delegated to it and the code below is skipped; the other methods follow the same
        // pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageLoader, reporter);
            return;
        }
        dataReporter = reporter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 7);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 7, this, viewGroup, i);
        }
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * Can be called after rows are bound, since the row listeners read this field when clicked,
     * not when bound.
     */
    public void setClickListener(AudienceClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, holder, position);
            return;
        }
        // The cast holds because onCreateViewHolder only creates UserViewHolder.
        bindItem((UserViewHolder) holder, position);
    }

    public void bindItem(@NonNull UserViewHolder holder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, position);
            return;
        }
        final AudienceUser user = data.get(position);

        // set avatar image
        imageLoader.displayImage(user.headUrl, holder.avatarView, displayOptions);

        // set nickname
        holder.nicknameView.setText(user.nickName);

        // Rank styling needs both the flag and a position below 3, so a rank user at position 3 or
        // later gets a transparent border and an invisible crown like any other row.
        if (user.isRankUser && position < 3) {
            // set avatar yellow border and crown
            holder.avatarView.setBorderColor(0xFFFFD700);
            // When the map has no entry for the position, the crown keeps the visibility and
            // background from the holder's earlier bind.
            Integer crownId = layoutIdMap.get(position);
            if (crownId != null) {
                holder.crownView.setVisibility(View.VISIBLE);
                holder.crownView.setBackgroundResource(crownId);
            }
        } else {
            // hide avatar yellow border and crown
            holder.avatarView.setBorderColor(0x00000000);
            holder.crownView.setVisibility(View.INVISIBLE);
        }

        // set listener
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            {
                // This initializer does not return after delegating, so the listener is still
                // created and attached.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33578, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UserListAdapter.this, position);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(33578, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Without a click listener, neither the report nor the callback runs, but the
                // EventCollector calls around them still do.
                if (clickListener != null) {
                    dataReporter.createExtendedBuilder()
                            .setPageId("room_page")
                            .setPageName("直播间")
                            .setElementId("user_list")
                            .setElementName("用户列表")
                            .setEventType("click")
                            .setEventDesc("点击一次用户列表时")
                            .send();

                    // The user captured at bind time is reported, so later list changes do not
                    // affect which user is passed.
                    clickListener.onUserClick(user, view, false,true);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        // Avatar and nickname share one listener; the row's root view gets no click listener here.
        holder.avatarView.setOnClickListener(itemClickListener);
        holder.nicknameView.setOnClickListener(itemClickListener);
        // set action button, hidden when it has no text
        if (TextUtils.isEmpty(roomInfo.title)) {
            // Hidden here; the other branch makes it visible again for a recycled holder.
            holder.rankView.setVisibility(View.GONE);
        }else {
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setText(roomInfo.title);
            // Selected and enabled both follow isFollowed, so for a user who is not followed the
            // button is unselected and disabled, and a disabled view does not pass taps to the
            // listener below.
            holder.rankView.setSelected(user.isFollowed);
            holder.rankView.setEnabled(user.isFollowed);
            holder.rankView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33579, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, UserListAdapter.this, position);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(33579, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (clickListener != null) {
                        // The first flag is true only for the action button and false for avatar
                        // or nickname clicks; the second flag is true for every call from this
                        // adapter.
                        clickListener.onUserClick(user, view, true,true);

                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // Reports the bind to EventCollector after all listeners and button state are set.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    public UserViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 2);
        if (redirector != null) {
            return (UserViewHolder) redirector.redirect((short) 2, this, viewGroup, i);
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false so RecyclerView attaches the row itself; the view type i is not
        // used.
        View rootView = inflater.inflate(AudienceLayoutIds.userListItem, viewGroup, false);
        return new UserViewHolder(rootView);
    }

    public void clearList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33580, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Empties the shared data list and redraws every row at once; the header fields then
        // return to their initial values of false and zero.
        data.clear();
        notifyDataSetChanged();
        headerShown = false;
        headerCount = 0;
    }

}

/*
 * Shows at most the first three audience users, each as an avatar with an optional crown.
 * onCreateViewHolder inflates a top-user item through createTopViewHolder, and onBindViewHolder
 * casts the holder to TopUserViewHolder and hands it to bindTopItem. Binding loads the avatar,
 * styles rank users with a yellow border and a crown taken from layoutIdMap, and installs a click
 * listener that forwards the user to the presenter's click listener. The data list, image loader,
 * display options and crown map are not declared here but come from the base class.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.ilive.roomaudiencecomponent.AudienceLayoutIds;
import com.tencent.ilive.uicomponent.roomaudienceui.AudienceEntryView;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Adapter for the top users list
 */
public class TopUsersAdapter extends AudienceBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * Queried for its click listener on every click rather than at bind time, so a listener it
     * returns later still receives clicks.
     */
    public AudienceEntryView presenter;


    public TopUsersAdapter(AudienceEntryView presenter, ImageLoader imageLoader) {
        super(imageLoader);
        // When a redirector is registered for this class id and method index, the whole call is
        // delegated to it and the code below is skipped; each method here follows the same
        // pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, presenter, imageLoader);
            return;
        }
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 6);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 6, this, viewGroup, i);
        }
        return createTopViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Caps the count at three: with five users only positions 0 to 2 are bound, and an empty
        // list shows nothing.
        return Math.min(data.size(), 3);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, holder, position);
            return;
        }
        // The cast holds because onCreateViewHolder only creates TopUserViewHolder, whatever the
        // view type.
        bindTopItem((TopUserViewHolder) holder, position);
    }

    public void bindTopItem(@NonNull TopUserViewHolder holder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, position);
            return;
        }
        AudienceUser user = data.get(position);

        // set avatar image
        imageLoader.displayImage(user.headUrl, holder.avatarView, displayOptions);

        if (user.isRankUser) {
            // set avatar yellow border and crown
            holder.avatarView.setBorderColor(0xFFFFD700);
            // The crown resource is chosen by position; when the map has no entry, the crown view
            // keeps the visibility and background left by an earlier bind of the recycled holder.
            Integer crownId = layoutIdMap.get(position);
            if (crownId != null) {
                holder.crownView.setVisibility(View.VISIBLE);
                holder.crownView.setBackgroundResource(crownId);
            }
        } else {
            // hide avatar yellow border and crown
            holder.avatarView.setBorderColor(0x00000000);
            // INVISIBLE, unlike GONE, keeps the crown's layout space reserved.
            holder.crownView.setVisibility(View.INVISIBLE);
        }

        // set listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                // Unlike the methods, this initializer does not return after delegating, so the
                // listener is still built and installed.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33581, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TopUsersAdapter.this, position);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(33581, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The user is read from data by the bound position when the click happens, so the
                // list must still hold that index then; both flags are false for this list.
                presenter.getClickListener().onUserClick(data.get(position), view, false,false);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Reports the bind to EventCollector with the holder, its position and item id once the
        // listener is in place.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    public TopUserViewHolder createTopViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33582, (short) 2);
        if (redirector != null) {
            return (TopUserViewHolder) redirector.redirect((short) 2, this, viewGroup, i);
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false so RecyclerView adds the view itself; the view type argument i is
        // not used.
        View rootView = inflater.inflate(AudienceLayoutIds.topUserItem, viewGroup, false);
        return new TopUserViewHolder(rootView);
    }


}

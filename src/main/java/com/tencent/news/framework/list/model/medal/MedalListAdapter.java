/*
 * RecyclerView adapter that lays out a list of MedalData, one cell per medal. Tapping a cell's
 * container opens the full medal list for the stored guest. The list shows nothing until setData
 * stores the medals and guest, because getItemCount falls back to 0 while the list is null. Every
 * cell uses the userResIdS06 type, which createMedalViewHolder also inflates as the layout id.
 * Binding first marks the sub-medal at highest_level as gained and copies fields between it and
 * the medal, then styles the container with that sub-medal. The adapter uses redirector key 4125,
 * the holder 4124 and its click listener 4123.
 */
package com.tencent.news.framework.list.model.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.medal.data.MedalDataModel;
import com.tencent.news.ui.medal.view.MedalContainer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class MedalListAdapter extends RecyclerView.Adapter {
    /**
     * context is used to inflate cells and is passed to openMedalList. guestInfo and medals stay
     * null until setData runs.
     */
    public Context context;
    public GuestInfo guestInfo;
    public List<MedalData> medals;

    public class MedalViewHolder extends RecyclerView.ViewHolder {
        public MedalContainer medalContainer;

        public MedalViewHolder(View view) {
            super(view);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4124, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, MedalListAdapter.this, view);
                return;
            }
            // The inflated layout must contain a view with id medalContainer; otherwise the
            // setOnClickListener call below fails on null.
            MedalContainer medalContainer = (MedalContainer) view.findViewById(ResIds.medalContainer);
            this.medalContainer = medalContainer;
            medalContainer.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4123, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, MedalViewHolder.this, MedalListAdapter.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(4123, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, v);
                    } else {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // Guest and context are read at click time through the static accessors,
                        // so a later setData changes which guest is opened. The surrounding
                        // EventCollector calls report the click before and after the navigation.
                        Services.call(MedalApi.class).openMedalList(MedalListAdapter.getGuestInfo(MedalListAdapter.this), MedalListAdapter.getContext(MedalListAdapter.this));
                        EventCollector.getInstance().onViewClicked(v);
                    }
                }
            });
        }
    }

    public MedalListAdapter(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            this.context = context;
        }
    }

    /**
     * These static accessors let the anonymous click listener read the outer adapter's fields
     * through entry points that can be redirected, under indices 11 and 12.
     */
    public static GuestInfo getGuestInfo(MedalListAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 11);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 11, adapter);
        }
        return adapter.guestInfo;
    }

    public static Context getContext(MedalListAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 12);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 12, adapter);
        }
        return adapter.context;
    }

    public final int getDataCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, this)).intValue();
        }
        List<MedalData> list = this.medals;
        return list != null ? list.size() : 0;
    }

    public void bindMedal(MedalViewHolder medalViewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, medalViewHolder, Integer.valueOf(i));
            return;
        }
        // The sub-medal is shown only when sub_medal_list is non-empty and highest_level is at most
        // its size; markHighestSubMedalGained returns early otherwise.
        MedalData medalData = this.medals.get(i);
        // This runs first so that, when highest_level is above 0, the sub-medal chosen below is
        // already marked gained. A negative highest_level makes this step return early, yet the
        // check below still passes and shows sub-medal 0.
        markHighestSubMedalGained(medalData);
        if (!CollectionUtils.isEmpty(medalData.sub_medal_list) && medalData.highest_level <= medalData.sub_medal_list.size()) {
            // highest_level is one-based: level 2 selects index 1, and level 0 also selects index
            // 0.
            medalViewHolder.medalContainer.setMediumSubMedalViewStyle(medalData.sub_medal_list.get(medalData.highest_level > 0 ? medalData.highest_level - 1 : 0));
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(medalViewHolder, i, getItemId(i));
    }

    public MedalViewHolder createMedalViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 3);
        if (redirector != null) {
            return (MedalViewHolder) redirector.redirect((short) 3, this, viewGroup, Integer.valueOf(i));
        }
        // The view type doubles as the layout resource id. attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new MedalViewHolder(LayoutInflater.from(this.context).inflate(i, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, this)).intValue();
        }
        return getDataCount();
    }

    @Override
    public int getItemViewType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, this, Integer.valueOf(i))).intValue() : UserResIdsC.userResIdS06;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder, Integer.valueOf(i));
        } else {
            // The cast holds because, unless redirected, onCreateViewHolder builds only
            // MedalViewHolder instances.
            bindMedal((MedalViewHolder) viewHolder, i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 10);
        return redirector != null ? (RecyclerView.ViewHolder) redirector.redirect((short) 10, this, viewGroup, Integer.valueOf(i)) : createMedalViewHolder(viewGroup, i);
    }

    /**
     * Stores the caller's list reference as is and returns this for chaining. No notify method is
     * called here, so already-bound cells are not refreshed by this call.
     */
    public MedalListAdapter setData(GuestInfo guestInfo, boolean flag, List<MedalData> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 2);
        if (redirector != null) {
            return (MedalListAdapter) redirector.redirect((short) 2, new Object[]{this, guestInfo, Boolean.valueOf(flag), list});
        }
        this.medals = list;
        this.guestInfo = guestInfo;
        return this;
    }

    public void markHighestSubMedalGained(MedalData medalData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4125, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, medalData);
            return;
        }
        if (medalData == null || CollectionUtils.isEmpty(medalData.sub_medal_list)) {
            return;
        }
        // Worked example with three sub-medals: highest_level 2 marks index 1 gained and copies
        // its fields; highest_level 4 exceeds the size and returns with nothing changed;
        // highest_level 0 copies from index 0 without marking anything gained.
        int i = medalData.highest_level;
        if (medalData.sub_medal_list.size() < i || i < 0) {
            return;
        }
        if (i > 0) {
            medalData.sub_medal_list.get(i - 1).setGained(true);
            MedalDataModel.copyFields(medalData.sub_medal_list.get(i - 1), medalData);
        } else {
            MedalDataModel.copyFields(medalData.sub_medal_list.get(0), medalData);
        }
    }
}

/*
 * Builds and drives a slide-up audience list panel inside a RelativeLayout host. The constructor
 * inflates a pad or phone layout, sets up the layout transition and the RecyclerView, and hooks up
 * tapping, the back key and scroll-to-end paging. show binds the click listener and schedules the
 * first page load 300 ms later through HandlerUtils with this object as target, and release
 * cancels that. loadUserList merges each page into the adapter's list with the model's rank users
 * kept at the front, then updates popularity and the empty view. addUser, removeUser and
 * updateTopUsers edit the same list in place.
 */
package com.tencent.ilive.uicomponent.roomaudienceui;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.roomaudiencecomponent.AudienceLayoutIds;
import com.tencent.ilive.roomaudiencecomponent.AudienceViewIds;
import com.tencent.ilive.uicomponent.roomaudienceui.adapter.HorizontalDividerItemDecoration;
import com.tencent.ilive.uicomponent.roomaudienceui.adapter.UserListAdapter;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter;
import com.tencent.news.res.ResIds;

import java.util.List;

public class RoomAudiencePanView implements HandlerUtils.HandlerTarget {

    public RecyclerView recyclerView;
    public TextView countText;
    public UserListAdapter adapter;
    public RoomAudienceUIComponentImpl component;
    public ViewGroup rootView;
    public RelativeLayout container;
    public View loadingView;
    public View emptyView;

    public RoomAudiencePanView(View holder, RoomAudienceUIComponentImpl _component) {
        // Any holder that is not a RelativeLayout throws before anything is inflated or attached.
        if (holder instanceof RelativeLayout) {
            container = (RelativeLayout) holder;
        } else {
            throw new IllegalArgumentException("Audience UI holder must declared type of RelativeLayout!");
        }
        component = _component;
        // initViews must run first because the other two init methods use rootView and
        // recyclerView; initRecyclerView also creates the adapter that the listeners below read.
        initViews();
        initLayoutTransition();
        initRecyclerView();

        // A click that reaches the holder hides the panel.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        holder.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the panel is visible; otherwise false lets the key
                // pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && rootView.getVisibility() == View.VISIBLE) {
                    hide();
                    return true;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isLoading = loadingView.getVisibility() == View.VISIBLE;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page loads only when scrolling is idle, no load is running,
                    // headerShown (the last pagefinish) is false, and the last row is visible;
                    // with 20 rows, position 19 >= 19 triggers it.
                    if (!adapter.headerShown && !isLoading &&
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                        component.getLog().i("RoomListPanView", "scroll to end, start loading...");
                        if (component.getAdapter() != null) {
                            loadUserList();
                        }
                    }
                }
            }
        });
    }


    public UserListAdapter getUserAdapter() {
        return adapter;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        adapter.clearList();
    }

    public final void initRecyclerView() {
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500L);
        itemAnimator.setRemoveDuration(500L);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(container.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Not stacking from the end keeps the first row, where rank users sit, at the top.
        linearLayoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(container.getContext()).size(2).color(Color.WHITE).build());
        recyclerView.setItemAnimator(itemAnimator);
        // component.getAdapter() is dereferenced here, so it must be non-null when the panel is
        // constructed.
        adapter = new UserListAdapter(component.getImageLoader(), component.getAdapter().getDataReporter());
        recyclerView.setAdapter(adapter);
    }

    public final void initLayoutTransition() {
        LayoutTransition showTransition = new LayoutTransition();
        showTransition.setDuration(LayoutTransition.APPEARING, 500);
        showTransition.setDuration(LayoutTransition.DISAPPEARING, 500);
        showTransition.setInterpolator(LayoutTransition.APPEARING, new AccelerateInterpolator());
        showTransition.setInterpolator(LayoutTransition.DISAPPEARING, new AccelerateInterpolator());

        // translationX and alpha run from a value to the same value, so only translationY actually
        // changes.
        PropertyValuesHolder pvhTX = PropertyValuesHolder.ofFloat("translationX", 0f, 0f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1f, 1f);

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0f, 100f);
        Animator animOut = ObjectAnimator.ofPropertyValuesHolder(rootView, pvhY, pvhA, pvhTX);

        PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("translationY", 100f, 0f);
        Animator animIn = ObjectAnimator.ofPropertyValuesHolder(rootView, pvhY2, pvhA, pvhTX);

        // animIn slides the panel in on APPEARING (100 to 0) and animOut slides it down on
        // DISAPPEARING (0 to 100); only pads get the transition.
        showTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        showTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);

        if (DisplayUtils.isPad(container.getContext())) {
            container.setLayoutTransition(showTransition);
        }
    }

    public final void initViews() {
        // Pads and phones inflate different layouts.
        int id = DisplayUtils.isPad(container.getContext()) ? AudienceLayoutIds.padLayout : AudienceLayoutIds.phoneLayout;
        // Inflating with attachToRoot false returns the layout root itself; it is added to
        // container below and starts hidden until show.
        rootView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(
                id, container, false);
        rootView.setVisibility(View.GONE);

        loadingView = rootView.findViewById(ResIds.loadingView);
        emptyView = rootView.findViewById(ResIds.emptyView);

        container.addView(rootView);
        countText = (TextView) rootView.findViewById(AudienceViewIds.countText);
        recyclerView = (RecyclerView) rootView.findViewById(AudienceViewIds.recyclerView);
    }

    public final void loadUserList() {
        loadingView.setVisibility(View.VISIBLE);
        // headerCount serves as the page index: 0 for the first page, raised after each page that
        // is not final.
        component.getAdapter().queryUserList(component.getAnchorId(), adapter.headerCount, new RoomAudienceAdapter.ISeverUIBack() {
            @Override
            public void onSuccess(List<AudienceUser> recordList, boolean pagefinish, int num) {

                loadingView.setVisibility(View.GONE);


                // A placeholder whose uid is the room id is removed from the page, and num drops
                // by one (never below 0) whether or not a match was found.
                AudienceUser self = new AudienceUser();
                self.uid = component.getRoomId();
                recordList.remove(self);
                if (num >= 1) {
                    --num;
                }
                // Rank users are taken out of every page and put back at the front only on the
                // first page, so each appears once, at the top.
                recordList.removeAll(component.getModel().getRankUsers());
                if (adapter.headerCount == 0) {
                    recordList.addAll(0, component.getModel().getRankUsers());
                }
                // Page users already shown are removed before appending, so a re-fetched user
                // moves to the end instead of appearing twice.
                int oldSize = adapter.getData().size();
                adapter.getData().removeAll(recordList);
                boolean removedExisting = adapter.getData().size() != oldSize;
                adapter.getData().addAll(recordList);
                // When shown entries were moved the whole list is refreshed; otherwise only the
                // added rows are inserted, e.g. 10 old items plus 5 new passes (10, 5).
                if (removedExisting) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(oldSize, recordList.size());
                }

                // pagefinish stops further scroll-triggered loads, and headerCount advances only
                // while more pages remain.
                adapter.headerShown = pagefinish;
                if (!pagefinish) {
                    adapter.headerCount++;
                }

                int length = adapter.getItemCount();
                // For short lists the shown row count replaces the server count, e.g. num 35 with
                // 12 rows becomes 12; above 20 rows the server count stands.
                if (length <= 20 && num != length) {
                    component.getLog().i("RoomListPanView", "reset num to adapter size");
                    num = length;
                }

                component.updatePopularityIfEnabled(num);
                // The empty view follows the corrected num, not the raw row count.
                emptyView.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the list and headerCount stay unchanged, so the next scroll to the end
                // requests the same page again.
                loadingView.setVisibility(View.GONE);
                component.getLog().i("RoomListPanView", "error code: " + errorCode + ", msg: " + errorMsg);
            }
        });
    }

    public void release() {
        // Removes callbacks posted with this as target, including the delayed first load from
        // show.
        HandlerUtils.removeCallbacks(this);
    }

    public void addUser(AudienceUser user) {
        // A user already in the list is ignored.
        if (adapter.getData().contains(user)) {
            component.getLog().i("RoomListPanView", "user in list pan!");
            return;
        }
        int rankLen = component.getModel().getRankUsers().size();
        // New users go right after the rank users; if the list is empty or still shorter than the
        // rank list, the user is appended and everything refreshes.
        if (adapter.getItemCount() == 0 || adapter.getItemCount() < rankLen) {
            adapter.getData().add(user);
            adapter.notifyDataSetChanged();
        } else {
            // E.g. 3 rank users and 10 rows: insert at 3, then rows 4 to 10 (count 11 - 3 - 1 = 7)
            // are marked changed so their bound positions refresh.
            adapter.getData().add(rankLen, user);
            adapter.notifyItemInserted(rankLen);
            if (adapter.getItemCount() > rankLen + 1) {
                adapter.notifyItemRangeChanged(rankLen + 1, adapter.getItemCount() - rankLen - 1);
            }
        }
    }

    public void removeUser(AudienceUser user) {
        int idx = adapter.getData().indexOf(user);
        if (idx >= 0) {
            adapter.getData().remove(user);
            adapter.notifyItemRemoved(idx);
            // Rows after the removed one are rebound; removing index 4 from 10 rows gives the
            // range (4, 5), and the last row needs none.
            if (idx != adapter.getData().size()) {
                adapter.notifyItemRangeChanged(idx, adapter.getData().size() - idx);
            }
        }
    }

    public void show(AudienceClickListener clickListener) {
        // The adapter needs the pan config; without it show throws before the list is cleared or
        // the panel appears.
        adapter.roomInfo = component.getAdapter().getPanConfig();
        if (adapter.roomInfo == null) {
            throw new RuntimeException("you should call build function first!");
        }
        adapter.clearList();
        adapter.setClickListener(clickListener);
        rootView.setVisibility(View.VISIBLE);
        // The first page is requested 300 ms after the panel becomes visible, and a report event
        // is sent on every show.
        HandlerUtils.postDelayed(this, new Runnable() {
            @Override
            public void run() {
                loadUserList();
            }
        }, 300);

        component.getAdapter()
                .getDataReporter().createExtendedBuilder()
                .page("room_page")
                .module("直播间")
                .elementId("user_list")
                .elementName("用户列表")
                .action("view")
                .description("用户列表曝光一次").send();
    }

    public void setOnlineCount(int count) {
        // The count is formatted into the online-audience text.
        countText.setText(String.format("%s位在线观众", count));
    }

    public void updateTopUsers(List<AudienceUser> topUsers) {
        // The model's current rank users are removed and the given list is put at the front, with
        // a full refresh; the model's rank list itself is not changed here.
        adapter.getData().removeAll(component.getModel().getRankUsers());
        adapter.getData().addAll(0, topUsers);
        adapter.notifyDataSetChanged();
    }
}

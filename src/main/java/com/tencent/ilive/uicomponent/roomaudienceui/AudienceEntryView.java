/*
 * Shows a room's viewer count and a horizontal audience list inside a RelativeLayout supplied by
 * the caller. The constructor checks the holder type, then calls initView, which inflates the
 * layout and finds the list and count views. bindData later sets up the list and gets its adapter
 * from the view model. The visibility flag and the latest viewer count are both stored here, and
 * updateVisibility combines them on every change. showCount and parseCount write and read the
 * count label's text directly.
 */
package com.tencent.ilive.uicomponent.roomaudienceui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.utils.ClickDebouncer;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.roomaudiencecomponent.AudienceViewIds;
import com.tencent.ilive.roomaudiencecomponent.AudienceLayoutIds;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.roomaudienceui.adapter.SpacingItemDecoration;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AudienceEntryView implements UIView {
    public RelativeLayout container;
    public RoomAudienceUIComponentImpl component;

    public RecyclerView recyclerView;
    public TextView countView;
    public AudienceClickListener clickListener;

    public View contentView;
    public boolean visible = true;
    public long viewerCount = 0;

    /**
     * Rejects any holder that is not a RelativeLayout, before anything is inflated, so views are
     * only ever attached to a RelativeLayout.
     */
    public AudienceEntryView(View holder, RoomAudienceUIComponentImpl viewComponent) {
        if (holder instanceof RelativeLayout) {
            container = (RelativeLayout) holder;
        } else {
            throw new IllegalArgumentException("Audience UI holder must declared type of RelativeLayout!");
        }
        component = viewComponent;
        initView();
    }

    /**
     * Clears the count label. Configures the list as horizontal and stacked from the end with 500
     * ms add and remove animations, then builds the adapter with the component's image loader.
     */
    public void bindData(final RoomAudienceViewModel viewModel) {
        countView.setText("");

        // 观众列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // Each call adds one more spacing decoration to the same RecyclerView.
        recyclerView.addItemDecoration(new SpacingItemDecoration(container.getContext(), 5, 1));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(viewModel.createAdapter(component.getImageLoader()));
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(container.getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager1.setStackFromEnd(true);
    }

    public int getLayoutId() {
        return AudienceLayoutIds.audienceLayout;
    }

    public void initView() {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // container's layout params apply without adding it twice.
        contentView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
        container.addView(contentView);
        recyclerView = contentView.findViewById(AudienceViewIds.audienceList);
        countView = contentView.findViewById(AudienceViewIds.audienceCount);
        // A click is forwarded only when a listener is set and the debouncer allows it. The
        // tracking calls before and after run either way.
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (clickListener != null && !ClickDebouncer.shouldBlock()) {
                    // The first argument is always 0 for clicks on the count label.
                    clickListener.onClick(0, v);
                }

                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setViewerCount(long count) {
        viewerCount = count;
        updateVisibility();
    }

    /**
     * Reads the label back with coarse rules. "1.2万" gives 10000, "3k" gives 1000, "37" gives 37,
     * and any other non-numeric text gives 0.
     */
    public int parseCount() {
        String text = countView.getText().toString();
        if (text.endsWith("k")) {
            return 1000;
        }

        if (text.endsWith("万")) {
            return 10000;
        }

        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {

        }
        return 0;
    }

    /**
     * Picks text and size by range. For example, 9999 shows "9999" at 12sp, 123456 shows "12.3万"
     * at 10sp, 2500000 shows "250万", and 10000000 or more shows "999万+" at 9sp.
     */
    public void showCount(int count) {
        if (count < 10000) {
            countView.setText(String.valueOf(count));
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            return;
        }
        if (count < 1000000) {
            countView.setText(String.format("%1$.1f万", count / 10000f));
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            return;
        }

        if (count < 10000000) {
            countView.setText(String.format("%1$.0f万", count / 10000f));
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            return;
        }

        countView.setText("999万+");
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
    }

    public void setClickListener(AudienceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AudienceClickListener getClickListener() {
        return clickListener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    /**
     * The label is shown only when visibility is on and the count is positive, so setVisible(true)
     * with a count of 0 still keeps it GONE.
     */
    public final void updateVisibility() {
        // Returns early if the label has not been assigned yet, since both setters may call this.
        if (countView == null) {
            return;
        }
        if (!visible) {
            countView.setVisibility(View.GONE);
            return;
        }

        if (viewerCount <= 0) {
            countView.setVisibility(View.GONE);
            return;
        }

        countView.setVisibility(View.VISIBLE);
        countView.setText(StringFormatUtils.formatCount(viewerCount) + " 观看");
    }
}

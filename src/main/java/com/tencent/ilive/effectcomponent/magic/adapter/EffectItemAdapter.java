/*
 * Feeds a RecyclerView of effect items, where each row shows a cover image, a selection mask and a
 * download state. setItems replaces the list and finds the selected row by itemId. selectById and
 * selectPosition move the selection and rebind only the old and new rows, and refreshItem rebinds
 * one row. bindItem passes each row to the holder's bindData, which sizes the views, picks the
 * image source and shows the status icon or progress bar. Clicks go to the listener with the
 * holder's last bound item and position.
 */
package com.tencent.ilive.effectcomponent.magic.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.ImageRoundCorners;
import com.tencent.ilive.effectcomponent.EffectLayoutIds;
import com.tencent.ilive.effectcomponent.EffectViewIds;
import com.tencent.ilive.effectcomponent.utils.ListUtils;
import com.tencent.ilive.effectcomponent_interface.EffectComponentService;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectItemAdapter extends RecyclerView.Adapter {

    /**
     * This list belongs to the adapter: setItems copies entries into it, and getData returns this
     * same list, so changes made by a caller are not announced to the RecyclerView.
     */
    public List<EffectProcessItem> items = new ArrayList<>();
    /**
     * A value of -1 means no row is selected; bindItem shows the mask only on the row at this
     * index.
     */
    public int selectedPosition = -1;
    public EffectComponentService host;
    /**
     * Cleared every time setItems replaces the list.
     */
    public Map<String, Object> itemExtras = new HashMap<>();
    public OnItemClickListener listener;
    public ImageLoaderOptions imageLoader;

    public EffectItemAdapter(String noneItemText, EffectComponentService liveRoom){
        // One options object is shared by every row: it caches in memory and on disk, uses RGB_565
        // bitmaps and an ImageRoundCorners(300) displayer.
        imageLoader = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ImageRoundCorners(300))
                .build();
        host = liveRoom;
    }

    public List<EffectProcessItem> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns an EffectItemViewHolder.
        bindItem((EffectItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    /**
     * set magic effect processor items data with a selected one
     */
    public void setItems(List<EffectProcessItem> items, EffectProcessItem selectedItem) {
        // An empty input returns early, so the current list and selection stay as they were; this
        // method cannot clear the list.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        int selectedPos = -1;
        // The first row with an equal itemId wins. For ids a, b, c with b selected, selectedPos is
        // 1; with no match or no selected item, it stays -1.
        if (selectedItem != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).itemId.equals(selectedItem.itemId)) {
                    selectedPos = i;
                    break;
                }
            }
        }

        selectedPosition = selectedPos;
        itemExtras.clear();
        // The whole list changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    public  EffectItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(EffectLayoutIds.layoutItem, parent, false);
        EffectItemViewHolder holder = new EffectItemViewHolder(view);
        return holder;
    }

    /**
     * 刷新指定资源
     */
    public void refreshItem(EffectProcessItem item) {
        if (item == null || ListUtils.isEmpty(items)) {
            return;
        }
        int index = -1;
        // Finds the first row whose itemId matches and rebinds only that row, which also refreshes
        // its download status.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId.equals(item.itemId)) {
                index = i;
                break;
            }
        }
        notifyItemChanged(index);
    }

    /**
     * 根据资源 ID 选中
     */
    public void selectById(String id) {
        // An empty id or an empty list clears the selection.
        if (TextUtils.isEmpty(id) || ListUtils.isEmpty(items)) {
            selectPosition(-1);
            return;
        }
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            // The non-empty id is the receiver of equals. An unknown id leaves index at -1, which
            // clears the selection.
            if (id.equals(items.get(i).itemId)) {
                index = i;
                break;
            }
        }
        selectPosition(index);
    }

    /**
     * The old row is rebound so its mask disappears, then the new row. Example: with 2 selected,
     * selectPosition(5) rebinds rows 2 and 5 and moves the mask from 2 to 5.
     */
    public void selectPosition(int position) {
        if (selectedPosition > -1) {
            notifyItemChanged(selectedPosition);
        }
        notifyItemChanged(position);
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindItem(@NonNull EffectItemViewHolder holder, int position) {
        // getItemId is not overridden here, so the reported id is RecyclerView.NO_ID from the base
        // adapter.
        holder.bindData(items.get(position), position);
        // Holders are recycled, so the mask is set one way or the other on every bind.
        if (selectedPosition == position) {
            holder.setMaskVisible(true);
        } else {
            holder.setMaskVisible(false);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    public void setListener(@NonNull OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the row's child views, and keeps the item and position of the last bind for click
     * handling.
     */
    public class EffectItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public ImageView statusIcon;
        public ImageView selectedMask;
        public ProgressBar progressBar;
        public EffectProcessItem boundItem;
        public int boundPosition;

        public EffectItemViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            // The lambda reads boundItem when the click happens, so a recycled holder reports the
            // item it shows now.
            itemView.setOnClickListener(v -> onItemClicked(v));
            coverView = itemView.findViewById(EffectViewIds.coverImageId);
            selectedMask = itemView.findViewById(EffectViewIds.maskImageId);
            // The progress bar id comes from ResIds, not EffectViewIds.
            progressBar = itemView.findViewById(ResIds.progressBar);
            statusIcon = itemView.findViewById(EffectViewIds.statusIconId);
        }

        private void onItemClicked(View view) {
            // Click reporting wraps the listener call; with no listener, only the reporting runs.
            EventCollector.getInstance().onViewClickedBefore(view);
            if (listener != null) {
                // boundPosition is the position from the last bind, not a fresh adapter position.
                listener.onItemClick(boundItem, boundPosition);
            }
            EventCollector.getInstance().onViewClicked(view);
        }

        public final void bindData(EffectProcessItem item, int position) {
            this.boundItem = item;
            this.boundPosition = position;

            applyItemSize(item);
            // A positive index is taken as a drawable resource. Otherwise a non-empty resourcePath
            // is loaded when host and its image loader exist, and in every other case the cover is
            // cleared.
            if (item.index > 0){
                coverView.setImageResource(item.index);
            } else if (!TextUtils.isEmpty(item.resourcePath)
                    && host != null && host.getImageLoader() != null) {
                // Clearing first keeps a recycled row from showing the previous item's image while
                // the new one loads.
                coverView.setImageResource(0);
                host.getImageLoader().displayImage(item.resourcePath, coverView, imageLoader);
            } else {
                coverView.setImageResource(0);
            }
            updateDownloadStatus();
        }

        public final void applyItemSize(EffectProcessItem item) {
            // A width or height of zero or less keeps the current layout size. The casts need both
            // views to sit in a FrameLayout.
            if (item.itemWidth <= 0 || item.itemHeight <= 0) {
                return;
            }
            FrameLayout.LayoutParams coverViewLP = (FrameLayout.LayoutParams) coverView.getLayoutParams();
            coverViewLP.width = item.itemWidth;
            coverViewLP.height = item.itemHeight;
            coverView.setLayoutParams(coverViewLP);
            FrameLayout.LayoutParams maskViewLP = (FrameLayout.LayoutParams) selectedMask.getLayoutParams();
            maskViewLP.width = item.itemWidth;
            maskViewLP.height = item.itemHeight;
            selectedMask.setLayoutParams(maskViewLP);
        }

        public final void updateDownloadStatus() {
            // INIT or FAILED shows the status icon, DOWNLOADING shows the progress bar, and any
            // other state hides both.
            if (boundItem.downloadStatus == EffectProcessItem.EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_INIT || boundItem.downloadStatus == EffectProcessItem.EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_FAILED) {
                statusIcon.setVisibility(View.VISIBLE);
                setProgressVisible(false);
            } else if (boundItem.downloadStatus == EffectProcessItem.EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_DOWNLOADING) {
                statusIcon.setVisibility(View.GONE);
                setProgressVisible(true);
            } else {
                statusIcon.setVisibility(View.GONE);
                setProgressVisible(false);
            }
        }

        /**
         * GONE removes the mask from layout as well as from view.
         */
        public final void setMaskVisible(boolean visible) {
            if (visible) {
                selectedMask.setVisibility(View.VISIBLE);
            } else {
                selectedMask.setVisibility(View.GONE);
            }
        }

        public final void setProgressVisible(boolean visible) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Receives the holder's last bound item and position when a row is clicked.
     */
    public interface OnItemClickListener {

        void onItemClick(EffectProcessItem item, int position);
    }
}

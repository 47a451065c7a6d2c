/*
 * Shows album media in a RecyclerView grid. Each cell is inflated from AlbumLayoutIds.LAYOUT_7 and
 * holds a thumbnail, a check toggle and a duration label for one AlbumItem. The list is read from
 * MediaHolder once, in the constructor, and onBindViewHolder passes items.get(position) to
 * AlbumViewHolder.bind, which fills the cell and stores the item as its tag. Tapping the toggle
 * sends that tagged item to ItemClickListener, while tapping the thumbnail only reports the click
 * to EventCollector. Each method first asks PatchRedirectCenter for a redirector under class id
 * 9628 for the adapter or 9627 for the holder, and skips its own body when one is found.
 */
package com.tencent.news.album.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.AlbumLayoutIds;
import com.tencent.news.album.AlbumViewIds;
import com.tencent.news.album.album.model.AlbumItem;
import com.tencent.news.album.album.model.MediaHolder;
import com.tencent.news.album.album.view.AlbumImageView;
import com.tencent.news.album.utils.DurationFormatter;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Indexed directly by adapter position, and its size is the item count. The adapter does not
     * reload it after the constructor.
     */
    public List<AlbumItem> items;

    public ItemClickListener itemClickListener;
    public LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemClick(AlbumItem item);
    }

    public AlbumAdapter(Context context, MediaHolder mediaData, ItemClickListener itemClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9628, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, mediaData, itemClickListener);
            return;
        }
        // mediaData must be non-null and getMediaItems must return a list, because getItemCount
        // calls items.size() without a null check.
        this.items = mediaData.getMediaItems();
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9628, (short) 2);
        if (redirector != null) {
            return (AlbumViewHolder) redirector.redirect((short) 2, this, parent, viewType);
        }
        // attachToRoot is false: RecyclerView attaches the cell itself, and parent only supplies
        // the layout params.
        View view = inflater.inflate(AlbumLayoutIds.LAYOUT_7, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9628, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, position);
            return;
        }
        // The list may contain null entries; bind turns each one into a blank cell instead of
        // failing.
        holder.bind(items.get(position), position);
        // Reports the bind to EventCollector after the cell is filled. getItemId is not overridden
        // here, so it passes RecyclerView.NO_ID.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @Override
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9628, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return items.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AlbumImageView thumbnailView;
        public ImageView checkView;
        public TextView durationView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9627, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AlbumAdapter.this, itemView);
                return;
            }
            // LAYOUT_7 must contain views with ID_12, ID_13 and ID_14, because the listeners below
            // are set on them without null checks.
            thumbnailView = itemView.findViewById(AlbumViewIds.ID_12);
            checkView = itemView.findViewById(AlbumViewIds.ID_13);
            durationView = itemView.findViewById(AlbumViewIds.ID_14);
            // The clicked item is read from the tag set at the end of bind, not from the position.
            // After a null item was bound, the tag is null and the check toggle is hidden.
            checkView.setOnClickListener(clicked -> {
                EventCollector.getInstance().onViewClickedBefore(clicked);
                AlbumItem item = (AlbumItem) itemView.getTag();
                // The listener is read from the adapter field at click time, so replacing
                // itemClickListener redirects later clicks too. It must be non-null when the
                // toggle is tapped.
                itemClickListener.onItemClick(item);
                EventCollector.getInstance().onViewClicked(clicked);
            });
            // The thumbnail click only records the click events and triggers no item action.
            thumbnailView.setOnClickListener(clicked -> {
                EventCollector.getInstance().onViewClickedBefore(clicked);
                EventCollector.getInstance().onViewClicked(clicked);
            });
        }

        public void bind(AlbumItem item, int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9627, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, item, position);
                return;
            }
            // A null item clears the tag and hides the thumbnail, check toggle and duration.
            if (item == null) {
                itemView.setTag(null);
                thumbnailView.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.INVISIBLE);
                ViewUtils.setVisibleOrGone(durationView, false);
                return;
            }
            thumbnailView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.VISIBLE);

            // The label is shown only for videos, but its text is still set below for every item.
            ViewUtils.setVisibleOrGone(durationView, item.isVideo());

            thumbnailView.setImageInfo(item, 0, 0);

            // With no trim range, meaning start and end both 0, the full duration is shown.
            // Otherwise the trimmed length is shown, for example start 2000 and end 7000 give 5000
            // to the formatter.
            long duration = item.getEnd() == 0 && item.getStart() == 0 ? item.getDuration() : item.getEnd() - item.getStart();
            durationView.setText(DurationFormatter.formatDuration(duration));

            // A recycled cell still holds its previous item's tag until this line replaces it.
            itemView.setTag(item);
        }
    }
}

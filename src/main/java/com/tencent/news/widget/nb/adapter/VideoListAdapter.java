/*
 * Adapts a list of Item records to a RecyclerView of video cards, each showing a cover image,
 * title, duration, play count and play icon. The item view type is a layout resource id, and
 * onCreateMyViewHolder inflates that id as-is, so both methods must change together. Binding goes
 * from onBindTrueViewHolder through bindItem to VideoItemViewHolder.bindData. Each method first
 * asks PatchRedirectCenter for a redirector under a class number and a method number; when one is
 * returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.utils.VideoItemUtils;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class VideoListAdapter extends ItemRecyclerAdapter {
    public VideoListAdapter(final Context context) {
        super(context, false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Each position gets the same type, and that type is the layout id itself, so the list holds
     * only one kind of cell.
     */
    @Override
    public int getTrueItemViewType(final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, position);
        }
        return LayoutResIds.listItemLayout;
    }

    @Override
    public void onBindTrueViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, viewHolder, position);
            return;
        }
        bindItem((VideoItemViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(final ViewGroup viewGroup, final int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 5);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 5, this, viewGroup, viewType);
        }
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * A position whose item is null is left unbound, so a reused holder keeps what it showed for
     * its last item.
     */
    public void bindItem(final VideoItemViewHolder holder, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, position);
            return;
        }
        final Item item = getItemData(position);
        if (item == null) {
            return;
        }

        holder.bindData(item, mChannel, position);
    }

    /**
     * viewType is passed to inflate as a layout id, which holds only because getTrueItemViewType
     * returns a layout id. The view is not attached to the parent, so RecyclerView can add it.
     */
    public VideoItemViewHolder inflateViewHolder(final ViewGroup viewGroup,
                                                 final int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15946, (short) 4);
        if (redirector != null) {
            return (VideoItemViewHolder) redirector.redirect((short) 4, this, viewGroup, viewType);
        }
        return new VideoItemViewHolder(LayoutInflater.from(getContext())
                .inflate(viewType, viewGroup, false));
    }

    /**
     * Holds the views of one video card and the Item last bound to it. Every field is filled from
     * the root view in the constructor, and bindData expects them to be set.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder
            implements WriteBackEventListener {
        public ImageBindingBehavior<Item> itemBehavior;
        public View mediaContainer;

        //封面、播放图标、时长
        public AsyncImageView thumbnail;
        public ImageView playIcon;
        public TextView durationView;

        //正文标题
        public TextView labelView;

        //底部播放量
        public View footerView;
        public TextView extraView;
        public TextView subtitleView;

        /**
         * Set at the start of each bindData call, and later read there to get the play count.
         */
        public Item item;

        public VideoItemViewHolder(final View rootView) {
            super(rootView);
            // When a redirector exists, the constructor returns before the lookups below, and
            // every view field stays null.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15945, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, rootView);
                return;
            }
            // The behavior object loads the cover into thumbnail for the item and channel in
            // bindData.
            itemBehavior = new PictureTitleBehavior();
            mediaContainer = rootView.findViewById(ResIds.mediaContainer);
            thumbnail = (AsyncImageView)rootView.findViewById(ResIds.thumbnail);
            playIcon = (ImageView)rootView.findViewById(ResIds.playIcon);
            durationView = (TextView)rootView.findViewById(ResIds.duration);

            labelView = (TextView)rootView.findViewById(ResIds.title);
            footerView = rootView.findViewById(ResIds.footer);
            subtitleView = (TextView)rootView.findViewById(CommonResIds.playCountText);
            extraView = (TextView)rootView.findViewById(CommonResIds.playCountLabel);
        }

        /**
         * Changes txt only when txt and item are both non-null and the item is a video item or
         * carries video; in every other case the view is left as it was. With a duration such as
         * "03:25", the text is set and shown. With an empty or null duration, the view is set to
         * GONE.
         */
        public final void showVideoDuration(final TextView txt, final Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15945, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, txt, item);
                return;
            }
            if (txt != null && item != null && (ListItemUtils.isVideoTypeItem(item) || item.isWithVideo())) {
                final String duration = item.getVideoDuration();
                if (!TextUtils.isEmpty(duration)) {
                    txt.setText(duration);
                    txt.setVisibility(View.VISIBLE);
                } else {
                    txt.setVisibility(View.GONE);
                }
            }
        }

        /**
         * cellIndex is not read in the local body; it is only forwarded to a redirector.
         */
        public void bindData(final Item item, final String channel, final int cellIndex) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15945, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, item, channel, Integer.valueOf(cellIndex)});
                return;
            }
            // Must come before the play-count step, which reads this.item and not the parameter.
            this.item = item;

            itemBehavior.bindImage(thumbnail, item, channel);

            ViewUtils.setTextValue(labelView, ListItemUtils.getDescContent(item));

            // For items that are not video items, the duration view is not touched, so it keeps
            // the state left by its previous bind.
            if (ListItemUtils.isVideoTypeItem(item)) {
                showVideoDuration(durationView, item);
            }


            // The play-count label is formatted first, and the result decides whether the footer
            // row is shown.
            final String playCount = StringUtil.formatCount(VideoItemUtils.getPlayCountLabel(this.item));
            // The count text, its label and the footer are shown or hidden as one group, so a
            // label never appears without a count.
            if (!StringUtil.isEmpty(playCount)) {
                ViewUtils.setVisibleOrGone(subtitleView, true);
                ViewUtils.setVisibleOrGone(extraView, true);
                ViewUtils.setTextValue(subtitleView, playCount);
                ViewUtils.setVisibleOrGone(footerView, true);
            } else {
                ViewUtils.setVisibleOrGone(subtitleView, false);
                ViewUtils.setVisibleOrGone(extraView, false);
                ViewUtils.setVisibleOrGone(footerView, false);
            }

            // Runs on every bind, so the play icon is reset even when a holder is reused for an
            // item of another type.
            ViewUtils.setVisibleOrGone(playIcon, ListItemUtils.isVideoTypeItem(item));
        }

        @Override
        public void onReceiveWriteBackEvent(final ListWriteBackEvent event) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15945, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, event);
            }
        }
    }
}

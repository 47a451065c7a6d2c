/*
 * Binds a list of comment GIF items into square, rounded image cells of a RecyclerView. setData
 * only swaps the list reference and calls no notify method, so the caller has to refresh the
 * RecyclerView itself. imageSize, word and listType are read at bind time, so changing them
 * affects only rows bound afterwards. A tap publishes a CommentGifItemEvent on RxBus and sends
 * click and page reports through CommentGifReporter, tagged with the current word and the page
 * name from getPageFrom.
 */
package com.tencent.news.module.comment.commentgif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItemEvent;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.platform.ScreenUtils;

import java.util.List;

public class CommentGifAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CommentGifItem> items;
    public int imageSize;
    public String word;
    public int listType;

    /**
     * A size of 0 falls back to CommentGifUtils.GIF_WIDTH. The fallback applies only here;
     * setImageSize stores its value as given.
     */
    public CommentGifAdapter(Context context, int i, String s) {
        listType = 0;
        this.context = context;
        this.imageSize = i;
        this.word = s;
        if (i == 0) {
            this.imageSize = CommentGifUtils.GIF_WIDTH;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((GifViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public void setData(List<CommentGifItem> list) {
        items = list;
    }

    public void setWord(String s) {
        word = s;
    }

    public void setListType(int type) {
        listType = type;
    }

    public void setImageSize(int i) {
        imageSize = i;
    }

    public void bindItem(GifViewHolder gifViewHolder, int i) {
        CommentGifItem item = null;
        // The position must lie in 0..size-1. For example, with 5 items, position 5 leaves item
        // null and the holder keeps whatever it showed before.
        if (items != null && i >= 0 && i <= items.size() - 1) {
            item = items.get(i);
        }
        if (item != null && gifViewHolder != null && gifViewHolder.gifImage != null) {
            // The small image is the default, and an empty URL is used when it is missing; on wide
            // screens the larger image replaces it below.
            String imageUrl = item.img60 == null || item.img60.url == null ? "" : item.img60.url;
            // Use the larger image on wide screens
            if (!(item.img160 == null || item.img160.url == null) && ScreenUtils.getUsableWidth() >= 1080) {
                imageUrl = item.img160.url;
            }
            AsyncImageView.LoadParams params = new AsyncImageView.LoadParams.LoadParamsBuilder().setUrl(imageUrl).setAutoPlay(true).setDefaultResId(AttrRes2.attrGroup9, true).build();
            gifViewHolder.gifImage.setUrl(params);
            // The tag holds the bound item so code outside the adapter can recover it from the
            // view.
            gifViewHolder.gifImage.setTag(item);
            ViewGroup.LayoutParams lp = gifViewHolder.gifImage.getLayoutParams();
            if (lp != null) {
                // Width and height are set to the same value, so every cell is square.
                lp.width = lp.height = imageSize;
            }
            gifViewHolder.gifImage.setCornerRadius(ResourceIds.resId096);
            // Stamping listType into the item lets the published event carry which list the item
            // came from.
            item.clientTag = listType;
            // The anonymous click listener needs an effectively final reference, so the item is
            // copied here.
            final CommentGifItem clickedItem = item;
            gifViewHolder.gifImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxBus.getDefault().publish(new CommentGifItemEvent(clickedItem));
                    // The current word is read when the tap happens, not when the row was bound,
                    // so setWord changes what already-bound rows report.
                    CommentGifReporter.reportGifClickIfValid(word, clickedItem.id);
                    // In this class getPageFrom always returns "search", so only the page-show
                    // report runs unless a subclass overrides it.
                    if ("relate".equalsIgnoreCase(getPageFrom())) {
                        CommentGifReporter.reportGifPanelClose();
                    }
                    if ("search".equalsIgnoreCase(getPageFrom())) {
                        CommentGifReporter.reportGifPageShow();
                    }
                }
            });
        }
    }

    public GifViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new GifViewHolder(LayoutInflater.from(context).inflate(CommentListStrings.commentGifItemLayout, viewGroup, false));
    }

    public String getPageFrom() {
        return "search";
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        public RoundedAsyncImageView gifImage;

        public GifViewHolder(View view) {
            super(view);
            // The inflated layout must hold a RoundedAsyncImageView under this id, or the cast
            // fails.
            gifImage = (RoundedAsyncImageView) view.findViewById(ResIds.gifImageView);
        }
    }
}

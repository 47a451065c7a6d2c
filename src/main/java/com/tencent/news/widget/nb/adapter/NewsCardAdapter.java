package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.LayoutResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

/**
 * The cards of a horizontal news module (HorizontalModuleItemView): one card per item, an image
 * above its title. Subclasses give other card layouts (getTrueItemViewType is the layout id that
 * buildViewHolder inflates) and holders (buildViewHolder, bindItem).
 */
public class NewsCardAdapter extends ItemRecyclerAdapter<RecyclerView.ViewHolder> {

    public NewsCardAdapter(Context context) {
        super(context, false);
    }

    /**
     * The view type is the card's layout id; every position uses the same card.
     */
    @Override
    public int getTrueItemViewType(int position) {
        return LayoutResIds.newsCardItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int layoutId) {
        return buildViewHolder(parent, layoutId);
    }

    public BaseCardViewHolder buildViewHolder(ViewGroup parent, int layoutId) {
        return new NewsCardViewHolder(LayoutInflater.from(getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from buildViewHolder.
        bindItem((BaseCardViewHolder) holder, position);
    }

    /**
     * A position with no data is left as the recycled holder showed it.
     */
    public void bindItem(BaseCardViewHolder holder, int position) {
        Item data = getItemData(position);
        if (data == null) {
            return;
        }
        holder.bindItemData(data, mChannel, position, getSpanWidth());
    }

    /**
     * The width of one card: the usable screen width less the list's side spacing, shared so that
     * two cards and the start of a third show at once.
     */
    public int getSpanWidth() {
        int spacing = DimenUtils.getDimenInt(ResourceIds.cardSpacing);
        return (int) ((ScreenUtils.getUsableWidth() - spacing * 3) / 2.5f);
    }

    /**
     * A card of the adapter, bound with its item, the list's channel, its position and the card
     * width.
     */
    public abstract static class BaseCardViewHolder extends RecyclerView.ViewHolder {
        public BaseCardViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindItemData(Item item, String channel, int position, int spanWidth);
    }

    /**
     * The default card: the item's image (16:9 at the card width) and its title below.
     */
    public static class NewsCardViewHolder extends BaseCardViewHolder {
        public final AsyncImageView image;
        public final TextView title;

        public NewsCardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ResIds.image);
            title = itemView.findViewById(ResIds.title);
        }

        @Override
        public void bindItemData(Item item, String channel, int position, int spanWidth) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null && spanWidth > 0) {
                lp.width = spanWidth;
                itemView.setLayoutParams(lp);
            }
            if (image != null) {
                ViewGroup.LayoutParams imageLp = image.getLayoutParams();
                if (imageLp != null && spanWidth > 0) {
                    imageLp.width = spanWidth;
                    imageLp.height = spanWidth * 9 / 16;
                    image.setLayoutParams(imageLp);
                }
                image.setUrl(ListItemUtils.getCoverImageUrl(item), ImageType.SMALL_IMAGE, com.tencent.news.R.drawable.default_image_placeholder);
            }
            if (title != null) {
                title.setText(item.getTitle());
            }
        }
    }
}

/*
 * Feeds a RecyclerView with related-news entries for an image detail screen, mixing ordinary items
 * with ad stream items. getItemViewType tags each entry 1 for an IStreamItem and 0 otherwise.
 * createItemViewHolder inflates the item layout for 0 or asks the ContentViewFactory service for
 * an ad view, and the holder finds either the ad callback or the plain subviews. bindItem fills
 * whichever views the holder has, sizes images from dimensions computed in the constructor, and
 * wires a click that opens the tapped item. The list is shared by reference through setData and
 * getData, and setData does not notify observers.
 */
package com.tencent.news.ui.imagedetail.relate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.content.ContentViewFactory;
import com.tencent.news.tad.business.ui.stream.StreamAdCallback;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.imagedetail.GalleryImageDetailActivity;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 详情页图片新闻/ 相关新闻
 */
public class RelateImageAdapter extends RecyclerView.Adapter {
    /**
     * Resolved once when the class loads; computeImageSize subtracts each of them twice.
     */
    public static final int paddingH;
    public static final int paddingV;

    static {
        paddingH = DimenUtils.getDimensionPixelSize(ResourceIds.paddingHorizontal);
        paddingV = DimenUtils.getDimensionPixelSize(ResourceIds.paddingVertical);
    }

    /**
     * Inflated only for view type 0; changing it affects holders created afterwards.
     */
    public int layoutRes = GalleryLayoutIds.relateImageItem;
    /**
     * Zero until computeImageSize runs, which the constructor does before the channel and detail
     * item are set.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public List<Item> items;
    public String channel;
    public Context context;
    public Item detailItem;

    public RelateImageAdapter(final Context context, final String channel, final Item detailItem) {
        this.context = context;
        computeImageSize();
        this.channel = channel;
        this.detailItem = detailItem;
    }

    public List<Item> getData() {
        return items;
    }

    public void setData(final List<Item> list) {
        items = list;
    }

    /**
     * 计算图片需要的尺寸 并存到变量里
     */
    public final void computeImageSize() {
        // Using the shorter usable side keeps the size the same in either orientation, and two
        // columns share the remaining width. Example: shorter side 1080, paddingH 30, paddingV 20
        // gives (1080 - 60 - 40) / 2 = 490, then height (int)(490 * 1.0093458) = 494.
        int imageW = (Math.min(ScreenUtils.getUsableWidth(), ScreenUtils.getUsableHeight()) - paddingH * 2 - paddingV * 2) / 2;
        imageWidth = imageW;
        imageHeight = (int)(imageW * 1.0093458f);//粗略计算出图片展示的高度
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // Only 0 and 1 are returned here; createItemViewHolder treats any value other than 0
            // as an ad.
            return items.get(position) instanceof IStreamItem ? 1 : 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a RelateImageViewHolder.
        bindItem((RelateImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindItem(@Nullable RelateImageViewHolder holder, int position) {
        Item item = null;
        // A null list or an out-of-range position leaves item null, so binding is skipped but the
        // bind event below is still reported.
        if (items != null && position >= 0 && position <= items.size() - 1) {
            item = items.get(position);
        }
        if (item != null && holder != null) {
            // If the AdItemCallback service is available, it gets onViewRecycled for this holder's
            // view on every bind, before new content is applied, for ad and plain items alike.
            ServiceLookup.consumeService(AdItemCallback.class, adCallback -> bindAdView(holder, adCallback));
            // An IStreamItem in a holder without an ad view falls through to the plain binding
            // below.
            if (item instanceof IStreamItem && holder.adView != null) {
                holder.adView.bindAdItem((IStreamItem) item);
            } else {
                if (holder.titleView != null) {
                    holder.titleView.setText(item.getTitle());
                }
                TextView countView = holder.imageCountView;
                // A corner label, when the layout has one, takes precedence and the count text is
                // hidden.
                if (holder.cornerLabel != null) {
                    holder.cornerLabel.setData(item);
                    ViewUtils.setVisibilityValue(holder.cornerLabel, View.VISIBLE);
                    ViewUtils.setVisibilityValue(countView, View.GONE);
                } else if (countView != null) {
                    // A missing or non-numeric count parses to 0 and hides the view; "12" shows as
                    // "12图".
                    int count = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
                    if (count > 0) {
                        countView.setText(count + "图");
                        ThemeViewSet.setDrawablesSimple(countView, NewsListLayouts.image_count_icon, 4096, 2);
                        countView.setVisibility(View.VISIBLE);
                    } else {
                        countView.setVisibility(View.GONE);
                    }
                }
                if (holder.imageView != null) {
                    // Layout params are changed in place, so the view must already carry params
                    // from inflation.
                    holder.imageView.getLayoutParams().width = imageWidth;
                    holder.imageView.getLayoutParams().height = imageHeight;
                    String url = item.getSingleImageUrl();
                    holder.imageView.setUrl(url, ImageType.SMALL_IMAGE, ListItemConstants.getLayoutResId());
                }
                if (holder.container != null) {
                    final Item finalItem = item;
                    // The listener is replaced on each bind so the captured item and position
                    // match the current binding.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventCollector.getInstance().onViewClickedBefore(v);
                            // Clicks from any other context only report the click events and open
                            // nothing.
                            if (context instanceof GalleryImageDetailActivity) {
                                Bundle bundle = new Bundle();
                                if (detailItem != null) {
                                    // Mutates the tapped item to carry the current detail item's
                                    // id before it is parcelled.
                                    finalItem.setPrev_newsid(detailItem.getId());
                                }
                                bundle.putParcelable("com.tencent.news.detail", finalItem);
                                bundle.putString("com.tencent_news_detail_chlid", channel);
                                GalleryImageDetailActivity activity = (GalleryImageDetailActivity) context;
                                bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", activity.isOffline);
                                bundle.putString("com.tencent.news.newsdetail", activity.mTitleText);
                                // The position captured at bind time, passed as a string.
                                bundle.putString("com.tencent_news_list_item", "" + position);
                                bundle.putBoolean("is_related_news", true);
                                RouterFacade.requestForItem(v.getContext(), finalItem).withExtras(bundle).navigate();
                                NewsReadStore.markItemRead(finalItem);
                            }
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });
                }
            }
        }
        // getItemId is not overridden, so this reports RecyclerView's NO_ID.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    public RelateImageViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType == 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        } else {
            // The ad view comes from whatever the ContentViewFactory service creates for this
            // context.
            view = ServiceLookup.mapService(ContentViewFactory.class, this::createAdView);
        }
        return new RelateImageViewHolder(view);
    }

    private View createAdView(ContentViewFactory service) {
        return service.create(context);
    }

    /**
     * Static helper used as the service consumer in bindItem.
     */
    public static void bindAdView(RelateImageViewHolder holder, AdItemCallback service) {
        service.onViewRecycled(holder.itemView);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. It holds either adView or the
     * plain subviews, never both.
     */
    public class RelateImageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView imageCountView;

        public AsyncImageView imageView;

        public StreamAdCallback adView;

        public ViewGroup container;

        public CornerLabel cornerLabel;

        public RelateImageViewHolder(View itemView) {
            super(itemView);
            // Ad views implement StreamAdCallback directly; for plain layouts any lookup may
            // return null if the id is absent, which bindItem checks before use.
            if (itemView instanceof StreamAdCallback) {
                adView = (StreamAdCallback)itemView;
            } else {
                titleView = itemView.findViewById(ResIds.titleText);
                imageCountView = itemView.findViewById(GalleryViewIds.imageCount);
                imageView = itemView.findViewById(ResIds.image);
                container = itemView.findViewById(ResIds.itemContainer);
                cornerLabel = itemView.findViewById(ResIds.cornerLabel);
            }
        }

    }

}

/*
 * Feeds a RecyclerView with one row per PanelGiftInfo, plus an optional footer row placed after
 * the last gift when hasFooter is set. Gifts arrive through addGifts, which appends them and
 * refreshes the whole list. getItemCount and getItemViewType derive the row layout from the list
 * size and the footer flag, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then fills a gift row with icon, price, expiry date and count, or shows or hides the footer.
 * Every method first asks PatchRedirectCenter for a redirector under class id 33352 and its own
 * method index; when one exists the call is handed over and the local body does not run.
 */
package com.tencent.ilive.giftpanelcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ilive.giftpanelcomponent.GiftPanelStringIds;
import com.tencent.ilive.giftpanelcomponent.GiftPanelViewIds;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftImageHelper;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GiftPanelAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM_FOOTER = 1;
    public static final int TYPE_ITEM_NORMAL = 0;
    /**
     * Used for layout inflation and for reading the price and expiry format strings.
     */
    public Context context;
    public boolean hasFooter;
    /**
     * Owned by the adapter and only appended to by addGifts, so positions 0 to size-1 map to gifts
     * and the footer, when present, sits at index size.
     */
    public List<PanelGiftInfo> gifts;
    /**
     * Supplies the gift logo URLs and the image loader used by loadGiftImage.
     */
    public GiftPanelController panelProvider;

    public GiftPanelAdapter(Context context, GiftPanelController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, controller);
            return;
        }
        this.context = context;
        this.panelProvider = controller;
        this.gifts = new ArrayList<>();
        this.hasFooter = false;
    }


    @Override
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // The footer takes one extra slot: 5 gifts with the footer give 6 rows, with the footer at
        // position 5.
        if (hasFooter) {
            return gifts.size() + 1;
        }
        return gifts.size();
    }

    @Override
    public int getItemViewType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, position);
        }
        // Only the slot just past the last gift is the footer and reports 1 (TYPE_ITEM_FOOTER);
        // every other position reports TYPE_ITEM_NORMAL.
        if (hasFooter && position == gifts.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, pos);
            return;
        }
        // Gift rows are recognised by holder type, not by view type. pos indexes gifts directly,
        // which holds because gift rows occupy the positions below gifts.size().
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftHolder = (GiftViewHolder) holder;
            PanelGiftInfo gift = gifts.get(pos);
            loadGiftImage(gifts.get(pos), giftHolder.icon);
            giftHolder.priceText.setText(String.format(context.getString(MiniSdkStrings.priceFormat),gift.mPrice));

            giftHolder.expiryText.setText(formatExpiryTime(gift.expiryTimeStamp));
            giftHolder.countText.setText(String.valueOf(gift.expiryCount));
        } else if (hasFooter) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            (footerHolder).itemView.setVisibility(View.VISIBLE);
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            (footerHolder).itemView.setVisibility(View.GONE);
        }
        // Every bind, gift or footer, is also reported to the EventCollector with its position and
        // item id.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder,pos,getItemId(pos));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 2);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 2, this, parent, viewType);
        }
        // View type 0 gets the gift layout; any other value, including TYPE_ITEM_FOOTER, gets the
        // footer layout.
        if (viewType == TYPE_ITEM_NORMAL) {
            return new GiftViewHolder(
                    LayoutInflater.from(context).inflate(
                            GiftPanelStringIds.giftPanelStringId7,
                            parent, false));
        } else {
            return new FooterViewHolder(
                    LayoutInflater.from(context).inflate(
                            GiftPanelStringIds.giftPanelStringId6,
                            parent, false));
        }
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each gift twice.
     * notifyDataSetChanged then rebinds every row, including any footer.
     */
    public void addGifts(List<PanelGiftInfo> newGifts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, newGifts);
            return;
        }
        gifts.addAll(newGifts);
        notifyDataSetChanged();
    }

    /**
     * timestamp is in seconds and is scaled to milliseconds, and the +1 is needed because Calendar
     * months start at 0. In a UTC zone, 86400 becomes 86,400,000 ms, giving year 1970, month 0+1 =
     * 1 and day 2, which fill the three slots of the expiry format in that order. The device's
     * default zone is used, so the day shown can differ between zones.
     */
    public final String formatExpiryTime(long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, timestamp);
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp * 1000L);

        String format = context.getString(MiniSdkStrings.expiryFormat);
        return String.format(format,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Prefers a URL cached for the gift id. Only when none is cached does the controller build one
     * from the small icon and the gift timestamp.
     */
    public final void loadGiftImage(PanelGiftInfo gift, ImageView icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, gift, icon);
            return;
        }
        String giftUrl;
        String cachedUrl = GiftImageHelper.findCachedUrl(gift.mGiftId);
        if (cachedUrl != null) {
            giftUrl = cachedUrl;
        } else {
            giftUrl = panelProvider.getGiftLogoUrl(gift.mSmallIcon, gift.mTimestamp);
        }
        panelProvider.getImageLoaderInterface().displayImage(giftUrl, icon, GiftImageHelper.defaultDisplayOptions());

        // Clears any colour filter and restores full opacity (255), so a recycled icon view shows
        // the image plainly whatever was applied to it before.
        if (icon != null) {
            icon.setColorFilter(null);
            icon.setImageAlpha(255);
        }
    }

    /**
     * Looks up its four child views once at creation, so binding needs no further view searches.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView priceText;
        public TextView expiryText;
        public TextView countText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33351, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, itemView);
                return;
            }

            icon = itemView.findViewById(GiftPanelViewIds.giftPanelViewId01);
            priceText = itemView.findViewById(GiftPanelViewIds.giftPanelViewId22);
            expiryText = itemView.findViewById(GiftPanelViewIds.giftPanelViewId24);
            countText = itemView.findViewById(GiftPanelViewIds.giftPanelViewId26);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33350, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, itemView);
            }
        }
    }

    /**
     * Only stores the flag. The row count and footer visibility change on screen at the next
     * rebind, such as the one addGifts triggers.
     */
    public void setHasFooter(boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33352, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, value);
            return;
        }
        hasFooter = value;
    }

}

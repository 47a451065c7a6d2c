/*
 * Turns a list of VideoRateInfo entries into clickable RecyclerView rows, each with a title and an
 * optional tag. onCreateViewHolder inflates a row and wraps it in a RateViewHolder.
 * onBindViewHolder hands each position to bindRate, which colors the title, sets or clears a
 * trailing check icon, shows or hides the tag and attaches a click handler. A click reports the
 * row's info and position to the OnItemSelectedListener stored in mListener. Methods first ask
 * PatchRedirectCenter for a redirector and, when one is returned, hand the call to it instead of
 * running their own body.
 */
package com.tencent.ilive.changevideoratecomponent.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.base.BaseDrawableIds;
import com.tencent.ilive.changevideoratecomponent.AttrIds;
import com.tencent.ilive.changevideoratecomponent.StringIds;
import com.tencent.ilive.changevideoratecomponent.ViewIds;
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

public class RateAdapter extends RecyclerView.Adapter {
    /**
     * Icon height and width, like paddingPx, are pixel sizes resolved once in the constructor from
     * dimension resources and reused for the check icon on every bind.
     */
    public int iconHeight;
    public int iconWidth;
    public LogInterface logger;
    public OnItemSelectedListener mListener;
    public int paddingPx;
    /**
     * Kept by reference, so later edits to the same list appear after a notifyDataSetChanged; null
     * is allowed and counts as an empty list.
     */
    public ArrayList<VideoRateInfo> rates;

    public interface OnItemSelectedListener {
        void onItemSelected(VideoRateInfo videoRateInfo, int i);
    }

    /**
     * Holds the row's root view and its two text views so bindRate does not look them up again on
     * every bind.
     */
    public static class RateViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tagView;
        public TextView titleView;

        public RateViewHolder(@NonNull View view) {
            super(view);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33536, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this, (Object) view);
                return;
            }
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(ViewIds.rateCloseViewId);
            this.tagView = (TextView) view.findViewById(ViewIds.rateListViewId);
        }
    }

    /**
     * Pixel sizes are read here, before any row is bound, so bindRate can size the check icon
     * without repeated resource lookups.
     */
    public RateAdapter(ArrayList<VideoRateInfo> arrayList, LogInterface logInterface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, arrayList, logInterface);
            return;
        }
        this.paddingPx = DimenUtils.getPixelSize(ResourceIds.iconPadding);
        this.iconWidth = DimenUtils.getPixelSize(ResourceIds.iconWidth);
        this.iconHeight = DimenUtils.getPixelSize(ResourceIds.iconHeight);
        this.rates = arrayList;
        this.logger = logInterface;
    }

    /**
     * Static accessor used by the row click handler; it reads mListener at click time, so a later
     * setListener call also affects rows already bound.
     */
    public static OnItemSelectedListener getListener(RateAdapter rateAdapter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 8);
        return iPatchRedirector != null ? (OnItemSelectedListener) iPatchRedirector.redirect((short) 8, (Object) rateAdapter) : rateAdapter.mListener;
    }

    @Override
    public int getItemCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        // A null list counts as zero rows, so RecyclerView has no positions to bind while rates is
        // null.
        ArrayList<VideoRateInfo> arrayList = this.rates;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) viewHolder, i);
        } else {
            // The cast holds because onCreateViewHolder builds its holders through
            // createRateViewHolder.
            bindRate((RateViewHolder) viewHolder, i);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 7);
        return iPatchRedirector != null ? (RecyclerView.ViewHolder) iPatchRedirector.redirect((short) 7, (Object) this, (Object) viewGroup, i) : createRateViewHolder(viewGroup, i);
    }

    /**
     * i is both the index into rates and the position reported on click; an index outside the list
     * throws IndexOutOfBoundsException, which is logged through logger when one is set, and the
     * row keeps whatever content it had before.
     */
    public void bindRate(@NonNull RateViewHolder rateViewHolder, final int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) rateViewHolder, i);
            return;
        }
        try {
            Context context = rateViewHolder.rootView.getContext();
            final VideoRateInfo videoRateInfo = this.rates.get(i);
            rateViewHolder.titleView.setText(videoRateInfo.wording);
            // Selected and unselected rows each take their color from a field of the info when
            // that field is positive; a zero or negative value falls back to a resource color.
            if (videoRateInfo.selected) {
                if (videoRateInfo.width > 0) {
                    rateViewHolder.titleView.setTextColor(videoRateInfo.width);
                } else {
                    rateViewHolder.titleView.setTextColor(context.getResources().getColor(AttrIds.firstAttrId));
                }
            } else if (videoRateInfo.bitrate > 0) {
                rateViewHolder.titleView.setTextColor(videoRateInfo.bitrate);
            } else {
                rateViewHolder.titleView.setTextColor(context.getResources().getColor(AttrIds.secondAttrId));
            }
            // Both branches set padding and drawables because a recycled holder keeps the state of
            // the row it last showed; without the else branch a reused row could keep a stale
            // check icon.
            if (videoRateInfo.enabled) {
                Drawable drawable = ContextCompat.getDrawable(context, BaseDrawableIds.checkIcon);
                // setCompoundDrawables draws the drawable at its bounds, so the bounds must be set
                // first or the icon would not get the intended size.
                drawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
                rateViewHolder.titleView.setCompoundDrawablePadding(this.paddingPx);
                rateViewHolder.titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                rateViewHolder.titleView.setCompoundDrawablePadding(0);
                rateViewHolder.titleView.setCompoundDrawables(null, null, null, null);
            }
            // The tag shows the info's label, or a fixed fallback text when the label is null or
            // empty; 0 is VISIBLE and 8 is GONE, so rows that are not the default take no space
            // for a tag.
            if (videoRateInfo.isDefault) {
                if (!TextUtils.isEmpty(videoRateInfo.label)) {
                    rateViewHolder.tagView.setText(videoRateInfo.label);
                } else {
                    rateViewHolder.tagView.setText("推荐");
                }
                rateViewHolder.tagView.setVisibility(0);
            } else {
                rateViewHolder.tagView.setVisibility(8);
            }
            // Each bind installs a new listener that captures this row's info and position,
            // replacing the one left by the previous bind of this holder.
            rateViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33535, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, new Object[]{this, RateAdapter.this, videoRateInfo, Integer.valueOf(i)});
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33535, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                        return;
                    }
                    // EventCollector is called before and after the listener runs; with no
                    // listener set, only the two collector calls happen.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (RateAdapter.getListener(RateAdapter.this) != null) {
                        RateAdapter.getListener(RateAdapter.this).onItemSelected(videoRateInfo, i);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        } catch (IndexOutOfBoundsException e) {
            LogInterface logInterface = this.logger;
            if (logInterface != null) {
                logInterface.printException(e);
            }
        }
        // Runs after the try block, so the bind is reported to EventCollector even when the index
        // was out of range.
        EventCollector.getInstance().onRecyclerBindViewHolder(rateViewHolder, i, getItemId(i));
    }

    @NonNull
    public RateViewHolder createRateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 3);
        // The row is inflated with attachToRoot false because RecyclerView attaches holders
        // itself; the parent is still passed so its layout params apply.
        return iPatchRedirector != null ? (RateViewHolder) iPatchRedirector.redirect((short) 3, (Object) this, (Object) viewGroup, i) : new RateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(StringIds.thirdStringId, viewGroup, false));
    }

    /**
     * Replaces any earlier listener; null turns off click reporting.
     */
    public void setListener(OnItemSelectedListener onItemSelectedListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33538, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) onItemSelectedListener);
        } else {
            this.mListener = onItemSelectedListener;
        }
    }
}

/*
 * Holds the views of one top-user cell, looking up the avatar, crown and frame views once when the
 * holder is built and giving the avatar a 1 dp border, while its color is left to the adapter's
 * bind step.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.circleimageview.CircleImageView;
import com.tencent.ilive.roomaudiencecomponent.AudienceViewIds;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class TopUserViewHolder extends RecyclerView.ViewHolder {
    /**
     * avatar
     */
    public CircleImageView avatarView;
    /**
     * crown on top users
     */
    public View crownView;
    /**
     * external frame
     */
    public View frameView;

    public TopUserViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33606, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        avatarView = itemView.findViewById(ResIds.avatar);
        crownView = itemView.findViewById(AudienceViewIds.crownId);
        frameView = itemView.findViewById(AudienceViewIds.frameId);

        // The width stays fixed for the holder's lifetime; binding only switches the border color
        // between opaque yellow and fully transparent.
        avatarView.setBorderWidth(DisplayUtils.dpToPx(itemView.getContext(), 1.0F));
    }
}

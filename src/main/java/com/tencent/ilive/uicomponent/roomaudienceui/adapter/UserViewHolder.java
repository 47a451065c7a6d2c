/*
 * Caches the five views of one audience list row so that binding does not search the view tree
 * again. The constructor looks each view up by id in the inflated row and sets a 1 dp avatar
 * border width. Border color, crown visibility, nickname text and action button state are all left
 * to the adapter's bind step.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.circleimageview.CircleImageView;
import com.tencent.ilive.roomaudiencecomponent.AudienceViewIds;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

/**
 * Holder object for users
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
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
    /**
     * nickname
     */
    public TextView nicknameView;
    /**
     * action button shown next to the user
     */
    public TextView rankView;
    public UserViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33604, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        avatarView = itemView.findViewById(ResIds.avatar);
        // This runs right after the avatar lookup, so the row layout must contain the avatar id or
        // this call fails on a null view; the width here is 1 dp converted to pixels for the row's
        // context.
        avatarView.setBorderWidth(DisplayUtils.dpToPx(itemView.getContext(), 1.0F));
        crownView = itemView.findViewById(AudienceViewIds.crownId);
        frameView = itemView.findViewById(AudienceViewIds.frameId);
        nicknameView = itemView.findViewById(AudienceViewIds.nicknameId);
        rankView = itemView.findViewById(AudienceViewIds.rankId);
    }
}

/*
 * Avatar with a rank badge in its corner. A constructor inflates StyleIds.oneUserView into this
 * frame, binds the image and the TextViewRankLayout badge, and sets the badge's round-flag style
 * and text-size rules. setData then loads the avatar URL and pushes the rank to the badge.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.rank.layout.TextViewRankLayout;
import com.tencent.news.rank.rule.RankStyleRule;
import com.tencent.news.rank.rule.RankTextSizeRule;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;

public class OneUserView extends FrameLayout {

    private RoundedAsyncImageView mAvatar;
    private TextViewRankLayout mAvatarCorner;

    public OneUserView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31621, (short) 1);
        if (redirector != null) {
            // Here the redirect is followed by return, so a registered redirector replaces init
            // entirely. mAvatar and mAvatarCorner are then left unassigned for setData.
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public OneUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31621, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public OneUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31621, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31621, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // attachToRoot is true, so inflate returns this frame itself and the lookups below search
        // its newly added children.
        View view = LayoutInflater.from(context).inflate(StyleIds.oneUserView, this, true);
        mAvatar = (RoundedAsyncImageView) view.findViewById(ResIds.avatar);
        mAvatarCorner = (TextViewRankLayout) view.findViewById(ViewIds.avatarCorner);
        // These rules are set once, before any setData call. No other method here changes them, so
        // each rank shown uses the round-flag style and size.
        mAvatarCorner.setRankStyleRule(RankStyleRule.roundFlagStyle);
        mAvatarCorner.setRankTextSizeRule(RankTextSizeRule.roundFlag);
        // Turning off both clip flags lets the corner badge extend past this view's bounds and
        // padding without being cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setData(@NonNull String avatarUrl, int rank) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31621, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, avatarUrl, rank);
            return;
        }
        // avatarUrl is annotated non-null. The image is requested as LIST_ICON_IMAGE with
        // ResIdsPrimary.defaultAvatar passed as the default image. The rank goes straight to the
        // badge, for example setData(url, 3) hands 3 to onRankChange.
        mAvatar.setUrl(avatarUrl, ImageType.LIST_ICON_IMAGE, ResIdsPrimary.defaultAvatar);
        mAvatarCorner.onRankChange(rank);
    }
}

/*
 * Builds the header of the 24-hour hot comment ranking list. The constructor looks up the title,
 * top, subtitle, background, icon and bottom views in the inherited container, and setItemData
 * then fills them from an Item, remote config and a fixed icon pair. The alpha setters fade the
 * title and top view apart from the bottom layout, and updateAspectRatio reshapes the background
 * image. Every member checks PatchRedirectCenter under class id 9506 first and skips its own body
 * when a redirector is returned.
 */
package com.tencent.news.ui.read24hours.hotcommentranking;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.read24hours.Read24HoursBaseItem;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 24小时热评榜头部
 */
public class HotCommentRankingViewHolder extends Read24HoursBaseItem {

    public TextView titleView;
    public View topView;
    public AsyncImageView backgroundImageView;
    public TextView subtitleView;
    public AsyncImageView subtitleIconView;
    public AsyncImageView vipIconView;
    public View bottomLayout;
    public String guestUseCase;

    public HotCommentRankingViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here skips every findViewById below, so the view fields are then only set
            // if the redirector sets them.
            return;
        }
        // Ids come from two R classes, the news list one and the shared res one; findViewById
        // gives null for any id the container lacks.
        titleView = (TextView) container.findViewById(com.tencent.news.news.list.R.id.tv_title);
        topView = container.findViewById(com.tencent.news.news.list.R.id.iv_top);
        subtitleView = (TextView) container.findViewById(R.id.tv_subtitle);
        backgroundImageView = (AsyncImageView) container.findViewById(com.tencent.news.news.list.R.id.iv_bg);
        subtitleIconView = (AsyncImageView) container.findViewById(R.id.iv_subtitle);
        vipIconView = (AsyncImageView) container.findViewById(com.tencent.news.news.list.R.id.vip_icon);
        bottomLayout = container.findViewById(com.tencent.news.news.list.R.id.bottom_layout);
    }

    @Override
    public void setItemData(Item item, String guestUseCase, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, guestUseCase, Integer.valueOf(position)});
            return;
        }
        // guestUseCase is stored before the null check, so a null item still updates it while
        // every view keeps its earlier content.
        this.guestUseCase = guestUseCase;
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());

        // The tip text is read from remote config under key hot_comment_ranking_header_tips, with
        // the literal passed as the default value.
        subtitleView.setText(RemoteConfigValues.getString("hot_comment_ranking_header_tips", "参与互动赢取金币"));
        // The background takes the item's url and night value as its two sources, with the header
        // placeholder color resource as default.
        SkinHelper.loadImageWithOptions(backgroundImageView, item.getUrl(), item.getNight(),
                new AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setDefaultResId(ResColors.headerImagePlaceholder, true)
                        .build());

        // This URL pair is fixed, so the subtitle icon is the same for every item, unlike the VIP
        // icon below.
        String hbIcon = "https://cdn.example/newsapp/0/b16ba28ed674312910f8e4fb7c7f457c/0";
        String hbIconNight = "https://cdn.example/newsapp/0/f9b035dac492172d7512eba7a3fa55d5/0";
        BackgroundImageUtils.applySkinImageDefault(subtitleIconView, hbIcon, hbIconNight, 0);

        // The VIP icon is taken from the item's own subtitle image URLs.
        BackgroundImageUtils.applySkinImageDefault(vipIconView, item.getSubTitleImgUrl(), item.getSubTitleImgUrlNight(), 0);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return com.tencent.news.news.list.R.layout.hot_comment_ranking_head;
    }

    @Override
    public void setTextAlpha(float alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        // Title and top view fade together; the bottom layout is faded only through
        // setBottomAlpha.
        titleView.setAlpha(alpha);
        topView.setAlpha(alpha);
    }

    @Override
    public void setBottomAlpha(float alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        ViewUtils.setAlphaValue(bottomLayout, alpha);
    }

    @Override
    public void updateAspectRatio(int width, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // Applies only when the remote header height flag is on and both sides are non-zero, since
        // a zero height would make the float ratio infinite or NaN. Example: width 750 and height
        // 300 give 750 * 1.0f / 300 = 2.5.
        if (RemoteValueConfig.isRemoteHotspotHeaderHeightUsed() && width != 0 && height != 0) {
            backgroundImageView.setAspectRatio(width * 1.0f / height);
        }
    }

    public boolean isCustomHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9506, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return true;
    }
}

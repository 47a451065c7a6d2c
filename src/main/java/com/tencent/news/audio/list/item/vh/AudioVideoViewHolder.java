/*
 * Extends the titled audio row with a Lottie play icon, title coloring by play and read state, and
 * an optional cover image. onBindContent and renderTitle both lead into bindVideoItem.
 * bindVideoItem sets title and description through the parent's renderTitle, applies play state
 * from PlayListManager, reports exposure, and shows or hides the cover according to a remote
 * experiment flag. Write-back events with code 9 re-apply the play state. Each path casts the
 * bound data to AudioBroadcastDataItem, so this holder expects rows of that type.
 */
package com.tencent.news.audio.list.item.vh;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioResourceIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.list.item.dh.AudioBroadcastDataItem;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class AudioVideoViewHolder extends AudioItemViewHolder {
    public LottieAnimationView playIcon;
    public AsyncImageView coverImage;
    /**
     * Cover-binding strategy, created in the constructor and used by bindVideoItem only when the
     * cover is shown.
     */
    public ImageBindingBehavior<Item> behavior;

    public AudioVideoViewHolder(View root) {
        super(root);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, root);
        } else {
            behavior = new PictureTitleBehavior();
            playIcon = (LottieAnimationView) findViewById2(AudioViewIds.viewId18);
            coverImage = (AsyncImageView) findViewById2(ResIds.R8);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, event);
        } else {
            super.onReceiveWriteBackEvent(event);
            // super still runs first, so code 10 listen-count updates from the parent keep working
            // alongside the code 9 play-state refresh.
            if (event.getCode() == 9) {
                refreshPlayState();
            }
        }
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, data);
        } else {
            // Throws ClassCastException if the bound item is any NewsListItem other than
            // AudioBroadcastDataItem.
            bindVideoItem((AudioBroadcastDataItem) data);
        }
    }

    /**
     * The base onBindContent routes through renderTitle, so this override sends both entry points to
     * bindVideoItem.
     */
    @Override
    public void renderTitle(NewsListItem listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listItem);
        } else {
            bindVideoItem((AudioBroadcastDataItem) listItem);
        }
    }

    /**
     * Tags the row root with element id em_item_article and the item's report params, with
     * exposure and click reporting enabled. It runs on every bind, so a recycled view is re-tagged
     * with its new item.
     */
    public final void reportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        } else {
            // 添加统计信息
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(itemView, "em_item_article")
                    .putParams(ItemReportParams.getItemReportMap(((AudioBroadcastDataItem) getCurrentData()).getItem()))
                    .setEnableExposure(true)
                    .setClickReportAll(true)
                    .report();
        }
    }

    public final void refreshPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            final Item item = ((AudioBroadcastDataItem) getCurrentData()).getItem();
            final boolean isAudioPaused = PlayListManager.getInstance().isAudioPaused();
            // isCurrent compares this item's id with PlayListManager's current id; the read flag
            // on the next line uses the same id from NewsReadStore.
            final boolean isCurrent = StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), PlayListManager.getInstance().getCurrentId());
            // Play state is read fresh from the shared PlayListManager instance on each call
            // rather than stored in this holder.
            updateTitleColor(isCurrent, NewsReadStore.isKeyRead(ItemStaticMethod.safeGetId(item)));
            updatePlayAnimation(isAudioPaused && isCurrent);
        }
    }

    public final boolean shouldShowCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this)).booleanValue();
        } else {
            // The remote experiment flag is read on each bind, not cached, so rebinding picks up
            // its current value.
            return ClientExpHelper.isTingtingPlaylistTypeOne();
        }
    }

    public void bindVideoItem(AudioBroadcastDataItem dataItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dataItem);
        } else {
            // Calls the parent's renderTitle explicitly; calling renderTitle here would dispatch
            // to this class's override and loop back into bindVideoItem without end.
            super.renderTitle(dataItem);
            refreshPlayState();
            reportExposure();
            // Visibility is set in both branches because views are recycled: a row that showed a
            // cover must hide it if it is rebound while the flag is off.
            if (shouldShowCover()) {
                ViewUtils.setVisibilityValue(coverImage, View.VISIBLE);
                behavior.bindImage(coverImage, dataItem.getItem(), dataItem.getTitle());
            } else {
                ViewUtils.setVisibilityValue(coverImage, View.GONE);
            }
        }
    }

    public final void updatePlayAnimation(boolean isPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isPlaying);
        } else {
            // Playing branch: load the Lottie asset at half scale, loop it and start it, then set
            // image resource 0 through SkinHelper. The other branch cancels the animation and sets
            // resId2 as the static icon.
            if (isPlaying) {
                playIcon.setAnimation("animation/tingting_play_tips.json");
                playIcon.setScale(0.5f);
                playIcon.loop(true);
                playIcon.playAnimation();
                SkinHelper.setImageViewRes(playIcon, 0);
            } else {
                playIcon.cancelAnimation();
                SkinHelper.setImageViewRes(playIcon, AudioResourceIds.resId2);
            }
        }
    }

    public final void updateTitleColor(boolean isCurrent, boolean isVisitPre) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22953, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Boolean.valueOf(isCurrent), Boolean.valueOf(isVisitPre)});
        } else {
            // The current state wins over the read state, e.g. isCurrent=false with
            // isVisitPre=true gives attrGroup4Sub9, and both false gives attrGroup4Sub6.
            SkinHelper.setTextColorRes(titleView, isCurrent ? AttrRes2.attrGroup4Sub13 : (isVisitPre ? AttrRes2.attrGroup4Sub9 : AttrRes2.attrGroup4Sub6));
        }
    }

}

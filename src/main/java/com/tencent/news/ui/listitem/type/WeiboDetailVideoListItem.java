/*
 * A video weibo cell that binds an item through the big-video base class. It then shows an
 * action-count tag, starts playback when the auto-play setting allows it, and plays again when the
 * cover is bound. The base class's init step calls initViews, which finds the tag view, and
 * initVideoView, which takes the video view from the graphic video container. setItemData then
 * fills the tag and may start playback. The title text behavior is created lazily and reused, and
 * user-top refresh and cover resizing are left as no-ops. Every method defers to a redirector
 * under class id 5692 when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.util.selectable.SelectableParams;
import com.tencent.news.topic.topic.weibo.WeiboTextFormatter;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiboGraphicVideoView;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 微博详情页视频列表
 */
public class WeiboDetailVideoListItem extends WeiboBigVideoListItem {
    /**
     * This is looked up in initViews, so it is null until the base class has inflated the
     * container and called initViews.
     */
    public TextView tagView;
    /**
     * This view holds the player. initVideoView takes videoView from it and tags videoView with
     * it.
     */
    public WeiboGraphicVideoView graphicVideoView;
    /** The title's text behavior, made on first use; text selection goes through selectableHelper. */
    public WeiboTextFormatter topicWeiboBehavior;
    /**
     * This is read only when topicWeiboBehavior is first created, so it must be set before the
     * first createItemBehavior call to take effect.
     */
    public SelectableParams selectableHelper;

    public WeiboDetailVideoListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * This static method hides the base class's method of the same name rather than overriding it,
     * so which one runs depends on the class named at the call site.
     */
    public static boolean isVideoWeiboItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // A null item returns false before the base check, which would otherwise receive a null.
        if (item == null) return false;
        // Both must hold: the base class must accept the item as a video weibo, and the item must
        // carry the forwarded-weibo detail-page flag.
        return WeiboBigVideoListItem.isVideoWeiboItem(item) && item.isClientIsForwardedWeiboDetailPage();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, holder);
            return;
        }
        super.onDetachedFromWindow(holder);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, item, channelKey, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channelKey, position);
        // For items of this weibo type the tag is always hidden. For other items it shows the
        // action-count text, or is hidden when that text is empty.
        if (ItemClassifier.isWeiboType16(item)) {
            ViewUtils.setVisibleOrGone(tagView, false);
        } else {
            ViewUtils.setTextOrGone(tagView, buildActionCountText(item));
        }

        // Playback starts only when the user's setting allows auto-play. The flag passed here is
        // true, while bindClickableCover passes false.
        if (VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            playVideo(true);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return WeiboLayoutIds.detailVideoItem;
    }

    @NonNull
    @Override
    public TextBindingBehavior<Item> createItemBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 11);
        if (redirector != null) {
            return (TextBindingBehavior) redirector.redirect((short) 11, this);
        }
        // The first call builds the formatter and caches it, and later calls return the same
        // instance. A selectableHelper assigned after that first call is therefore never seen by
        // it.
        if (topicWeiboBehavior == null) {
            topicWeiboBehavior = new WeiboTextFormatter(context, selectableHelper);
        }
        return topicWeiboBehavior;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        SkinHelper.setTextColorRes(titleText, AttrRes2.titleTextColor);
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 14);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 14, this);
        }
        // The action bar is made by the shared factory from a freshly created bar and
        // topicFrameLayout, rather than through the base class's own holder.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), topicFrameLayout);
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // The base initViews must run first so that container is set before tagView is looked up
        // in it.
        super.initViews(context);
        tagView = container.findViewById(WeiboViewIds.tagText);
    }

    @Override
    public void bindForwardedWeibo(Item item, String channelKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, item, channelKey, Integer.valueOf(position)});
            return;
        }
        super.bindForwardedWeibo(item, channelKey, position);
        // The user-top view is forced visible after the base forwarded binding, whatever
        // visibility that binding left it with.
        ViewUtils.setVisibilityValue(userTopView, View.VISIBLE);
    }

    @Override
    public void initVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // This assumes the layout contains the graphic video view. A missing view would make the
        // next line throw.
        graphicVideoView = container.findViewById(ResIds.graphicVideoView);
        videoView = graphicVideoView.getVideoView();
        if (videoView != null) {
            // Tagging the player with its container lets code that holds only videoView get back
            // to graphicVideoView.
            videoView.setTag(graphicVideoView);
        }
    }

    @Override
    public void bindClickableCover(View cover) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, cover);
            return;
        }
        // No click listener is attached to the cover. Binding the cover starts playback at once
        // with the flag set to false.
        playVideo(false);
    }

    @Override
    public void refreshUserTop() {
        // Without a redirector this does nothing and does not call super, so the base class's
        // user-top refresh never runs for this cell.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    @Override
    public void applyCoverSize(Item item) {
        // 微博详情页封面保持原来默认尺寸
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5692, (short) 8);
        // Without a redirector nothing runs and super is not called, so the base class's cover
        // sizing is skipped.
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
        }
    }
}

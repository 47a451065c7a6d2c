/*
 * View-holder factory for video list cells. resolveItem never produces a model, so this class
 * contributes only through createViewHolder, which maps a view type to a video item view and the
 * holder class that fits it. isSupported defers to ListItemHelper2.canHandleItem. Two static
 * helpers inflate a layout resource without attaching it to a parent. Every method except
 * isSupported first yields to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.framework.list.view.GuestCardViewHolder;
import com.tencent.news.framework.list.view.KkVideoDarkModeViewHolder;
import com.tencent.news.framework.list.view.VerticalVideoItemViewHolder;
import com.tencent.news.framework.list.view.VideoChannelViewHolder;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemViewV8;
import com.tencent.news.kkvideo.detail.itemview.LandingVideoAlbumWithHeadItemViewNew;
import com.tencent.news.kkvideo.detail.itemview.LandingVideoDetailItemViewV8;
import com.tencent.news.kkvideo.detail.itemview.VideoAlbumHasHeadV8ItemView;
import com.tencent.news.kkvideo.detail.itemview.WithHeadKkVideoDetailDarkModeItemViewV8;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelItem;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelItem4Topic;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoChannelListItemView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.componentsexp.WidgetViewFactory;
import com.tencent.news.video.list.cell.VideoItemView;

@RegListItemRegister(
        priority = 3200
)
public class VideoListItemRegister implements ListItemFactory {
    public VideoListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10713, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns null for every input: non-Item objects exit at the type check, and Items fall
     * through to the final return.
     */
    @Nullable
    @Override
    public ListItemHolder resolveItem(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10713, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, object);
        }
        if (!(object instanceof Item)) return null;
        final Item item = (Item) object;

        return null;
    }

    /**
     * Tests the view types one at a time and returns on the first match; a view type that matches
     * none returns null.
     */
    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10713, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        if (viewType == NewsResIds.videoChannelListItem) {
            VideoChannelListItemView itemView = new VideoChannelListItemView(context);
            // The view is registered with the shared PlayCountCache instance before its holder is
            // built and returned.
            PlayCountCache.getInstance().addListener(itemView);
            return new VideoChannelViewHolder(itemView);
        }
        if (viewType == VideoResIds.videoItemView) {
            // For this type, the view type itself goes to WidgetViewFactory together with the
            // parent, and the inflated view becomes the root of the VideoItemView holder.
            return new VideoItemView(WidgetViewFactory.inflateWidgets(parent, viewType));
        }
        // The two vertical channel variants share VerticalVideoItemViewHolder and differ only in
        // their view class.
        if (viewType == VideoResIds.verticalVideoChannelItem) {
            VerticalVideoChannelItem verticalVideoChannelItem = new VerticalVideoChannelItem(context);
            return new VerticalVideoItemViewHolder(verticalVideoChannelItem);
        }
        if (viewType == VideoResIds.verticalVideoChannelItem4Topic) {
            VerticalVideoChannelItem4Topic verticalVideoChannelItem = new VerticalVideoChannelItem4Topic(context);
            return new VerticalVideoItemViewHolder(verticalVideoChannelItem);
        }
        // The five dark-mode and landing detail types below all use KkVideoDarkModeViewHolder,
        // each with its own item view class.
        if (viewType == NewsResIds.videoDetailDarkModeItem) {
            return new KkVideoDarkModeViewHolder(new KkVideoDetailDarkModeItemViewV8(context));
        }
        if (viewType == NewsResIds.videoDetailDarkModeWithHeadItem) {
            return new KkVideoDarkModeViewHolder(new WithHeadKkVideoDetailDarkModeItemViewV8(context));
        }
        if (viewType == NewsResIds.videoAlbumWithHeadItem) {
            return new KkVideoDarkModeViewHolder(new VideoAlbumHasHeadV8ItemView(context));
        }
        if (viewType == NewsResIds.landingVideoDetailItem) {
            return new KkVideoDarkModeViewHolder(new LandingVideoDetailItemViewV8(context));
        }
        if (viewType == NewsResIds.landingVideoAlbumWithHeadItem) {
            return new KkVideoDarkModeViewHolder(new LandingVideoAlbumWithHeadItemViewNew(context));
        }
        // For this type, the view type doubles as a layout resource id and is inflated against the
        // parent.
        if (viewType == CommentListStrings.indexedNewsViewType) {
            return new GuestCardViewHolder(inflateFromGroup(parent, viewType));
        }
        return null;
    }

    /**
     * Inflates with the parent's own context, so parent must be non-null.
     */
    public static View inflateFromGroup(@NonNull ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10713, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, parent, layoutId);
        }
        return inflate(parent.getContext(), parent, layoutId);
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached and the parent only
     * supplies layout params. A null parent is accepted; in that case no parent params are
     * applied.
     */
    public static View inflate(@NonNull Context context, @Nullable ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10713, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, context, parent, layoutId);
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * No redirector check here; ListItemHelper2 decides.
     */
    @Override
    public Boolean isSupported(Object object) {
        return ListItemHelper2.canHandleItem(this, object);
    }
}

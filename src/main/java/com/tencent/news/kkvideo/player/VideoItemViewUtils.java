/*
 * Resolves a list view to the video objects behind it: a VideoTabPlayer, a VideoPlayable holder,
 * or the height of its video area. Each lookup tries a fixed series of places in turn and returns
 * the first match: the view itself, a VideoPlayCell found by IVideoItemViewKt.findVideoItem, the
 * view's tag, the tag of a ListItemUnderline's content view, and the BaseViewHolder bound to the
 * view. Only getVideoItemView ends with a lookup through the HippyApiBridge service. Each method
 * first hands the call to a PatchRedirectCenter redirector under class id 11120 when one exists.
 */
package com.tencent.news.kkvideo.player;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.common.ListItemUnderline;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;

public class VideoItemViewUtils {
    @Nullable
    public static VideoTabPlayer getVideoItemView(View videoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11120, (short) 2);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 2, videoView);
        }
        if (videoView == null) {
            return null;
        }

        // A view that is itself a VideoTabPlayer is returned before the cell search or the tag is
        // consulted.
        if (videoView instanceof VideoTabPlayer) {
            return (VideoTabPlayer) videoView;
        }

        VideoPlayCell videoPlayCell = IVideoItemViewKt.findVideoItem(videoView);
        if (videoPlayCell != null) {
            return videoPlayCell;
        }

        if (videoView.getTag() instanceof VideoTabPlayer) {
            return (VideoTabPlayer) videoView.getTag();
        }
        // For an underlined list item the player sits in the tag of its content view, not of the
        // outer view; a null content view falls through to the next check.
        if (videoView instanceof ListItemUnderline) {
            ListItemUnderline listItem = (ListItemUnderline) videoView;

            View childView = listItem.getContentView();
            if (childView != null && childView.getTag() instanceof VideoTabPlayer) {
                return (VideoTabPlayer) childView.getTag();
            }
        }
        if (BaseViewHolder.getViewHolder(videoView) instanceof VideoTabPlayer) {
            return (VideoTabPlayer) BaseViewHolder.getViewHolder(videoView);
        }
        // As a last resort, the view is resolved through the HippyApiBridge service obtained from
        // Services, using findVideoItem below.
        return Services.getMayNull(HippyApiBridge.class, bridge -> VideoItemViewUtils.findVideoItem(videoView,
                bridge));
    }

    public static int getVideoViewHeight(View videoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11120, (short) 4);
        if (redirector != null) {
            return (int) redirector.redirect((short) 4, videoView);
        }
        if (videoView == null) {
            return -1;
        }
        // A VideoPlayCell's play container height takes priority; it is read from the laid-out
        // view, so it is 0 before layout.
        VideoPlayCell videoPlayCell = IVideoItemViewKt.findVideoItem(videoView);
        if (videoPlayCell != null && videoPlayCell.getPlayContainerView() != null) {
            return videoPlayCell.getPlayContainerView().getHeight();
        }
        VideoTabPlayer itemView = getVideoItemView(videoView);
        if (itemView != null) {
            int videoHeight = itemView.videoHeight();
            // A reported height that is not positive falls back to
            // BigVideoListItem.getVideoWidth(); for example, videoHeight 0 returns that width
            // value instead.
            return videoHeight > 0 ? videoHeight : BigVideoListItem.getVideoWidth();
        }
        // -1 marks both a null view and a view with no video item behind it.
        return -1;
    }

    @Nullable
    public static VideoPlayable getItemViewHolder(View videoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11120, (short) 3);
        if (redirector != null) {
            return (VideoPlayable) redirector.redirect((short) 3, videoView);
        }
        if (videoView == null) {
            return null;
        }

        if (videoView instanceof VideoPlayable) {
            return (VideoPlayable) videoView;
        }

        // The tag is tried here before the cell search, unlike getVideoItemView, and there is no
        // Hippy fallback, so null means none of these places matched.
        if (videoView.getTag() instanceof VideoPlayable) {
            return (VideoPlayable) videoView.getTag();
        }

        VideoPlayCell videoPlayCell = IVideoItemViewKt.findVideoItem(videoView);
        if (videoPlayCell != null) {
            return videoPlayCell;
        }

        if (videoView instanceof ListItemUnderline) {
            ListItemUnderline listItem = (ListItemUnderline) videoView;
            View childView = listItem.getContentView();
            if (childView != null && childView.getTag() instanceof VideoPlayable) {
                return (VideoPlayable) childView.getTag();
            }
        }

        if (BaseViewHolder.getViewHolder(videoView) instanceof VideoPlayable) {
            return (VideoPlayable) BaseViewHolder.getViewHolder(videoView);
        }

        return null;
    }

    public static VideoTabPlayer findVideoItem(View videoView, HippyApiBridge bridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11120, (short) 5);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 5, videoView, bridge);
        }
        // bridge is dereferenced directly, so callers must pass a non-null bridge.
        return bridge.findVideoHolder(videoView);
    }
}

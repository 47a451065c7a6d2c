/*
 * A list cell that shows a video cover image with a corner label carrying the video or live count
 * and the duration. The constructor creates a PictureTitleBehavior and then looks up the image and
 * label views in container, so container must already hold the layout when the parent constructor
 * returns. setItemData lets the parent bind first. It then loads the cover through the behavior,
 * fills the corner label, and sets the title text appearance from the titleTextSize dimension.
 * Each method hands its call to a PatchRedirectCenter redirector under class id 27395 when one is
 * returned.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.kkvideo.view.cornerlabel.VideoCornerLabel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;

/**
 * 带封面图和角标的视频 cell
 */
public class VideoImageCell extends AbsListItemCell {

    /**
     * initViews fills both views. setItemData uses them without null checks, so the layout must
     * contain ResIds.imageView and ResIds.cornerLabelId.
     */
    public RoundedAsyncImageView imageView;
    public VideoCornerLabel cornerLabel;

    public PictureTitleBehavior imageBehavior;

    public VideoImageCell(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27395, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The behavior is created before initViews, so it exists before any binding can reach
        // setItemData.
        imageBehavior = new PictureTitleBehavior();
        initViews();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27395, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.videoImageCellLayout;
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27395, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        imageView = container.findViewById(ResIds.imageView);
        cornerLabel = container.findViewById(ResIds.cornerLabelId);
        ImageView infoTag = container.findViewById(ListResourceIds.infoTag);
    }

    @Override
    public void setItemData(Item item, String channelId, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27395, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channelId, Integer.valueOf(pos)});
            return;
        }
        super.setItemData(item, channelId, pos);

        // Passes the field channelId, which the super call is expected to have set, not the
        // channelId argument.
        imageBehavior.loadItemImage(imageView, item, this.channelId);
        cornerLabel.setVideoOrLiveCountAndDuration(item);

        SkinHelper.setTextAppearanceRes(titleText, context.getResources().getDimensionPixelSize(ResourceIds.titleTextSize));
    }

}

/*
 * Shows one Item as an image card with a title, a time label and a mask view. Child views are
 * looked up once in the constructor, and setItemData then fills the text and loads the day and
 * night image URLs. Callers can change the image aspect ratio, and can fade the mask and the text
 * separately.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;

public class Read24HoursItemView extends Read24HoursBaseItem {

    public AsyncImageView imageView;
    public TextView titleView;
    public TextView timeView;
    public View maskView;
    public String imageUrl;
    public String nightUrl;

    public Read24HoursItemView(Context context) {
        super(context);
        // Lookups happen right after super(context), so every field is set before any setItemData
        // call.
        imageView = (AsyncImageView) container.findViewById(ListResourceIds.itemImage);
        this.titleView = (TextView) container.findViewById(ListResourceIds.itemTitle);
        this.timeView = (TextView) container.findViewById(ListResourceIds.itemTime);
        this.maskView = container.findViewById(ListResourceIds.itemMask);
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.read24HoursItemLayout;
    }

    @Override
    public void setItemData(Item item, String stripName, int position) {
        if (item == null) {
            return;
        }
        this.titleView.setText(item.getTitle());
        this.timeView.setText(item.getTimeStr());
        imageUrl = item.getUrl();
        nightUrl = item.getNight();
        // Both day and night URLs go to SkinHelper with a default placeholder drawable, and the
        // URLs stay in fields after the call.
        SkinHelper.loadImageWithOptions(imageView, imageUrl, nightUrl,
                new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(ResDrawables.defaultImage, true).build());
    }

    @Override
    public void updateAspectRatio(int width, int height) {
        // Only acts when the remote switch is on; a zero width or height returns early to avoid
        // dividing by zero, otherwise e.g. 750x300 gives 2.5.
        if (RemoteValueConfig.isRemoteHotspotHeaderHeightUsed()) {
            if (width ==0 || height == 0) {
                return;
            }

            final float aspectRatio = 1.0f * width / height;
            imageView.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public boolean needsExtraSpace() {
        return true;
    }


    @Override
    public void setBottomAlpha(float value) {
        // The mask alpha goes through ViewUtils, while setTextAlpha applies the same value
        // directly to both the title and the time view.
        ViewUtils.setAlphaValue(maskView, value);
    }

    @Override
    public void setTextAlpha(float value) {
        titleView.setAlpha(value);
        timeView.setAlpha(value);
    }
}

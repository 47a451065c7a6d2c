/*
 * Builds the simplest 24-hour-read header cell, which shows only an image with a bottom view and
 * has no text. The constructor finds the two views. setItemData keeps the day and night URLs and
 * loads the image through SkinHelper. The aspect-ratio and bottom-alpha hooks act on those views,
 * and the text-alpha hook has no text to change. Each method hands the call to a redirector when
 * one is found and skips its own body.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 仅展示图片的 item
 */
public class Read24HoursImageItem extends Read24HoursBaseItem {
  public AsyncImageView image;
  public View bottomView;
  public String imageUrl;
  public String nightImageUrl;

  /**
   * If a redirector is found, image and bottomView are never looked up and stay null.
   */
  public Read24HoursImageItem(Context context) {
    super(context);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
      return;
    }
    image = (AsyncImageView) container.findViewById(NewsListIds.read24HeaderImage);
    bottomView = container.findViewById(NewsListIds.read24HeaderBottom);
  }

  @Override
  public void setItemData(Item item, String channelKey, int position) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[] {this, item, channelKey, Integer.valueOf(position)});
      return;
    }
    // A null item leaves the previous URLs and image in place.
    if (item == null) {
      return;
    }

    imageUrl = item.getUrl();
    nightImageUrl = item.getNight();
    // imagePlaceholder is shown as the default until the day or night image loads.
    SkinHelper.loadImageWithDefault(image, imageUrl, nightImageUrl, ResColors.imagePlaceholder);
  }

  @Override
  public int getLayoutId() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    return NewsListLayouts.read24HoursImageItem;
  }

  @Override
  public void updateAspectRatio(int width, int height) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, new Object[] {this, Integer.valueOf(width), Integer.valueOf(height)});
      return;
    }
    // The ratio is applied only when the remote header-height switch is on; example: 1080 by 720
    // gives 1.5.
    if (!RemoteValueConfig.isRemoteHotspotHeaderHeightUsed()) {
      return;
    }

    // Zero values are skipped, so the division never uses a zero height.
    if (width == 0 || height == 0) {
      return;
    }
    image.setAspectRatio((width * 1.0F) / height);
  }

  @Override
  public boolean needsExtraSpace() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this);
    }
    // Returns true in every case that is not redirected.
    return true;
  }

  @Override
  public void setBottomAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, new Object[] {this, Float.valueOf(alpha)});
      return;
    }
    ViewUtils.setAlphaValue(bottomView, alpha);
  }

  /**
   * This cell has no text view, so apart from the redirector call nothing changes.
   */
  @Override
  public void setTextAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27867, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[] {this, Float.valueOf(alpha)});
    }
  }
}

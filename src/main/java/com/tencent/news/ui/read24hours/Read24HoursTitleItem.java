/*
 * Builds the 24-hour-read header cell that shows an image with a title line, an "updated at" time
 * line and a bottom view. The constructor finds these views under the read24Title ids. setItemData
 * fills the title and time and loads the day or night image through SkinHelper. onTextSizeChanged
 * re-applies both text sizes, and the alpha hooks fade the bottom view or both text lines. Unlike
 * the other two cells, updateAspectRatio here does not depend on the remote header-height switch.
 * Each method hands the call to a redirector when one is found and skips its own body.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带标题与更新时间的图片 item
 */
public class Read24HoursTitleItem extends Read24HoursBaseItem {

  public AsyncImageView image;
  public TextView titleView;
  public TextView timeView;
  public View bottomView;
  public String imageUrl;
  public String nightImageUrl;

  public Read24HoursTitleItem(Context context) {
    super(context);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
      return;
    }
    // The ids differ from the header-image ids the other cells use, so they must match the layout
    // that getLayoutId returns.
    image = (AsyncImageView) container.findViewById(NewsListIds.read24TitleImage);
    titleView = container.findViewById(NewsListIds.read24TitleText);
    timeView = container.findViewById(NewsListIds.read24TitleTime);
    bottomView = container.findViewById(NewsListIds.read24TitleBottom);
  }

  @Override
  public void setItemData(Item item, String channelKey, int position) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[] {this, item, channelKey, Integer.valueOf(position)});
      return;
    }
    // A null item returns early, leaving the previous title, time and image unchanged.
    if (item == null) {
      return;
    }

    imageUrl = item.getUrl();
    nightImageUrl = item.getNight();

    String title = item.getTitle();
    String subTitle = "实时更新于 " + TimeFormatUtil.formatDayRelativeTime(item.getTimestamp());

    // An empty title leaves the old text in place instead of clearing it.
    if (!StringUtil.isEmpty(title)) {
      titleView.setText(title);
    }

    // The fixed prefix keeps subTitle non-empty, so the time view is set for every non-null item.
    if (!StringUtil.isEmpty(subTitle)) {
      timeView.setText(subTitle);
    }

    SkinHelper.loadImageWithDefault(image, imageUrl, nightImageUrl, ResColors.imagePlaceholder);
  }

  @Override
  public int getLayoutId() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    return NewsListLayouts.read24HoursTitleItem;
  }

  @Override
  public void onTextSizeChanged() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this);
      return;
    }
    // Both views are re-measured against their dimension resources, so each keeps its own size
    // after the user changes the text size setting.
    CustomTextView.refreshTextSize(context, titleView, ResDimens.titleTextSize);
    CustomTextView.refreshTextSize(context, timeView, ResDimens.timeTextSize);
  }

  @Override
  public void updateAspectRatio(int width, int height) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, new Object[] {this, Integer.valueOf(width), Integer.valueOf(height)});
      return;
    }
    // No remote switch is checked here; any two non-zero values set the ratio, for example 1200 by
    // 600 gives 2.0.
    if (width == 0 || height == 0) {
      return;
    }
    image.setAspectRatio((width * 1.0F) / height);
  }

  @Override
  public void setBottomAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, new Object[] {this, Float.valueOf(alpha)});
      return;
    }
    ViewUtils.setAlphaValue(bottomView, alpha);
  }

  /**
   * Fades both text lines together; the image and bottom view are unaffected.
   */
  @Override
  public void setTextAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[] {this, Float.valueOf(alpha)});
      return;
    }
    titleView.setAlpha(alpha);
    timeView.setAlpha(alpha);
  }

  @Override
  public boolean needsExtraSpace() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27863, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this);
    }
    // Returns true in every case that is not redirected.
    return true;
  }
}

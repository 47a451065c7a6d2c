/*
 * Builds the header cell that shows an image, an "updated at" time line and, on the top news
 * channel only, a hotspot subscribe entry. The constructor prepares the subscribe style config and
 * finds the child views. setItemData stores the channel, binds the time text and the day and night
 * image, then calls updateSubscribeVisibility, which reads that channel and the HotFeedDataManager
 * service to show or hide the subscribe row. The aspect-ratio and alpha hooks adjust the image,
 * bottom view and time text, and refreshState forwards to the subscribe view. Every method first
 * hands the call to a redirector when one is found and skips its own body.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hot.service.HotFeedDataManager;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView;
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带更新时间与热点订阅的图片 item
 */
public class Read24HoursHotspotItem extends Read24HoursBaseItem {

  public AsyncImageView image;
  public TextView titleView;
  public HotspotSubscribeView subscribeView;
  public LinearLayout subscribeContainer;
  public View bottomView;

  /**
   * Day and night URLs from the last bound item, passed together to SkinHelper when the image
   * loads.
   */
  public String imageUrl;
  public String nightImageUrl;
  /**
   * Channel key from the last setItemData call, stored even for a null item;
   * updateSubscribeVisibility compares it to decide whether the subscribe entry applies.
   */
  public String channel;
  //热点订阅样式配置
  public SubscribeViewConfig subscribeConfig;

  /**
   * When a redirector is found the whole body is skipped, so subscribeConfig and every view field
   * stay null.
   */
  public Read24HoursHotspotItem(Context context) {
    super(context);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
      return;
    }
    // Style values handed to subscribeView.applyConfig; each getter returns its resource value
    // only when no redirector exists for its index.
    subscribeConfig = new SubscribeViewConfig() {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(27865, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, Read24HoursHotspotItem.this);
        }
      }

      @Override
      @Nullable
      public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 3);
        if (redirector != null) {
          return (String) redirector.redirect((short) 3, this);
        }
        return null;
      }

      @Override
      @Nullable
      public String getSubscribeText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        return Services.getMayNull(HotFeedDataManager.class, dataManager -> dataManager.getChannelId());
      }

      @Override
      @NonNull
      public int[] getPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 4);
        if (redirector != null) {
          return (int[]) redirector.redirect((short) 4, this);
        }
        return new int[] {DimenUtils.getDimensionPixelSize(ResDimens.subscribeHorizontalPadding), 0,
            DimenUtils.getDimensionPixelSize(ResDimens.subscribeHorizontalPadding), 0};
      }

      @Override
      public int getSubscribedBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 5);
        if (redirector != null) {
          return (Integer) redirector.redirect((short) 5, this);
        }
        return NewsListDrawables.subscribedBackground;
      }

      @Override
      public int getUnsubscribedBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 6);
        if (redirector != null) {
          return (Integer) redirector.redirect((short) 6, this);
        }
        return NewsListDrawables.unsubscribedBackground;
      }

      @Override
      public int getSubscribedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 7);
        if (redirector != null) {
          return (Integer) redirector.redirect((short) 7, this);
        }
        return ResColors.subscribedTextColor;
      }

      @Override
      public int getUnsubscribedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 8);
        if (redirector != null) {
          return (Integer) redirector.redirect((short) 8, this);
        }
        return ResColors.unsubscribedTextColor;
      }

      @Override
      public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27865, (short) 9);
        if (redirector != null) {
          return (Integer) redirector.redirect((short) 9, this);
        }
        return ResDimens.subscribeTextSize;
      }
    };
    // Views are found in the superclass's container, using ids from the layout that getLayoutId
    // returns.
    image = (AsyncImageView) container.findViewById(NewsListIds.read24HeaderImage);
    titleView = (TextView) container.findViewById(NewsListIds.read24HeaderTime);
    bottomView = container.findViewById(NewsListIds.read24HeaderBottom);
    subscribeContainer = (LinearLayout) container.findViewById(NewsListIds.read24SubscribeContainer);
    subscribeView = (HotspotSubscribeView) container.findViewById(NewsListIds.read24SubscribeView);
  }

  @Override
  public void setItemData(Item item, String channelKey, int position) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[] {this, item, channelKey, Integer.valueOf(position)});
      return;
    }
    // Stored before the null check so that a null item still updates the channel this cell belongs
    // to.
    channel = channelKey;
    if (item == null) {
      return;
    }

    imageUrl = item.getUrl();
    nightImageUrl = item.getNight();
    // The fixed prefix means subTitle is never empty, so the time text is set for every non-null
    // item.
    String subTitle = "实时更新于 " + TimeFormatUtil.formatDayRelativeTime(item.getTimestamp());
    if (!StringUtil.isEmpty(subTitle)) {
      titleView.setText(subTitle);
    }
    // The builder supplies headerImagePlaceholder as the default resource while the day or night
    // image loads.
    SkinHelper.loadImageWithOptions(image, imageUrl, nightImageUrl,
        new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(ResColors.headerImagePlaceholder, true).build());
    // Runs last, so it sees the channel stored at the top of this method.
    updateSubscribeVisibility();
  }

  @Override
  public int getLayoutId() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 3);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 3, this);
    }
    return NewsListLayouts.read24HoursHotspotItem;
  }

  @Override
  public void updateAspectRatio(int width, int height) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, new Object[] {this, Integer.valueOf(width), Integer.valueOf(height)});
      return;
    }
    // The ratio is changed only when the remote header-height switch is on; otherwise the image
    // keeps the ratio from its layout.
    if (!RemoteValueConfig.isRemoteHotspotHeaderHeightUsed()) {
      return;
    }

    // A zero on either side is ignored, which also keeps the division below from using a zero
    // height.
    if (width == 0 || height == 0) {
      return;
    }
    // The 1.0F factor forces float division: width 750 and height 500 give 1.5 instead of an
    // integer result of 1.
    image.setAspectRatio((width * 1.0F) / height);
  }

  @Override
  public boolean needsExtraSpace() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this);
    }
    // Returns true in every case that is not redirected.
    return true;
  }

  @Override
  public void setBottomAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, new Object[] {this, Float.valueOf(alpha)});
      return;
    }
    ViewUtils.setAlphaValue(bottomView, alpha);
  }

  @Override
  public void setTextAlpha(float alpha) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[] {this, Float.valueOf(alpha)});
      return;
    }
    // Only the time text fades; the image and the subscribe row keep their own alpha.
    titleView.setAlpha(alpha);
  }

  @Override
  public void refreshState() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this);
      return;
    }
    subscribeView.updateState();
  }

  /**
   * Shows or hides the subscribe row from the current channel and the HotFeedDataManager service;
   * setItemData calls it after channel is set.
   */
  public final void updateSubscribeVisibility() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27866, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this);
      return;
    }
    // 仅在要闻频道展示订阅入口
    if (!"news_news_top".equals(channel)) {
      return;
    }
    HotFeedDataManager manager = Services.get(HotFeedDataManager.class);
    // The row is shown only when the service exists and canLoadMore is true; its top margin is
    // offset by the status bar height before applyConfig styles the view.
    if (manager != null && manager.canLoadMore()) {
      ViewUtils.setTopMargin(subscribeContainer, ImmersiveHelper.statusBarHeight);
      subscribeContainer.setVisibility(View.VISIBLE);
      subscribeView.applyConfig(subscribeConfig);
    } else {
      // Both the container and the inner view are set to GONE, so neither takes up space.
      subscribeContainer.setVisibility(View.GONE);
      subscribeView.setVisibility(View.GONE);
    }
  }
}

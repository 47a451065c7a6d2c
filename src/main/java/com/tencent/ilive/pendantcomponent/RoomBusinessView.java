/*
 * Builds and shows one pendant entry inside a host ViewGroup. bind inflates the entry layout into
 * that root once, sets padding and badge, stores the bean and starts an asynchronous cover-image
 * load. On success, or on failure when a default icon is allowed, the callbacks call
 * refreshDelayed, which shows the count text, makes the root and its parent visible and sends an
 * exposure report. On failure without a default icon the controller's hide is called instead.
 * refresh does nothing until bind has inflated the layout, and the enabled flag makes both bind
 * and refresh hide the content.
 */
package com.tencent.ilive.pendantcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.pendantcomponent.model.PendantStateListener;
import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;

public class RoomBusinessView implements HandlerUtils.HandlerTarget {
    private RelativeLayout contentLayout;
    private ImageView iconView;
    private TextView countText;
    private RelativeLayout wrapperLayout;
    private PendantActionController callback;
    /**
     * Set by setSize and read only in the image-failure path, where the default icon and root are
     * sized from them.
     */
    private int width;
    private int height;
    private PendantComponentImpl component;
    private Context context;
    private ImageView badgeView;
    private PendantBean pendantData;
    /**
     * Starts true, and when false both bind and refresh hide the content layout instead of showing
     * the pendant.
     */
    private boolean enabled = true;
    private PendantStateListener exposureListener;
    private ImageLoaderOptions imageOptions;
    private View rootView;

    public void refreshDelayed() {
        refresh(600);
    }

    public void refresh(long reloadTimeout) {
        if (contentLayout == null) {
            return;
        }
        if (!enabled) {
            contentLayout.setVisibility(View.GONE);
            return;
        }

        // 类型3的挂件显示数量角标
        if (pendantData.pendantType == 3) {
            // A count appears only for type 3 with a positive number, e.g. picShowNumber 5 shows
            // "5"; a zero count or any other type hides the text.
            if (pendantData.picShowNumber > 0) {
                countText.setText(pendantData.picShowNumber + "");
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
        } else {
            countText.setVisibility(View.GONE);
        }

        contentLayout.setVisibility(View.VISIBLE);

        // The parent is cast to View here, so rootView must already be attached to a parent.
        rootView.setVisibility(View.VISIBLE);
        ((View)rootView.getParent()).setVisibility(View.VISIBLE);

        // One exposure event is sent per refresh call, uploaded in real time, with the pendant pid
        // and view id as the two extra keys.
        component.getContextProvider().getDataReporter().createExtendedBuilder()
                .setPage("room_page")
                .setPageDesc("直播间")
                .setModule("pendant")
                .setModuleDesc("挂件")
                .setActType("view")
                .setActTypeDesc("直播间内挂件曝光")
                .addKeyValue("zt_str1",pendantData.pendantPid)
                .addKeyValue("zt_str2",pendantData.pendantViewId)
                .setRealTimeUpload(true)
                .send();

        // The listener is notified after each exposure report, through its onPendantHide method.
        if(exposureListener != null) {
            exposureListener.onPendantHide();
        }
    }

    public RoomBusinessView(Context ctx, PendantComponentImpl component) {
        this.context = ctx;
        this.component = component;
    }

    /**
     * Built on first use and reused for every later load: memory and disk cache on, EXIF ignored,
     * RGB_565 bitmaps at two bytes per pixel.
     */
    private ImageLoaderOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return imageOptions;
    }

    public View getIconView() {
        return iconView;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public View getBadgeView() {
        return badgeView;
    }

    public View getCountText() {
        return countText;
    }

    /**
     * Creating the badge more than once has no further effect. It needs contentLayout to be
     * inflated, and places a 22dp square aligned to the icon's right edge.
     */
    public void createBadgeView() {
        if (badgeView != null) {
            return;
        }
        badgeView = new ImageView(context);
        badgeView.setImageResource(PendantDrawables.badgeDrawable);
        RelativeLayout.LayoutParams badgeLp = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 22.0f), DisplayUtils.dip2px(context, 22.0f));
        badgeLp.addRule(RelativeLayout.ALIGN_RIGHT, PendantIds.iconId);
        contentLayout.addView(badgeView, badgeLp);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(PendantActionController callback) {
        this.callback = callback;
    }

    public void setExposureListener(PendantStateListener listener) {
        this.exposureListener = listener;
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void bind(PendantBean pendantBean, boolean needBadge, final boolean showDefaultIcon, final int defaultIcon, ViewGroup rootView) {
        this.rootView = rootView;
        if (contentLayout == null) {
            // Inflating with a non-null root attaches the layout to rootView and returns rootView,
            // so the lookups search the whole root; later binds reuse these views.
            View view = LayoutInflater.from(context).inflate(PendantLayouts.layoutId, rootView);
            wrapperLayout = (RelativeLayout) view.findViewById(PendantIds.wrapperId);
            contentLayout = (RelativeLayout) view.findViewById(PendantIds.contentLayoutId);
            iconView = (ImageView) view.findViewById(PendantIds.iconId);
            countText = (TextView) view.findViewById(PendantIds.countTextId);
        }

        // When disabled this returns before pendantData is stored and before any image load, so no
        // callback will refresh.
        if (!enabled) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Only type 3, the one type refresh can show a count for, gets 9dp right padding; other
        // types reset it to zero when a view is rebound.
        if (pendantBean.pendantType != 3) {
            wrapperLayout.setPadding(0, 0, 0, 0);
        } else {
            wrapperLayout.setPadding(0, 0, DisplayUtils.dip2px(context, 9.0f), 0);
        }
        setBadgeVisible(needBadge);

        iconView.setVisibility(View.VISIBLE);

        // Stored before the load starts, so a callback's refresh reads this bean.
        pendantData = pendantBean;

        // An exception while starting the load is printed and swallowed, leaving the views as the
        // earlier steps set them.
        try{
            component.getImageLoader().displayImageWithListener(pendantBean.picPendantCoverUrl, iconView, getImageOptions(), new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    component.getLog().e("RoomBusinessViewMgr", "onLoadingComplete " + s);
                    ((View)RoomBusinessView.this.rootView.getParent()).setVisibility(View.VISIBLE);
                    // On success the parent and root are made visible before refreshDelayed shows
                    // the content and reports exposure.
                    RoomBusinessView.this.rootView.setVisibility(View.VISIBLE);
                    refreshDelayed();
                }

                @Override
                public void onLoadingFailed(String s, View view, String s1) {
                    component.getLog().e("RoomBusinessViewMgr", "onLoadingFailed " + s);
                    // Without a default icon the controller hides the pendant; otherwise root and
                    // icon are resized and the fallback image is shown.
                    if (!showDefaultIcon) {
                        callback.hide();
                    } else {
                        //改变根view尺寸、显示
                        ViewGroup.LayoutParams rootViewLp = RoomBusinessView.this.rootView.getLayoutParams();
                        // width and height are dp values. The padding is in pixels, so it is added
                        // after the dp conversion of width.
                        rootViewLp.width = DisplayUtils.dip2px(context, width) + wrapperLayout.getPaddingLeft() + wrapperLayout.getPaddingRight();
                        // Height gets no padding because bind only ever sets right padding; e.g.
                        // if width converts to 80px and right padding is 18px, the root becomes
                        // 98px wide.
                        rootViewLp.height = DisplayUtils.dip2px(context, height);
                        RoomBusinessView.this.rootView.setLayoutParams(rootViewLp);
                        RoomBusinessView.this.rootView.requestLayout();

                        //改变img尺寸、显示默认图
                        ViewGroup.LayoutParams iconViewLp = iconView.getLayoutParams();
                        // The icon takes the unpadded size, so the padding stays as extra space
                        // inside the root beside it.
                        iconViewLp.width = DisplayUtils.dip2px(context, width);
                        iconViewLp.height = DisplayUtils.dip2px(context, height);
                        iconView.setLayoutParams(iconViewLp);
                        iconView.requestLayout();

                        // The fallback image is set after resizing, then refreshDelayed shows and
                        // reports the pendant as in the success path.
                        iconView.setImageResource(defaultIcon);

                        refreshDelayed();
                    }
                }

                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    // A cancelled load is only logged; nothing is refreshed or hidden.
                    component.getLog().e("RoomBusinessViewMgr", "loading room business image cancel, s=" + s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge is created only when first needed; passing false before any badge exists does
     * nothing.
     */
    public void setBadgeVisible(boolean needBadge) {
        if (needBadge) {
            createBadgeView();
            badgeView.setVisibility(View.VISIBLE);
        } else if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }

}

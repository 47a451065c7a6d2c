/*
 * Debug-only helpers for a channel bar. A long click on a channel view copies device identifiers
 * to the clipboard and shows a toast. The bar's entry view is shown, tinted and given a click
 * handler that passes the bar's context to the holder config. Every method first asks
 * PatchRedirectCenter for a redirector under a numeric key, and when one is returned the call is
 * handed to it and the local body is skipped. The long-click path runs from bindDebugLongClick
 * through showDebugInfo to logDeviceInfo.
 */
package com.tencent.news.channelbar.behavior;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBarConfigHolder;
import com.tencent.news.channelbar.ChannelBarUtil;
import com.tencent.news.channelbar.ChannelItem;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.res.ResIds;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChannelBarBehavior {
    /**
     * Leaves the view untouched outside debug mode or when either argument is null; channelItem is
     * only checked for null and is not otherwise read. Any long-click listener already on the view
     * is replaced.
     */
    public static void bindDebugLongClick(View view, ChannelItem channelItem) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31230, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, view, channelItem);
            return;
        }
        if (view == null || channelItem == null || !AppUtil.isDebugMode()) {
            return;
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            {
                // Instance initializer of the listener: a returned redirector is told of the
                // construction, and there is no local work to skip.
                IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(31228, (short) 1);
                if (patchRedirector2 != null) {
                    patchRedirector2.redirect((short) 1, this);
                }
            }

            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View longClickedView) {
                IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(31228, (short) 2);
                if (patchRedirector2 != null) {
                    return ((Boolean) patchRedirector2.redirect((short) 2, this, longClickedView)).booleanValue();
                }
                // The EventCollector before and after calls bracket the debug action, so the
                // reporting library sees the long click around it.
                EventCollector.getInstance().onViewLongClickedBefore(longClickedView);
                ChannelBarBehavior.showDebugInfo(longClickedView.getContext());
                EventCollector.getInstance().onViewLongClicked(longClickedView);
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling can still run.
                return false;
            }
        });
    }

    public static void showDebugInfo(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31230, (short) 6);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 6, context);
            return;
        }
        // Has no work of its own beyond calling logDeviceInfo.
        logDeviceInfo(context);
    }

    public static void logDeviceInfo(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31230, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4, context);
            return;
        }
        // Builds one newline-separated text from the Android ID, the BeaconReporter getQimei value
        // under the Q36 label, the manufacturer, the DeviceBrandUtil.getDeviceId value under the
        // Model label and the IMEI, and copies it in a single call.
        DeviceInfo2.copyToClipboard("DeviceId:" + DeviceInfo2.getAndroidId(context) + "\nQ36:" + BeaconReporter.getInstance().getQimei() + "\nManufacturer: " + DeviceBrandUtil.getManufacturer() + "\nModel: " + DeviceBrandUtil.getDeviceId() + "\nIMEI:" + DeviceIdHelper.getImei());
        ChannelBarUtil.showToast(DimenIds.DIMEN_10);
    }

    public static void bindEntryView(final ChannelBar channelBar) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31230, (short) 5);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5, channelBar);
            return;
        }
        // Does nothing outside debug mode or for a null bar, and also stops when the bar has no
        // config.
        if (channelBar == null || !AppUtil.isDebugMode()) {
            return;
        }
        ChannelBarConfig channelBarConfig = channelBar.getChannelBarConfig();
        if (channelBarConfig == null) {
            return;
        }
        TextView textView = (TextView) channelBar.findViewById(ResIds.entry_view);
        // With DefaultChannelBarConfig, whose hasRedDot returns false unless redirected, this
        // branch hides the entry view.
        if (!channelBarConfig.hasRedDot()) {
            ViewUtils.setVisibleOrGone(textView, false);
            return;
        }
        // The colour comes from the bar's own config, while the title comes from the holder's
        // config as read at bind time.
        ViewUtils.setTextColorValue(textView, channelBarConfig.getSelectedColor());
        ViewUtils.setVisibleOrGone(textView, true);
        ViewUtils.setTextOrGone(textView, ChannelBarConfigHolder.getInstance().getConfig().getTitle());
        ViewUtils.setClickListenerSafe(textView, new View.OnClickListener() {
            {
                IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(31229, (short) 1);
                if (patchRedirector2 != null) {
                    patchRedirector2.redirect((short) 1, this, channelBar);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(31229, (short) 2);
                if (patchRedirector2 != null) {
                    patchRedirector2.redirect((short) 2, this, view);
                } else {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The holder config is fetched again at click time, so whichever config the
                    // holder has then receives the bar's context.
                    ChannelBarConfigHolder.getInstance().getConfig().attachContext(channelBar.getContext());
                    EventCollector.getInstance().onViewClicked(view);
                }
            }
        });
    }
}

/*
 * Fetches a short hot list from the server and shows its first entries as a custom foreground
 * notification for Notification24HourService. requestNotification24HourData parses the response
 * into a Notification24HourRes. hasHotList lets a caller check that response before handing its
 * hot_list to showForegroundNotification. showForegroundNotification fills a RemoteViews layout
 * through bindHotItem and attaches broadcast PendingIntents aimed at
 * Notification24HourClickReceiver. Each method first looks up a PatchRedirectCenter redirector
 * under its own id; when one is registered, the call goes to it and the body below is skipped.
 */
package com.tencent.news.ui.read24hours.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.widget.notify.NotificationSettingsHelper;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public class Notification24HourHelper {

    /**
     * 常驻通知id
     */
    public static final int notificationId;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            notificationId = 0;
        } else {
            notificationId = Notification24HourHelper.class.hashCode();
        }
    }

    public Notification24HourHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Sends a GET to readHostUrl plus getNotifyBarList and returns at once; the result reaches
     * listener only through its callbacks, which responseOnMain(true) delivers on the main thread.
     * The anonymous StringParser turns the raw body text into the response object.
     */
    public static void requestNotification24HourData(@NonNull ResponseCallback<Notification24HourRes> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, listener);
            return;
        }
        new TNRequest.GetRequest<Notification24HourRes>(UrlConstants.readHostUrl + "getNotifyBarList")
                .responseOnMain(true)
                .response(listener)
                .jsonParser(
                        new StringParser() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9576, (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 1, this);
                                }
                            }

                            @Override
                            public Object parse(String str) throws Exception {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9576, (short) 3);
                                if (redirector != null) {
                                    return redirector.redirect((short) 3, this, str);
                                }
                                return toNotification24HourRes(str);
                            }

                            public Notification24HourRes toNotification24HourRes(String jsonData) {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9576, (short) 2);
                                if (redirector != null) {
                                    return (Notification24HourRes) redirector.redirect((short) 2, this, jsonData);
                                }
                                // A malformed body makes Gson throw, and the exception leaves
                                // parse through its throws clause; a null body gives a null
                                // result, which hasHotList treats as having no list.
                                return GsonProvider.getGsonInstance().fromJson(jsonData, Notification24HourRes.class);
                            }
                        }
                )
                .build()
                .start();
    }

    public static boolean hasHotList(Notification24HourRes response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, response);
        }
        // True only for a non-null response whose hot_list holds at least one entry.
        return response != null && !CollectionUtils.isEmpty(response.hot_list);
    }

    /**
     * Sets the entry's title on viewId and makes a tap on that view broadcast the click action
     * with the entry's open_url as an extra. hashCode is used as the PendingIntent request code.
     * Both entries share the same action and receiver, and extras do not tell PendingIntents
     * apart, so with one code FLAG_UPDATE_CURRENT would give both rows the second entry's url.
     * That is why showForegroundNotification passes 1 and 2.
     */
    public static void bindHotItem(Context context, RemoteViews remoteViews, int hashCode, int viewId,
                                    Notification24HourRes.HotData hotData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, remoteViews, Integer.valueOf(hashCode), Integer.valueOf(viewId), hotData);
            return;
        }
        if (context == null || remoteViews == null || hotData == null) {
            return;
        }

        // An entry without open_url is skipped entirely, so its view gets neither title nor click
        // handler and keeps the layout's own content.
        if (!StringUtil.isEmpty(hotData.open_url)) {
            Intent intent = new Intent(AppUtil.getAppContext(), Notification24HourClickReceiver.class);
            intent.setAction("com.tencent.news.24hour.notification.click.view");
            intent.putExtra("hot_data_open_url", hotData.open_url);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
            remoteViews.setTextViewText(viewId, hotData.title);
        }
    }

    public static void showForegroundNotification(Notification24HourService service, List<Notification24HourRes.HotData> hotList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9577, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, service, hotList);
            return;
        }
        // A null service or an empty list returns before startForeground, so no notification is
        // posted.
        if (service == null || CollectionUtils.isEmpty(hotList)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(AppUtil.getAppContext().getPackageName(), HotLayoutIds.notification24Hour);

        bindHotItem(service, remoteViews, 1, ResIds.hotItemTitle1, hotList.get(0));
        // Only the first two entries are used. For example, a list of three binds entries 0 and 1
        // and ignores the third, while a list of one hides the second row with GONE so it takes no
        // space.
        if (CollectionUtils.countOf(hotList) == 1) {
            remoteViews.setViewVisibility(ResIds.hotItemTitle2, View.GONE);
        } else {
            remoteViews.setViewVisibility(ResIds.hotItemTitle2, View.VISIBLE);
            bindHotItem(service, remoteViews, 2, ResIds.hotItemTitle2, hotList.get(1));
        }

        //点击关闭按钮
        Intent intent = new Intent(AppUtil.getAppContext(), Notification24HourClickReceiver.class);
        intent.setAction("com.tencent.news.24hour.notification.click.close");
        // Request code 0 with its own close action, so this intent never matches the entry intents
        // even though all three go to the same receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(ResIds.closeButton, pendingIntent);

        Notification.Builder builder = new Notification.Builder(AppUtil.getAppContext())
                .setContent(remoteViews)
                .setSmallIcon(NotificationSettingsHelper.getNotifyIconRes());
        if (Build.VERSION.SDK_INT >= 26) { // 8.0新特性：通知渠道之创建渠道
            String notificationStrId = "com.tencent.news.channel.24hour";
            String notificationStrName = "热榜助手";
            NotificationChannel channel = new NotificationChannel(notificationStrId, notificationStrName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(notificationStrName);
            // NotificationManager treats creating an existing channel id as an update, so running
            // this on every show makes no duplicate channel.
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(notificationStrId);
        }
        if (Build.VERSION.SDK_INT >= 20) { // 4.4上的分组
            builder.setGroup("sticky_notification_24hot");
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // From API 26 the channel's low importance takes the place of this priority.
            builder.setPriority(Notification.PRIORITY_MAX); // 设置该通知优先级为最大
        }

        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Plain assignment replaces any flags the builder set, leaving only
        // FLAG_FOREGROUND_SERVICE.
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
        // The service must still be alive here, because startForeground both posts the
        // notification and keeps the service in the foreground.
        service.startForeground(notificationId, notification);
    }

}

/*
 * Shows a list row that promotes an external app described by a NewsDetailItem's OpenApp data: a
 * title, app name, icon and an action label. bindOpenApp fills these views and installs a click
 * listener. On a click, the item is marked read, the installed state of the app's package is
 * checked, and then either the app is opened (via the first open URL or by package name) or a
 * download or H5 page is opened in the web detail route. appState is shared between binding, the
 * click listener and the action label, through the static get/set/forward helpers. Each method
 * first defers to a PatchRedirectCenter redirector (class id 6144, listener id 6143) when one is
 * registered.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Layouts;
import com.tencent.news.ListStrings;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.OpenApp;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class OpenAppItemHolder extends AbsListViewItem {
    /**
     * The one state that updateActionText shows as "open"; any other value shows the download
     * label.
     */
    private static final int APP_STATE_APP_OPEN = 771;
    /**
     * Seeded from NewsDetailItem.mAppState on bind and overwritten on every click.
     */
    public int appState;
    public ImageBindingBehavior<Item> itemBehavior;
    public RoundedAsyncImageView iconImage;
    public TextView appNameText;
    public TextView titleText;
    public TextView actionText;

    public OpenAppItemHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When a redirector handles construction, neither the behavior nor the views are set up
        // here.
        this.itemBehavior = new PictureTitleBehavior();
        findViews();
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, str, i);
        // Binding runs before the title colour is set, and the text size is refreshed last with
        // the titleTextSize dimension.
        bindOpenApp(item);
        updateTitleColor(item);
        CustomTextView.refreshTextSize(this.context, this.titleText, ResDimens.titleTextSize);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return Layouts.openAppItem;
    }

    public final void bindOpenApp(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // Items that are not a NewsDetailItem return without touching the views or the click
        // listener.
        if (item == null || !(item instanceof NewsDetailItem)) {
            return;
        }
        CustomTextView.refreshTextSize(this.titleText);
        final NewsDetailItem newsDetailItem = (NewsDetailItem) item;
        final OpenApp openApp = newsDetailItem.mOpenApp;
        // All three availability checks must pass; otherwise no text, icon, state or listener is
        // set.
        if (openApp != null && openApp.isAvailable() && openApp.getAndroid().isAvailable()) {
            String title = openApp.getAndroid().getTitle();
            String appName = openApp.getAndroid().getAppName();
            String icon = openApp.getIcon();
            // An empty title, app name or icon leaves that view showing whatever it held before.
            if (!TextUtils.isEmpty(title)) {
                this.titleText.setText(title);
            }
            if (!TextUtils.isEmpty(appName)) {
                this.appNameText.setText(appName);
            }
            if (!TextUtils.isEmpty(icon)) {
                // The icon URL is written into the item itself as its single image URL before the
                // item is handed to the image binding for iconImage.
                item.setSingleImageUrl(icon);
                this.itemBehavior.bindImage(this.iconImage, item, this.listKey);
            }
            // The label reflects the state stored on the item until a click overwrites it.
            this.appState = newsDetailItem.mAppState;
            updateActionText(this.appState);
            // The listener captures the bound item, its NewsDetailItem view and its OpenApp, so
            // each rebind replaces the listener with one for the new item.
            this.container.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6143, (short) 1);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 1, this, OpenAppItemHolder.this, item, newsDetailItem, openApp);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6143, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The item is marked read first, so the title recolours at once to the read
                    // tone.
                    NewsReadStore.markItemRead(item);
                    OpenAppItemHolder.this.updateTitleColor(item);
                    // Every click restarts from state 769 and only becomes APP_STATE_APP_OPEN if
                    // the package lookup returns info; a lookup that throws NameNotFoundException
                    // is logged, and the state stays 769.
                    OpenAppItemHolder.setAppState(OpenAppItemHolder.this, 769);
                    try {
                        Context context = AppUtil.getAppContext();
                        // The package name is read again from newsDetailItem.mOpenApp at click
                        // time, not from the captured openApp.
                        String packName = newsDetailItem.mOpenApp.getAndroid().getPackName();
                        if (PackageInfoMonitor.getPackageInfo(context.getPackageManager(), packName, 0) != null) {
                            OpenAppItemHolder.setAppState(OpenAppItemHolder.this, APP_STATE_APP_OPEN);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        SLog.logThrowable(e);
                    }
                    OpenAppItemHolder openAppItemHolder = OpenAppItemHolder.this;
                    // The label is updated to the new state before navigating, so it shows "open"
                    // or "download" to match the branch taken below.
                    OpenAppItemHolder.updateActionTextFor(openAppItemHolder, OpenAppItemHolder.getAppState(openAppItemHolder));
                    // Installed apps are opened; otherwise the download or H5 page is shown.
                    if (OpenAppItemHolder.getAppState(OpenAppItemHolder.this) == APP_STATE_APP_OPEN) {
                        OpenAppItemHolder.openAppUrlFor(OpenAppItemHolder.this, openApp);
                    } else {
                        OpenAppItemHolder.openDetailPageFor(OpenAppItemHolder.this, openApp);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // All lookups go through container, so the layout must contain these ids; iconImage is
        // dereferenced right away and must exist.
        this.titleText = (TextView) this.container.findViewById(ResIds.titleText);
        this.appNameText = (TextView) this.container.findViewById(ResIds.appNameText);
        this.actionText = (TextView) this.container.findViewById(ResIds.actionText);
        this.iconImage = (RoundedAsyncImageView) this.container.findViewById(ResIds.iconImage);
        this.iconImage.setBatchResponse(true);
    }

    public final void openAppUrl(OpenApp openApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, openApp);
            return;
        }
        // A null OpenApp or a missing android section does nothing.
        if (openApp == null || openApp.android == null) {
            return;
        }
        String arrayOrNull = CollectionUtils.getArrayOrNull(openApp.getAndroid().openUrl, 0);
        if (StringUtil.isEmpty(arrayOrNull)) {
            arrayOrNull = CollectionUtils.getArrayOrNull(openApp.getAndroid().articleOpenUrl, 0);
        }
        if (!StringUtil.isEmpty(arrayOrNull)) {
            Uri uri = Uri.parse(arrayOrNull);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setFlags(268435456);
            ListItemUtils.openIntent(this.context, intent);
            return;
        }
        // With no usable URL, the app is launched by its package name.
        FileDownloadUtil.launchApp(openApp.getAndroid().getPackName());
    }

    public final void openDetailPage(OpenApp openApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, openApp);
            return;
        }
        if (openApp == null || openApp.android == null) {
            return;
        }
        // The download URL is preferred, and the H5 URL is the fallback; if both are empty,
        // nothing opens.
        String dlUrl = openApp.getAndroid().getDlUrl();
        if (StringUtil.isEmpty(dlUrl)) {
            dlUrl = openApp.getAndroid().getH5Url();
        }
        if (StringUtil.isEmpty(dlUrl)) {
            return;
        }
        // The URL is wrapped in a fresh Item, because the web detail route receives it through the
        // "com.tencent.news.detail" extra.
        Item item = new Item();
        item.setUrl(dlUrl);
        RouterFacade.requestFromString(this.context, "/newsdetail/web/item/detail").withExtra("com.tencent.news.detail", item).navigate();
    }

    public void updateTitleColor(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // Read items use tone one and unread items use tone four; the click handler calls this
        // again right after marking the item read.
        if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(this.titleText, ResColors.list_item_text_color_sub_tone_one);
        } else {
            SkinHelper.setTextColorRes(this.titleText, ResColors.list_item_text_color_sub_tone_four);
        }
    }

    public final void updateActionText(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
            return;
        }
        // A missing action view is skipped; otherwise the colour is always the function red, and
        // only the text depends on the state.
        if (this.actionText != null) {
            SkinHelper.setTextColorRes(this.actionText, ResColors.text_color_function_red);
            if (APP_STATE_APP_OPEN == i) {
                this.actionText.setText(ListStrings.web_card_open_small);
            } else {
                this.actionText.setText(ListStrings.web_card_download_small);
            }
        }
    }

    /**
     * These static helpers are the path the click listener uses to read and change appState, and
     * each one can be redirected on its own.
     */
    public static int getAppState(OpenAppItemHolder openAppItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, openAppItemHolder);
        }
        return openAppItemHolder.appState;
    }

    public static int setAppState(OpenAppItemHolder openAppItemHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, openAppItemHolder, i);
        }
        openAppItemHolder.appState = i;
        // Returns the value just stored, so callers can chain the assignment.
        return i;
    }

    public static void updateActionTextFor(OpenAppItemHolder openAppItemHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, openAppItemHolder, i);
            return;
        }
        // The static forwarders below only delegate to the instance methods with the same base
        // name.
        openAppItemHolder.updateActionText(i);
    }

    public static void openAppUrlFor(OpenAppItemHolder openAppItemHolder, OpenApp openApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, openAppItemHolder, openApp);
            return;
        }
        openAppItemHolder.openAppUrl(openApp);
    }

    public static void openDetailPageFor(OpenAppItemHolder openAppItemHolder, OpenApp openApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6144, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, openAppItemHolder, openApp);
            return;
        }
        openAppItemHolder.openDetailPage(openApp);
    }
}

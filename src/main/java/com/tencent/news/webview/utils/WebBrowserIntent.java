/*
 * Builds an Intent that opens the web detail screen, whose activity class comes at runtime from
 * the ServiceClassProvider registered as "remoteIntentWebDetail". The nested Builder collects the
 * content to show (an Item, or a URL wrapped into one, plus title, channel child and scheme
 * source) and a set of boolean display flags. build() passes the Builder to the constructor, which
 * copies everything into one Bundle of extras. Strings go in only when non-empty and the Item only
 * when non-null, but every flag is written, so the receiver always sees a value for each flag,
 * defaults included.
 */
package com.tencent.news.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.activitymonitor.ServiceClassProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;

@Deprecated
public class WebBrowserIntent extends Intent {
    /**
     * A null builder gives a bare Intent with no target class and no extras.
     */
    public WebBrowserIntent(Builder builder) {
        if (builder != null) {
            ServiceClassProvider provider = Services.get(ServiceClassProvider.class, "remoteIntentWebDetail");
            setClass(builder.context, provider.getTargetClass());
            Bundle bundle = new Bundle();
            if (builder.item != null) {
                bundle.putParcelable("com.tencent.news.detail", builder.item);
            }
            if (!TextUtils.isEmpty(builder.titleBarTitle)) {
                bundle.putString("com.tencent.news.newsdetail", builder.titleBarTitle);
            }
            if (!TextUtils.isEmpty(builder.child)) {
                bundle.putString("com.tencent_news_detail_chlid", builder.child);
            }
            if (!TextUtils.isEmpty(builder.schemeFrom)) {
                bundle.putString("scheme_from", builder.schemeFrom);
            }
            // fromOffline has no explicit default, so it is written as false unless the setter was
            // called.
            bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", builder.fromOffline);
            bundle.putBoolean("is_share_support", builder.shareSupported);
            bundle.putBoolean("com.tencent.news.webbrowser.refresh", builder.needRefresh);
            bundle.putBoolean("disable_gesture_quit", builder.disableGestureQuit);
            bundle.putBoolean("show_back_text", builder.showBackText);
            bundle.putBoolean("show_close_text", builder.showCloseText);
            bundle.putBoolean("is_back_to_main", builder.isBackToMain);
            putExtras(bundle);
        }
    }

    /**
     * 建造者
     */
    public static class Builder {
        /**
         * Flag defaults: refresh, back text, close text and sharing start on; gesture-quit
         * disabling and back-to-main start off.
         */
        private boolean disableGestureQuit = false;
        private boolean fromOffline;
        private boolean isBackToMain = false;
        private boolean needRefresh = true;
        private boolean showBackText = true;
        private boolean showCloseText = true;
        private boolean shareSupported = true;

        private String child;
        private Context context;
        private Item item;
        private String schemeFrom;
        private String titleBarTitle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder child(String child) {
            this.child = child;
            return this;
        }

        public Builder disableGestureQuit(boolean disableGestureQuit) {
            this.disableGestureQuit = disableGestureQuit;
            return this;
        }

        public Builder fromOffline(boolean fromOffline) {
            this.fromOffline = fromOffline;
            return this;
        }

        public Builder isBackToMain(boolean isBackToMain) {
            this.isBackToMain = isBackToMain;
            return this;
        }

        public Builder item(Item item) {
            this.item = item;
            return this;
        }

        public Builder needRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
            return this;
        }

        public Builder schemeFrom(String schemeFrom) {
            this.schemeFrom = schemeFrom;
            return this;
        }

        public Builder shareSupported(boolean shareSupported) {
            this.shareSupported = shareSupported;
            return this;
        }

        public Builder showBackText(boolean showBackText) {
            this.showBackText = showBackText;
            return this;
        }

        public Builder showCloseText(boolean showCloseText) {
            this.showCloseText = showCloseText;
            return this;
        }

        public Builder titleBarTitle(String titleBarTitle) {
            this.titleBarTitle = titleBarTitle;
            return this;
        }

        /**
         * Creates an Item only when none is set yet and stores the URL on it, so calling url after
         * item writes into the supplied Item, while calling item afterwards replaces it and loses
         * the URL. A null or empty url leaves the builder unchanged.
         */
        public Builder url(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (this.item == null) {
                    this.item = new Item();
                }
                this.item.setUrl(url);
                item(this.item);
            }
            return this;
        }

        public WebBrowserIntent build() {
            return new WebBrowserIntent(this);
        }
    }
}

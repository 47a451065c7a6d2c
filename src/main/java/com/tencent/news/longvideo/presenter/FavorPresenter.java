/*
 * Drives the favourite icon of a long-video item. bind stores the item, channel and page area,
 * paints the icon from the stored favourite state and reports an exposure. Clicks pass through a
 * throttled listener and FavorApi.bindFavorButton, then call saveFavor with the inverted state.
 * Icon changes after a save arrive as FavorEvent messages, which are only received between
 * subscribe and unsubscribe. The constructor attaches the click listener at once, so a tap before
 * bind looks up an empty favour id and saves a null item.
 */
package com.tencent.news.longvideo.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.config.PageArea;
import com.tencent.news.favor.FavorApi;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.managers.favor.FavorManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.LoginAssistant;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.CollectPos;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.favorite.favor.FavorEvent;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.Map;

import rx.functions.Action0;

public class FavorPresenter {

    public Context context;

    /**
     * 收藏按钮
     */
    public IconFontView favorIcon;

    /**
     * 收藏按钮未收藏状态的颜色
     */
    public int normalColor;

    /**
     * Holds the FavorEvent subscription; subscribe checks it first, so repeated calls do not
     * register twice.
     */
    public SubscriptionHelper subscriptionHelper;

    public Item item;
    @PageArea
    public String pageArea;
    public String channel;

    public FavorPresenter(Context context, IconFontView favorIcon, int normalColor) {
        this.context = context;
        this.favorIcon = favorIcon;
        this.subscriptionHelper = new SubscriptionHelper();
        this.normalColor = normalColor;

        bindClickListener();
    }

    public void subscribe() {
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(FavorEvent.class, event -> onFavorEvent(event));
        }
    }

    public void unsubscribe() {
        subscriptionHelper.clearSubscription();
    }

    public void bind(@NonNull Item item, String channel, String pageArea) {
        this.item = item;
        this.channel = channel;
        this.pageArea = pageArea;

        // Paints the current state immediately instead of waiting for an event, then reports the
        // exposure.
        this.updateFavorIcon(Services.call(FavorApi.class).isFavored(getFavorId(this.item), 0));
        reportExposure(this.item);
    }

    /**
     * 曝光上报
     */
    public final void reportExposure(Item item) {
        new ElementReporter.Builder()
                .setElementWithId(favorIcon, "em_favor")
                .setDynamicParams(new AutoReportData() {
                    @Override
                    public Map<String, Object> getExtraParams() {
                        // is_favor is computed inside getExtraParams, so it reflects the state
                        // whenever the reporter asks for params: 1 when favoured, 0 otherwise.
                        return new MapBuilder().put("is_favor", FavorSyncHelper.getInstance().isFavored(getFavorId(item), 0)?1:0).getParams();
                    }
                }).report();
    }

    public final void bindClickListener() {
        favorIcon.setOnClickListener(new ClickThrottleUtils.ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                toggleFavor(v);
            }
        });
    }

    /**
     * 切换收藏状态
     */
    public final void toggleFavor(View view) {
        // The target state is captured at tap time, before bindFavorButton runs its callback. For
        // example, an unfavoured item yields isFav = true, and a save request follows.
        boolean isFav = !Services.call(FavorApi.class).isFavored(getFavorId(item), 0);
        Services.call(FavorApi.class).bindFavorButton(view, () -> {
            runFavorChange(isFav);
        });
    }

    private void runFavorChange(boolean isFav) {
        sendFavorRequest(isFav);
    }

    private void onFavorEvent(FavorEvent event) {
        // Events that arrive before bind, while item is still null, are dropped.
        if (event == null || item == null) {
            return;
        }
        // Any cancel event resets this icon to unfavoured without comparing ids. Other events
        // apply only when their title field equals this item's non-empty favour id.
        if (event.isCancel()) {//取消收藏
            this.updateFavorIcon(false);
        } else if (StringUtil.isEqualNonEmpty(event.getItemTitle(), getFavorId(item))) {
            this.updateFavorIcon(event.isFavor());
        }
    }

    public final void sendFavorRequest(boolean favored) {
        ShareFilterUtil.FlagParams flagParams = new ShareFilterUtil.FlagParams();
        // 禁止 “分享自”
        flagParams.setShareEnabled(false);
        // Relies on the item, channel and page area stored by bind. The Action0 callback runs the
        // login guide with the FavorManager prefs name.
        Services.call(FavorApi.class).saveFavor(context, favored, item, "", false, null, channel, flagParams, pageArea,
                new Action0() {
                    @Override
                    public void call() {
                        LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName);
                    }
                }, CollectPos.NOT_AT_DIALOG);
    }

    public final String getFavorId(Item item) {
        // A null item maps to an empty id instead of throwing.
        return item != null ? item.getFavorId() : "";
    }

    public final void updateFavorIcon(boolean isFavored) {
        // A favoured item gets the filled glyph and a fixed highlight colour; otherwise the glyph
        // uses the normalColor passed to the constructor.
        if (isFavored) {
            ViewUtils.setTextValue(favorIcon, context.getResources().getString(R.string.icon_favor_add_only));
            SkinHelper.setTextColorRes(favorIcon, R.color.attrGroup5Sub11);
        } else {
            ViewUtils.setTextValue(favorIcon, context.getResources().getString(R.string.icon_video_favor));
            SkinHelper.setTextColorRes(favorIcon, normalColor);
        }
    }
}

/*
 * Runs a live-room shop entry icon and a recommended-goods bubble. onCreate inflates the entry
 * from the root ViewStub, and a click on it sends a report and opens a shop-list web dialog.
 * setGoodsBubbleView inflates the bubble from a second stub, and an audience member's click there
 * opens the goods page in a web activity. recommendCommodity fills the bubble with price, name and
 * image and shows it, while cancelRecommend hides it, and both tell every registered bubble
 * listener. init must supply the adapter before any click or setGoodNum, and setGoodsBubbleView
 * must run before recommendCommodity or cancelRecommend, which use the bubble fields without null
 * checks.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.joooonho.SelectableRoundedImageView;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.ECommerceAdapter;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.ECommerceComponent;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.RecommendBubbleListener;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.model.RecommendCommodity;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.ilivesdk.webcomponent.dialog.HalfSizeWebviewDialog;
import com.tencent.ilivesdk.webcomponent.dialog.LandscapeHalfWebDialog;
import com.tencent.ilivesdk.webcomponent.WebActivityLauncher;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.news.res.ResIds;

import java.util.HashSet;
import java.util.Set;

public class ECommerceComponentImpl extends UIBaseComponent implements ECommerceComponent {
    public SelectableRoundedImageView goodsImage;
    public RelativeLayout bubbleLayout;
    public TextView goodsName;
    public TextView priceText;
    public TextView originalPriceText;
    public FrameLayout goodsImageContainer;
    public Context context;
    public ECommerceAdapter adapter;
    public View entryView;
    public TextView entryNumberText;
    public TextView tipText;
    public TextView tipCount;
    public LinearLayout tipLayout;
    public View bubbleView;
    /**
     * Starts empty, so an entry click opens no dialog until setJumpUrl gives a non-empty value.
     */
    public String jumpUrl = "";
    /**
     * Only ever set to true, by setIsAudience; it gates both the bubble click and the guest check.
     */
    public boolean isAudience;
    public boolean isLandscape;
    public String goodsDetailUrl;
    public int goodNum = 0;
    /**
     * A set, so registering the same listener twice gives one callback per event, in no fixed
     * order.
     */
    public Set<RecommendBubbleListener> bubbleListeners = new HashSet<>();

    public ECommerceComponentImpl() {
    }

    @Override
    public void onCreate(View rootView) {
        super.onCreate(rootView);

        // Kept for the screen height and for the FragmentActivity cast in showShopListDialog, so
        // the root view must come from an activity context of that type.
        context = rootView.getContext();
        // The root view must be a ViewStub, or this cast throws; inflating replaces the stub, so
        // onCreate works once per stub.
        ViewStub viewStub = (ViewStub) rootView;
        viewStub.setLayoutResource(LayoutIds.entryLayoutId);
        entryView = viewStub.inflate();
        entryNumberText = entryView.findViewById(ViewIds.entryNumberId);
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest check runs first, so a guest gets the login prompt and no report or
                // dialog.
                if (checkGuestAndNotify()) {
                    return;
                }
                // Needs the adapter from init; the report is sent before jumpUrl is checked, so a
                // click is counted even when no dialog opens.
                adapter
                        .getDataReport()
                        .createExtendedBuilder()
                        .setPage("room_page")
                        .setPageDesc("直播间")
                        .setModule("shop")
                        .setModuleDesc("电商入口")
                        .setActType("click")
                        .setActTypeDesc("电商入口点击")
                        .send();
                getLog().i("ECommerceComponentImpl", "点击了商城入口");
                if (!TextUtils.isEmpty(jumpUrl)) {
                    showShopListDialog();
                }
            }
        });
    }

    @Override
    public void setOnRecommendBubbleListener(RecommendBubbleListener listener) {
        bubbleListeners.add(listener);
    }

    @Override
    public void setGoodsBubbleView(ViewStub bubbleStub) {
        bubbleStub.setLayoutResource(LayoutIds.bubbleLayoutId);
        bubbleView = bubbleStub.inflate();
        bubbleLayout = bubbleView.findViewById(ResIds.goodsBubbleRoot);
        goodsImageContainer = bubbleView.findViewById(ViewIds.imageContainerId);
        goodsImage = bubbleView.findViewById(ViewIds.goodsImageId);
        goodsName = bubbleView.findViewById(ViewIds.goodsNameId);
        originalPriceText = bubbleView.findViewById(ViewIds.originalPriceId);
        priceText = bubbleView.findViewById(ViewIds.priceId);
        // The struck-through view is the one that receives goods.price when an original price is
        // set.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-audience clicks do nothing; for audience members a guest is stopped and
                // prompted to log in.
                if (isAudience && !checkGuestAndNotify()) {
                    String url;
                    // Prefers the goods detail url and falls back to jumpUrl when the detail url
                    // is null or empty.
                    if (TextUtils.isEmpty(goodsDetailUrl)) {
                        url = jumpUrl;
                    } else {
                        url = goodsDetailUrl;
                    }
                    // Only http and https urls open a web page; any other scheme or a null url is
                    // dropped.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Intent intent = new Intent(WebComponentManager.getInstance().getContext(), WebActivity.class);
                        intent.putExtra("needskey", true);
                        intent.putExtra("url", url);
                        intent.putExtra("leftClickClose", true);
                        WebActivityLauncher.launch(WebComponentManager.getInstance().getContext(), intent);
                    }
                }
            }
        });
        tipLayout = bubbleView.findViewById(ViewIds.tipLayoutId);
        tipText = bubbleView.findViewById(ViewIds.tipTextId);
        tipCount = bubbleView.findViewById(ViewIds.tipCountId);
        // The tip row starts hidden, and recommendCommodity hides it again on each new item.
        tipLayout.setVisibility(View.GONE);
    }

    /**
     * Shrinks everything from the first dot to 60% size, e.g. "￥19.99" keeps "￥19" full size and
     * draws ".99" smaller; a string without a dot is returned unchanged.
     */
    public final SpannableString getPriceSpannable(String str) {
        SpannableString spannableString = new SpannableString(str);
        if (str.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), str.indexOf("."), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void init(ECommerceAdapter adapter, boolean islandscape) {
        this.adapter = adapter;
        // Chooses between the portrait and landscape shop-list dialog in showShopListDialog.
        isLandscape = islandscape;
    }

    @Override
    public void setECommerceEnable(boolean enable) {
        // Does nothing before setGoodsBubbleView; disabling uses INVISIBLE, which keeps the
        // bubble's layout space, and it does not notify listeners.
        if (bubbleView != null) {
            bubbleView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setIsAudience() {
        isAudience = true;
    }

    @Override
    public void recommendCommodity(RecommendCommodity goods) {
        // A null item is treated as a cancel.
        if (goods == null) {
            cancelRecommend();
            return;
        }
        // Prices are in cents: with originalPrice 0 and price 1999, priceText shows "￥19.99" and
        // the struck view is hidden; with originalPrice 2999, priceText shows "￥29.99" and the
        // struck view shows "19.99" without a currency sign.
        if (goods.originalPrice == 0) {
            priceText.setText(getPriceSpannable("￥" + formatPrice(goods.price / 100d)));
            originalPriceText.setVisibility(View.GONE);
        } else {
            priceText.setText(getPriceSpannable("￥" + formatPrice(goods.originalPrice / 100d)));
            originalPriceText.setText(formatPrice(goods.price / 100d));
            originalPriceText.setVisibility(View.VISIBLE);
        }
        goodsName.setText(goods.name);
        goodsDetailUrl = goods.detailUrl;
        // Clears the previous goods image so it does not linger while the new icon loads; the
        // placeholder covers loading, an empty url and a failure.
        goodsImage.setImageDrawable(null);
        ImageLoaderOptions.ImageLoaderOptionsBuilder optionsBuilder =
                new ImageLoaderOptions.ImageLoaderOptionsBuilder();
        optionsBuilder.showImageOnLoading(DrawableIds.placeholderImage);
        optionsBuilder.showImageForEmptyUri(DrawableIds.placeholderImage);
        optionsBuilder.showImageOnFail(DrawableIds.placeholderImage);
        getImageLoader().displayImage(goods.iconUrl, goodsImage, optionsBuilder.build());
        // Shows the bubble and notifies listeners on every call, even when the bubble is already
        // visible.
        bubbleView.setVisibility(View.VISIBLE);
        notifyBubbleVisibility(View.VISIBLE);

        //Reset tip
        tipLayout.setVisibility(View.GONE);
        goodsImageContainer.setBackgroundResource(DrawableIds.imageContainerBackground);
        // Restores the container background, image corners and bubble background for each new
        // item.
        goodsImage.setCornerRadiiDP(5, 0, 5, 0);
        bubbleLayout.setBackgroundResource(DrawableIds.bubbleBackground);
    }

    @Override
    public void cancelRecommend() {
        // Needs the view from setGoodsBubbleView; listeners get a hide callback even if the bubble
        // was already gone.
        bubbleView.setVisibility(View.GONE);
        notifyBubbleVisibility(View.GONE);
    }

    public final String formatPrice(double d) {
        // Rounds to two decimals, e.g. 1999 / 100d gives "19.99".
        return String.format("%.2f", d);
    }

    @Override
    public UIView getView() {
        // Returns no UIView or view model, because the views are held directly in this class's
        // fields.
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        return null;
    }

    @Override
    public void setProgramId(String programId) {
    }

    @Override
    public void setJumpUrl(String jumpUrl) {
        // A null or empty value disables the shop-list dialog, and the bubble falls back to this
        // url when the goods has no detail url.
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
        // Before onCreate the number is only stored, since updateGoodNumView returns early while
        // there is no entry view.
        updateGoodNumView();
    }

    public final void notifyBubbleVisibility(int visibility) {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, counts as a hide.
        if (visibility == View.VISIBLE) {
            for (RecommendBubbleListener listener : bubbleListeners) {
                listener.onBubbleShow();
            }
        } else {
            for (RecommendBubbleListener listener : bubbleListeners) {
                listener.onBubbleHide();
            }
        }
    }

    /**
     * Appends room_mode=0 with the right separator: "a" becomes "a?room_mode=0", "a?" gives
     * "a?room_mode=0", "a?x=1" gives "a?x=1&room_mode=0", and "a?x=1&" gives "a?x=1&room_mode=0".
     * The field itself is left unchanged, and it must be non-null.
     */
    public final String buildShopListUrl() {
        String jumpUrl = this.jumpUrl;
        int firstMarkIndex = jumpUrl.indexOf("?");
        if (firstMarkIndex == -1) {
            jumpUrl += "?";
        } else if (firstMarkIndex != jumpUrl.length() - 1 && !jumpUrl.endsWith("&")) {
            jumpUrl += "&";
        }
        jumpUrl += "room_mode=0";
        return jumpUrl;
    }

    /**
     * Opens the shop list as a web dialog with no title bar and no dimming behind it; the bundle
     * keys are read by the dialog classes.
     */
    public final void showShopListDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitleBar", false);
        bundle.putString("url", buildShopListUrl());
        bundle.putBoolean("isLandscape", isLandscape);
        bundle.putFloat("dimAmount", 0);
        bundle.putBoolean("leftClickClose", true);
        bundle.putBoolean("plantCookieWhenResume", true);

        HalfSizeWebviewDialog dialog;
        if (!isLandscape) {
            // Integer division runs first, so a 1920 px screen gives 1920 / 3 * 2 = 1280 and a
            // 1000 px screen gives 333 * 2 = 666; the landscape dialog gets no height.
            bundle.putInt("height", DisplayUtils.getScreenHeight(context) / 3 * 2);
            dialog = new HalfSizeWebviewDialog();
        } else {
            dialog = new LandscapeHalfWebDialog();
        }

        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                "shopListFragmentTag");
    }

    public final void updateGoodNumView() {
        if (entryView == null) {
            return;
        }

        //商城红点
        if (entryNumberText != null) {
            // Counts of 100 or more show as 99; the count stays visible even at 0 or below.
            entryNumberText.setText(String.valueOf(goodNum >= 100 ? 99 : goodNum));
            entryNumberText.setVisibility(View.VISIBLE);
        }

        //通知电商入口是否显示
        if (goodNum > 0) {
            // Needs the adapter from init; a zero or negative count reports the icon as hidden.
            adapter.onECommerceIconVisible(true);
        } else {
            adapter.onECommerceIconVisible(false);
        }
    }

    //观众为游客时提示登录，并拦截点击
    public final boolean checkGuestAndNotify() {
        // The click goes through when the user is not an audience member, when there is no
        // adapter, or when there is no login service.
        if (isAudience && adapter != null) {
            LoginService loginService = adapter.getLoginService();
            if (loginService == null) {
                return false;
            }
            if (loginService.isGuest()) {
                loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                return true;
            }
        }
        return false;
    }
}

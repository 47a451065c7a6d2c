package com.tencent.ilive.uicomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ilive.audiencepages.room.bizmodule.AudECommerceModule;
import com.tencent.ilive.uicomponent.combogiftcomponent.ComboGiftAnimater;
import com.tencent.ilive.uicomponent.combogiftcomponent.ComboGiftIds;
import com.tencent.ilive.uicomponent.combogiftcomponent.TimeSliceSetController;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.ecommercecomponent.ECommerceComponentImpl;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.AniTime;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductDetail;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live-room widgets: the combo gift banner and its clear pass, the shop bubble, the heart clock. */
@RunWith(RobolectricTestRunner.class)
public class UiComponentFaultsTest {

    /** Answers every call with a default value, or with another such stand-in for an interface. */
    @SuppressWarnings("unchecked")
    private static <T> T quiet(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == long.class) return 0L;
            if (r == int.class) return 0;
            return r.isInterface() ? quiet(r) : null;
        });
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void inboxGiftBannerNamesTheRecipient() {
        ComboGiftAnimater banner = new ComboGiftAnimater(host());
        banner.setsComboGiftAdapter(quiet(ComboGIftAdapter.class));
        banner.reset();
        ComboGiftData gift = new ComboGiftData();
        gift.giftExtType = GiftExtType.GIFT_EXT_TYPE_INBOX;
        gift.playName = "Anna";
        gift.giftName = "rose";

        banner.runAnimation(gift, 1);

        assertEquals("Anna 开出 rose", ((TextView) banner.findViewById(ComboGiftIds.gift_name)).getText().toString());
    }

    @Test
    public void parkedGiftExpiresTwoSecondsAfterItEnds() {
        TimeSliceSetController controller = new TimeSliceSetController(host(), quiet(ComboGIftAdapter.class), null, null);
        TimeSliceSetController.GiftPlayInfo info = controller.new GiftPlayInfo();
        info.giftData = new ComboGiftData();
        info.endTime = System.currentTimeMillis() - 3000;
        controller.delayClearMap.put(controller.new PlayKey(1, 2, 3), info);

        controller.delayClearRunnable.run();

        assertTrue(controller.delayClearMap.isEmpty());
    }

    @Test
    public void recommendedCommodityOpensItsOwnPage() {
        Activity activity = host();
        FrameLayout page = new FrameLayout(activity);
        ViewStub stub = new ViewStub(activity);
        page.addView(stub);
        activity.setContentView(page);
        ECommerceComponentImpl shop = new ECommerceComponentImpl();
        shop.setAdapter(quiet(UIBaseAdapter.class));
        shop.setGoodsBubbleView(stub);
        ProductDetail detail = new ProductDetail();
        detail.type = 1;
        detail.url = "kettle";
        detail.code = "https://shop.example/kettle";

        shop.recommendCommodity(new AudECommerceModule().toCommodityModel(detail));

        assertEquals("https://shop.example/kettle", shop.goodsDetailUrl);
    }

    @Test
    public void heartClockResumedWithoutPauseKeepsItsTime() {
        AniTime time = new AniTime();
        time.start();
        time.resume();
        time.update();

        assertTrue(time.getElapsedTime() >= 0 && time.getElapsedTime() < 60_000);
    }
}

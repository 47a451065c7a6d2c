package com.tencent.ilive.audiencepages.room.bizmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ilive.uicomponent.ecommercecomponent_interface.model.RecommendCommodity;
import com.tencent.ilivesdk.ecommerceservice.ECommerceServiceImpl;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.protobuf.iliveEbuyAssociate.nano.ShopGoodsInfo;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Audience room modules: the landscape combo gift listener and the recommended goods bubble. */
public class AudienceModuleFaultsTest {

    @Test
    public void landscapeComboGiftListensWhileActive() {
        Set<Object> listeners = new HashSet<>();
        LandComboGiftModule module = new LandComboGiftModule();
        module.giftService = (GiftServiceInterface) Proxy.newProxyInstance(
                GiftServiceInterface.class.getClassLoader(), new Class<?>[]{GiftServiceInterface.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addGiftMessageListener")) {
                        listeners.add(args[0]);
                    } else if (method.getName().equals("removeGiftMessageListener")) {
                        listeners.remove(args[0]);
                    }
                    return null;
                });
        module.giftMessageListener = giftMessage -> { };
        module.onStatusChanged(true);
        assertTrue(listeners.contains(module.giftMessageListener));
    }

    @Test
    public void recommendedGoodsShowPreviewImage() {
        ShopGoodsInfo info = new ShopGoodsInfo();
        info.id = "g1";
        info.name = "Tea";
        info.image = "https://example.com/tea.jpg";
        info.jumpUrl = "https://example.com/buy";
        info.isOnsale = 1;
        RecommendCommodity commodity = new AudECommerceModule()
                .toCommodityModel(new ECommerceServiceImpl().toShopGoods(info));
        assertEquals("Tea", commodity.name);
        assertEquals("https://example.com/tea.jpg", commodity.iconUrl);
    }
}

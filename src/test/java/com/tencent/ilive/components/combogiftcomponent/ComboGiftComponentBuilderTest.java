package com.tencent.ilive.components.combogiftcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.ilive.base.component.ServiceBundle;
import com.tencent.ilive.uicomponent.combogiftcomponent.ComboGiftComponentImpl;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.livesdk.servicefactory.ServiceProvider;

import java.lang.reflect.Proxy;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The combo gift component as its builder wires it to the room's services: the gifts it shows and their logos. */
@RunWith(RobolectricTestRunner.class)
public class ComboGiftComponentBuilderTest {

    private JSONObject urls;

    /** A room service: the gift service knows gift 7 only; the config service answers common_urls. */
    private Object service(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getName().equals("getGiftInfo") && (Integer) args[0] == 7) {
                GiftInfo gift = new GiftInfo();
                gift.giftId = 7;
                gift.price = 520;
                gift.giftCount = 3;
                GiftInfo.GiftEffectInfo effect = new GiftInfo.GiftEffectInfo();
                effect.name = "rocket";
                gift.effects.add(effect);
                gift.items.add(new GiftInfo.GiftItem());
                gift.combos.add(new GiftInfo.ComboInfo());
                return gift;
            }
            if (m.getName().equals("getJson")) return urls;
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }

    /** A combo gift component as a room builds it. */
    private ComboGIftAdapter component() {
        ServiceProvider provider = new ServiceProvider() {
            @Override public <T extends com.tencent.falco.base.libapi.Component2> T getService(Class<T> type) {
                return type.cast(service(type));
            }
        };
        ComboGiftComponentBuilder builder = new ComboGiftComponentBuilder();
        builder.setServices(new ServiceBundle(provider, provider, provider));
        return ((ComboGiftComponentImpl) builder.build()).adapter;
    }

    @Test
    public void knownGiftsAreConvertedAndLogosFollowTheRoomConfig() throws Exception {
        ComboGIftAdapter adapter = component();

        ComboGiftInfo info = adapter.getComboGiftInfo(0, 7, true);
        assertEquals(7, info.giftId);
        assertEquals(520, info.giftPrice);
        assertEquals(3, info.giftCount);
        assertEquals(0, info.comboCount);
        assertEquals("rocket", info.effects.get(0).name);
        assertEquals(1, info.items.size());
        assertNull(adapter.getComboGiftInfo(0, 8, true));

        // The room's logo template wins and is kept; a room without one uses the default.
        urls = new JSONObject().put("gift_logo_pic", "https://cdn.test/g/%s-%d");
        assertEquals("https://cdn.test/g/abc-9", adapter.getComboGiftLogoUrl("abc", 9));
        urls = null;
        assertEquals("https://cdn.test/g/abc-10", adapter.getComboGiftLogoUrl("abc", 10));
        assertEquals("https://res.example/resource/abc?timastamp=10", component().getComboGiftLogoUrl("abc", 10));
    }
}

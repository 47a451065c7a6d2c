package com.tencent.ilive.giftpanelcomponent;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.widget.FrameLayout;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.QueryAllGiftRsp;
import com.tencent.ilive.giftpanelcomponent_interface.model.TabInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The gift panel keeps only its own tabs and lights the backpack dot when a newer backpack gift arrives. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelComponentImplTest {
    private final List<QueryAllGiftCallback> queries = new ArrayList<>();

    private static View dot() {
        View dot = new View(RuntimeEnvironment.getApplication());
        dot.setId(GiftPanelViewIds.giftPanelViewId15);
        dot.setVisibility(View.GONE);
        return dot;
    }

    private GiftPanelComponentImpl panel(View dot) {
        GiftPanelComponentImpl panel = new GiftPanelComponentImpl();
        panel.setContext((GiftPanelController) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GiftPanelController.class}, (p, m, args) -> {
            if ("openGiftPanel".equals(m.getName())) queries.add((QueryAllGiftCallback) args[1]);
            return m.getReturnType() == int.class ? 1 : m.getReturnType() == long.class ? (Object) 0L : null;
        }));
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.addView(dot);
        panel.onCreate(root);
        return panel;
    }

    private static QueryAllGiftRsp answer(long... backpackTimes) {
        QueryAllGiftRsp rsp = new QueryAllGiftRsp();
        rsp.mTabList = new ArrayList<>(); // the boutique, backpack and some other tab
        rsp.mGiftTypeMap = new HashMap<>();
        for (int id : new int[] {1, 6, 9}) {
            rsp.mTabList.add(new TabInfo());
            rsp.mTabList.get(rsp.mTabList.size() - 1).mTabId = id;
            rsp.mGiftTypeMap.put(id, new ArrayList<>());
        }
        for (long t : backpackTimes) {
            rsp.mGiftTypeMap.get(6).add(new PanelGiftInfo());
            rsp.mGiftTypeMap.get(6).get(rsp.mGiftTypeMap.get(6).size() - 1).mTimestamp = t;
        }
        return rsp;
    }

    @Test
    public void backpackDotLightsOnlyForGiftsNewerThanTheFirstSeenAndStaysOnReopen() {
        View dot = dot();
        GiftPanelComponentImpl panel = panel(dot);
        panel.init(); // the room's start: a quiet query for the dot alone
        QueryAllGiftRsp first = answer(100);
        queries.get(0).onSuccess(first);
        assertEquals(2, first.mTabList.size());
        assertEquals(Arrays.asList(1, 6), new ArrayList<>(first.mGiftTypeMap.keySet()));
        assertEquals(View.GONE, dot.getVisibility());
        panel.init();
        queries.get(1).onSuccess(answer(100, 150, 120));
        assertEquals(View.VISIBLE, dot.getVisibility());
        View nextDot = dot(); // the panel of a later room visit restores the dot without a query
        panel(nextDot).init();
        assertEquals(2, queries.size());
        assertEquals(View.VISIBLE, nextDot.getVisibility());
    }
}

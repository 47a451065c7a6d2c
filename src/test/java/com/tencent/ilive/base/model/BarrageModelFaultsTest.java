package com.tencent.ilive.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.collection.BarrageBuffer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** Live room models: barrage identity, cover choice and the barrage insert buffer. */
public class BarrageModelFaultsTest {

    @Test
    public void barragesWithSameIdCollapseInHashSet() {
        BarrageInfo first = new BarrageInfo();
        first.setBarrage_id("b1");
        BarrageInfo liked = new BarrageInfo();
        liked.setBarrage_id("b1");
        liked.setLike_count(5);
        Set<BarrageInfo> set = new HashSet<>();
        set.add(first);
        set.add(liked);
        assertEquals(1, set.size());
    }

    @Test
    public void portraitOnlyCoverIsFound() {
        Map<String, String> pic = new HashMap<>();
        pic.put("260x364", "https://example.com/cover.jpg");
        PlayStreamInfo info = new PlayStreamInfo("s1", "n", pic, 1, "", java.util.Collections.emptyList(), 0);
        assertEquals("https://example.com/cover.jpg", info.getMostHighQualityCover());
    }

    @Test
    public void insertPastEndAppendsInsteadOfThrowing() {
        Context context = new ContextWrapper(null) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        BarrageBuffer buffer = new BarrageBuffer(context);
        BarrageItem item = new BarrageItem();
        buffer.insertItem(3, item);
        assertSame(item, buffer.items.get(0));
    }
}

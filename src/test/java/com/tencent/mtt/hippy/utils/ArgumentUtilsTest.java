package com.tencent.mtt.hippy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArgumentUtilsTest {

    @Test
    public void parsesJsonIntoNestedMapsAndWritesItBack() {
        HippyMap map = ArgumentUtils.parseToMap("{\"id\":\"a1\",\"extra\":{\"count\":3},\"tags\":[true,\"x\"]}");

        assertEquals("a1", map.getString("id"));
        assertEquals(3, map.getMap("extra").getInt("count"));
        HippyArray tags = map.getArray("tags");
        assertTrue(tags.getBoolean(0));
        assertEquals("x", tags.getString(1));

        HippyMap again = ArgumentUtils.parseToMap(ArgumentUtils.objectToJson(map));
        assertEquals(3, again.getMap("extra").getInt("count"));
        assertEquals("x", again.getArray("tags").getString(1));
    }

    @Test
    public void textThatIsNotAnObjectGivesAnEmptyMap() {
        assertEquals(0, ArgumentUtils.parseToMap("[1,2]").size());
        assertEquals("", ArgumentUtils.objectToJson(null));
    }
}

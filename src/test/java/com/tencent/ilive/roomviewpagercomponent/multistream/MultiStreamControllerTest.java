package com.tencent.ilive.roomviewpagercomponent.multistream;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ilive.base.model.PlayStreamInfo;
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The room's multi-stream list: shown from two streams up, and it follows the stream in play when multi-play ends. */
@RunWith(RobolectricTestRunner.class)
public class MultiStreamControllerTest {

    private final boolean[] multiPlay = {false};
    private final List<Function1<String, ?>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private final MultiPlayProvider source = (MultiPlayProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {MultiPlayProvider.class}, (p, m, args) -> {
                switch (m.getName()) {
                    case "isMultiPlayActive": return multiPlay[0];
                    case "getCurrentStreamId": return "s3";
                    case "setStreamListener": listeners.add((Function1<String, ?>) args[0]); return null;
                    default: return m.getReturnType() == boolean.class ? false : null;
                }
            });

    private static PlayStreamInfo stream(String id) {
        return new PlayStreamInfo(id, id, Collections.emptyMap(), 1, "", Collections.emptyList(), 0);
    }

    @Test
    public void listShowsFromTwoStreamsAndResyncsWhenMultiPlayEnds() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        FrameLayout root = new FrameLayout(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        View container = new View(root.getContext());
        container.setId(ResIds.multiStreamContainer);
        BaseHorizontalRecyclerView list = new BaseHorizontalRecyclerView(root.getContext());
        list.setId(ResIds.multiStreamList);
        root.addView(container);
        root.addView(list);
        MultiStreamController controller = new MultiStreamController(root, null, null, null, source);

        controller.bindStreams(Collections.singletonList(stream("s1")));
        assertEquals(View.GONE, container.getVisibility());

        controller.bindStreams(Arrays.asList(stream("s1"), stream("s2"), stream("s3")));
        assertEquals(View.VISIBLE, container.getVisibility());
        MultiStreamAdapter adapter = (MultiStreamAdapter) list.getAdapter();
        assertEquals(true, adapter.getItemData(0).isSelected()); // nothing in play yet: the first one

        multiPlay[0] = true;
        listeners.get(0).invoke("");
        assertEquals(true, adapter.getItemData(0).isSelected()); // multi-play on keeps the highlight
        multiPlay[0] = false;
        listeners.get(0).invoke("");
        assertEquals(false, adapter.getItemData(0).isSelected());
        assertEquals(true, adapter.getItemData(2).isSelected());
    }
}

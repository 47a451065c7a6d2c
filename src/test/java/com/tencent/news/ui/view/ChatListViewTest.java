package com.tencent.news.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The chat page's list: at its top, while older messages remain, it shows its header and asks for them. */
@RunWith(RobolectricTestRunner.class)
public class ChatListViewTest {

    @Test
    public void reachingTheTopLoadsOlderMessagesOnlyWhileMoreRemain() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        ChatListView list = new ChatListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        int[] loads = {0};
        list.setOnLoadDateListener(() -> loads[0]++);
        View head = list.getAdapter().getView(0, null, list);

        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);
        assertEquals(View.GONE, head.getVisibility());

        list.setHeadViewAddMore(true);
        assertEquals(View.VISIBLE, head.getVisibility());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(0, loads[0]);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        list.setHeadViewAddMore(false);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        assertEquals(View.GONE, head.getVisibility());
    }
}

package com.tencent.ilive.base.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.tencent.ilive.pages.room.events.DoubleClickEvent;
import com.tencent.ilive.pages.room.events.FirstFrameEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The room's event rule: a posted event reaches the observers registered for its class, and no others. */
public class EventBusTest {

    @Test
    public void postedEventReachesOnlyObserversOfItsClass() {
        EventBus bus = new EventBus(null);
        List<DoubleClickEvent> clicks = new ArrayList<>();
        List<FirstFrameEvent> frames = new ArrayList<>();
        bus.observe(DoubleClickEvent.class, clicks::add);
        bus.observe(FirstFrameEvent.class, frames::add);

        DoubleClickEvent event = new DoubleClickEvent(1f, 2f);
        bus.post(event);

        assertEquals(1, clicks.size());
        assertSame(event, clicks.get(0));
        assertTrue(frames.isEmpty());
    }

    @Test
    public void removedObserverGetsNothingAndChainedEventFollows() {
        EventBus bus = new EventBus(null);
        List<DoubleClickEvent> clicks = new ArrayList<>();
        List<FirstFrameEvent> frames = new ArrayList<>();
        Observer<DoubleClickEvent> clickObserver = clicks::add;
        bus.observe(DoubleClickEvent.class, clickObserver);
        bus.observe(FirstFrameEvent.class, frames::add);
        bus.removeObserver(DoubleClickEvent.class, clickObserver);

        DoubleClickEvent event = new DoubleClickEvent(1f, 2f);
        FirstFrameEvent next = new FirstFrameEvent();
        event.setNext(next);
        bus.post(event);

        assertTrue(clicks.isEmpty());
        assertEquals(1, frames.size());
        assertSame(next, frames.get(0));
    }
}

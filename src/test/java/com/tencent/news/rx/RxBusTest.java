package com.tencent.news.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

/** The app's event bus: events reach subscribers of their type on the main thread; sticky events wait for later subscribers. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void laterStickySubscriberGetsNewestCachedEventThenLiveOnesOfItsType() {
        RxBus bus = new RxBus();
        List<String> plain = new ArrayList<>();
        List<String> sticky = new ArrayList<>();
        bus.postSticky("first");
        bus.postSticky("second");

        Subscription plainSub = bus.toObservable(String.class).subscribe(plain::add);
        Subscription stickySub = bus.toObservableWithSticky(String.class).subscribe(sticky::add);
        bus.post("live");
        bus.post(1);
        bus.post(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("live"), plain);
        assertEquals(Arrays.asList("second", "live"), sticky);
        plainSub.unsubscribe();
        stickySub.unsubscribe();
    }

    @Test
    public void stickyEventIsRemovedOnlyByAnEqualEvent() {
        RxBus bus = new RxBus();
        bus.postSticky("kept");

        assertFalse(bus.removeStickyEventIfMatch("other"));
        assertEquals("kept", bus.getSticky(String.class));
        assertTrue(bus.removeStickyEventIfMatch("kept"));
        assertNull(bus.getSticky(String.class));
    }
}

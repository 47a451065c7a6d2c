package com.tencent.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCoreFaultsTest {

    @Test
    public void liftedFingerIsNoLongerTouching() throws Exception {
        HorizontalSlideDetector detector = new HorizontalSlideDetector(new View(RuntimeEnvironment.getApplication()));
        detector.trackTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Field f = HorizontalSlideDetector.class.getDeclaredField("tracker");
        f.setAccessible(true);
        SlideTracker tracker = (SlideTracker) f.get(detector);
        assertTrue(tracker.isTouching());
        detector.trackTouch(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(tracker.isTouching());
    }
}

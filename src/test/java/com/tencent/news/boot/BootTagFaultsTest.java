package com.tencent.news.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.news.boot.anchortask.CallbackTask;
import com.tencent.news.boot.stat.StartupListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTagFaultsTest {

    private static final TaskExecutor INLINE = new TaskExecutor() {
        @Override public void execute(Runnable r) { r.run(); }
        @Override public void schedule(Runnable r, long delay) { r.run(); }
        @Override public void post(Runnable r) { r.run(); }
        @Override public void postDelayed(Runnable r, long delay) { r.run(); }
    };

    @Test
    public void syncCallbackReportsStartAndAsyncReportsFinish() {
        BootState.setExecutor(INLINE);
        final List<String> events = new ArrayList<>();
        StartupListener listener = new StartupListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onFinish() { events.add("finish"); }
        };
        CallbackTask startTask = new CallbackTask(true, "s");
        CallbackTask finishTask = new CallbackTask(false, "f");
        startTask.setListener(listener);
        finishTask.setListener(listener);
        startTask.execute7();
        finishTask.execute7();
        assertEquals("[start, finish]", events.toString());
    }

    @Test
    public void bootCostSpansStartToFinish() throws Exception {
        TaskManager manager = new TaskManager.Builder().setExecutor(INLINE).build();
        manager.start();
        Thread.sleep(20);
        manager.requestStart();
        long cost = manager.getElapsedTime();
        assertTrue("cost " + cost, cost >= 20 && cost < 60_000);
    }
}

package com.tencent.ads.service;

import com.tencent.ads.network.InternetService;
import com.tencent.ams.adcore.utility.NamedThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends report events one after another on its own thread. An event that fails is tried again up
 * to MAX_RETRY times; one that still fails is kept (the newest MAX_KEPT) and sent again on the next
 * start().
 */
public class PingService {

    private static final int MAX_RETRY = 3;
    private static final int MAX_KEPT = 100;

    private static PingService instance;

    private final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("Ad_PingService"));
    private final List<ReportEvent> failed = new ArrayList<>();

    public static synchronized PingService getInstance() {
        if (instance == null) {
            instance = new PingService();
        }
        return instance;
    }

    /** Sends again the events that failed before. */
    public void start() {
        List<ReportEvent> retry;
        synchronized (failed) {
            retry = new ArrayList<>(failed);
            failed.clear();
        }
        for (ReportEvent event : retry) {
            event.setRepeatCount(0);
            doPing(event);
        }
    }

    public void doPing(final ReportEvent event) {
        if (event == null || event.getUrl() == null) {
            return;
        }
        executor.execute(() -> send(event));
    }

    private void send(ReportEvent event) {
        if (InternetService.doPing(event)) {
            return;
        }
        if (event.getRepeatCount() < MAX_RETRY) {
            event.addRepeatCount();
            executor.execute(() -> send(event));
            return;
        }
        synchronized (failed) {
            if (failed.size() >= MAX_KEPT) {
                failed.remove(0);
            }
            failed.add(event);
        }
    }
}

package com.tencent.highway;

import android.content.Context;
import android.os.HandlerThread;

import com.tencent.highway.transaction.Transaction;
import com.tencent.highway.transaction.TransactionManager;
import com.tencent.highway.utils.ConnInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the highway (big data channel) upload engine: its connection manager and segment
 * sender. The engine and its servers are not part of this build: it keeps its context and
 * transaction manager, holds no connection (none alive, no current one) and sends no segment; a
 * transaction posted to it is not run.
 */
public class HighwayEngine {

    public final Context context;
    public final ConnManager connManager = new ConnManager();
    public final SegmentManager segmentManager = new SegmentManager();
    public final TransactionManager transactionManager;

    public HighwayEngine(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.transactionManager = new TransactionManager(this);
    }

    public Context getContext() {
        return context;
    }

    /** The engine's connections: none is ever opened. */
    public static class ConnManager {
        public int connCount;
        public final AtomicInteger connCounter = new AtomicInteger();
        public volatile ConnInfo currentConn;

        public int getAliveConnCount() {
            return 0;
        }
    }

    /** The engine's segment sender: it has no thread and sends nothing. */
    public static class SegmentManager {
        public int requestCount;

        public HandlerThread getHandlerThread() {
            return null;
        }

        /** Posts a transaction event (1 start, 2 stop) to the sender, which is not running. */
        public void postTransaction(int event, Transaction transaction) {
        }
    }
}

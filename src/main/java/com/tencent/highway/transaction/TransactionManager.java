/*
 * Keeps submitted upload transactions in three priority queues plus an id-indexed map, and gives
 * the engine segment requests by cycling through those queues with a weighted round robin.
 * Submission validates a transaction, optionally resumes it from saved state, prepares it and
 * registers it. Registration assigns an id, queues it, posts it to the segment manager and may
 * schedule a timeout message. A TransactionHandler on the segment manager's handler thread runs
 * periodic progress checks and timeouts, failing the transaction when either trips. initHandler
 * must run before any submission: without it, registerTransaction finds no queue to add to and
 * schedules no timeout.
 */
package com.tencent.highway.transaction;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.highway.HighwayContext;
import com.tencent.highway.HighwayEngine;
import com.tencent.highway.HighwayHelper;
import com.tencent.highway.config.HwNetSegConf;
import com.tencent.highway.segment.Segment;
import com.tencent.highway.utils.ConnInfo;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.highway.utils.ReportStatistics;
import com.tencent.highway.utils.UploadLog2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TransactionManager {
    /**
     * Starts from a random value in 0..99999 and is incremented atomically for each registration,
     * so ids stay distinct across threads. An id of -1 marks a transaction not yet registered.
     */
    public static final AtomicInteger idGenerator = new AtomicInteger(new Random().nextInt(100000));
    /**
     * Index 0 holds high, 1 medium and 2 other priorities, as mapped in submitTransaction. The
     * SparseArray object also serves as the lock for all queue access.
     */
    public SparseArray<ArrayList<Transaction>> priorityQueues;
    public ConcurrentHashMap<Integer, Transaction> transactions;
    public HighwayEngine engine;
    public TransactionHandler handler;
    /**
     * Position in priorityOrder, kept across calls so that each scan resumes where the previous
     * one stopped.
     */
    public volatile int rrIndex = 0;
    /**
     * Over its 7 slots, queue 0 is visited four times, queue 1 twice and queue 2 once, so higher
     * priorities get more turns.
     */
    public static final int[] priorityOrder = new int[]{0, 0, 1, 0, 0, 1, 2};

    public TransactionManager(HighwayEngine engine) {
        this.priorityQueues = new SparseArray();
        this.transactions = new ConcurrentHashMap();
        this.engine = engine;
    }

    /**
     * Iterates over a copy of each queue, so a callback that adds or removes transactions does not
     * break the ArrayList iterator. Callbacks run while the queue lock is held.
     */
    public void notifyTransactions(int networkType) {
        synchronized (this.priorityQueues) {
            for (int i = 0; i < 3; ++i) {
                if (this.priorityQueues.get(i) != null) {
                    ArrayList array = new ArrayList();
                    array.addAll(this.priorityQueues.get(i));
                    Iterator iterator = array.iterator();

                    while (iterator.hasNext()) {
                        Transaction trans = (Transaction) iterator.next();
                        trans.onNetworkChanged(networkType);
                    }
                }
            }

        }
    }

    /**
     * Visits at most 7 slots, starting at rrIndex. Within a queue, the first ready transaction
     * that returns a non-null request wins. rrIndex advances after every slot, even the one that
     * produced a request. Example: rrIndex 2 (queue 1) with nothing ready moves to slot 3 (queue
     * 0); if that yields a request, rrIndex ends at 4. Returns null after a full cycle with no
     * request.
     */
    public SegmentRequest pickTransaction(SparseArray<HwNetSegConf> netSegmentConfig) {
        synchronized (this.priorityQueues) {
            int idx = 0;
            SegmentRequest segmentReq = null;

            do {
                ArrayList queue = this.priorityQueues.get(priorityOrder[this.rrIndex]);
                if (queue != null && queue.size() > 0) {
                    Iterator iterator = queue.iterator();

                    while (iterator.hasNext()) {
                        Transaction trans = (Transaction) iterator.next();
                        if (trans.isReady()) {
                            // The config is chosen by the transaction's network type, falling back
                            // to entry 0 when none is set for that type.
                            HwNetSegConf netSegCfg = netSegmentConfig.get(trans.getNetType());
                            if (netSegCfg == null) {
                                netSegCfg = netSegmentConfig.get(0);
                            }

                            segmentReq = trans.nextSegmentRequest(netSegCfg);
                            if (segmentReq != null) {
                                // This break leaves only the inner loop; the do-while condition
                                // then ends the scan.
                                break;
                            }
                        }
                    }
                }

                if (this.rrIndex >= priorityOrder.length - 1) {
                    this.rrIndex = 0;
                } else {
                    ++this.rrIndex;
                }

                ++idx;
            } while (segmentReq == null && idx < priorityOrder.length);

            return segmentReq;
        }
    }

    /**
     * Persists state, then stops the transaction; an unknown id does nothing.
     */
    public void saveTransaction(int id) {
        Transaction trans = this.transactions.get(id);
        if (trans != null) {
            UploadInfoSaveMgr.save(HighwayContext.getContext(), trans);
            this.finishTransaction(trans);
        }
    }

    /**
     * Steps run in a fixed order: null check, validation, optional resume, prepare, then
     * registration. Any nonzero code returns early, and success returns 0. A resume result of 2
     * aborts with 9050; other resume results continue.
     */
    public int submitTransaction(UploadFile task) {
        if (task == null) {
            return 9042;
        } else {
            Transaction trans = new Transaction(task);
            int ret = this.validateTransaction(trans, task);
            if (ret != 0) {
                return ret;
            } else {
                byte[] resumeAbleTaskId = task.getResumeId();
                if (resumeAbleTaskId != null) {
                    ret = UploadInfoSaveMgr.resume(this.engine.getContext(), resumeAbleTaskId, trans);
                    UploadLog2.logDebug("BDH_LOG", 1, "resumeTransactionTask:" + ret);
                    if (ret == 2) {
                        return 9050;
                    }
                }

                // prepare is told whether the connection manager currently has any live
                // connection.
                ret = trans.prepare(this, this.engine.connManager.getAliveConnCount() > 0);
                if (ret != 0) {
                    return ret;
                } else {
                    int prioIndex = 2;
                    UploadFile.UploadPriority prio = task.getPriority();
                    if (prio.equals(UploadFile.UploadPriority.PRIORITY_HIGH)) {
                        prioIndex = 0;
                    } else if (prio.equals(UploadFile.UploadPriority.PRIORITY_MEDIUM)) {
                        prioIndex = 1;
                    }

                    // The task's transaction id can only be set after registration, which is where
                    // the id is assigned.
                    this.registerTransaction(trans, prioIndex, task.getTimeout());
                    task.setTransactionId(trans.getId());
                    task.setFileKey(trans.fileKey);
                    task.setFileSize(trans.fileSize);
                    task.setUploadKey(trans.getUploadKey());
                    trans.attachFile(task);
                    UploadLog2.logDebug("BDH_LOG", 1, (new StringBuffer()).append("submitTransactionTask : T_Id:").append(trans.id).append(" md5:").append(trans.md5).append("\r\nUploadFile:").append(task.toString()).toString());
                    HighwayHelper.trace("submit " + trans.id);
                    return ret;
                }
            }
        }
    }

    /**
     * Stops the transaction and posts it to the segment manager with code 2; it does not take it
     * off the queues or the map itself.
     */
    public void finishTransaction(Transaction trans) {
        trans.stop();
        this.engine.segmentManager.postTransaction(2, trans);
    }

    public void deleteSavedTransaction(int id) {
        Transaction trans = this.transactions.get(id);
        if (trans != null) {
            UploadInfoSaveMgr.delete(HighwayContext.getContext(), trans);
            this.finishTransaction(trans);
        }
    }

    /**
     * Accepts only an unregistered transaction (id -1) with a source, a fileKey and a non-empty
     * md5, and with extra data when the task needs it.
     */
    public final int validateTransaction(Transaction trans, UploadFile task) {
        if (trans != null && trans.source != null && trans.id == -1) {
            if (trans.fileKey != null && !TextUtils.isEmpty(trans.md5)) {
                return task.needsExtraData() && trans.extraData == null ? 9043 : 0;
            } else {
                return 9043;
            }
        } else {
            return 9042;
        }
    }

    /**
     * Refreshes the statistics first, so the network flags reflect the current state; any nonzero
     * flag counts as available.
     */
    public boolean hasAvailableNetwork() {
        ReportStatistics.getInstance(this.engine.getContext()).update(this.engine.getContext());
        return ReportStatistics.getInstance(this.engine.getContext()).getNetworkFlags() != 0L;
    }

    public void logEngineInfo() {
        UploadLog2.logInfo("E", 1, "EngineInfo" + " : Request:" + this.engine.segmentManager.requestCount + " TransCnt:" + this.engine.transactionManager.getTransactionCount() + " ConnCnt:" + this.engine.connManager.connCounter.get());
    }

    /**
     * Progress checks are started only for the first transaction of an empty queue. Later ones
     * start when they become the head in removeTransaction. The timeout message uses the id as
     * what and 8 as arg1, which TransactionHandler treats as an overall timeout.
     */
    public final void registerTransaction(Transaction trans, int prioIndex, long timeout) {
        trans.id = idGenerator.incrementAndGet();
        trans.priorityIndex = prioIndex;
        synchronized (this.priorityQueues) {
            ArrayList transactionQueue = (ArrayList) this.priorityQueues.get(prioIndex);
            if (transactionQueue != null) {
                if (transactionQueue.size() == 0) {
                    this.onTransactionBegin(trans);
                }

                transactionQueue.add(trans);
            }
        }

        this.transactions.put(trans.id, trans);
        this.startTransaction(trans);
        if (timeout > 0L && this.handler != null) {
            Message msg = this.handler.obtainMessage(trans.id);
            msg.arg1 = 8;
            this.handler.sendMessageDelayed(msg, timeout);
        }

        trans.submitTime = SystemClock.uptimeMillis();
        trans.reportInfo.startTime = trans.createTime;
    }

    public int getConnCount() {
        return this.engine.connManager.connCount;
    }

    public HighwayEngine getEngine() {
        return this.engine;
    }

    public String getCurrentIp() {
        ConnInfo connInfo = this.engine.connManager.currentConn;
        return connInfo != null ? connInfo.ip : "";
    }

    public String getCurrentPort() {
        ConnInfo connInfo = this.engine.connManager.currentConn;
        return connInfo != null ? String.valueOf(connInfo.port) : "";
    }

    /**
     * Scans every transaction and returns the first one holding a segment with this id, or null.
     */
    public Segment findSegment(int segId) {
        Iterator iterator = ((AbstractMap) this.transactions).keySet().iterator();

        while (iterator.hasNext()) {
            Integer transId = (Integer) iterator.next();
            Transaction ts = this.transactions.get(transId);
            Segment seg = ts.getSegments().get(segId);
            if (seg != null) {
                return seg;
            }
        }

        return null;
    }

    public Transaction getTransaction(int id) {
        return this.transactions.get(id);
    }

    public TransactionInitializer getTransactionHelper(int id) {
        Transaction trans = this.transactions.get(id);
        return trans != null ? trans.getInitializer() : null;
    }

    public int getTransactionCount() {
        return this.transactions.size();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this.engine.getContext());
    }

    /**
     * Does nothing for a finished transaction or before initHandler has created the handler. arg1
     * 7 marks a progress check.
     */
    public void sendProgressCheck(Transaction trans, long delay) {
        if (trans != null) {
            if (trans.finished.get()) {
                return;
            }

            if (this.handler != null) {
                Message msg = this.handler.obtainMessage(trans.id);
                msg.arg1 = 7;
                this.handler.sendMessageDelayed(msg, delay);
            }
        }

    }

    public void startTransaction(Transaction trans) {
        this.engine.segmentManager.postTransaction(1, trans);
    }

    /**
     * Replaces any existing queues with empty ones, so a second call drops queued transactions
     * from scheduling while they stay in the map. The handler is created only when the segment
     * manager and its thread exist.
     */
    public void initHandler() {
        synchronized (this.priorityQueues) {
            for (int i = 0; i < 3; ++i) {
                ArrayList transactionQueue = new ArrayList();
                this.priorityQueues.put(i, transactionQueue);
            }
        }

        if (this.engine.segmentManager != null) {
            HandlerThread ht = this.engine.segmentManager.getHandlerThread();
            if (ht != null) {
                // Messages are processed on the segment manager's handler thread, not on the
                // caller's thread.
                this.handler = new TransactionManager.TransactionHandler(ht.getLooper());
            }
        }

    }

    public final void onTransactionBegin(Transaction trans) {
        UploadLog2.logDebug("BDH_LOG", 2, "trans:" + trans.getId() + " onTransRealBegin");
        this.sendProgressCheck(trans, 0L);
    }

    /**
     * If the removed transaction was at the head of its queue, the new head starts its progress
     * checks. Removing messages by id cancels both pending progress checks and the timeout, since
     * both use the id as what. forceRemove true skips posting to the segment manager.
     */
    public void removeTransaction(boolean forceRemove, Transaction trans) {
        synchronized (this.priorityQueues) {
            int prioIdx = trans.priorityIndex;
            if (this.priorityQueues != null) {
                ArrayList transQueue = this.priorityQueues.get(prioIdx);
                if (transQueue != null) {
                    boolean wasHead = transQueue.indexOf(trans) == 0;
                    transQueue.remove(trans);
                    if (wasHead && transQueue.size() > 0) {
                        Transaction headTrans = (Transaction) transQueue.get(0);
                        if (headTrans != null) {
                            this.onTransactionBegin(headTrans);
                        }
                    }
                }
            }
        }

        int transId = trans.getId();
        this.transactions.remove(transId);
        this.handler.removeMessages(transId);
        if (!forceRemove) {
            this.engine.segmentManager.postTransaction(2, trans);
        }

    }

    public class TransactionHandler extends Handler {
        public TransactionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is the transaction id; messages for ids no longer in the map are dropped.
            int transId = msg.what;
            Transaction trans = TransactionManager.this.getTransaction(transId);
            if (trans != null) {
                switch (msg.arg1) {
                    // Creates the timer lazily, checks it, and reschedules every 1000 ms while its
                    // errorCode stays 0; otherwise it fails the transaction with that code. The
                    // chain stops once the transaction is finished or removed.
                    case 7:
                        ProgressTimer progressTimer = trans.progressTimer;
                        if (progressTimer == null) {
                            progressTimer = new ProgressTimer(trans);
                            trans.progressTimer = progressTimer;
                        }

                        progressTimer.check();
                        int errorCode = progressTimer.errorCode;
                        if (errorCode == 0) {
                            TransactionManager.this.sendProgressCheck(trans, 1000L);
                        } else {
                            trans.fail(errorCode, " transaction progress timeout", (String) null, 0);
                        }
                        break;
                    // A timeout that arrives after the transaction finished is ignored; otherwise
                    // it fails with 9080.
                    case 8:
                        if (trans.finished.get()) {
                            return;
                        }

                        trans.fail(9080, " transaction timeout", (String) null, 0);
                }
            }

        }
    }
}

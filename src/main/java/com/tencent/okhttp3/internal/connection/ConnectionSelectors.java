/*
 * Races up to three connection attempts (sessions) to one address and returns the first healthy
 * connection, while later requests with the same cache key queue behind the selector already
 * connecting. selectConnection builds a ConnectionSelector and runs runStateMachine, which loops
 * over integer states (start a session, stagger wait, await sessions, check, await a batch master)
 * until it returns a connection or throws. Session callbacks may arrive on other threads, since
 * start can throw RejectedExecutionException, so onSuccess and onFailure claim the outcome through
 * the resultSet compare-and-set and then set finished. Batch waiters sleep on their own batchLock
 * until the master's releaseWaiters notifies them, then take over the master's route or error.
 */
package com.tencent.okhttp3.internal.connection;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.tencent.okhttp3.Address;
import com.tencent.okhttp3.AddressUtils;
import com.tencent.okhttp3.ConnectionPool;
import com.tencent.okhttp3.PublishInfoSource;
import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.Internal2;
import com.tencent.renews.network.quality.Performance;
import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

public class ConnectionSelectors {
    /**
     * Base stagger delay before a further parallel session is started; startSession halves it for
     * routes that are not preferred.
     */
    public static final long timeoutBase = NetConfig.getConnectDelayWait();
    // Selectors currently connecting, keyed by cache key; later requests for the same key wait on them.
    @VisibleForTesting
    public static ConcurrentHashMap<String, ConnectionSelector> selectors = new ConcurrentHashMap<>();

    public static long getTimeoutBase() {
        return timeoutBase;
    }

    /**
     * Each call builds a fresh selector, so per-request state such as counters and sessions is
     * never shared between calls.
     */
    public static RealConnection selectConnection(com.tencent.okhttp3.internal.connection.provider.ConnectionSelector selector) throws IOException {
        return new ConnectionSelector(selector).select();
    }

    @VisibleForTesting
    public static class ConnectionSelector implements Session.Listener {
        /**
         * Error that state 4 throws when no SSL error was recorded; set by the winning failure, a
         * timeout, a cancel, a rejection or a copy from the batch master.
         */
        @VisibleForTesting
        public RuntimeException routeError;
        /**
         * Set only when a route failed with an SSLException; state 4 throws it in preference to
         * routeError.
         */
        @VisibleForTesting
        public RuntimeException connectError;

        @Override
        public void onFailure(Route route, RuntimeException exception, int index, PublishInfoSource publishInfo) {
            // The increment and the claim are done together under lock so that awaitSession never
            // sees all results counted while the claim is still pending.
            int count;
            boolean won;
            synchronized (this.lock) {
                count = this.receivedCount.incrementAndGet();
                // Only the last expected report may claim the outcome; earlier failures leave room
                // for the sessions still running.
                won = count == this.maxRequests && this.resultSet.compareAndSet(false, true);
            }
            // When the last report loses the claim, because a success or timeout already won, it
            // only logs and releases its route below.
            if (count == this.maxRequests) {
                if (won) {
                    this.routeError = exception;
                    markFinished();
                    if (NetLogger.isLoggable(4)) {
                        NetLogger.log(4, TAG, "session host:%s addr:%s proxy:%s index %d fail throw %s", AddressUtils.describe(this.address), route.getSocketAddress().toString(), route.getProxy(), Integer.valueOf(index), exception);
                    }
                    handleFailure(route, exception, publishInfo);
                    return;
                }
            } else if (!this.resultSet.get() && this.requestIndex == index) {
                notifyLock();
            }
            if (NetLogger.isLoggable(3)) {
                NetLogger.log(3, TAG, "session fail, host %s addr %s proxy %s request %d rcv %d index %d exception %s", AddressUtils.describe(this.address), route.getSocketAddress().toString(), route.getProxy(), Integer.valueOf(this.requestIndex), Integer.valueOf(count), Integer.valueOf(index), exception);
            }
            handleFailure(route, exception, publishInfo);
        }

        static final String TAG = "ConnectionSelector";
        /**
         * Monitor this selector waits on while queued behind a batch master; releaseWaiters
         * notifies it.
         */
        public final Object batchLock;
        @VisibleForTesting
        public ConnectionSelector batchMaster;
        @VisibleForTesting
        public ArrayBlockingQueue<ConnectionSelector> waiters;
        public final ConnectionPool pool;
        /**
         * Guards the count-and-claim step and is the monitor the selecting thread waits on for
         * session results.
         */
        public final Object lock;
        /**
         * Joins protocol mode, host tag, route selector description, an ssl marker and the address
         * description, so only equal requests batch together.
         */
        public final String cacheKey;
        public boolean retryOnFailure;
        public int connectTimeout;
        @VisibleForTesting
        public Route route;
        public String requestTag;
        public int readTimeout;
        public RouteSelector manager;
        @VisibleForTesting
        public int state;
        public Performance performance;
        public Address address;
        public int protocolMode;
        public int writeTimeout;
        @VisibleForTesting
        public RealConnection result;
        @VisibleForTesting
        public AtomicInteger receivedCount;
        /**
         * Set after result or routeError is written; threads that saw resultSet busy-spin on it
         * before reading those fields.
         */
        public volatile boolean finished;
        @VisibleForTesting
        public int maxRequests;
        /**
         * Stagger delay computed by startSession and used by waitInBatch.
         */
        public long waitMillis;
        @VisibleForTesting
        public volatile int requestIndex;
        /**
         * Claim flag: only the thread whose compareAndSet moves it from false to true publishes
         * the outcome, except rejectTooMany and awaitBatch, which set it directly.
         */
        public volatile AtomicBoolean resultSet;
        /**
         * Every session started, kept so cancelSessions and cancelLastSession can stop them.
         */
        public List<Session> sessions;

        public ConnectionSelector(com.tencent.okhttp3.internal.connection.provider.ConnectionSelector selector) {
            this.maxRequests = 3;
            this.batchLock = new Object();
            this.state = -1;
            this.sessions = new ArrayList();
            this.lock = new Object();
            this.receivedCount = new AtomicInteger(0);
            this.finished = false;
            this.requestIndex = 0;
            this.resultSet = new AtomicBoolean(false);
            this.connectTimeout = selector.getConnectTimeout();
            this.readTimeout = selector.getReadTimeout();
            this.writeTimeout = selector.getWriteTimeout();
            this.retryOnFailure = selector.isConnectionRetry();
            this.address = selector.getAddress();
            this.requestTag = selector.getHost();
            this.waiters = new ArrayBlockingQueue(30);
            this.performance = selector.getPerformance();
            this.protocolMode = selector.getIndex();
            this.manager = selector.getRouteSelector();
            this.pool = selector.getConnectionPool();
            this.cacheKey = buildCacheKey();
        }

        @VisibleForTesting
        public void awaitSession() {
            long now = SystemClock.elapsedRealtime();
            // Int shift doubles the timeout before widening, e.g. a connectTimeout of 10000 gives
            // a 20000 ms window.
            long waitMillis = (long) (this.connectTimeout << 1);
            long waitUntil = now + waitMillis;
            while (SystemClock.elapsedRealtime() < waitUntil && !this.resultSet.get()) {
                try {
                    synchronized (this.lock) {
                        if (!this.finished) {
                            // Every expected report arrived but no claim won, so this thread
                            // claims and fails with code 2103 rather than waiting out the window.
                            if (this.receivedCount.get() == this.maxRequests && this.resultSet.compareAndSet(false, true)) {
                                this.routeError = new RouteException(new SelectorStateErrorException("bug", 2103));
                                NetLogger.log(3, TAG, "connection %s bug rcv %d req %d max %d", this.address, Integer.valueOf(this.receivedCount.get()), Integer.valueOf(this.requestIndex), Integer.valueOf(this.maxRequests));
                                this.finished = true;
                                this.state = 6;
                                this.performance.selectorError = 3;
                                return;
                            } else {
                                // Released early by markFinished, or by notifyLock when the latest
                                // session fails.
                                waitOn(this.lock, waitMillis);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt turns into a canceled request, whose error checkWakeup then
                    // throws.
                    this.state = 6;
                    cancel();
                    return;
                }
            }
            this.state = 6;
            // The window ran out with no outcome: this thread claims it and fails with code 2101,
            // cancelling the running sessions.
            if (this.resultSet.compareAndSet(false, true)) {
                failWaitTooLong("final result");
            } else {
                // Another thread set the result; spin until it has been published.
                while (!this.finished) {
                }
            }
        }

        @Override
        public void onSuccess(Route route, RealConnection session, int index) {
            long rtt = session.rtt;
            // An unhealthy connection counts as a failure, so it goes through the same counting
            // and claim as onFailure.
            if (session.isHealthy(false)) {
                if (NetLogger.isLoggable(3)) {
                    NetLogger.log(3, TAG, "session success, host %s addr %s proxy %s rtt %d request %d recv %d", AddressUtils.describe(this.address), route.getSocketAddress().toString(), route.getProxy(), Long.valueOf(rtt), Integer.valueOf(this.requestIndex), Integer.valueOf(this.receivedCount.get()));
                }
                // A losing success still has a usable connection, so it is put into the pool under
                // the pool's monitor instead of being dropped.
                if (!this.resultSet.compareAndSet(false, true)) {
                    synchronized (this.pool) {
                        Internal2.instance.put(this.pool, session);
                    }
                } else {
                    this.result = session;
                    this.route = session.route();
                    markFinished();
                    if (NetLogger.isLoggable(4)) {
                        NetLogger.log(4, TAG, "return connection, host %s addr %s proxy %s rtt %d ", AddressUtils.describe(this.address), route.getSocketAddress().toString(), route.getProxy(), Long.valueOf(rtt));
                    }
                }
                this.manager.recordSuccess(route, rtt);
                // The count rises even for the winner, so awaitSession's all-reported check stays
                // correct for late successes.
                this.receivedCount.incrementAndGet();
                Performance.reportError(route, null, rtt);
                return;
            }
            if (NetLogger.isLoggable(5)) {
                NetLogger.log(5, TAG, "new unhealthy session, host %s addr %s proxy %s rtt %d request %d recv %d", AddressUtils.describe(this.address), route.getSocketAddress().toString(), route.getProxy(), Long.valueOf(rtt), Integer.valueOf(this.requestIndex), Integer.valueOf(this.receivedCount.get()));
            }
            onFailure(route, new RouteException(new SocketException("unhealthy connection")), index, session.publishInfo);
        }

        @VisibleForTesting
        public void awaitBatch() {
            // Same doubled window as awaitSession; each wait is one connectTimeout long, so a
            // missed notify costs at most that.
            long opStart = (long) (this.connectTimeout << 1);
            long now = SystemClock.elapsedRealtime();
            long waitUntil = opStart + now;
            while (now < waitUntil) {
                if (!this.batchMaster.resultSet.get()) {
                    synchronized (this.batchLock) {
                        try {
                            if (!this.batchMaster.finished) {
                                waitOn(this.batchLock, (long) this.connectTimeout);
                            }
                            now = SystemClock.elapsedRealtime();
                        } catch (InterruptedException e) {
                            cancel();
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            // Equals the elapsed time since the wait began: end minus (start plus window) plus
            // window.
            this.performance.batch = SystemClock.elapsedRealtime() - waitUntil + opStart;
            if (this.batchMaster.resultSet.get()) {
                // The master's claim is visible before its result fields, so this spins until it
                // has published them.
                while (!this.batchMaster.finished) {
                }
                this.route = this.batchMaster.route;
                this.routeError = this.batchMaster.routeError;
                // Only the route and error are copied, not the connection, so with a route set
                // this selector opens its own session on the master's winning route.
                this.manager.adoptFrom(this.batchMaster.manager);
            } else if (this.routeError == null) {
                // Keeps an error already set by cancel; otherwise a silent master ends in a
                // wait-too-long failure.
                failWaitTooLong("batch result");
            }
            // Any error makes the following check go straight to completeSelection and throw.
            if (this.routeError != null) {
                this.resultSet.set(true);
                this.finished = true;
            }
            if (NetLogger.isLoggable(2)) {
                NetLogger.log(2, TAG, "host %s batch wakeup", AddressUtils.describe(this.address));
            }
            this.state = 6;
        }

        public RealConnection select() throws IOException {
            return runStateMachine();
        }

        @VisibleForTesting
        public void waitInBatch() {
            // Checks next whatever ends the wait, so checkWakeup decides whether to start another
            // session.
            this.state = 6;
            long waitUntil = this.waitMillis + SystemClock.elapsedRealtime();
            long lastCount = (long) this.receivedCount.get();
            // Stops as soon as any session reports, as a change in receivedCount, besides the
            // result and the time limit.
            while (SystemClock.elapsedRealtime() < waitUntil && !this.resultSet.get() && lastCount == ((long) this.receivedCount.get())) {
                try {
                    synchronized (this.lock) {
                        if (!this.finished) {
                            waitOn(this.lock, this.waitMillis);
                        }
                    }
                } catch (InterruptedException e) {
                    cancel();
                    return;
                }
            }
        }

        public final void cancelSessions() {
            for (Session session : this.sessions) {
                // Each canceled session counts as received so the counters can still reach
                // maxRequests.
                if (session.cancel(true)) {
                    this.receivedCount.incrementAndGet();
                    this.performance.addCanceledRoute(session);
                    NetLogger.log(3, TAG, "cancel last session %s", session.getRequest().getRoute());
                }
            }
        }

        public final int completeSelection() throws IOException {
            if (this.result != null) {
                // The winner is checked again here since time has passed since onSuccess accepted
                // it.
                if (!this.result.isHealthy(false)) {
                    releaseWaiters();
                    throw new SelectorStateErrorException("no healthy connection", 2104);
                }
                if (NetLogger.isLoggable(2)) {
                    NetLogger.log(2, TAG, "host %s check wakeup ret %s", AddressUtils.describe(this.address), this.result);
                }
                // Removes the map entry only if it still points at this selector, so a newer
                // master is left alone.
                ConnectionSelectors.selectors.remove(this.cacheKey, this);
                return 2;
            } else if (this.routeError == null) {
                releaseWaiters();
                throw new SelectorStateErrorException("finish but has no result", 2102);
            } else {
                if (NetLogger.isLoggable(2)) {
                    NetLogger.log(2, TAG, "host %s check wakeup throw %s", AddressUtils.describe(this.address), this.routeError);
                }
                ConnectionSelectors.selectors.remove(this.cacheKey, this);
                return 4;
            }
        }

        /**
         * The caller must hold the monitor of ojb, as Object.wait requires; in verbose mode the
         * real waited time is logged.
         */
        public final void waitOn(Object ojb, long timeout) throws InterruptedException {
            if (NetLogger.isVerbose()) {
                long now = SystemClock.elapsedRealtime();
                try {
                    ojb.wait(timeout);
                } finally {
                    NetLogger.log(3, TAG, "lock object %s wait for %d source %d", ojb, Long.valueOf(SystemClock.elapsedRealtime() - now), Long.valueOf(timeout));
                }
            } else {
                ojb.wait(timeout);
            }
        }

        public final int checkBatch() {
            String ident = AddressUtils.describe(this.address);
            // putIfAbsent makes this selector the batch master unless another one holds the key.
            ConnectionSelector other = ConnectionSelectors.selectors.putIfAbsent(this.cacheKey, this);
            if (other == null || other == this) {
                if (NetLogger.isLoggable(2)) {
                    NetLogger.log(2, TAG, "check batch -> find next %s", ident);
                }
                return 0;
            } else if (!other.waiters.offer(this)) {
                // The queue is full; fail only if none of this selector's sessions is still
                // running, otherwise wait for them in state 5.
                if (this.requestIndex == this.receivedCount.get()) {
                    rejectTooMany(new SelectorStateErrorException("too much request in batch queue size:" + other.waiters.size(), 2100));
                    return 6;
                }
                return 5;
            } else {
                this.batchMaster = other;
                if (NetLogger.isLoggable(2)) {
                    NetLogger.log(2, TAG, "check batch -> wait batch %s", ident);
                }
                return 7;
            }
        }

        @VisibleForTesting
        public void startCheck() throws IOException {
            this.state = 0;
            // Protocol mode 13 never batches; both here and in checkBatch it skips the shared map.
            if (this.protocolMode != 13) {
                String ident = AddressUtils.describe(this.address);
                // Only looks up an existing master; registering as master happens later in
                // checkBatch.
                ConnectionSelector other = ConnectionSelectors.selectors.get(this.cacheKey);
                if (other != null) {
                    if (other.waiters.offer(this)) {
                        this.batchMaster = other;
                        this.state = 7;
                        if (NetLogger.isLoggable(2)) {
                            NetLogger.log(2, TAG, "host %s check start -> wait batch", ident);
                        }
                    } else {
                        rejectTooMany(new SelectorStateErrorException("too much request in batch queue size:" + other.waiters.size(), 2100));
                        this.state = 6;
                    }
                }
            }
        }

        @VisibleForTesting
        public void checkWakeup() throws IOException {
            this.state = 5;
            if (this.resultSet.get()) {
                // The winner may have claimed without yet writing result or error, so spin until
                // finished.
                while (!this.finished) {
                }
                this.state = completeSelection();
            } else if (this.maxRequests > this.requestIndex) {
                this.state = 0;
                if (this.protocolMode != 13 && this.route == null) {
                    this.state = checkBatch();
                }
            } else if (NetLogger.isLoggable(2)) {
                NetLogger.log(2, TAG, "host %s check wakeup wait_final %d %d", AddressUtils.describe(this.address), Integer.valueOf(this.requestIndex), Integer.valueOf(this.receivedCount.get()));
            }
        }

        @VisibleForTesting
        public void handleFailure(Route route, RuntimeException exception, PublishInfoSource publishInfo) {
            if (exception instanceof RouteException) {
                IOException e = ((RouteException) exception).getLastConnectException();
                int offset = route.getIndex();
                this.manager.releaseRoute(route, e, true);
                this.performance.addFailedRoute(route, e, offset, publishInfo);
                // An SSL failure is kept apart so it is what the caller sees, even if another
                // route failed last.
                if (e instanceof SSLException) {
                    this.connectError = exception;
                }
            } else {
                int offset2 = route.getIndex();
                this.manager.releaseRoute(route, null, true);
                this.performance.addFailedRoute(route, exception, offset2, publishInfo);
            }
            // An rtt of -1 marks the report as a failure, against the measured rtt passed on
            // success.
            Performance.reportError(route, exception, -1L);
        }

        @VisibleForTesting
        public String buildCacheKey() {
            String ident = AddressUtils.describe(this.address);
            StringBuilder builder = new StringBuilder();
            // For example mode 1, tag h and description d over SSL give 1.h.d.ssl. followed by the
            // address description.
            builder.append(this.protocolMode).append(".").append(this.requestTag).append(".").append(this.manager.describe()).append(".");
            if (this.address.sslSocketFactory() != null) {
                builder.append("ssl.");
            }
            builder.append(ident);
            return builder.toString();
        }

        // States: 0 start session, 1 stagger wait, 2 success, 4 failure, 5 wait for sessions, 6 check, 7 wait for batch.
        public final RealConnection runStateMachine() throws IOException {
            startCheck();
            while (true) {
                switch (this.state) {
                    case 0:
                        startSession();
                        break;
                    case 1:
                        waitInBatch();
                        break;
                    case 2:
                        // Wakes queued waiters before returning so they can adopt this selector's
                        // route.
                        releaseWaiters();
                        return this.result;
                    case 4:
                        releaseWaiters();
                        if (this.connectError == null) {
                            // routeError is a RuntimeException, so it leaves through the
                            // IOException signature unchecked.
                            throw this.routeError;
                        }
                        throw this.connectError;
                    case 5:
                        awaitSession();
                        break;
                    case 6:
                        checkWakeup();
                        break;
                    case 7:
                        awaitBatch();
                        break;
                    default:
                        throw new IllegalStateException("state error");
                }
            }
        }

        public final void notifyLock() {
            synchronized (this.lock) {
                this.lock.notify();
            }
        }

        public final void markFinished() {
            synchronized (this.lock) {
                this.finished = true;
                // Setting finished and notifying under the same lock means a thread checking
                // finished before it waits cannot miss the wake-up.
                this.lock.notify();
            }
        }

        public final void releaseWaiters() {
            ConnectionSelectors.selectors.remove(this.cacheKey, this);
            Iterator it = this.waiters.iterator();
            while (it.hasNext()) {
                ConnectionSelector w = (ConnectionSelector) it.next();
                // Each waiter waits on its own batchLock, so each must be notified separately.
                synchronized (w.batchLock) {
                    w.batchLock.notify();
                }
            }
            this.manager.release();
        }

        public final void cancel() {
            cancelSessions();
            String ident = AddressUtils.describe(this.address);
            // Only records a cancel error if no result or error has been claimed yet.
            if (this.resultSet.compareAndSet(false, true)) {
                this.routeError = new RouteException(new InterruptedIOException("request canceled"));
                this.finished = true;
            }
            NetLogger.log(6, TAG, "task canceled for %s", ident);
        }

        public final void rejectTooMany(IOException e) {
            // Sets the claim directly, without compareAndSet, since it runs before or without any
            // running session.
            this.resultSet.set(true);
            this.performance.selectorError = 1;
            this.routeError = new RouteException(e);
            this.finished = true;
            NetLogger.log(6, TAG, "too much request in queue quick reject request %s", AddressUtils.describe(this.address));
        }

        public final void failWaitTooLong(String from) {
            cancelSessions();
            String ident = AddressUtils.describe(this.address);
            // Callers have already claimed the outcome, or in awaitBatch hold no result, so the
            // error is written unconditionally.
            this.routeError = new RouteException(new SelectorStateErrorException("wait too long", 2101));
            this.finished = true;
            this.performance.selectorError = 2;
            NetLogger.log(6, TAG, "wait too long on %s for %s", from, ident);
        }

        @VisibleForTesting
        public void startSession() throws IOException {
            Route r = this.route;
            if (this.resultSet.get()) {
                this.state = 6;
                return;
            }
            // Priorities start at 1: the first session gets 1, the third gets 3.
            int priority = this.requestIndex + 1;
            // A route adopted from a batch master is used for a single session, with no stagger.
            if (r != null) {
                this.state = 5;
            } else {
                r = this.manager.nextRoute();
                // With one route, or at the third session under the default cap, this becomes the
                // last session and the cap shrinks to it.
                if (!this.manager.hasNextRoute() || priority >= this.maxRequests) {
                    this.maxRequests = priority;
                    this.state = 5;
                } else {
                    this.waitMillis = getTimeoutBase();
                    if (!r.isPreferred()) {
                        this.waitMillis /= 2;
                    }
                    this.state = 1;
                }
            }
            // Starting a new session stops the previous one if cancel(false) allows, so at most
            // the newest attempts keep running.
            if (this.protocolMode != 13) {
                cancelLastSession();
            }
            Session session = new Session(this.connectTimeout, this.readTimeout, this.address, this.writeTimeout, r, this.protocolMode, priority, this.retryOnFailure);
            this.manager.markAttempt(r);
            this.performance.addAttemptRoute(session);
            this.sessions.add(session);
            try {
                session.start(this);
                // Counts the session only once start accepted it, so a rejected start leaves
                // requestIndex unchanged.
                this.requestIndex++;
                if (NetLogger.isLoggable(3)) {
                    NetLogger.log(3, TAG, "start session for host: %s addr: %s proxy: %s priority %d request %d rcv %d next %d", AddressUtils.describe(r.getAddress()), r.getSocketAddress().toString(), r.getProxy(), Integer.valueOf(priority), Integer.valueOf(this.requestIndex), Integer.valueOf(this.receivedCount.get()), Integer.valueOf(this.state));
                }
            } catch (RejectedExecutionException e) {
                // The executor refused and no started session is still pending, so nothing can
                // deliver a result and the request fails at once.
                if (this.requestIndex == this.receivedCount.get()) {
                    rejectTooMany(new ProtocolException("too much request in executor"));
                    this.state = 6;
                    return;
                }
                this.state = 5;
                NetLogger.log(5, TAG, "too much request so wait for last result host: %s addr: %s proxy: %s priority %d request %d next %d ", AddressUtils.describe(this.address), r.getSocketAddress().toString(), r.getProxy(), Integer.valueOf(priority), Integer.valueOf(this.requestIndex), Integer.valueOf(this.state));
            }
        }

        public final void cancelLastSession() {
            int size = this.sessions.size();
            if (size > 0) {
                Session lastSession = this.sessions.get(size - 1);
                // A successful cancel counts as a report, keeping receivedCount able to reach
                // maxRequests.
                if (lastSession.cancel(false)) {
                    this.receivedCount.incrementAndGet();
                    this.performance.addCanceledRoute(lastSession);
                    NetLogger.log(3, TAG, "cancel last session %s", lastSession.getRequest());
                }
            }
        }
    }
}

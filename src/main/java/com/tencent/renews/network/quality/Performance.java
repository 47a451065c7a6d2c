/*
 * Records per-request timing, route and TLS details, and hands the finished record to a
 * process-wide PerformanceListener. The constructor stamps startTime with elapsedRealtime, takes a
 * snapshot of the network status and classifies the parser. Callers then fill the mark and cost
 * fields as the request proceeds, with -1 meaning not yet measured. Failed connection attempts are
 * appended as RouteFailure entries, and startFollowup gives a further request its own record,
 * chained through followup. report stamps dispatchEnd and requestTotal on the end of that chain
 * before calling the collector, and toString derives the durations from the recorded marks.
 */
package com.tencent.renews.network.quality;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.okhttp3.CipherSuite;
import com.tencent.okhttp3.ConnectionSpec;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.TlsVersion;
import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.dns.DnsType;
import com.tencent.okhttp3.internal.connection.b;
import com.tencent.okhttp3.Handshake;
import com.tencent.okio.Segment;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * <pre>
 *    desc   : 请求性能统计信息
 * </pre>
 */
public class Performance {
    /**
     * Static and shared by all requests; report and reportError read it once into a local before
     * the null check, so a concurrent setCollector cannot swap it between the check and the call.
     */
    public static PerformanceListener collector;

    /**
     * Source-retention annotation holding string constants; it marks parser as taking one of these
     * values and leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParseType {
        String JSON = "json";
        String BYTES = "bytes";
        String STREAM = "stream";
        String NONE = "none";
    }

    public long initTime;
    public long startTime;//开始执行时间
    /**
     * Timestamps come from SystemClock.elapsedRealtime in milliseconds; -1 marks a point not yet
     * reached, so differences in toString mean something only once both ends are set.
     */
    public long sendTime = -1;//开始请求时间

    public long requestTotal;//总http请求耗时
    public long dnsCost = -1;//解析dns耗时
    public long connectCost = -1;//建立连接耗时
    public long tlsCost = -1;//tls耗时
    public long readAndParseCost;//读取并解析流的总耗时
    public long switchThreadStart;//切换线程开始时间
    public long dispatchStart;//响应数据分发开始
    public long dispatchEnd;//响应数据分发结束
    /** Start of reading the response; turned into the read-and-parse span. */
    public long readCost;
    public long readStart;
    public long readEnd;
    public long parseStart;
    public long receiveTime = -1;//收到响应时间
    public long length = -1;//消息体的实际长度
    public long requestPrepareEnd = -1;//request准备结束时间
    public boolean reuse = false;//是否复用连接
    public long batch;
    @ParseType
    public String parser;
    public long parserCost;//解析耗时
    public long bodyEndTime = -1;

    public String protocol;//协议

    public Handshake handshake = null;
    public ConnectionSpec tlsInfo = null;
    public Route request;//当前路由
    public NetworkStatus netStatus;
    public HttpUrl url;
    public Throwable error;
    public String streamBody;//出错的socket地址
    public String message;
    public boolean cached = false;//是否从缓存中读取的数据
    public int type = 0;
    public TNRequest command;
    public String libType = "okOpt";
    public ArrayList<RouteFailure> failedRoutes;//失败的路由
    public List<b> attemptRoutes;//尝试的路由
    public List<b> canceledRoutes;//被取消的路由

    public int selectorError = 0;

    public int retCode = -1;//响应码
    public boolean isSecure;
    public boolean isCanceled = false;
    public boolean hasRetried;

    public String host;
    public boolean isDelayed;
    public HttpCode state;
    public String streamId;
    public String routeInfo;
    public Performance followup;//followup请求
    public Map<String, String> headers;
    public long endTime;

    public void markSwitchThreadStart() {
        switchThreadStart = SystemClock.elapsedRealtime();
    }

    /**
     * Picks the first non-null parser in the order JSON, bytes, stream; a request with several set
     * is reported as the earliest in that order, and one with none as NONE.
     */
    public final void initParseType(TNRequest req) {
        if (req.getParser() != null) {
            parser = ParseType.JSON;
        } else if (req.getBytesParser() != null) {
            parser = ParseType.BYTES;
        } else if (req.getStreamParser() != null) {
            parser = ParseType.STREAM;
        } else {
            parser = ParseType.NONE;
        }
    }

    public void markRequestPrepareEnd() {
        requestPrepareEnd = SystemClock.elapsedRealtime();
    }

    /**
     * The route lists start empty so the add methods can append without checks; request is
     * dereferenced at once, so it must not be null.
     */
    public Performance(TNRequest request, int type) {
        this.command = request;
        this.url = request.getHttpUrl();
        this.startTime = SystemClock.elapsedRealtime();
        this.failedRoutes = new ArrayList<>();
        this.attemptRoutes = new ArrayList<>();
        this.canceledRoutes = new ArrayList<>();
        this.type = type;
        netStatus = NetStatusManager.getInstance().getCurrentInfo();
        initParseType(request);
    }

    public static void setCollector(PerformanceListener l) {
        collector = l;
    }

    /**
     * Details of one failed connection attempt: the route, the error, the TLS versions and cipher
     * suites offered, and a numeric error type set by addFailedRoute.
     */
    public static class RouteFailure {
        public Route route;

        public Throwable error;

        public List<TlsVersion> supportTls = new ArrayList<>();

        //安全套件
        public List<CipherSuite> supportCipher = new ArrayList<>();
        public boolean extension;
        public int lastSuccess;
        public int type;

        @Override
        public String toString() {
            // Dereferences route and error, so both must be set before this is called.
            return "route: " + route.socketAddress() +
                " type: " + type +
                " last success: " + lastSuccess +
                " error: " + error.getMessage() +
                " supportTls: " + TextUtils.join(",", supportTls) +
                " supportCipher: " + TextUtils.join(",", supportCipher) +
                " extension: " + extension +
                " cause by: " + error.getCause();
        }

    }

    public void addAttemptRoute(b route) {
        attemptRoutes.add(route);
    }

    public void addCanceledRoute(b route) {
        canceledRoutes.add(route);
    }

    /**
     * Each element is followed by a comma, the last included, so two routes give "r1,r2,"; an
     * empty list gives an empty string.
     */
    public final String getAttemptRoutes() {
        StringBuilder sb = new StringBuilder();
        for (b route : attemptRoutes) {
            sb.append(route).append(",");
        }
        return sb.toString();
    }

    public final Object getCanceledRoutes() {
        StringBuilder sb = new StringBuilder();
        for (b route : canceledRoutes) {
            sb.append(route).append(",");
        }
        return sb.toString();
    }

    public final String getFailedRoutes() {
        StringBuilder sb = new StringBuilder();
        for (RouteFailure failure : failedRoutes) {
            sb.append(failure).append(",");
        }
        return sb.toString();
    }

    public final String getHeadersString() {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                sb.append(entry.getKey()).append("->").append(entry.getValue()).append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Copies the offered cipher suites and TLS versions out of tlsInfo into the failure's own
     * lists; with no tlsInfo those lists stay empty and extension stays false.
     */
    public void addFailedRoute(Route route, Throwable e, int lastSuccess, ConnectionSpec tlsInfo) {
        RouteFailure failure = new RouteFailure();
        failure.route = route;
        failure.error = e;
        failure.lastSuccess = lastSuccess;
        if (tlsInfo != null) {
            List<CipherSuite> suites = tlsInfo.cipherSuites();
            if (suites != null) {
                failure.supportCipher.addAll(suites);
            }
            List<TlsVersion> tlsVersions = tlsInfo.tlsVersions();
            if (tlsVersions != null) {
                failure.supportTls.addAll(tlsVersions);
            }
            failure.extension = tlsInfo.supportsTlsExtensions();
        }
        // The checks must stay in this order: SocketTimeoutException extends
        // InterruptedIOException, and it and SSLException both extend IOException, so testing
        // IOException first would label all of them 2.
        if (e instanceof SSLException) {
            failure.type = 1;
        } else if (e instanceof SocketTimeoutException) {
            failure.type = 0;
        } else if (e instanceof InterruptedIOException) {
            failure.type = 4;
        } else if (e instanceof IOException) {
            failure.type = 2;
        } else {
            failure.type = 3;
        }
        failedRoutes.add(failure);

        // Costs are cleared after a failed attempt so that the next route's connect and TLS times
        // are not mixed with the failed one's.
        connectCost = -1;
        tlsCost = -1;
    }

    /**
     * The follow-up shares the command and type, gets its own startTime, route lists and network
     * status from the constructor, and has initTime set to now; toString prints it nested inside
     * this record.
     */
    public Performance startFollowup(HttpUrl url) {
        followup = new Performance(command, type);
        followup.url = url;
        followup.initTime = SystemClock.elapsedRealtime();
        return followup;
    }

    public String getSupportedTls() {
        if (tlsInfo != null && tlsInfo.tlsVersionNames() != null) {
            return String.join(",", tlsInfo.tlsVersionNames());
        }
        return "";
    }

    public int getBufferSegmentSize() {
        return Segment.SIZE;
    }

    public int getDnsType(Route route) {
        if (route == null) {
            return DnsType.UNKNOWN.getType();
        }
        return route.dnsType();
    }

    /**
     * Walks the followup chain and returns its last record, or this one when there is no
     * follow-up.
     */
    public Performance getRoot() {
        if (followup != null) {
            return followup.getRoot();
        }
        return this;
    }

    /**
     * Time from construction to the thread-switch mark; until markSwitchThreadStart runs,
     * switchThreadStart is 0 and the result is negative.
     */
    public long getInitCost() {
        return switchThreadStart - startTime;
    }

    public String getRouteString(Route r) {
        if (r == null) {
            return null;
        }
        return r.socketAddress().toString();
    }

    public String getCipherName() {
        if (handshake != null && handshake.cipherSuite() != null) {
            return handshake.cipherSuite().javaName();
        }
        return "";
    }

    @Override
    public String toString() {
        // Each cost is a difference of two marks, so sendTime 1000 and receiveTime 1250 give cost
        // 250. Building this text also creates the NetworkQualityMonitor singleton if it does not
        // exist yet.
        return "url: " + command.getConfig().getDebugUrl() +
            "\nhost: " + url.host() +
            ",protocol: " + protocol +
            ",route: " + getRouteString(request) +
            ",error: " + error +
            ",dns: " + dnsCost +
            ",dnsType: " + getDnsType(request) +
            ",connect: " + connectCost +
            ",tls: " + tlsCost +
            ",init: " + (initTime - startTime) +
            ",request prepare cost: " + (requestPrepareEnd - initTime) +
            ",okhttp build request cost: " + (sendTime - requestPrepareEnd) +
            ",retcode: " + retCode +
            ",message: " + message +
            ",type: " + type +
            ",send: " + sendTime +
            ",receive: " + receiveTime +
            ",cost: " + (receiveTime - sendTime) +
            ",body cost: " + (bodyEndTime - receiveTime) +
            ",length: " + length +
            ",reuse: " + reuse +
            ",cached: " + cached +
            ",batch: " + batch +
            ",parser: " + parser +
            ",parser cost: " + parserCost +
            ",read and parser cost: " + readAndParseCost +
            ",switch thread cost: " + (dispatchStart - switchThreadStart) +
            ",response data dispatch cost: " + (dispatchEnd - dispatchStart) +
            ",request total: " + requestTotal +
            ",total: " + (dispatchEnd - startTime) +
            ",libtype: " + libType +
            ",current buffer segment size: " + getBufferSegmentSize() +
            ",failRoute: " + getFailedRoutes() +
            ",attemptRoute: " + getAttemptRoutes() +
            ",canceledRoutes: " + getCanceledRoutes() +
            ",signature: " + getHeadersString() +
            ",State: " + state +
            ",selectorError: " + selectorError +
            ",bandwidth: " + NetworkQualityMonitor.getInstance().getLastAverage() +
            ",quality: " + NetworkQualityMonitor.getInstance().getCurrentLevel() +
            ",strength: " + netStatus.getCustomInfo("strength") +
            ",followup: " + followup +
            ",streamId: " + streamId;
    }

    public static void report(Performance p) {
        if (p == null) {
            return;
        }
        PerformanceListener l = collector;
        // Timing is stamped on the last record of the followup chain, while the collector receives
        // p itself and can reach that record through followup; requestTotal is that record's
        // dispatchEnd minus its initTime.
        p.getRoot().dispatchEnd = SystemClock.elapsedRealtime();
        p.getRoot().requestTotal = p.getRoot().dispatchEnd - p.getRoot().initTime;
        if (l != null) {
            // An Exception from the collector is caught and logged at level 5, which is
            // android.util.Log.WARN, so it does not reach the caller.
            try {
                l.onReport(p);
            } catch (Exception e) {
                e.printStackTrace();
                NetLogger.log(5, "Request", "exception %s in performance collector", e);
            }
        }
    }

    public static void reportError(Route route, java.lang.Exception error, long connectCost) {
        PerformanceListener listener = collector;
        if (listener != null) {
            // Unlike report, this call has no try/catch, so exceptions thrown by the listener
            // reach the caller.
            listener.onError(route, error, connectCost);
        }
    }

    /**
     * 性能数据收集回调
     */
    public interface PerformanceListener {
        void onError(Route route, Exception error, long connectCost);

        void onReport(Performance performance);
    }
}

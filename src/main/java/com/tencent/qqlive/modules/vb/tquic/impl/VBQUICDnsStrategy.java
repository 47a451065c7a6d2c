package com.tencent.qqlive.modules.vb.tquic.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * The QUIC client's host lookup: the system resolver, given at most timeoutMillis to answer
 * (0 waits as long as the resolver takes).
 */
public class VBQUICDnsStrategy implements Dns {
    private final long timeoutMillis;

    public VBQUICDnsStrategy(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        if (timeoutMillis <= 0) {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(
                () -> Arrays.asList(InetAddress.getAllByName(hostname)));
        new Thread(task, "VBQUICDns").start();
        try {
            return task.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            task.cancel(true);
            throw new UnknownHostException("dns lookup of " + hostname + " timed out after " + timeoutMillis + "ms");
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UnknownHostException) {
                throw (UnknownHostException) e.getCause();
            }
            UnknownHostException error = new UnknownHostException("dns lookup of " + hostname + " failed");
            error.initCause(e.getCause());
            throw error;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new UnknownHostException("dns lookup of " + hostname + " interrupted");
        }
    }
}

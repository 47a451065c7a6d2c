package com.lanvenex.tencent.volley;

/**
 * Tells a request the current network type (0: none); requests report it with their result.
 */
public interface NetworkTypeProvider {
    int getNetworkType();
}

package com.tencent.highway.config;

/**
 * Stand-in for the highway upload engine's segment settings of one network type (segment size and
 * how many are sent at once); kept as given.
 */
public class HwNetSegConf {
    public int netType;
    public int segSize;
    public int segNum;
}

package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Stands in for the statistics record of the native QUIC engine (timings and byte counts of one
 * request). The stand-in engine sends nothing, so a record holds no figures.
 */
public class TnetStats {
}

package com.tencent.qqlive.module.videoreport.common;

/**
 * How soon a custom event is to leave: with the next batch (NORMAL) or at once (IMMEDIATE).
 */
public enum EventAgingType {
    NORMAL,
    IMMEDIATE
}

package com.iqiyi.android.qigsaw.core.splitreport;

/**
 * The reporter of split info updates that the host app registers with the split info holder
 * (splitrequest.splitinfo.j); the holder keeps the first one registered. Nothing in this build
 * reports through it yet, so it names no callbacks.
 */
public interface j {
}

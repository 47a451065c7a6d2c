package com.tencent.highway.transaction;

import com.tencent.highway.segment.Segment;

/**
 * Stand-in for the highway upload engine's request to send one segment of a transaction.
 */
public class SegmentRequest {
    public Transaction transaction;
    public Segment segment;
}

package com.tencent.highway.segment;

/**
 * Stand-in for one segment (a slice of the file) of a highway upload; the engine that sends them
 * is not part of this build, so none is ever made by it.
 */
public class Segment {
    public int id;
    public long offset;
    public int length;
}

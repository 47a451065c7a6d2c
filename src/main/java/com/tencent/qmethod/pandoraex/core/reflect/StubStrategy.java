/*
 * Holds a mapping between a source method and a destination method, each given by class name,
 * method name and descriptor, together with an int strategy code. The constructor copies the first
 * seven arguments into public fields, and toString prints all seven values. No behaviour beyond
 * storing and printing these values appears in this class.
 */
package com.tencent.qmethod.pandoraex.core.reflect;

public class StubStrategy {


    public String srcClassName;
    public String srcMethodName;
    public String srcMethodDesc;

    public int strategy;

    public String dstClassName;
    public String dstMethodName;
    public String dstMethodDesc;

    // The last two int arguments are accepted but not stored.
    public StubStrategy(String srcClassName, String srcMethodName, String srcMethodDesc, int strategy, String dstClassName, String dstMethodName, String dstMethodDesc, int reserved, int reserved2) {
        this.srcClassName = srcClassName;
        this.srcMethodName = srcMethodName;
        this.srcMethodDesc = srcMethodDesc;
        this.strategy = strategy;
        this.dstClassName = dstClassName;
        this.dstMethodName = dstMethodName;
        this.dstMethodDesc = dstMethodDesc;
    }

    @Override
    public String toString() {
        // The strategy value is printed inside quotes even though it is an int, so the output of
        // this method is for reading rather than for parsing back.
        return "StubStrategy{srcClassName='" + this.srcClassName + "', srcMethodName='" + this.srcMethodName + "', srcMethodDesc='" + this.srcMethodDesc + "', strategy='" + this.strategy + "', dstClassName='" + this.dstClassName + "', dstMethodName='" + this.dstMethodName + "', dstMethodDesc='" + this.dstMethodDesc + "'}";
    }
}

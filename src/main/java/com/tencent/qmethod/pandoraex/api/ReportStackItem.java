/*
 * Pairs a captured stack with its text form and a count; toString prints all three.
 */
package com.tencent.qmethod.pandoraex.api;

/**
 * 上报调用栈条目，记录堆栈与次数。
 */
public class ReportStackItem {

    /**
     * 堆栈对象。
     */
    public Throwable stack;
    /**
     * 堆栈字符串。
     */
    public String stackString;
    /**
     * 次数。
     */
    public int count;

    public ReportStackItem() {
    }

    /**
     * Stores the arguments as given; nothing checks that stackString matches stack.
     */
    public ReportStackItem(Throwable stack, String stackString, int count) {
        this.stack = stack;
        this.stackString = stackString;
        this.count = count;
    }

    @Override
    public String toString() {
        return String.format("ReportStackItem{stack[%s], stackString[%s], count[%s]}", stack, stackString, count);
    }
}

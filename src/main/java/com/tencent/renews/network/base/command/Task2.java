/*
 * A single action with no arguments, run through run2.
 */
package com.tencent.renews.network.base.command;

public interface Task2 {
    void run2();
}

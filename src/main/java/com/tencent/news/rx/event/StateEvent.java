/*
 * Plain holder of one ready flag, false by default, with no redirector checks.
 */
package com.tencent.news.rx.event;

public class StateEvent {
    public boolean ready;
}

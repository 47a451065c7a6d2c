package com.tencent.ams.fusion.service.task;

/**
 * A unit of work of the fusion services: it is handed its parameters, then run once and returns
 * what it produced.
 *
 * @param <P> the parameters the task reads
 * @param <R> what the task produces
 */
public interface Task2<P, R extends TaskBase> {

    void setTaskParams(P params);

    R execute();
}

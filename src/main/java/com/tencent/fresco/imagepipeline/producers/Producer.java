package com.tencent.fresco.imagepipeline.producers;

/**
 * A step of the image pipeline: produces results of type T for a consumer, within a request's
 * context.
 */
public interface Producer<T> {

    void produceResults(Consumer<T> consumer, ProducerContext context);
}

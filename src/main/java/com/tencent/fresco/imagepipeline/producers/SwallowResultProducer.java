/*
 * Runs the input producer, ignores every value it produces, and passes a single null to the
 * downstream consumer when the input reports its last result.
 */
package com.tencent.fresco.imagepipeline.producers;

/**
 * 一个生产者，它消耗输入生产者的结果，只在收到最后一个结果时向下游消费者传递null。
 *
 * @param <T> 输入生产者的结果类型
 */
public class SwallowResultProducer<T> implements Producer<Void> {

    private final Producer<T> mInputProducer;

    /**
     * @param inputProducer 输入的Producer
     */
    public SwallowResultProducer(Producer<T> inputProducer) {
        mInputProducer = inputProducer;
    }

    @Override
    public void produceResults(
            Consumer<Void> consumer,
            ProducerContext context) {
        // Intermediate results lead to no downstream call; only the result flagged isLast is
        // turned into onNewResult(null, true).
        final Consumer<T> consumeWrapper = new DelegatingConsumer<T, Void>(consumer) {
            @Override
            public void onNewResultImpl(T newResult, boolean isLast) {
                if (isLast) {
                    getConsumer().onNewResult(null, isLast);
                }
            }
        };

        // Cancellation and failure are not overridden here, so the wrapper's delegating base
        // decides how they reach the downstream consumer.
        mInputProducer.produceResults(consumeWrapper, context);
    }
}

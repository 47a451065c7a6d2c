package com.tencent.news.list.framework.behavior;

/**
 * A behavior whose priority its subclass decides (between LowPriorityBehavior's lowest and
 * HighPriorityBehavior's highest): no colour, no spacing and no padding, as in DefaultBehavior.
 */
public abstract class PriorityBehavior extends DefaultBehavior {

    public PriorityBehavior() {
        super();
    }

    @Override
    public abstract int getPriority();
}

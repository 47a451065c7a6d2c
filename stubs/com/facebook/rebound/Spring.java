// Stand-in for Rebound (outside code, not served): a damped spring that moves its value toward the end value set, telling its listeners on each step and when it comes to rest.
package com.facebook.rebound;

import java.util.concurrent.CopyOnWriteArrayList;

public class Spring {

    private static final double TENSION = 230;

    private static final double FRICTION = 22;

    private static final double REST_THRESHOLD = 0.005;

    private final SpringSystem system;

    private final CopyOnWriteArrayList<SimpleSpringListener> listeners = new CopyOnWriteArrayList<>();

    private double value;

    private double velocity;

    private double endValue;

    private boolean atRest = true;

    Spring(SpringSystem system) {
        this.system = system;
    }

    public Spring ʻ(SimpleSpringListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** The current value. */
    public double ʾ() {
        return value;
    }

    /** Sets the value to move to, and starts moving. */
    public Spring י(double endValue) {
        this.endValue = endValue;
        if (isAt(endValue) && Math.abs(velocity) < REST_THRESHOLD) {
            return this;
        }
        if (atRest) {
            atRest = false;
            for (SimpleSpringListener listener : listeners) {
                listener.ʽ(this);
            }
        }
        system.activate(this);
        return this;
    }

    /** Stops the spring and forgets its listeners. */
    public void ˎ() {
        system.deactivate(this);
        listeners.clear();
        atRest = true;
    }

    private boolean isAt(double target) {
        return Math.abs(value - target) < REST_THRESHOLD;
    }

    /** Advances by seconds; true once at rest. */
    boolean step(double seconds) {
        double acceleration = -TENSION * (value - endValue) - FRICTION * velocity;
        velocity += acceleration * seconds;
        value += velocity * seconds;
        boolean rest = isAt(endValue) && Math.abs(velocity) < REST_THRESHOLD;
        if (rest) {
            value = endValue;
            velocity = 0;
        }
        for (SimpleSpringListener listener : listeners) {
            listener.ʻ(this);
        }
        if (rest) {
            atRest = true;
            for (SimpleSpringListener listener : listeners) {
                listener.ʾ(this);
            }
        }
        return rest;
    }
}

// Stand-in for Rebound (outside code, not served): told as a spring moves; every method may be left out.
package com.facebook.rebound;

public class SimpleSpringListener {

    /** The spring's value changed. */
    public void ʻ(Spring spring) {
    }

    /** The spring started moving. */
    public void ʽ(Spring spring) {
    }

    /** The spring came to rest at its end value. */
    public void ʾ(Spring spring) {
    }
}

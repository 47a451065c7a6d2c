/*
 * Base for angle sources: subclasses implement start and stop and report each angle through
 * notifyDegreeChanged.
 */
package com.tencent.news.ui.degree;

public abstract class DegreeProvider {
    public volatile DegreeListener         listener;

    public DegreeProvider(DegreeListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public void notifyDegreeChanged(double degree) {
        if (listener != null) {
            // A Throwable from the listener is caught and dropped, so it never reaches the caller.
            try {
                listener.onDegreeChanged(degree);
            } catch (Throwable e) {
            }
        }
    }

    public interface DegreeListener {
        void onDegreeChanged(double degree);
    }

}

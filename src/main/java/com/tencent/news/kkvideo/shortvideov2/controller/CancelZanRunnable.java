/*
 * Wraps the cancelZanAnimation call on the held ControllerActions as a Runnable; presenter must be
 * non-null when run.
 */
package com.tencent.news.kkvideo.shortvideov2.controller;

public final class CancelZanRunnable implements Runnable {
    public ControllerActions presenter;

    public CancelZanRunnable(ControllerActions controllerActions) {
        this.presenter = controllerActions;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.presenter.cancelZanAnimation();
    }
}

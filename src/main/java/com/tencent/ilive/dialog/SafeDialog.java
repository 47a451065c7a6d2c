/*
 * Dialog whose dismiss and show catch exceptions, and which delivers cancel, dismiss and show
 * callbacks as Messages aimed at its own ListenerHandler. The listener setters wrap each listener
 * in a Message rather than passing it on. The handler holds the dialog only through a
 * WeakReference, so callbacks receive null if the dialog has been collected. Each of the three
 * slots holds one listener or message, and setting a second non-null one throws
 * IllegalStateException until the slot is cleared with a null listener. The show callback is kept
 * here and sent by show() itself.
 */
package com.tencent.ilive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.lang.ref.WeakReference;

public class SafeDialog extends ReportDialog {
    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each flag is true while the framework holds a message for that event; the setters below
     * check against it.
     */
    public boolean cancelMessageSet = false;
    public boolean dismissMessageSet = false;
    @Override
    public void setCancelMessage(@Nullable Message msg) {
        // Checked before copying, so even null is rejected once a cancel message is set; only
        // setOnCancelListener(null) clears it.
        if (cancelMessageSet) {
            throw new IllegalStateException("Cancel Message is already taken and can not be replaced.");
        }
        // The framework keeps the copy, not the caller's Message. The copy keeps the original
        // target, so it is not routed through ListenerHandler.
        Message copy = copyMessage(msg);
        super.setCancelMessage(copy);
        this.cancelMessageSet = null != copy;
    }

    @Override
    public void setDismissMessage(@Nullable Message msg) {
        if (dismissMessageSet) {
            throw new IllegalStateException("Dismiss Message is already taken and can not be replaced.");
        }
        Message copy = copyMessage(msg);
        super.setDismissMessage(copy);
        this.dismissMessageSet = null != copy;
    }

    public Message onShowMessage;
    public boolean showMessageSet = false;
    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, so the dialog
     * must be created on a Looper thread, and its callbacks run there.
     */
    @NonNull
    public final Handler listenerHandler = new ListenerHandler(this);
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        if (listener != null) {
            if (cancelMessageSet) {
                throw new IllegalStateException("OnCancelListener is already taken and can not be replaced.");
            }
            // When the framework cancels, it sends a copy of this message, and ListenerHandler
            // casts obj back to the listener.
            Message msg = new Message();
            msg.setTarget(listenerHandler);
            msg.what = ListenerHandler.LISTENER_CANCEL;
            msg.obj = listener;
            super.setCancelMessage(msg);
        } else {
            super.setCancelMessage(null);
        }
        this.cancelMessageSet = (listener != null);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (listener != null) {
            if (dismissMessageSet) {
                throw new IllegalStateException("OnDismissListener is already taken and can not be replaced.");
            }
            Message msg = new Message();
            msg.setTarget(listenerHandler);
            msg.what = ListenerHandler.LISTENER_DISMISS;
            msg.obj = listener;
            super.setDismissMessage(msg);
        } else {
            super.setDismissMessage(null);
        }
        this.dismissMessageSet = (listener != null);
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        if (listener != null) {
            if (showMessageSet) {
                throw new IllegalStateException("OnShowListener is already taken and can not be replaced.");
            }
            Message msg = new Message();
            msg.setTarget(listenerHandler);
            msg.what = ListenerHandler.LISTENER_SHOW;
            msg.obj = listener;
            onShowMessage = msg;
        } else {
            onShowMessage = null;
        }
        this.showMessageSet = (onShowMessage != null);
        // The framework never holds a show listener; show() dispatches onShowMessage instead.
        super.setOnShowListener(null);
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }



        // Sent even when super.show threw, so the show listener can fire for a dialog that never
        // appeared.
        sendShowMessage();
    }

    @Nullable
    public final Message copyMessage(@Nullable Message msg) {
        if (msg == null) {
            return null;
        }
        Message copy = new Message();
        copy.what = msg.what;
        copy.arg1 = msg.arg1;
        copy.arg2 = msg.arg2;
        copy.obj = msg.obj;
        copy.replyTo = msg.replyTo;
        // The sendingUid field exists on Message only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            copy.sendingUid = msg.sendingUid;
        }
        // new Bundle(bundle) makes a shallow copy of the entries.
        Bundle bundle = msg.getData();
        if (bundle != null) {
            copy.setData(new Bundle(bundle));
        }
        copy.setTarget(msg.getTarget());
        // A Message carrying a Callback Runnable is rejected with IllegalArgumentException; the
        // check comes after the copy is built, so that work is discarded.
        if (msg.getCallback() != null) {
            throw new IllegalArgumentException("SafeDialog can not support message which has Callback");
        }
        return copy;
    }

    public final void sendShowMessage() {
        if (null != onShowMessage) {
            // Message.obtain makes a fresh copy each time, so the stored template is never queued
            // itself and can be sent again on every later show().
            Message.obtain(onShowMessage).sendToTarget();
        }
    }

    /**
     * The LISTENER_* codes tell handleMessage which listener type obj holds.
     */
    public static final class ListenerHandler extends Handler {
        private static final int LISTENER_DISMISS = 0;
        private static final int LISTENER_CANCEL = 1;
        private static final int LISTENER_SHOW = 2;
        public WeakReference<DialogInterface> dialogRef;

        public ListenerHandler(Dialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            // Unknown what values fall through and do nothing.
            switch (message.what) {
                case LISTENER_DISMISS:
                    ((DialogInterface.OnDismissListener) message.obj).onDismiss(dialogRef.get());
                    break;
                case LISTENER_CANCEL:
                    ((DialogInterface.OnCancelListener) message.obj).onCancel(dialogRef.get());
                    break;
                case LISTENER_SHOW:
                    ((DialogInterface.OnShowListener) message.obj).onShow(dialogRef.get());
                    break;
            }
        }
    }

}

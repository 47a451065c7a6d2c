/*
 * Wraps an input connection so that a delete action can be intercepted before it reaches the
 * editor. Each delete route an input method can use (an empty text commit, a delete key-down
 * event, and both surrounding-text deletes) first asks the listener, and a true return consumes
 * the action. When no listener is set, or it returns false, the call is forwarded unchanged to the
 * wrapped connection.
 */
package com.tencent.news.topic.pubweibo.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;

/**
 * 监听特殊按键，比如监听删除按键等
 */

public class DeleteKeyInputConnection extends InputConnectionWrapper {
    /**
     * Held weakly, so this connection does not keep the listener alive; once it is collected,
     * getListener returns null and every hook forwards to the target.
     */
    public WeakReference<OnDeleteKeyListener> listenerRef;

    public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    /**
     * 设置删除键事件监听器
     *
     * @param listener 删除键监听器
     */
    public void setListener(OnDeleteKeyListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public final OnDeleteKeyListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public interface OnDeleteKeyListener {

        /**
         * 返回true，表示已经拦截了删除事件
         */
        boolean onDeleteKeyDown();
    }

    /**
     * 提交的文本为空时视为删除键，交给监听器处理；
     * 监听器未拦截时按正常方式提交文本
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        OnDeleteKeyListener listener = getListener();
        // Only an empty commit is offered to the listener; non-empty text goes straight through,
        // and an empty commit the listener declines is still committed to the target.
        if (StringUtil.isEmpty(text) && listener != null && listener.onDeleteKeyDown()) {
            return true;
        }

        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down of DEL is checked, so the listener runs once per press; the matching
        // key-up is always forwarded, even when the down was consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            OnDeleteKeyListener listener = getListener();
            if (listener != null && listener.onDeleteKeyDown()) {
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        OnDeleteKeyListener listener = getListener();
        // The listener is asked whatever the lengths are, including 0 and 0, and a true result
        // drops the whole deletion.
        if (listener != null && listener.onDeleteKeyDown()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // The code-point variant follows the same rule as deleteSurroundingText, with the listener
        // deciding before any length is applied.
        OnDeleteKeyListener listener = getListener();
        if (listener != null && listener.onDeleteKeyDown()) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public void closeConnection() {
        super.closeConnection();
    }

    @Override
    public boolean beginBatchEdit() {
        return super.beginBatchEdit();
    }
}

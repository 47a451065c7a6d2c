/*
 * Moves barrage data from the buffer to the renderer on a Handler loop. createHandler builds a
 * ControllerHandler bound to the calling thread's Looper, and that handler immediately queues a
 * fetch message; each fetch drains the buffer into the renderer and reschedules itself 100 ms
 * later. postItem routes single positioned inserts through the same handler, so they run on that
 * thread between fetches. release stops the loop by nulling the renderer, removing queued fetches
 * and detaching the handler from the controller.
 */
package com.tencent.falco.base.barrage.model.collection;

import android.os.Handler;
import android.os.Message;

import com.tencent.falco.base.barrage.model.BarrageItem;

import java.util.ArrayList;
import java.util.List;

public class BarrageController {

    public BarrageRenderer renderer;
    public BarrageBuffer buffer;

    public ControllerHandler handler;

    public BarrageController(BarrageBuffer buffer, BarrageRenderer renderer) {
        this.renderer = renderer;
        this.buffer = buffer;
    }

    public void addItems(List<BarrageItem> items) {
        buffer.addItems(items);
    }

    public void postItem(int position, BarrageItem item) {
        // Before createHandler has run, posted items are discarded rather than queued.
        if (handler != null) {
            PendingItem pendingItem = new PendingItem();
            pendingItem.index = position;
            pendingItem.item = item;
            Message msg = handler.obtainMessage();
            msg.obj = pendingItem;
            msg.what = ControllerHandler.MESSAGE_PENDING_ITEM;
            handler.sendMessage(msg);
        }
    }

    public void release() {
        this.renderer = null;
        if (handler != null) {
            // With the renderer null, any fetch still delivered skips its reschedule, so the
            // polling stops.
            handler.removeMessages(ControllerHandler.MESSAGE_FETCH_ITEM);
            handler.release();
        }

    }

    public void createHandler() {
        this.handler = new ControllerHandler(this);
    }


    public static class ControllerHandler extends Handler {
        public BarrageController controller;

        private static final int MESSAGE_FETCH_ITEM = 1;
        private static final int MESSAGE_PENDING_ITEM = 2;

        public ControllerHandler(BarrageController controller) {
            this.controller = controller;
            // Starts the polling loop as soon as the handler exists; the no-argument Handler
            // constructor ties it to the current thread's Looper.
            obtainMessage(MESSAGE_FETCH_ITEM).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_FETCH_ITEM: {
                    // The reschedule sits inside this check, so a missing controller or renderer
                    // ends the loop until a new handler is created.
                    if (controller != null && getRenderer(controller) != null) {
                        if (getBuffer(controller) != null) {
                            ArrayList<BarrageItem> items = getBuffer(controller).drainItems();
                            if (items != null) {
                                getRenderer(controller).addItems(items);
                            }
                        }
                        //循环获取数据
                        Message message = obtainMessage();
                        message.what = MESSAGE_FETCH_ITEM;
                        sendMessageDelayed(message, 100);
                    }
                    break;
                }
                case MESSAGE_PENDING_ITEM: {
                    if (controller != null) {
                        Object obj = msg.obj;
                        if (obj instanceof PendingItem) {
                            PendingItem pi = (PendingItem) obj;
                            // Inserts run on the handler thread in the order postItem was called.
                            getBuffer(controller).insertItem(pi.index, pi.item);
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Clears the buffer and drops the controller, after which both message types are ignored.
         */
        public void release() {
            if (controller != null) {
                if (getBuffer(controller) != null) {
                    getBuffer(controller).release();
                }
                controller = null;
            }
        }
    }

    public static class PendingItem {
        public int index;
        public BarrageItem item;
    }

    public static BarrageRenderer getRenderer(BarrageController controller) {
        return controller.renderer;
    }

    public static BarrageBuffer getBuffer(BarrageController controller) {
        return controller.buffer;
    }
}

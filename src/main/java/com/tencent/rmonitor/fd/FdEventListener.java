/*
 * Reads one chunk from the watched descriptor on each input event and hands off to FdLeakMonitor's
 * checkLeak. The value it returns tells the MessageQueue whether to keep watching the descriptor.
 */
package com.tencent.rmonitor.fd;

import android.os.MessageQueue;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.logger.Logger;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * 监听fd的输入事件, 读到检测消息时触发fd泄漏检测
 */
public class FdEventListener implements MessageQueue.OnFileDescriptorEventListener {

    @Override
    public int onFileDescriptorEvents(@NonNull FileDescriptor fd, int events) {
        // Non-input events are ignored, but EVENT_INPUT is still returned so the registration
        // stays active.
        if (events != MessageQueue.OnFileDescriptorEventListener.EVENT_INPUT) {
            return MessageQueue.OnFileDescriptorEventListener.EVENT_INPUT;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(fd);
            byte[] buff = new byte[1024];
            // A read of zero or -1 bytes leaves the buffer untouched and no check runs. Only the
            // first byte of the chunk is examined.
            if (fileInputStream.read(buff) > 0) {
                // 首字节为101时触发检测
                if (buff[0] == 101) {
                    FdLeakMonitor.getInstance().checkLeak(true);
                }
            }
        } catch (Throwable t) {
            // On any failure, leak detection is turned off for this run. Returning 0 tells the
            // MessageQueue to unregister this listener.
            FdLeakMonitor.nEnableLeakDetectThisTime(false);
            Logger.INSTANCE.exception("RMonitor_FdLeak_Monitor", t);
            return 0;
        }
        return MessageQueue.OnFileDescriptorEventListener.EVENT_INPUT;
    }
}

/*
 * In-memory pipe joining a writer thread to a reader thread through a bounded queue of up to 8
 * Buffer chunks, each holding at most maxBufferSize bytes. The sink fills a local buffer and
 * queues it when full or flushed, blocking while the queue is full; the source takes chunks,
 * blocking while the queue is empty. The two volatile flags carry closing across threads: a closed
 * sink plus an empty queue reads as end of stream, and a closed source makes further writes fail.
 */
package com.tencent.renews.network.base.okio;

import android.util.Log;

import com.tencent.okio.Buffer;
import com.tencent.okio.Sink;
import com.tencent.okio.Source;
import com.tencent.okio.Timeout;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BufferQueuePipe {

    public final long maxBufferSize;
    /**
     * Capacity 8 bounds memory to about 8 times maxBufferSize of queued data plus one partly
     * filled buffer on each side.
     */
    public BlockingQueue<Buffer> buffer = new ArrayBlockingQueue<>(8);
    public volatile boolean sourceClosed;
    public volatile boolean sinkClosed;
    public Sink sink = new PipeSink();
    public Source source = new PipeSource();

    /**
     * maxBufferSize must be at least 1, since with no room write would keep queuing empty buffers
     * and never copy a byte.
     */
    public BufferQueuePipe(long maxBufferSize) {
        if (maxBufferSize < 1L) {
            throw new IllegalArgumentException("maxBufferSize < 1: " + maxBufferSize);
        }

        this.maxBufferSize = maxBufferSize;
    }

    public Sink getSink() {
        return sink;
    }

    public Source getSource() {
        return source;
    }

    public final class PipeSink implements Sink {
        public Buffer writeBuffer = new Buffer();
        public Timeout sinkTimeout = new Timeout();

        @Override
        public synchronized void write(Buffer source, long byteCount) throws IOException {
            if (sinkClosed) {
                throw new IllegalStateException("closed");
            }

            while (byteCount > 0L) {
                // Stop writing once the source was closed.
                if (sourceClosed) {
                    throw new IOException("source is closed");
                }

                // Room left in the current chunk; with maxBufferSize 8192 and 8000 bytes held, a
                // 500-byte write copies 192 bytes, queues the full chunk, then copies the
                // remaining 308 into a new one.
                long sinkBufferSize = maxBufferSize - writeBuffer.size();
                if (sinkBufferSize == 0L) {
                        try {
                            // put blocks while 8 chunks are queued, so a slow reader throttles the
                            // writer; the sink lock stays held while it waits.
                            buffer.put(writeBuffer);
                            writeBuffer = new Buffer();
                            continue;
                        } catch (InterruptedException e) {
                            // An interrupt marks the sink closed so later writes fail and the
                            // reader can reach end of stream once the queue empties.
                            sinkClosed = true;
                            NetLogger.log(Log.WARN, "BufferQueuePipe", "pipe sink write with InterruptedException %s", e.getMessage());
                            throw new IllegalStateException("buffer queue put interrupt");
                        }
                }

                // Compute the amount of bytes we can write in this pass, and write that much.
                long bytesToWrite = Math.min(sinkBufferSize, byteCount);
                writeBuffer.write(source, bytesToWrite);
                byteCount -= bytesToWrite;
            }
        }

        @Override
        public synchronized void flush() throws IOException {
            if (sinkClosed) {
                return; // Already closed.
            }

            // Only non-empty data is queued, so an idle flush adds no chunk for the reader to
            // skip.
            if (writeBuffer.size() > 0) {
                try {
                    buffer.put(writeBuffer);
                    writeBuffer = new Buffer();
                } catch (InterruptedException e) {
                    sinkClosed = true;
                    NetLogger.log(Log.WARN, "BufferQueuePipe", "pipe sink flush with InterruptedException %s", e.getMessage());
                    throw new IllegalStateException("buffer queue put interrupt");
                }
            }
        }

        @Override
        public Timeout timeout() {
            return sinkTimeout;
        }

        @Override
        public synchronized void close() throws IOException {
            if (sinkClosed) {
                return;
            }
            // Flushing before setting the flag queues the last partial chunk; in the other order
            // flush would see the sink closed and return without queuing it.
            flush();
            sinkClosed = true;
            // An empty chunk wakes a reader blocked in take so it sees end of stream.
            buffer.offer(new Buffer());
        }

    }

    public final class PipeSource implements Source {
        public Buffer readBuffer = new Buffer();
        public Timeout sourceTimeout = new Timeout();

        @Override
        public synchronized long read(Buffer sink, long byteCount) throws IOException {
            if (sourceClosed) {
                throw new IllegalStateException("closed");
            }

            // Loops because a taken chunk may be empty, such as the one close adds; end of stream
            // is reported only when the sink is closed and nothing is queued, so data queued
            // before close is still read.
            while (readBuffer.size() == 0L) {
                if (sinkClosed && buffer.size() == 0) {
                    return -1L;
                } else {
                    try {
                        readBuffer = buffer.take();
                    } catch (InterruptedException e) {
                        // An interrupted take closes the source, which also drains the queue and
                        // makes the writer fail on its next pass.
                        close();
                        NetLogger.log(Log.WARN, "BufferQueuePipe", "pipe source read with InterruptedException %s", e.getMessage() );
                        throw new IllegalStateException("buffer queue take interrupt");
                    }
                }
            }

            // Returns at most byteCount bytes from the current chunk and never crosses into the
            // next one, so a read may return fewer bytes than asked.
            long result = readBuffer.read(sink, byteCount);
            return result;
        }

        @Override
        public Timeout timeout() {
            return sourceTimeout;
        }

        @Override
        public synchronized void close() throws IOException {
            // Setting the flag first makes a concurrent write fail with source is closed; draining
            // the queue then frees a writer blocked in put, which holds only the sink's lock.
            sourceClosed = true;
            while (buffer.size() > 0) {
                try {
                    readBuffer = buffer.take();
                    readBuffer.clear();
                } catch (InterruptedException e) {
                    NetLogger.log(Log.WARN, "BufferQueuePipe", "pipe source close with InterruptedException %s", e.getMessage());
                    return;
                }
            }
        }
    }

}

/*
 * Constructing one resets the given transaction's progress timer, when it has one.
 */
package com.tencent.highway.transaction;

public class TransactionInitializer {
    public TransactionInitializer(Transaction trans) {
        long sizeToExec = trans.fileSize;

        ProgressTimer progressTimer = trans.progressTimer;
        if (progressTimer != null) {
            progressTimer.reset();
        }
    }
}

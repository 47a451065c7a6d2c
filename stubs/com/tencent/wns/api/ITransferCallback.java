package com.tencent.wns.api;

/**
 * Stands in for the WNS SDK's transfer callback (the WNS relay is a server; outside code).
 */
public interface ITransferCallback {

    void onSuccess(TransferData transferData);

    void onFailure(int wnsCode, String wnsMessage, int bizCode, String errMsg);

    /** The answer of a transfer: the business payload. */
    class TransferData {
        private final byte[] busiData;

        public TransferData(byte[] busiData) {
            this.busiData = busiData;
        }

        public byte[] getBusiData() {
            return busiData;
        }
    }
}

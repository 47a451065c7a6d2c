package com.tencent.wns.api.data;

/**
 * Stands in for the WNS SDK's request record (outside code): command, payload, timeout and sender.
 */
public class TransferArgs {
    private byte[] busiData;
    private String command;
    private int timeout;
    private boolean anony;
    private String uidString;

    public void setBusiData(byte[] busiData) { this.busiData = busiData; }
    public byte[] getBusiData() { return busiData; }
    public void setCommand(String command) { this.command = command; }
    public String getCommand() { return command; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getTimeout() { return timeout; }
    public void setAnony(boolean anony) { this.anony = anony; }
    public void setUidString(String uidString) { this.uidString = uidString; }
}

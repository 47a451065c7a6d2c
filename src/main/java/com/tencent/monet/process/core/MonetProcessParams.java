package com.tencent.monet.process.core;

/**
 * One parameter handed to an operator of the running pipeline: the operator's identifier, the key
 * and the value (as text).
 */
public class MonetProcessParams {

    private final String opIdentifier;
    private final String key;
    private final String value;

    public MonetProcessParams(String opIdentifier, String key, String value) {
        this.opIdentifier = opIdentifier;
        this.key = key;
        this.value = value;
    }

    public String getOpIdentifier() {
        return opIdentifier;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return opIdentifier + ":" + key + "=" + value;
    }
}

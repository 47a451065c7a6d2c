package com.tencent.monet.module.operator.common;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One step of a module's processing (a GL program run on its inputs): it has a type, an identifier
 * unique in the process (which its parameters are addressed to), the data it reads and the data it
 * writes (one RGBA output, named after the identifier).
 */
public class MonetOperator {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int GL_RGBA = 0x1908;

    private final String opType;
    private final String opIdentifier;
    private final ArrayList<MonetOperatorData> inputs = new ArrayList<>();
    private final ArrayList<MonetOperatorData> outputs = new ArrayList<>();

    public MonetOperator(String opType) {
        this.opType = opType;
        this.opIdentifier = opType + "_" + NEXT_ID.getAndIncrement();
        outputs.add(new MonetOperatorData(opIdentifier + "_output", GL_RGBA));
    }

    public String getOpType() {
        return opType;
    }

    public String getOpIdentifier() {
        return opIdentifier;
    }

    public void addInput(MonetOperatorData input) {
        if (input != null) {
            inputs.add(input);
        }
    }

    public ArrayList<MonetOperatorData> getInput() {
        return inputs;
    }

    public ArrayList<MonetOperatorData> getOutput() {
        return outputs;
    }
}

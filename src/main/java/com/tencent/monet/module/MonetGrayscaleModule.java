/*
 * Defines a grayscale processing module whose build step returns a single grayscale operator fed
 * by the module's one RGBA input; the constructor hands the superclass the same input descriptor.
 */
package com.tencent.monet.module;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.module.operator.MonetGrayscaleOperator;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;

import java.util.ArrayList;

/**
 * The annotation value is the same literal that getModuleType returns.
 */
@MonetModuleInner.ModuleAnnotation("MonetGrayscaleModule")
public class MonetGrayscaleModule extends MonetModuleInner implements ModuleContract {
    private static final String MODULE_NAME = "Grayscale";
    private static final String MODULE_INPUT = "grayscale_input";
    // 6408 is GL_RGBA
    private static final MonetOperatorData INPUT_DATA =
            new MonetOperatorData(MODULE_INPUT, 6408);

    public MonetGrayscaleModule() {
        super(MODULE_NAME, INPUT_DATA);
    }

    public String getModuleType() {
        return "MonetGrayscaleModule";
    }

    @NonNull
    @Override
    public ArrayList<MonetOperator> build() {
        MonetOperator operator = new MonetGrayscaleOperator();
        // This is the same static INPUT_DATA instance given to the superclass, so module and
        // operator share one input name and format.
        operator.addInput(INPUT_DATA);

        // Each call builds a new list holding exactly one operator.
        ArrayList<MonetOperator> operators = new ArrayList<>();
        operators.add(operator);
        return operators;
    }
}

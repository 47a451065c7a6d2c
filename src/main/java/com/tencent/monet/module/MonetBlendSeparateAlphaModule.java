/*
 * Declares a module with one RGBA input. Its build step returns one separate-alpha blend operator
 * wired to that same input description.
 */
package com.tencent.monet.module;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.module.operator.MonetBlendSeparateAlphaOperator;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;

import java.util.ArrayList;

@MonetModuleInner.ModuleAnnotation("MonetBlendSeparateAlphaModule")
public class MonetBlendSeparateAlphaModule extends MonetModuleInner implements ModuleContract {

    private static final String MODULE_NAME = "BlendSeparateAlpha";
    private static final String MODULE_INPUT = "blend_separate_alpha_input";
    private static final MonetOperatorData INPUT_DATA =
            new MonetOperatorData(MODULE_INPUT, GLES20.GL_RGBA);

    public MonetBlendSeparateAlphaModule() {
        super(MODULE_NAME, INPUT_DATA);
    }

    @NonNull
    @Override
    public ArrayList<MonetOperator> build() {
        MonetOperator op = new MonetBlendSeparateAlphaOperator();
        op.addInput(INPUT_DATA);

        ArrayList<MonetOperator> ops = new ArrayList<>();
        ops.add(op);

        return ops;
    }

    public String getModuleType() {
        return "MonetBlendSeparateAlphaModule";
    }
}

package com.tencent.monet.gles;

import java.nio.FloatBuffer;

/**
 * Stand-in for Monet's GL shader program (the GL renderer is not in this build): it keeps the
 * program description it is set up with; drawing draws nothing.
 */
public class ShaderProgram {

    private GLProgramSpec spec;

    public void setup(GLProgramSpec spec) {
        this.spec = spec;
    }

    public GLProgramSpec getSpec() {
        return spec;
    }

    public void draw(int inputTexture, OutputTexture output, FloatBuffer texCoords) {
    }
}

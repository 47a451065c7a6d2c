package com.tencent.monet.gles;

/**
 * Stand-in for Monet's description of a GL program: its shaders, the names of its sampler,
 * texture-coordinate and position variables, and the texture target it samples.
 */
public class GLProgramSpec {

    public final String vertexShader;
    public final String fragmentShader;
    public final String samplerName;
    public final String texCoordName;
    public final String positionName;
    public final int textureTarget;

    private GLProgramSpec(ProgramBuilder builder) {
        this.vertexShader = builder.vertexShader;
        this.fragmentShader = builder.fragmentShader;
        this.samplerName = builder.samplerName;
        this.texCoordName = builder.texCoordName;
        this.positionName = builder.positionName;
        this.textureTarget = builder.textureTarget;
    }

    public static class ProgramBuilder {
        private String vertexShader;
        private String fragmentShader;
        private String samplerName;
        private String texCoordName;
        private String positionName;
        private int textureTarget;

        public ProgramBuilder vertexShader(String shader) {
            this.vertexShader = shader;
            return this;
        }

        public ProgramBuilder fragmentShader(String shader) {
            this.fragmentShader = shader;
            return this;
        }

        public ProgramBuilder samplerName(String name) {
            this.samplerName = name;
            return this;
        }

        public ProgramBuilder texCoordName(String name) {
            this.texCoordName = name;
            return this;
        }

        public ProgramBuilder positionName(String name) {
            this.positionName = name;
            return this;
        }

        public ProgramBuilder textureTarget(int target) {
            this.textureTarget = target;
            return this;
        }

        public GLProgramSpec build() {
            return new GLProgramSpec(this);
        }
    }
}

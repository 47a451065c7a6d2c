// Alpha at half size in the left third, colour in the right two thirds.
uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
varying vec2 vAlphaCoord;
void main() {
    gl_Position = uMVPMatrix * aPosition;
    vec2 t = (uSTMatrix * aTextureCoord).xy;
    vTextureCoord = t;
    vAlphaCoord = vec2((t.x - 0.3333333) * 0.5, t.y * 0.5);
}

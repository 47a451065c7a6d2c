// Alpha in the top half, colour in the bottom half.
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
    vAlphaCoord = vec2(t.x, t.y + 0.5);
}

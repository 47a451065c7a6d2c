package com.huawei.hicarsdk.constant;

/**
 * Styles a card or button can ask the car screen for; each travels in the card bundle as its int
 * value.
 */
public final class ConstantEx {

    private ConstantEx() {
    }

    /** How a button is drawn. */
    public enum ButtonStyle {
        CHIPS(0);

        private final int value;

        ButtonStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How the card background image is laid out. */
    public enum BackgroundStyle {
        IMMERSIVE(0);

        private final int value;

        BackgroundStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How the info image of a card is shown. */
    public enum InfoImageStyle {
        IMAGE(0);

        private final int value;

        InfoImageStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

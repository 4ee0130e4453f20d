package com.dravonex.snake;

/**
 * A colour made from channels of 0..255, given back as 0..1.
 */
public class Color {
    private float r;
    private float g;
    private float b;

    public Color(float red, float green, float blue) {
        r = red / 255;
        g = green / 255;
        b = blue / 255;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }
}

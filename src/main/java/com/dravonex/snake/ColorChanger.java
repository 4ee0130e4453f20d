/*
 * Fades an RGB color through a cyclic list of colors. changeColor uses the entry at the current
 * index as the source and the next entry, wrapping to the start, as the target, then precomputes a
 * step for each channel. putInRender, called repeatedly, moves red, green and blue toward the
 * target, and the getters return them. addColor must run at least once before changeColor or
 * doneWithColors.
 */
package com.dravonex.snake;

import java.util.ArrayList;

public class ColorChanger {

    private ArrayList<Color> colors = new ArrayList<Color>();
    private short currentColorNumber = 0;
    /**
     * The channels start from these fixed values, not from a list entry, until doneWithColors
     * copies in the first entry.
     */
    private float red = (float)233/255;
    private float green = (float)30/255;
    private float blue = (float)99/255;
    private Color colorToChange;
    private Color currentColor;

    private float redStep;
    private float greenStep;
    private float blueStep;
    private float speedOfChanging = 100;

    private boolean changed = false;
    private short counter = 0;

    public void addColor(float red, float green, float blue) {
        colors.add(new Color(red, green, blue));
    }

    public void changeColor() {
        counter = 0;
        changed = false;
        currentColor = colors.get(currentColorNumber);
        currentColorNumber++;
        // With three colors the index runs 0, 1, 2, 0, so the last color fades back into the
        // first.
        if(colors.size() == currentColorNumber)
            currentColorNumber = 0;
        colorToChange = colors.get(currentColorNumber);

        // The steps are kept positive because putInRender chooses the direction itself; for
        // example, source red 0.9 and target 0.1 give 0.8/100 = 0.008 per call.
        redStep = (currentColor.getR() - colorToChange.getR())/speedOfChanging;
        if(redStep < 0) {
            redStep = redStep * -1;
        }

        greenStep = (currentColor.getG() - colorToChange.getG())/speedOfChanging;
        if(greenStep < 0) {
            greenStep = greenStep * -1;
        }

        blueStep = (currentColor.getB() - colorToChange.getB())/speedOfChanging;
        if(blueStep < 0) {
            blueStep = blueStep * -1;
        }
    }

    public void putInRender() {
        counter++;
        // changeColor resets the counter, so each fade takes at most 99 steps.
        if (counter < speedOfChanging) {
            if (!changed) {
                if (blue < colorToChange.getB()) {
                    blue += blueStep;
                } else {
                    blue -= blueStep;
                }

                if (red < colorToChange.getR()) {
                    red += redStep;
                } else {
                    red -= redStep;
                }

                if (green < colorToChange.getG()) {
                    green += greenStep;
                } else {
                    green -= greenStep;
                }
            }

            // stop once every channel is within 1% of the target
            if ((colorToChange.getR() * 1.01 > red ) && ((colorToChange.getR() * 0.99f )< red)
                    && (colorToChange.getG() * 1.01 > green ) && ((colorToChange.getG() * 0.99f )< green)
                    && (colorToChange.getB() * 1.01 > blue ) && ((colorToChange.getB() * 0.99f )< blue)) {
                // Once this is set, further calls stop moving the channels until changeColor
                // clears it.
                changed = true;
            }
        }
    }

    public float getBlue() {
        return blue;
    }

    public float getGreen() {
        return green;
    }

    public float getRed() {
        return red;
    }

    public void doneWithColors() {
        red = colors.get(0).getR();
        green = colors.get(0).getG();
        blue = colors.get(0).getB();
    }
}

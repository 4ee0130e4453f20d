/*
 * Checks ColorChanger's fade. After changeColor and 150 putInRender calls, the colour should reach
 * the next added colour, and from the last colour it should wrap back to the first. A second
 * changer checks that a target with the same red channel still arrives on green and blue.
 */
package com.dravonex.snake;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorChangerTest {
    /**
     * Expects the getters in 0..1, as Color gives them, and allows 0.01 of slack for rounding over
     * many small steps.
     */
    void assertColor(ColorChanger changer, float red, float green, float blue) {
        assertEquals(red / 255, changer.getRed(), 0.01f);
        assertEquals(green / 255, changer.getGreen(), 0.01f);
        assertEquals(blue / 255, changer.getBlue(), 0.01f);
    }

    @Test
    public void fadeReachesTheNextColourAndWrapsPastTheLast() {
        ColorChanger changer = new ColorChanger();
        changer.addColor(183, 28, 28);
        changer.addColor(63, 81, 181);
        changer.doneWithColors();
        assertColor(changer, 183, 28, 28);
        changer.changeColor();
        // 150 frames is the test's allowance for a whole fade, so a slower fade would fail here.
        for (int i = 0; i < 150; i++) changer.putInRender();
        assertColor(changer, 63, 81, 181);
        changer.changeColor();
        for (int i = 0; i < 150; i++) changer.putInRender();
        assertColor(changer, 183, 28, 28);

        // The same red: green and blue must still get there.
        ColorChanger sameRed = new ColorChanger();
        sameRed.addColor(63, 81, 181);
        sameRed.addColor(63, 142, 60);
        sameRed.doneWithColors();
        sameRed.changeColor();
        for (int i = 0; i < 150; i++) sameRed.putInRender();
        assertColor(sameRed, 63, 142, 60);
    }
}

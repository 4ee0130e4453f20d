package com.dravonex.snake;

public class Vars {
    /** The screen's size in pixels, set by the launcher before create(). */
    public static int WIDTH, HEIGHT;
    /** The cell size in world units, set by create(). */
    public static float TWConst;
}

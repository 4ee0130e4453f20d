/*
 * A mutable point in world units; setCoordinates copies another point's two values, so later
 * changes to either point leave the other alone.
 */
package com.dravonex.snake;

/**
 * A position in world units.
 */
public class Coordinates {
    private float x;
    private float y;

    public Coordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Reads the argument's values once, so passing this same object leaves it unchanged.
     */
    public void setCoordinates(Coordinates coordinates) {
        x = coordinates.getX();
        y = coordinates.getY();
    }
}

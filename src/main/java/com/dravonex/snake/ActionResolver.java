/*
 * Two callbacks that ClassGame invokes from its leftmost and rightmost menu buttons.
 */
package com.dravonex.snake;

public interface ActionResolver {
    void facebook();
    void rate();
}

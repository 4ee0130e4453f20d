/*
 * Represents one snake segment as a Coordinates position that draws itself with a given texture
 * and carries a moves flag that callers set and read.
 */
package com.dravonex.snake;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PartOfSnake extends Coordinates{
    private boolean moves = false;
    public void draw(SpriteBatch batch, Texture texture) {
        // The segment is drawn as a square with Vars.TWConst on each side.
        batch.draw(texture, getX(), getY(), Vars.TWConst, Vars.TWConst);
    }



    public PartOfSnake(Coordinates placeOfSnake) {
        super(placeOfSnake.getX(), placeOfSnake.getY());
    }

    public boolean moves() {
        return moves;
    }

    public void setMoves(boolean move) {
        moves = move;
    }
}

/*
 * Runs the whole app under Robolectric the way a player would. Each test launches AndroidLauncher,
 * gives it a surface through GLThread so the game's create() runs, sends MotionEvents to the
 * libGDX view, and moves time forward only by calling frames(). Game state is read from
 * ClassGame's fields, while sounds, vibration, started intents and preferences are read from
 * Robolectric's shadows. play() is launch() then start(), and feed() and loop() steer from the
 * snake's current heading. Every movement count assumes one cell of TW takes twelve frames at a
 * step of 3.
 */
package com.dravonex.snake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.dravonex.snake.android.AndroidLauncher;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import phone.GLThread;
import phone.ShadowGpu;

/**
 * One test a job of JOBS.md, on a 1080 x 1920 screen: touches go through the view, then a frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGpu.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class JobsTest {
    /**
     * One cell in world units; feed() and the position checks count in multiples of it.
     */
    static final float TW = 36;
    /**
     * These codes must match the values game.whereToMove and game.direction hold, because feed()
     * and loop() compare against them.
     */
    static final int RIGHT = 1, LEFT = 2, DOWN = 3, UP = 4;
    AndroidLauncher app;
    ClassGame game;

    void launch() {
        // setup() takes the activity through onCreate, which fills Vars and calls initialize().
        app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Without this the game's create() never runs, because no GL thread creates or sizes the
        // surface here.
        GLThread.surface(app);
        game = (ClassGame) app.getApplicationListener();
        // One frame, so the game has drawn once before the test acts.
        frames(1);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) GLThread.frame(app);
    }

    /**
     * The event goes through the view's own touch handling, so the game sees it the way it sees a
     * real touch; recycle() hands the event back to Android's pool.
     */
    void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        ((AndroidGraphics) app.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The closing frame lets the game handle the down and up events that are waiting.
     */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /**
     * A 300-pixel swipe from the screen's centre with a midpoint move; fling(UP), for example,
     * goes from (540, 960) through (540, 810) to (540, 660), since screen y grows downwards.
     */
    void fling(int direction) {
        float dx = direction == RIGHT ? 300 : direction == LEFT ? -300 : 0;
        float dy = direction == DOWN ? 300 : direction == UP ? -300 : 0;
        touch(MotionEvent.ACTION_DOWN, 540, 960);
        touch(MotionEvent.ACTION_MOVE, 540 + dx / 2, 960 + dy / 2);
        touch(MotionEvent.ACTION_UP, 540 + dx, 960 + dy);
        frames(1);
    }

    void play() {
        launch();
        start();
    }

    /** Starts a run from the menu with the random foods out of the way. */
    void start() {
        // A fixed seed makes the food the game places next the same on every run.
        MathUtils.random.setSeed(1);
        tap(540, 960);
        // The loop moves the game's own food objects, so the game sees the change.
        for (Coordinates food : game.food) food.setX(0);
    }

    /** Places a food one cell past the head's target and runs until it is eaten. */
    void feed() {
        // coordinatesOfParts.get(0) is where the head is heading; the food goes one cell past it,
        // and world y grows upwards. Moving UP to (360, 216), the food lands at (360, 252).
        Coordinates target = game.coordinatesOfParts.get(0);
        int d = game.whereToMove;
        game.food.get(1).setX(target.getX() + (d == RIGHT ? TW : d == LEFT ? -TW : 0));
        game.food.get(1).setY(target.getY() + (d == UP ? TW : d == DOWN ? -TW : 0));
        // Twelve frames at step 3 cover 36, one cell, so the head reaches the target and then the
        // food.
        frames(12);
    }

    /** Three clockwise turns, one cell each: a snake of five parts or more then bites itself. */
    void loop() {
        // Indexed by direction code; each entry is the next direction clockwise: UP to RIGHT,
        // RIGHT to DOWN, DOWN to LEFT, LEFT to UP. Index 0 is never read.
        int[] clockwise = {0, DOWN, UP, LEFT, RIGHT};
        int d = game.whereToMove;
        for (int i = 0; i < 3; i++) {
            d = clockwise[d];
            fling(d);
            // fling's own frame plus these 11 make the twelve frames of one cell before the next
            // turn.
            frames(11);
        }
        // The last cell, on which the head runs into the body.
        frames(12);
    }

    int pops() {
        // Reads the libGDX audio object's private SoundPool and counts the plays Robolectric's
        // shadow has logged.
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        return ReflectionHelpers.<List<?>>getField(Shadow.extract(pool), "playedSounds").size();
    }

    long vibration() {
        // Returns the duration of the latest vibrate request, not a running total.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    String started() {
        // Fails unless the button started an ACTION_VIEW intent, then returns that intent's URI.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void launch_showsMenuWithArtForTheScreenWidthAndBestScore() {
        launch();
        frames(2);
        assertTrue(game.isMenu);
        assertEquals(1080, Vars.WIDTH);
        assertEquals(108, game.logo.getWidth());
        assertEquals(108, game.tapToPlay.getWidth());
        assertEquals("score: 0", game.bestScoreText);
    }

    @Test
    public void play_startsThreePartsAtColumnTenMovingUp() {
        play();
        assertFalse(game.isMenu);
        assertEquals(3, game.partsOfSnake.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(10 * TW, game.partsOfSnake.get(i).getX(), 0);
            assertEquals((5 - i) * TW + 3, game.partsOfSnake.get(i).getY(), 0);
        }
        assertEquals("0", game.score);
        assertEquals(3, game.lives);
    }

    @Test
    public void steer_turnsAtTheNextCellAndIgnoresAFlingStraightBack() {
        play();
        // A fling only sets the wanted direction; the heading keeps its old value until the head
        // reaches the next cell, 11 frames on.
        fling(RIGHT);
        assertEquals(UP, game.whereToMove);
        frames(11);
        assertEquals(RIGHT, game.whereToMove);
        // LEFT is the reverse of RIGHT, so it is dropped; the head stays in row 6 and keeps moving
        // right.
        fling(LEFT);
        frames(12);
        assertEquals(RIGHT, game.whereToMove);
        assertEquals(6 * TW, game.partsOfSnake.get(0).getY(), 0);
        assertTrue(game.partsOfSnake.get(0).getX() > 11 * TW);
    }

    @Test
    public void eat_growsScoresPopsVibratesPlacesFoodAndFadesOnTheFourth() {
        launch();
        // Turns vibration on before the run, so the vibration check below has something to
        // measure.
        tap(700, 1800);
        start();
        int pops = pops();
        Coordinates eaten = game.food.get(1);
        feed();
        assertEquals(4, game.partsOfSnake.size());
        assertEquals("1", game.score);
        assertEquals(pops + 1, pops());
        // Eating asks for 10 ms, which replaces the 30 ms asked for when vibration was switched
        // on.
        assertEquals(10, vibration());
        // The eaten food is removed and a new one is added, so the count stays at four.
        assertEquals(4, game.food.size());
        assertFalse(game.food.contains(eaten));
        feed();
        feed();
        // The red of the colour just before the fourth food; 20 frames after that food it must
        // have dropped, which shows a fade began.
        float red = game.colorChanger.getRed();
        feed();
        assertEquals("4", game.score);
        frames(20);
        assertTrue(game.colorChanger.getRed() < red - 0.05f);
    }

    @Test
    public void speedUp_whileTheLongPressHolds() throws InterruptedException {
        play();
        touch(MotionEvent.ACTION_DOWN, 540, 960);
        frames(1);
        // Real time has to pass, since the long press is timed from the events' uptime clock, not
        // from frames.
        Thread.sleep(300);
        frames(13);
        assertTrue(game.increaseSpeed);
        // While the press is held the step doubles from 3 to 6, and it goes back to 3 after the
        // release.
        assertEquals(6, game.step, 0);
        touch(MotionEvent.ACTION_UP, 540, 960);
        frames(13);
        assertFalse(game.increaseSpeed);
        assertEquals(3, game.step, 0);
    }

    @Test
    public void bite_cutsHalvesAndTakesALifeThenEndsTheRunWithNoneLeft() {
        play();
        feed();
        feed();
        // After two foods there are five parts and a score of 2; the bite leaves four parts, a
        // score of 1 and two lives.
        loop();
        assertEquals(4, game.partsOfSnake.size());
        assertEquals(4, game.coordinatesOfParts.size());
        assertEquals("1", game.score);
        assertEquals(2, game.lives);
        // Each later food and bite takes one more life, first down to 1 and then to 0.
        for (int lives = 1; lives >= 0; lives--) {
            feed();
            loop();
            assertEquals(lives, game.lives);
        }
        // With 0 lives the run still goes on; the next bite is the one that ends it.
        assertFalse(game.isMenu);
        feed();
        loop();
        assertTrue(game.isMenu);
    }

    @Test
    public void wall_endsTheRun() {
        play();
        fling(LEFT);
        // Twelve cells' worth of frames going left from column ten takes the head past the edge.
        frames(12 * 12);
        assertTrue(game.isMenu);
    }

    @Test
    public void extraLife_heartAfterMoreThanSixtyFoodsWithALifeMissing() {
        play();
        game.lives = 2;
        // Heart is still hidden at exactly 60 foods; the next food takes the count past 60.
        game.foodWasEaten = 60;
        frames(1);
        assertFalse(game.showHeart);
        feed();
        assertTrue(game.showHeart);
        // Puts the heart on the head's next cell, so the following twelve frames collect it.
        game.heartCoords.setCoordinates(game.coordinatesOfParts.get(0));
        frames(12);
        assertEquals(3, game.lives);
        assertFalse(game.showHeart);
    }

    @Test
    public void pause_stopsTheSnakeUntilASecondTap() {
        play();
        // A tap away from the pause button in the top-right corner changes nothing.
        tap(100, 100);
        assertFalse(game.lose);
        tap(1000, 100);
        assertSame(game.play, game.pauseIcon);
        float y = game.partsOfSnake.get(0).getY();
        // Two cells' worth of frames leave the head where it was while paused.
        frames(24);
        assertEquals(y, game.partsOfSnake.get(0).getY(), 0);
        tap(1000, 100);
        assertSame(game.pause, game.pauseIcon);
        assertTrue(game.partsOfSnake.get(0).getY() > y);
    }

    @Test
    public void bestScore_keptInPrefsAndShownAfterANewLaunch() {
        play();
        feed();
        feed();
        fling(LEFT);
        frames(12 * 12);
        assertEquals("score: 2", game.bestScoreText);
        // The best score is written as a string under the key score in the prefs file.
        assertEquals("2", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("score", null));
        play();
        assertEquals("score: 2", game.bestScoreText);
        feed();
        fling(LEFT);
        frames(12 * 12);
        // A later run that scores 1 leaves the stored 2 in place.
        assertEquals("score: 2", game.bestScoreText);
    }

    @Test
    public void sound_secondButtonSwitchesPop() {
        launch();
        int pops = pops();
        // Switching sound off plays nothing; switching it back on plays one pop; starting a run
        // with it off plays none.
        tap(400, 1800);
        assertFalse(game.soundOn);
        assertEquals(pops, pops());
        tap(400, 1800);
        assertTrue(game.soundOn);
        assertEquals(pops + 1, pops());
        tap(400, 1800);
        start();
        assertEquals(pops + 1, pops());
    }

    @Test
    public void vibration_thirdButtonSwitchesItOffAtStart() {
        launch();
        // Vibration starts off; switching it on vibrates once for 30 ms.
        assertFalse(game.vibrate);
        tap(700, 1800);
        assertTrue(game.vibrate);
        assertEquals(30, vibration());
        tap(700, 1800);
        assertFalse(game.vibrate);
    }

    @Test
    public void share_firstButtonOpensAShareOfTheStorePage() {
        launch();
        tap(100, 1800);
        // The store address has its characters percent-encoded, as Uri.encode does in facebook().
        assertEquals("https://www.facebook.com/sharer/sharer.php?u="
                + "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.dravonex.snake.android", started());
    }

    @Test
    public void rate_fourthButtonOpensTheStorePage() {
        launch();
        tap(1000, 1800);
        assertEquals("market://details?id=com.dravonex.snake.android", started());
    }

    // The rules the jobs rest on, beyond the paths the job tests take.

    @Test
    public void launch_picksTheAssetFolderByWidth() {
        String[] screens = {"w320dp-h533dp-mdpi", "w384dp-h640dp-xhdpi", "w360dp-h640dp-xxxhdpi"};
        int[] logoWidths = {48, 76, 144};
        for (int i = 0; i < screens.length; i++) {
            // Each pass relaunches under other screen qualifiers and checks which logo the game
            // loaded.
            RuntimeEnvironment.setQualifiers(screens[i]);
            launch();
            assertEquals(logoWidths[i], game.logo.getWidth());
        }
    }

    @Test
    public void eat_fromEverySide() {
        play();
        // feed() puts the food ahead of whichever way the head faces, so each turn tests eating
        // from another side.
        int[] turns = {LEFT, DOWN, RIGHT};
        for (int i = 0; i < turns.length; i++) {
            fling(turns[i]);
            frames(11);
            feed();
            assertEquals(String.valueOf(i + 1), game.score);
        }
    }

    @Test
    public void steer_ignoresAFlingStraightBackInEveryDirection() {
        play();
        fling(DOWN);
        // direction changes at the fling itself, unlike whereToMove, so a reverse fling shows up
        // at once as no change.
        assertEquals(UP, game.direction);
        fling(LEFT);
        frames(11);
        fling(RIGHT);
        assertEquals(LEFT, game.direction);
        fling(DOWN);
        frames(11);
        fling(UP);
        assertEquals(DOWN, game.direction);
    }

    @Test
    public void wall_onEverySideEndsTheRun() {
        play();
        fling(RIGHT);
        frames(12 * 12);
        assertTrue(game.isMenu);
        start();
        // Without a turn the head keeps moving up from its start until it leaves the top, 31 cells
        // on.
        frames(12 * 31);
        assertTrue(game.isMenu);
        start();
        fling(RIGHT);
        frames(11);
        // One cell right, then down until the head leaves the bottom.
        fling(DOWN);
        frames(12 * 7);
        assertTrue(game.isMenu);
    }
}

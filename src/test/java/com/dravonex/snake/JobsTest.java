package com.dravonex.snake;

import static org.junit.Assert.*;

import com.dravonex.snake.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.GLThread;
import phone.ShadowGpu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGpu.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class JobsTest {
    @Test
    public void launch() {
        AndroidLauncher app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        GLThread.surface(app);
        for (int i = 0; i < 3; i++) GLThread.frame(app);
        ClassGame game = (ClassGame) app.getApplicationListener();
        assertTrue(game.isMenu);
        assertEquals(108, game.logo.getWidth());
        assertEquals("score: 0", game.score2);
    }
}

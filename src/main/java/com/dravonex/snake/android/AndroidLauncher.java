/*
 * Starts the game on Android. It stores the screen's pixel size in Vars, then hands libGDX a
 * ClassGame that gets this activity as its ActionResolver. The resolver's two methods each open a
 * view intent built from the app's package name.
 */
package com.dravonex.snake.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dravonex.snake.ActionResolver;
import com.dravonex.snake.ClassGame;
import com.dravonex.snake.Vars;

/**
 * The app's start: hands itself to ClassGame as the ActionResolver.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The size is stored before initialize(), so the values are already set whenever the
        // game's create() runs.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Vars.WIDTH = metrics.widthPixels;
        Vars.HEIGHT = metrics.heightPixels;
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new ClassGame(this), config);
    }

    @Override
    public void facebook() {
        // The store address is URL-encoded before it becomes the u parameter, so its own ? and =
        // are not read as part of the share link.
        String storePage = "https://play.google.com/store/apps/details?id=" + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storePage))));
    }

    @Override
    public void rate() {
        // The market: scheme is handed to whatever app handles store links, not to a web page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}

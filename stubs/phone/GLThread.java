/*
 * Stand-in for GLSurfaceView's GL thread (stubs/), which Robolectric never runs: surface() creates
 * and sizes the surface, so that the game's create() runs, and frame() draws one frame. The GL10
 * handed on answers glGetString(GL_VERSION) with "OpenGL ES 2.0" and does nothing else.
 */
package phone;

import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLThread {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
                return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
            });

    public static void surface(AndroidApplication app) {
        AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, metrics.widthPixels, metrics.heightPixels);
    }

    public static void frame(AndroidApplication app) {
        ((AndroidGraphics) app.getGraphics()).onDrawFrame(GL);
    }
}

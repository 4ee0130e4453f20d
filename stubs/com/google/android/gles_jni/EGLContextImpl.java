/*
 * Stand-in for the phone's EGL context (stubs/): EGL10.EGL_NO_CONTEXT is made from this class, and
 * the real one makes a native GLImpl, which does not exist off the phone.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}

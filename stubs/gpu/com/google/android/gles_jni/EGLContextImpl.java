/*
 * Stand-in for Android's EGL context (the phone's GPU): it makes no native GLImpl, and its GL
 * answers glGetString with an OpenGL ES 2.0 version and does nothing else.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {

	private static final GL GL = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return GL;
	}
}

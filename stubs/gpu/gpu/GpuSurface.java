/*
 * Stand-in for the phone's GL thread: Robolectric never makes the GLSurfaceView's surface, so this
 * starts it at a given size and draws each frame on the calling thread, through libGDX's renderer
 * (Gdx.graphics) with the GL of the EGL stand-in's context.
 */
package gpu;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.Gdx;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class GpuSurface {

	private final GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) Gdx.graphics;
	private final GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();

	/** Starts the surface: libGDX then calls the game's create() and resize(). */
	public GpuSurface(int width, int height) {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
	}

	/** Draws one frame: libGDX hands queued input to the game, then calls its render(). */
	public void draw() {
		renderer.onDrawFrame(gl);
	}
}

package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * The device's GPU, which the Robolectric host lacks: this takes the place of the platform's
 * EGLContext on the test class path (Robolectric loads javax classes without its shadows, and the
 * platform's one needs a native library). Asking for EGL fails as on a device without a display,
 * so the crop library falls back to its default texture size.
 */
public abstract class EGLContext {
  public static EGL getEGL() {
    throw new IllegalStateException("No GPU on this host");
  }

  public abstract GL getGL();
}

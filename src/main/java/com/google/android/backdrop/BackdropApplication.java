/*
 * Runs the host's application setup first, then AppInitializer on this application instance.
 */
package com.google.android.backdrop;

import unnamed.AppInitializer;
import unnamed.BackdropAppHost;

/** Application entry point. */
public final class BackdropApplication extends BackdropAppHost {
  @Override
  public final void onCreate() {
    super.onCreate();
    AppInitializer.initialize(this);
  }
}

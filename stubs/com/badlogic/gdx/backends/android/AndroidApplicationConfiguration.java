// Stand-in for libGDX's Android backend (gdx-backend-android, served only as an aar that needs
// Google's androidx.core): how the game's view is set up. The stand-in draws nothing, so it has
// no settings.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}

// Host stand-in: Robolectric 4.18.1 ShadowWallpaperManager names this API 36 class, which SDK 35 lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}

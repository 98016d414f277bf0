// Stands in for android.app.wallpaper.WallpaperDescription (SDK 36), which the SDK 35 runtime
// lacks: Robolectric 4.18.1's ShadowWallpaperManager names it in its methods, so without it
// WallpaperManager can't even be loaded in a test. Test classpath only; nothing calls it.
package android.app.wallpaper;

/**
 * Must stay in package android.app.wallpaper under this exact name, because the shadow refers to
 * it by that name.
 */
public final class WallpaperDescription {
}

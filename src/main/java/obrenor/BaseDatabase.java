package obrenor;

/** Base of the app's databases (WallpaperResDb). */
public abstract class BaseDatabase {
}

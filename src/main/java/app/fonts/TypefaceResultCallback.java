package app.fonts;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

/**
 * Told once how a TextAppearance's font turned out.
 */
public abstract class TypefaceResultCallback {
    public abstract void onTypefaceResolved(@NonNull Typeface typeface, boolean fromCache);

    public abstract void onTypefaceFailed(int reason);
}

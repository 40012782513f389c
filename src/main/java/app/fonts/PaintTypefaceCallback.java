/*
 * Wraps a caller's TypefaceResultCallback. A success first styles the paint, then forwards the
 * same typeface and cache flag. A failure only forwards the reason.
 */
package app.fonts;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Applies a fetched font to the paint with the appearance's style, then tells the caller's callback.
 */
public final class PaintTypefaceCallback extends TypefaceResultCallback {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final TypefaceResultCallback callback;

    public PaintTypefaceCallback(TextAppearance appearance, TextPaint paint, TypefaceResultCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onTypefaceResolved(@NonNull Typeface typeface, boolean fromCache) {
        appearance.applyTypefaceStyle(paint, typeface);
        // The paint is already styled when the caller's callback runs.
        callback.onTypefaceResolved(typeface, fromCache);
    }

    @Override
    public void onTypefaceFailed(int reason) {
        // After a failure the paint is left unchanged.
        callback.onTypefaceFailed(reason);
    }
}

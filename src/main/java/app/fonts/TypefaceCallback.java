/*
 * Writes a resolved typeface into the host's text delegate, and uses the stored fallback typeface
 * when loading fails. It acts at most once and also marks the delegate's current callback as
 * applied. recalculate runs only when the typeface actually changes.
 */
package app.fonts;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import textlayout.TextViewDelegate;
import textlayout.TextViewHolder;

public final class TypefaceCallback extends TypefaceResultCallback {
    public final Typeface typeface;
    public final Host host;
    public boolean applied;

    public TypefaceCallback(@NonNull Host host, @NonNull Typeface typeface) {
        this.typeface = typeface;
        this.host = host;
    }

    @Override
    public void onTypefaceFailed(int reason) {
        applyTypeface(typeface);
    }

    @Override
    public void onTypefaceResolved(@NonNull Typeface resolved, boolean fromCache) {
        applyTypeface(resolved);
    }

    public final void applyTypeface(@Nullable Typeface resolved) {
        if (applied)
            return;

        // The host must be a TextViewHolder; any other Host makes this cast throw
        // ClassCastException.
        TextViewDelegate delegate = ((TextViewHolder) host).delegate;

        if (delegate.typefaceCallback != null)
            delegate.typefaceCallback.applied = true;

        // This is a reference comparison, so receiving the same Typeface object again causes no
        // recalculation.
        boolean changed = delegate.typeface != resolved;
        if (changed) {
            delegate.typeface = resolved;
        }

        if (changed) {
            delegate.recalculate();
        }
    }

    public interface Host {}
}

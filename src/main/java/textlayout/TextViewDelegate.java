package textlayout;

import android.graphics.Typeface;
import android.widget.TextView;

import app.fonts.TypefaceCallback;

/**
 * Keeps the typeface of one TextView and the callback that may still set it.
 */
public class TextViewDelegate {
    public final TextView view;
    public TypefaceCallback typefaceCallback;
    public Typeface typeface;

    public TextViewDelegate(TextView view) {
        this.view = view;
    }

    /** Lays the text out again with the current typeface. */
    public void recalculate() {
        view.setTypeface(typeface);
    }
}

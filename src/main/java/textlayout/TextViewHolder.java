package textlayout;

import app.fonts.TypefaceCallback;

/**
 * A typeface callback's host: the delegate whose TextView gets the typeface.
 */
public class TextViewHolder implements TypefaceCallback.Host {
    public final TextViewDelegate delegate;

    public TextViewHolder(TextViewDelegate delegate) {
        this.delegate = delegate;
    }
}

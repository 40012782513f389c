/*
 * Reads a text appearance style into fields and applies it to a TextPaint: size, color, shadow,
 * letter spacing and typeface. The typeface comes from a font resource when one is cached or
 * loadable. Otherwise it comes from the family name, or from a generic family combined with the
 * style bits. Once fontLoaded is set, no further font loading happens, and later calls return the
 * stored typeface. applyFont sets a fallback typeface synchronously, and an asynchronous fetch may
 * later replace it through the callback.
 */
package app.fonts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import styleable.ResourceIds;

public class TextAppearance {

    public final int fontResId;
    public final String fontFamilyName;
    public final int style;

    public float textSize;
    public final ColorStateList textColor;
    public final int typefaceIndex;

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;

    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    public boolean fontLoaded = false;
    public Typeface typeface;

    public TextAppearance(Context context, int textAppearanceId) {
        // The indices below are positions in ResourceIds.TEXT_APPEARANCE_ATTRS, so reordering that
        // array changes what each read returns.
        TypedArray a = context.obtainStyledAttributes(textAppearanceId, ResourceIds.TEXT_APPEARANCE_ATTRS);
        textSize = a.getDimension(0, 0f);
        textColor = ResourceLoader.getColorStateList(context, a, 3);
        ResourceLoader.getColorStateList(context, a, 4);
        ResourceLoader.getColorStateList(context, a, 5);

        style = a.getInt(2, 0);
        // 0: Typeface.NORMAL
        // 1: Typeface.BOLD
        // 2: Typeface.ITALIC
        // 3: Typeface.BOLD_ITALIC

        // typeface
        // 0: normal
        // 1: sans
        // 2: serif
        // 3: monospace
        typefaceIndex = a.getInt(1, 1);

        // Index 12 wins over index 10 when both are set. The chosen index supplies both the font
        // resource id and the family name string.
        int fontKey = a.hasValue(12) ? 12 : 10;
        // This is 0 when the attribute is not a resource reference, and fetchFont then treats the
        // font as loaded without any asynchronous request.
        fontResId = a.getResourceId(fontKey, 0);
        fontFamilyName = a.getString(fontKey);
        a.getBoolean(14, false);

        shadowColor = ResourceLoader.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0f);
        shadowDy = a.getFloat(8, 0f);
        shadowRadius = a.getFloat(9, 0f);
        // recycle must follow the last read, because the array cannot be read after it is
        // recycled.
        a.recycle();

        TypedArray aSpacing = context.obtainStyledAttributes(textAppearanceId, ResourceIds.LETTER_SPACING_ATTRS);
        // Tracked separately because letterSpacing defaults to 0, and the paint's spacing should
        // only be overridden when the style actually sets it.
        hasLetterSpacing = aSpacing.hasValue(0);
        // letterSpacing
        letterSpacing = aSpacing.getFloat(0, 0f);
        aSpacing.recycle();
    }

    /**
     * Fills typeface only when none is set. It tries the family name with the style first, then
     * typefaceIndex. For example, index 2 with style 1 gives a bold serif, and index 0 or any
     * value outside 1 to 3 gives the default family.
     */
    public final void resolveTypeface() {
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, style);
        }
        if (typeface == null) {
            switch (typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, style);
        }
    }

    @NonNull
    public Typeface loadTypeface(@NonNull Context context) {
        // After the first completed load, the stored typeface is returned without reading
        // resources again.
        if (fontLoaded)
            return typeface;
        if (!context.isRestricted()) {
            try {
                // A synchronous font load. Any exception is swallowed and leaves typeface as it
                // was, while a null result clears it. In both cases resolveTypeface below supplies
                // a fallback.
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, style);
                }
            } catch (Exception e) {}
        }
        resolveTypeface();
        fontLoaded = true;
        return typeface;
    }

    public void fetchFont(@NonNull Context context, @NonNull TypefaceResultCallback resultCallback) {
        // A cached font is loaded synchronously. Otherwise a fallback typeface is put in place
        // before any asynchronous load starts.
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }

        // With no font resource there is nothing to fetch, so the current typeface becomes final.
        if (fontResId == 0) {
            fontLoaded = true;
        }

        // nothing left to load asynchronously
        if (fontLoaded) {
            // The second argument is true on this synchronous path and false when onFontRetrieved
            // delivers the font.
            resultCallback.onTypefaceResolved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback loaderCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // Marking the font as loaded on failure stops later loadTypeface calls from
                    // retrying, and they return the fallback typeface instead.
                    fontLoaded = true;
                    resultCallback.onTypefaceFailed(reason);
                }

                @Override
                public void onFontRetrieved(@NonNull Typeface font) {
                    // Replaces the fallback with the retrieved font, with the style bits applied,
                    // before notifying the caller.
                    typeface = Typeface.create(font, style);
                    fontLoaded = true;
                    resultCallback.onTypefaceResolved(typeface, false);
                }
            };
            if (context.isRestricted()) {
                // A restricted context cannot read font resources, so the failure is reported
                // through the same callback path rather than thrown.
                loaderCallback.callbackFailAsync(FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                ResourcesCompat.getFont(context, fontResId, loaderCallback, null);
            }
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            resultCallback.onTypefaceFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            fontLoaded = true;
            resultCallback.onTypefaceFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * True only when a font resource is set, the context may read it, and ResourcesCompat already
     * holds it in its cache, which lets callers load it synchronously.
     */
    public final boolean hasFontResource(@NonNull Context context) {
        if (fontResId != 0 && !context.isRestricted()) {
            return ResourcesCompat.getCachedFont(context, fontResId) != null;
        }
        return false;
    }

    public void applyTextPaint(
            @NonNull Context context,
            @NonNull TextPaint textPaint,
            @NonNull TypefaceResultCallback resultCallback) {
        applyFont(context, textPaint, resultCallback);

        // With no color list, the text is opaque black.
        textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);

        // A missing shadow color gives 0, which is a fully transparent shadow.
        int shadowColor = this.shadowColor != null ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0;

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    public void applyFont(
            @NonNull Context context,
            @NonNull TextPaint textPaint,
            @NonNull TypefaceResultCallback resultCallback) {
        // With a cached font, the typeface is applied at once and resultCallback is never called.
        // Otherwise the fallback is applied now, and fetchFont may replace it through a
        // PaintTypefaceCallback that holds this paint.
        if (hasFontResource(context)) {
            applyTypefaceStyle(textPaint, loadTypeface(context));
        } else {
            resolveTypeface();
            applyTypefaceStyle(textPaint, typeface);
            fetchFont(context, new PaintTypefaceCallback(this, textPaint, resultCallback));
        }
    }

    public void applyTypefaceStyle(@NonNull TextPaint paint, @NonNull Typeface tf) {
        paint.setTypeface(tf);
        // styles the typeface lacks are simulated on the paint
        int fake = style & ~tf.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        // Example: style 3 (bold italic) on a typeface whose own style is 1 (bold) leaves fake =
        // 2. Only the -0.25 skew is applied, and the bold comes from the font itself.
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}

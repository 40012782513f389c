/*
 * Checks that TextAppearance reads framework text styles and applies size, colour, shadow and
 * typeface to a TextPaint. It also checks that TypefaceCallback applies a single result to a text
 * view, and tests the ResourceLoader lookups and font-scale thresholds. The recorder turns each
 * typeface callback into a string, so a test can see whether resolution came from the cache or
 * failed.
 */
package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPaint;

import textlayout.TextViewDelegate;
import textlayout.TextViewHolder;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final TypefaceResultCallback recorder = new TypefaceResultCallback() {
        public void onTypefaceResolved(Typeface typeface, boolean fromCache) { results.add("resolved " + fromCache); }
        public void onTypefaceFailed(int reason) { results.add("failed " + reason); }
    };

    @Test
    public void aFrameworkStyleIsAppliedToThePaint() {
        // The style is looked up by name in the android package. A synchronous cached result is
        // expected, recorded as "resolved true".
        int id = context.getResources().getIdentifier("TextAppearance.SlidingTabNormal", "style", "android");
        TextAppearance appearance = new TextAppearance(context, id);
        TextPaint paint = new TextPaint();
        // The letter spacing set beforehand is expected to survive, so applying the style must
        // leave that property alone.
        paint.setLetterSpacing(0.1f);
        appearance.applyTextPaint(context, paint, recorder);

        assertEquals(List.of("resolved true"), results);
        assertEquals(28f, paint.getTextSize(), 0f);
        assertSame(appearance.typeface, paint.getTypeface());
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.textColorTertiary});
        assertEquals(theme.getColorStateList(0).getDefaultColor(), paint.getColor());
        theme.recycle();
        ShadowPaint shadow = shadowOf(paint);
        assertEquals(5f, shadow.getShadowRadius(), 0f);
        assertEquals(1f, shadow.getShadowDy(), 0f);
        assertEquals(Color.BLACK, shadow.getShadowColor());
        assertEquals(0.1f, paint.getLetterSpacing(), 0f);
    }

    @Test
    public void familyAndStyleMakeTheTypeface() {
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_StatusBar_EventContent_Title);
        TextPaint paint = new TextPaint();
        appearance.applyTextPaint(context, paint, recorder);
        assertEquals("sans-serif-light", appearance.fontFamilyName);
        // Bold is expected to come from the typeface itself, so the paint's fake-bold flag stays
        // off. The shadow colour stays 0 for this style.
        assertEquals(Typeface.BOLD, paint.getTypeface().getStyle());
        assertFalse(paint.isFakeBoldText());
        assertEquals(Color.WHITE, paint.getColor());
        assertEquals(0, shadowOf(paint).getShadowColor());
    }

    @Test
    public void typefaceCallbackAppliesOneResult() {
        // The failure arrives first and applies the fallback typeface. The later SERIF result is
        // expected to be ignored, so the delegate and its view both keep MONOSPACE.
        TextViewDelegate delegate = new TextViewDelegate(new TextView(context));
        TypefaceCallback callback = new TypefaceCallback(new TextViewHolder(delegate), Typeface.MONOSPACE);
        delegate.typefaceCallback = callback;
        callback.onTypefaceFailed(-3);
        callback.onTypefaceResolved(Typeface.SERIF, false);
        assertSame(Typeface.MONOSPACE, delegate.typeface);
        assertSame(Typeface.MONOSPACE, delegate.view.getTypeface());
    }

    @Test
    public void resourceLoaderLookups() {
        // Index 0 is a drawable attribute and index 1 a colour attribute. The colour from
        // ResourceLoader must match what the TypedArray gives directly.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider, android.R.attr.textColorPrimary});
        assertNotNull(ResourceLoader.getDrawable(context, a, 0));
        assertEquals(a.getColorStateList(1).getDefaultColor(), ResourceLoader.getColorStateList(context, a, 1).getDefaultColor());
        a.recycle();
        TintTypedArray tint = TintTypedArray.obtainStyledAttributes(context, null, new int[]{android.R.attr.textColorPrimary});
        assertNotNull(ResourceLoader.getColorStateListFromCompat(context, tint, 0));
        tint.recycle();

        // Scale 1 is neither large nor extra large, 1.3 is large but not extra large, and 2 is
        // extra large, which bounds where the two thresholds can lie.
        assertFalse(ResourceLoader.isFontScaleLarge(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(ResourceLoader.isFontScaleLarge(context));
        assertFalse(ResourceLoader.isFontScaleExtraLarge(context));
        RuntimeEnvironment.setFontScale(2f);
        assertTrue(ResourceLoader.isFontScaleExtraLarge(context));
    }
}

/*
 * Attribute id arrays for obtainStyledAttributes. A value's index in the returned TypedArray is
 * its position in the array.
 */
package styleable;

/**
 * Attribute arrays for TextAppearance, in the index order it reads them.
 */
public final class ResourceIds {
    /**
     * Index 0 is textSize and index 14 is textAllCaps. Reordering this array shifts every index
     * TextAppearance reads. The platform fontFamily is at 10 and AppCompat's at 12.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.letterSpacing,
            androidx.appcompat.R.attr.fontFamily, androidx.appcompat.R.attr.fontVariationSettings,
            androidx.appcompat.R.attr.textAllCaps};

    /**
     * With one element, letterSpacing is read at index 0.
     */
    public static final int[] LETTER_SPACING_ATTRS = {android.R.attr.letterSpacing};
}

/*
 * Static helpers that read colors and drawables from styled attributes. They prefer the AppCompat
 * lookup for referenced resource ids and fall back to the attribute array's own getters. The class
 * also reports whether the configured font scale crosses fixed thresholds.
 */
package app.fonts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class ResourceLoader {

    public static boolean isFontScaleLarge(Context context) {
        // True at 130% scale and above. For example, fontScale 1.3 returns true and 1.15 returns
        // false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFontScaleExtraLarge(Context context) {
        // True only from double scale upward, so a scale of 1.3 counts as large but not extra
        // large.
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    /**
     * Prefers the AppCompatResources color list for the referenced resource id. If there is no value,
     * the id is 0, or the cache returns null, it falls back to the TypedArray's own
     * getColorStateList, which may return null.
     */
    public static @Nullable
    ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Same lookup as getColorStateList, except that hasValue and the resource id are read through
     * the wrapped TypedArray and the fallback comes from the TintTypedArray itself.
     */
    public static @Nullable
    ColorStateList getColorStateListFromCompat(@NonNull Context context, @NonNull TintTypedArray source, int index) {
        if (source.getWrappedTypeArray().hasValue(index)) {
            int resourceId = source.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return source.getColorStateList(index);
    }

    public static @Nullable
    Drawable getDrawable(@NonNull Context context, @NonNull TypedArray a, int index) {
        int resourceId;
        // The assignment inside the condition runs only when hasValue is true, so the id is read
        // only for attributes that exist. An id of 0 skips the AppCompat lookup.
        if (a.hasValue(index) && (resourceId = a.getResourceId(index, 0)) != 0) {
            Drawable drawableFor = AppCompatResources.getDrawable(context, resourceId);
            if (drawableFor != null) {
                return drawableFor;
            }
        }
        // Reached when the attribute is absent, is not a resource reference, or AppCompat returns
        // no drawable.
        return a.getDrawable(index);
    }
}

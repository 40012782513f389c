/*
 * Holds the single dot image of a slide indicator; the Kotlin null check throws at creation if the
 * layout has no dotChecked view.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class DotViewHolder extends RecyclerView.ViewHolder {

    public final ImageView dot;


    public DotViewHolder(View view) {
        super(view);
        ImageView dotView = view.findViewById(R.id.dotChecked);
        Intrinsics.checkNotNullExpressionValue(dotView, "convertView.dotChecked");
        this.dot = dotView;
    }

}

/*
 * Looks up a slide's image, title and text views once, so that binding can set them directly.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView slideImage;
    public final TextView title;
    public final TextView text;

    public SlideViewHolder(View view) {
        super(view);
        ImageView slideView = view.findViewById(R.id.slide);
        // Each of the three lookups throws during construction if the layout lacks that id, rather
        // than failing later when the slide is bound.
        Intrinsics.checkNotNullExpressionValue(slideView, "convertView.slide");
        this.slideImage = slideView;
        TextView titleView = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "convertView.title");
        this.title = titleView;
        TextView textView = view.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(textView, "convertView.text");
        this.text = textView;
    }
}

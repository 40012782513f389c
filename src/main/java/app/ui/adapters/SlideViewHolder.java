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
        ImageView slideView = (ImageView)view.findViewById(R.id.slide);
        Intrinsics.checkNotNullExpressionValue(slideView, "convertView.slide");
        this.slideImage = slideView;
        // Title and text ids come from the Glide library's R class; the slide image id comes from
        // the app's R.
        TextView titleView = (TextView)view.findViewById(com.bumptech.glide.R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "convertView.title");
        this.title = titleView;
        TextView textView = (TextView)view.findViewById(com.bumptech.glide.R.id.text);
        Intrinsics.checkNotNullExpressionValue(textView, "convertView.text");
        this.text = textView;
    }
}

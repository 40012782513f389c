package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final ImageView status;
    public final TextView name;

    public CountryViewHolder(View view) {
        super(view);
        // The icon id comes from the Glide library's R class, while name and status use the app's
        // R. None of these lookups is null-checked.
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.name = (TextView) view.findViewById(com.bravetro.proxy.turbovpn.R.id.name);
        this.status = (ImageView) view.findViewById(com.bravetro.proxy.turbovpn.R.id.status);
    }
}

/*
 * Looks up the icon, name and status views of a country row once, so that binding can reuse them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final ImageView status;
    public final TextView name;

    public CountryViewHolder(View view) {
        super(view);
        // None of these lookups is null-checked.
        this.icon = view.findViewById(R.id.icon);
        this.name = view.findViewById(R.id.name);
        this.status = view.findViewById(R.id.status);
    }
}

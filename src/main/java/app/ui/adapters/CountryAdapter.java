/*
 * Binds a list of Country items to rows that show a name, a logo and a selected or unselected
 * marker. The marker compares each name with the static ConnectionState.selectedCountryName, and a
 * click writes the clicked name there and passes the country to the listener. While binding, the
 * adapter also reorders its own list to move USA and Canada and posts a full refresh to the main
 * thread.
 */
package app.ui.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

import app.notification.UiUtils;
import connection.ConnectionState;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public final class CountryAdapter extends RecyclerView.Adapter {

    public final CountrySelectionListener listener;

    /**
     * Mutable, and changed in place by the swaps done while binding; it must not be null, because
     * getItemCount reads its size.
     */
    public ArrayList<Country> countries;

    public static final class CountryClickListener implements View.OnClickListener {

        /**
         * The weak reference lets a row's click listener exist without keeping the adapter alive;
         * if the adapter has been collected, a click only updates the selected name.
         */
        public final WeakReference<CountryAdapter> weakAdapter;
        public final Country country;

        public CountryClickListener(WeakReference<CountryAdapter> weakAdapter, Country country, int position) {
            this.weakAdapter = weakAdapter;
            this.country = country;
        }

        @Override
        public void onClick(View view) {

            // The name is recorded before the adapter is looked up, so the selection takes effect
            // even when no listener is notified.
            ConnectionState.selectedCountryName = country.getName();
            CountryAdapter adapter = weakAdapter.get();
            if (adapter != null) {
                final CountrySelectionListener listener = adapter.listener;
                // The listener is cast to Countries_Activity, so any other
                // CountrySelectionListener implementation throws ClassCastException on click.
                if (listener != null) ((Countries_Activity) listener).saveSelectedCountry(country);
            }
        }
    }

    public CountryAdapter(ArrayList<Country> items, CountrySelectionListener listener) {
        super();
        this.countries = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Country country = this.countries.get(position);

        String name = this.countries.get(position).getName();
        // Called on the static name, so ConnectionState.selectedCountryName must be set to a
        // non-null value before the first bind.
        if (ConnectionState.selectedCountryName.equals(name)) {
            holder.status.setImageResource(R.drawable.ui_ic_select);
        }else {
            holder.status.setImageResource(R.drawable.ui_ic_unselect);
        }

        // Move USA to the top and Canada to position 8
        if (this.countries.get(position).getName().equals("USA") && position != 0) {
            // The swaps change list order while binding. Name, click target and logo below all
            // come from country, which was read before any swap. The rows are bound again once
            // this layout pass is over, since an adapter cannot be notified while it binds.
            Collections.swap(countries,countries.indexOf(countries.get(position)),0);
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
        // Index 8 needs at least nine countries: a shorter (searched) list keeps its order.
        if (this.countries.get(position).getName().equals("Canada") && countries.size() > 8 && position != 8) {
            Collections.swap(countries,countries.indexOf(countries.get(position)),8);
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }

        Intrinsics.checkNotNullExpressionValue(country, "items[position]");
        // A new listener is built on every bind, so a recycled row always clicks through to the
        // country it currently shows.
        holder.itemView.setOnClickListener(new CountryClickListener(new WeakReference<>(this), country, position));



        TextView nameView = holder.name;
        Intrinsics.checkNotNullExpressionValue(nameView, "viewHolder.name");
        nameView.setText(country.getName());

        ImageView imageView = holder.icon;
        String logo = country.getLogo();
        UiUtils.loadImage(logo, imageView, R.mipmap.ic_launcher_round);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…      false\n            )");
        return new CountryViewHolder(view);
    }

    /**
     * The click path does not call onListEmpty; it casts the listener to the activity instead.
     */
    public interface CountrySelectionListener {
        void onListEmpty();

    }
}

/*
 * Shows one indicator dot per slide, using a boolean per position to decide whether that dot is
 * visible or hidden. Only index 0 starts as true, so the first dot alone is visible at first.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideDotsAdapter extends RecyclerView.Adapter {

    public final boolean[] dotStates;

    public SlideDotsAdapter(int size) {
        super();
        this.dotStates = new boolean[size];
        // The size must be at least 1; a size of 0 throws ArrayIndexOutOfBoundsException here.
        this.dotStates[0] = true;
    }


    @Override
    public int getItemCount() {
        return this.dotStates.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DotViewHolder viewHolder = (DotViewHolder)holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ImageView dotView = viewHolder.dot;
        // A position beyond the array length throws, so the item count and the array size must
        // stay equal; both are taken from the same array.
        boolean checked = this.dotStates[position];
        int visibility;
        if (checked) {
            // Hidden dots keep their space, so the row does not shift.
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        dotView.setVisibility(visibility);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_dot, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DotViewHolder(view);
    }
}

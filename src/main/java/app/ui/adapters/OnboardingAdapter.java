/*
 * Shows onboarding slides; each Integer in the list selects an image, a title and a text. The
 * constructor can replace the given list with the default numbers 1 to 5, and binding maps 1 to 4
 * to their own slides, while any other value uses slide 5.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class OnboardingAdapter extends RecyclerView.Adapter {


    public final ArrayList<Integer> slides;

    // Bit 0 of flags selects the default five slides
    public OnboardingAdapter(ArrayList list, int flags) {
        // For example, flags 1 discards the passed list and uses [1, 2, 3, 4, 5], while flags 0
        // keeps the passed list as it is.
        if ((flags & 1) != 0) {
            Integer[] integers = {1, 2, 3, 4, 5};
            list = new ArrayList<>(Arrays.asList(integers));
        }
        this.slides = list;
    }

    @Override
    public int getItemCount() {
        return this.slides.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder viewHolder = (SlideViewHolder)holder;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        Integer slide = this.slides.get(position);
        // Every value other than 1 to 4 falls through to the last branch. A null entry, a 5 and a
        // 9 all show slide 5.
        if (slide != null && slide == 1) {
            viewHolder.slideImage.setImageResource(R.drawable.slide_1);
            viewHolder.title.setText(R.string.slide1_title);
            viewHolder.text.setText(R.string.slide1_text);
        } else if (slide != null && slide == 2) {
            viewHolder.slideImage.setImageResource(R.drawable.slide_2);
            viewHolder.title.setText(R.string.slide2_title);
            viewHolder.text.setText(R.string.slide2_text);
        } else if (slide != null && slide == 3) {
            viewHolder.slideImage.setImageResource(R.drawable.slide_3);
            viewHolder.title.setText(R.string.slide3_title);
            viewHolder.text.setText(R.string.slide3_text);
        } else if (slide != null && slide == 4) {
            viewHolder.slideImage.setImageResource(R.drawable.slide_4);
            viewHolder.title.setText(R.string.slide4_title);
            viewHolder.text.setText(R.string.slide4_text);
        } else {
            viewHolder.slideImage.setImageResource(R.drawable.slide_5);
            viewHolder.title.setText(R.string.slide5_title);
            viewHolder.text.setText(R.string.slide5_text);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…nboarding, parent, false)");
        return new SlideViewHolder(view);
    }
}

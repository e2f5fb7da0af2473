/*
 * Holds the title, description, arrow container and expandable layout of one row, found by id in
 * the inflated recycler_expandable view. Styling is read from RecyclerExpandableAdapter's static
 * fields once, when the holder is built, so changed options reach only holders created afterwards.
 */
package ir.telvirix.recyclerview.view.expandable;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.R;

public class ViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout buttonLayout;
    ExpandableLinearLayout expandableLayout;
    TextView Title;
    TextView Description;

    public ViewHolder(View itemView) {
        super(itemView);
        Title = itemView.findViewById(R.id.textView);
        Description = itemView.findViewById(R.id.textView2);
        buttonLayout = itemView.findViewById(R.id.button);
        expandableLayout = itemView.findViewById(R.id.expandableLayout);

        // When no typeface option was ever given, the static is null and that null is passed
        // straight to setTypeface.
        Title.setTypeface(RecyclerExpandableAdapter.TitleTypeface);
        Description.setTypeface(RecyclerExpandableAdapter.DescriptionTypeface);
        Title.setTextColor(RecyclerExpandableAdapter.TitleTextColor);
        Title.setGravity(RecyclerExpandableAdapter.TitleGravity);
        Description.setTextColor(RecyclerExpandableAdapter.DescriptionTextColor);
        // The one-argument setTextSize takes the value in scaled pixels (sp).
        Title.setTextSize(RecyclerExpandableAdapter.TitleTextSize);
        Description.setGravity(RecyclerExpandableAdapter.DescriptionGravity);
        Description.setTextSize(RecyclerExpandableAdapter.DescriptionTextSize);
        expandableLayout.setInterpolator(RecyclerExpandableAdapter.InterPolator);
        expandableLayout.setInRecyclerView(true);
        expandableLayout.setDuration(RecyclerExpandableAdapter.Duration);
    }
}

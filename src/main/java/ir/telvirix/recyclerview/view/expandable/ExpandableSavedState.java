/*
 * Carries an int size and a float weight alongside a view's inherited saved state, so both can
 * pass through a Parcel. Setters fill a state built from the superclass state. writeToParcel and
 * the Parcel constructor handle the fields in the same order.
 */
package ir.telvirix.recyclerview.view.expandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ExpandableSavedState extends View.BaseSavedState {
    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ExpandableSavedState> CREATOR =
            new Parcelable.Creator<ExpandableSavedState>() {
                @Override
                public ExpandableSavedState createFromParcel(Parcel in) {
                    return new ExpandableSavedState(in);
                }

                @Override
                public ExpandableSavedState[] newArray(int size) {
                    return new ExpandableSavedState[size];
                }
            };

    private int size;
    private float weight;

    ExpandableSavedState(Parcelable superState) {
        super(superState);
    }

    private ExpandableSavedState(Parcel in) {
        super(in);
        // Reads must follow writeToParcel's order (superclass data, then the int, then the float),
        // or the values come back misaligned.
        size = in.readInt();
        weight = in.readFloat();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(size);
        dest.writeFloat(weight);
    }
}

// Stand-in for the wheel widget library (not served): makes the text view of each item.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** Inflates the item layout and puts the item's text into its text view. */
    public View getItem(int index, ViewGroup parent) {
        // Always inflates a set layout; the real adapter defaults to a plain TextView and reuses
        // old views.
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
        return view;
    }
}

/*
 * Gives RecyclerView rows a tap listener as they attach and removes it as they detach, turning
 * each tap into an adapter position. One instance stays on the RecyclerView across adapter
 * changes. Because of that, the new adapters SettingsActivity sets get clickable rows without
 * calling addTo again.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

//Hands a tap on a row of a RecyclerView to a listener, with the row's position
public class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener {

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    private final RecyclerView recyclerView;
    private final OnItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public static void addTo(RecyclerView recyclerView, OnItemClickListener listener) {
        recyclerView.addOnChildAttachStateChangeListener(new ItemClickSupport(recyclerView, listener));
    }

    @Override
    public void onChildViewAttachedToWindow(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time, so it follows rows rebound to new data;
                // it is RecyclerView.NO_POSITION (-1) when the row has no adapter position.
                listener.onItemClicked(recyclerView.getChildAdapterPosition(view));
            }
        });
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }
}

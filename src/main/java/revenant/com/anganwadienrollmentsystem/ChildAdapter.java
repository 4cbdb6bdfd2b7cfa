/*
 * Binds a list of ChildModels to RecyclerView rows inflated from list_child, and each row shows a
 * one-based serial number and the child's name. The adapter holds the list by reference, so the
 * row count always equals the list's current size and callers must notify the adapter after
 * changing it.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.MyViewHolder> {

    public List<ChildModels> childList;
    public Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView child,serial;

        public MyViewHolder(View itemView) {
            super(itemView);
            serial = itemView.findViewById(R.id.serial_number);
            child = itemView.findViewById(R.id.nameofchild);
        }
    }


    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public ChildAdapter(List<ChildModels> childList,Context context) {
        this.childList = childList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_child, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChildModels models = childList.get(position);
        holder.child.setText(models.getChildName());
        // The serial comes from the adapter position, not from the model: position 0 shows "1" and
        // position 4 shows "5", so numbers follow the list's current order.
        holder.serial.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }
}

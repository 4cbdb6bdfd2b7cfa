/*
 * Lists panchayat names in a RecyclerView, one district_row per PanchayatModels entry, with the
 * name written into the layout's district_name view. The adapter reads the list it was given on
 * every bind and count, so that list must not change without a notify. SettingsActivity instead
 * builds a new PanchayatAdapter for each panchayat list.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PanchayatAdapter extends RecyclerView.Adapter<PanchayatAdapter.MyViewHolder> {

    public List<PanchayatModels> panchayatList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView panchayatName;

        public MyViewHolder(View itemView) {
            super(itemView);
            panchayatName = itemView.findViewById(R.id.district_name);
        }
    }


    public PanchayatAdapter(List<PanchayatModels> panchayatList) {
        this.panchayatList = panchayatList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PanchayatModels models = panchayatList.get(position);
        // Codes are not shown; SettingsActivity reads the tapped entry's code from the same list.
        holder.panchayatName.setText(models.getPanchayatName());
    }

    @Override
    public int getItemCount() {
        return panchayatList.size();
    }
}

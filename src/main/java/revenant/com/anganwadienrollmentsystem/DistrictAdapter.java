/*
 * Binds a list of DistrictModels to RecyclerView rows inflated from district_row, with one row per
 * entry showing only the district name. The list is held by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.MyViewHolder> {

    public List<DistrictModels> districtList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView districtName;

        public MyViewHolder(View itemView) {
            super(itemView);
            districtName = itemView.findViewById(R.id.district_name);
        }
    }


    public DistrictAdapter(List<DistrictModels> districtList) {
        this.districtList = districtList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DistrictModels models = districtList.get(position);
        // Only the name is displayed, while the district code stays in the model and can be read
        // from the same list position.
        holder.districtName.setText(models.getDistrictName());
    }

    @Override
    public int getItemCount() {
        return districtList.size();
    }
}

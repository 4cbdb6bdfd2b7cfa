/*
 * Binds a list of CircleModels to RecyclerView rows and shows only each circle's name. It reuses
 * the district_row layout and that layout's district_name TextView, so any change to that layout
 * also affects DistrictAdapter. The row count always equals the list size.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class CircleAdapter  extends RecyclerView.Adapter<CircleAdapter.MyViewHolder> {

    public List<CircleModels> circleList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView circleName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookup uses the district row's name id because the layout is shared, so renaming
            // that id breaks both adapters.
            circleName = itemView.findViewById(R.id.district_name);
        }
    }


    public CircleAdapter(List<CircleModels> circleList) {
        this.circleList = circleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CircleModels models = circleList.get(position);
        holder.circleName.setText(models.getCircleName());
    }

    @Override
    public int getItemCount() {
        return circleList.size();
    }
}

/*
 * Shows centre names in a RecyclerView, one district_row per AawModels entry. The adapter keeps
 * the caller's list by reference and reads its size and entries on every count and bind, so
 * changes made to that list appear only once the RecyclerView is told of them.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AawAdapter extends RecyclerView.Adapter<AawAdapter.MyViewHolder> {

    public List<AawModels> aawList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView aawName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row layout is shared with the district list, so the centre's name goes into that
            // layout's district_name view.
            aawName = itemView.findViewById(R.id.district_name);
        }
    }


    public AawAdapter(List<AawModels> aawList) {
        this.aawList = aawList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AawModels models = aawList.get(position);
        holder.aawName.setText(models.getAawName());
    }

    @Override
    public int getItemCount() {
        return aawList.size();
    }
}

/*
 * Lists project names in a RecyclerView, reusing the district row layout and its district_name
 * view for each BlockModels entry. The list is held by reference and read live by getItemCount and
 * onBindViewHolder. SettingsActivity builds a fresh BlockAdapter for each new list rather than
 * changing this one.
 */
package revenant.com.anganwadienrollmentsystem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.MyViewHolder> {

    public List<BlockModels> blockList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView projectName;

        public MyViewHolder(View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.district_name);
        }
    }


    public BlockAdapter(List<BlockModels> blockList) {
        this.blockList = blockList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BlockModels models = blockList.get(position);
        // Only the name is shown; the project code stays in the model, where SettingsActivity
        // reads it when the row is tapped.
        holder.projectName.setText(models.getProjectName());
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }
}

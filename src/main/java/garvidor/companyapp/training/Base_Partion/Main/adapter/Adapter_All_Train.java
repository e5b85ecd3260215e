package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows the home trainings strip. "offline" rows show only the placeholder, without text or
 * click; other rows open the training, on the percent screen when percentActive is set.
 */
public class Adapter_All_Train extends RecyclerView.Adapter<Adapter_All_Train.ViewHolder> {

    private List<Obj_Data> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String type;
    private boolean percentActive;

    public Adapter_All_Train(Context contInst, String type, boolean percentActive) {
        this.contInst = contInst;
        this.type = type;
        this.percentActive = percentActive;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (type.equals("offline")) {
            Glide.with(contInst).load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder_large).dontAnimate().into(holder.image);
            holder.title.setVisibility(View.INVISIBLE);
        } else {
            holder.title.setText(listinfo.get(position).getTitle());
            Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder_large).dontAnimate().into(holder.image);

            // The same choice as LinkIntentProvider's "training" link.
            holder.clickLayout.setOnClickListener(v -> {
                Intent i = new Intent(contInst, percentActive ? Act_Training_Single_Percent.class : Act_Training_Single.class);
                i.putExtra("product_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(i);
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_train_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Data> info) {
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public LinearLayout clickLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            clickLayout = itemView.findViewById(R.id.layout_clickable);
        }
    }
}

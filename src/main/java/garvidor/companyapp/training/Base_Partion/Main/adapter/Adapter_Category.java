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

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows the home categories. "offline" rows show only the placeholder, without text or click;
 * other rows open the category, like LinkIntentProvider's "category" link.
 */
public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {

    private List<Obj_Category> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String type;

    public Adapter_Category(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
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

            holder.clickLayout.setOnClickListener(v -> {
                Intent i = new Intent(contInst, Act_Category_Single.class);
                i.putExtra("product_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(i);
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_category_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Category> info) {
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

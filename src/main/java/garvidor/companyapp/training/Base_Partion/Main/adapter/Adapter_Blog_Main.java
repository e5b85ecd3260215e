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

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows the home blog posts. "offline" rows show only the placeholder, without text or click;
 * other rows open the post, like LinkIntentProvider's "blog_single" link.
 */
public class Adapter_Blog_Main extends RecyclerView.Adapter<Adapter_Blog_Main.ViewHolder> {

    private List<Obj_blog> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String type;

    public Adapter_Blog_Main(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (type.equals("offline")) {
            Glide.with(contInst).load(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);
            holder.title.setVisibility(View.INVISIBLE);
        } else {
            holder.title.setText(listinfo.get(position).getTitle());
            Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

            holder.clickLayout.setOnClickListener(v -> {
                Intent i = new Intent(contInst, Act_BlogSingle.class);
                i.putExtra("product_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(i);
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_blog_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_blog> info) {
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

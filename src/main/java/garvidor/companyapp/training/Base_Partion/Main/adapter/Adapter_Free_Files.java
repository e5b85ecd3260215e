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

import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows the home free files; a tap opens the free files list. The home screen passes mode 0,
 * the only mode there is.
 */
public class Adapter_Free_Files extends RecyclerView.Adapter<Adapter_Free_Files.ViewHolder> {

    private List<Obj_File_Free> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    public Adapter_Free_Files(Context contInst, int mode) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.title.setText(listinfo.get(position).getTitle());
        Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

        holder.clickLayout.setOnClickListener(v -> contInst.startActivity(new Intent(contInst, Act_FreeFileList.class)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_free_file, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_File_Free> info) {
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

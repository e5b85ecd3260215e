/*
 * Shows channel rows in a RecyclerView, each with a screen-scaled image, a title and an item
 * count. setData supplies the list, onCreateViewHolder inflates item_channel_main, and
 * onBindViewHolder sizes the image, fills the texts and loads the image from the stored file base
 * URL followed by the item's image path. Every image path is treated as relative and gets that
 * prefix.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Channel_Main extends RecyclerView.Adapter<Adapter_Channel_Main.ViewHolder> {

    /**
     * Starts null. setData must run before the adapter is attached, since getItemCount reads this
     * list's size.
     */
    private List<Obj_Channel> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String price;


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        /** Set Size From Screen Size*/
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // The height is an eighth and the width a sixth of the value from Global.getSizeScreen; if
        // that value is 1080, the image is 135 tall and 180 wide.
        params.height = (Global.getSizeScreen(contInst)) / 8;
        params.width = (Global.getSizeScreen(contInst)) / 6;
        holder.image.setLayoutParams(params);

        holder.name.setText(listinfo.get(position).getTitle());
        // Appending an empty string turns the count into text; passing an int to setText would be
        // read as a string resource id.
        holder.count.setText(listinfo.get(position).getCount() + "");

        /** GLIDE*/

        Glide.with(contInst).load( sharedPreference.get_file_url()+listinfo.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_channel_main, parent, false);
        return new ViewHolder(v);
    }

    public Adapter_Channel_Main(Context contInst) {
        this.contInst = contInst;
        // The preference reader supplies the file base URL that is put before every image path.
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public List<Obj_Channel> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Channel> info) {
        // Stores the caller's list without copying it or notifying the RecyclerView.
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name,count;
        public RelativeLayout clickLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        /**
         * Finds the row views once per inflated layout.
         */
        private void _bindViews(View view) {
            image = view.findViewById(R.id.iv_image);
            name = view.findViewById(R.id.tv_name);
            count = view.findViewById(R.id.tv_count);
            clickLayout = view.findViewById(R.id.rl_click);
        }
    }
}

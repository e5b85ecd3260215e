/*
 * RecyclerView adapter for educational channel items. Each row shows a title, an optional subtitle
 * and an image loaded with Glide. Both the row area and its button report the position and the
 * whole list to the one listener set through setListener. setData only swaps the list reference,
 * so the caller must call notifyDataSetChanged itself, as the fragment does.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Adapter_EducationalChannel extends RecyclerView.Adapter<Adapter_EducationalChannel.ViewHolder> {

    private Context continst;
    private List<Obj_EducationalChannel> listinfo;
    private OnclickListener listener;
    private ClsSharedPreference sharedPreference;

    public Adapter_EducationalChannel(Context cntx) {
        this.continst = cntx;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_EducationalChannel> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, and the adapter shows zero rows.
        return listinfo == null ? 0 : listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Obj_EducationalChannel obj = listinfo.get(position);

        holder.title.setText(obj.getTitle());

        String subTitle = obj.getSubtitle();
        // A null or whitespace-only subtitle hides the view. Otherwise VISIBLE is set explicitly,
        // because a recycled holder may still be hidden from an earlier row.
        if(subTitle == null || subTitle.trim().length() == 0)
            holder.subTitle.setVisibility(View.GONE);
        else {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(subTitle);
        }

        // The image URL is the stored file URL prefix followed by the item's image path.
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized copies on disk.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + obj.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.image);

        // Kind 0 wires the whole row and kind 1 wires the button. Both lead to the same listener
        // call, with the position bound here.
        holder.clickArea.setOnClickListener(new AdapterClickListener(this, position, 0));
        holder.button.setOnClickListener(new AdapterClickListener(this, position, 1));
    }

    /**
     * Silently ignores clicks until setListener has been called.
     */
    void onItemClick(int position, View view)
    {
        if (listener != null) {
            listener.OnClickItem(position, listinfo);
        }
    }

    /**
     * Reports exactly what onItemClick reports, so tapping the button has the same effect as
     * tapping the row.
     */
    void onButtonClick(int position, View view){
        if (listener != null) {
            listener.OnClickItem(position, listinfo);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(continst).inflate(R.layout.item_educational_channel, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    /**
     * Does not call notifyDataSetChanged. Callers must refresh the view after setting data.
     */
    public void setData(List<Obj_EducationalChannel> listinfo) {
        this.listinfo = listinfo;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    public interface OnclickListener {
        void OnClickItem(int position, List<Obj_EducationalChannel> item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subTitle;
        public TextView button;
        public View clickArea;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        /**
         * Each of these ids must exist in item_educational_channel. Otherwise the field is null,
         * and binding fails when it is used.
         */
        private void _bindViews(View itemView) {
            image = itemView.findViewById(R.id.ivImage);
            title = itemView.findViewById(R.id.tvTitle);
            subTitle = itemView.findViewById(R.id.tvSubTitle);
            button = itemView.findViewById(R.id.tvBtn);
            clickArea = itemView.findViewById(R.id.llOnClick);
        }
    }
}

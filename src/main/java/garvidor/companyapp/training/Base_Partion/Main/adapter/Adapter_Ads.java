/*
 * Shows ad banners in a RecyclerView. setData stores the list, onCreateViewHolder inflates the
 * item_ads row, and onBindViewHolder loads each cover through Glide and wires a tap that opens the
 * ad's target through Global.IntentMain. Cover paths are resolved against the file base URL from
 * ClsSharedPreference.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows the ad banners by their cover; a tap follows the ad's action, as a slide does.
 */
public class Adapter_Ads extends RecyclerView.Adapter<Adapter_Ads.ViewHolder> {

    /**
     * Read by onBindViewHolder and getItemCount; it must be set through setData before the list is
     * attached.
     */
    private List<Obj_Slider> listinfo;
    private Context contInst;
    /**
     * Created once per adapter, so each bind reads the base URL from it instead of building a new
     * instance.
     */
    private ClsSharedPreference sharedPreference;

    public Adapter_Ads(Context contInst) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Fetched once per bind, so the click lambda below captures this particular ad and not a
        // position to look up later.
        Obj_Slider ad = listinfo.get(position);
        // Base URL plus the relative cover path; if the load fails, the placeholder stays visible.
        Glide.with(contInst).load(sharedPreference.get_file_url() + ad.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder_large).dontAnimate().into(holder.image);

        // Passes the file type and path, the action type, the target and the action uuid. getFile
        // must not be null for the tap to work.
        holder.image.setOnClickListener(v -> Global.IntentMain(contInst, ad.getFile().getType(), ad.getAction_type(),
                ad.getTarget(), ad.getAction_uuid(), ad.getFile().getPath()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_ads, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Slider> info) {
        // The RecyclerView shows the new list only after the caller calls a notify method.
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet.
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}

/*
 * Binds Obj_Channel items to item_channel rows, drawing each title, a count badge and an image
 * loaded through Glide. The data list and the listener are both set after construction. The list
 * must be present before the list shows, and the listener before a row is tapped, because neither
 * is checked for null.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Adapter;

import android.content.Context;
import android.content.Intent;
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

import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Lists the channels with their new-post counts. A tap tells the listener, records the channel's
 * last message as seen and opens the channel.
 */
public class Adapter_Channel extends RecyclerView.Adapter<Adapter_Channel.ViewHolder> {

    private Context contInst;
    private List<Obj_Channel> listinfo;
    private OnclickListener listener;
    /**
     * Built once from the adapter's context and read on every bind for the file base URL.
     */
    private ClsSharedPreference sharedPreference;

    public Adapter_Channel(Context contInst) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    /**
     * Keeps the given list reference and does not notify.
     */
    public void setData(List<Obj_Channel> listinfo) {
        this.listinfo = listinfo;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads listinfo directly, so setData must come before the adapter is attached.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_channel, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Obj_Channel channel = listinfo.get(position);
        holder.title.setText(channel.getTitle());
        // Both branches set visibility because recycled holders keep the previous row's state: a
        // count of 3 shows "3", and a count of 0 hides the badge.
        if (channel.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(channel.getCount() + "");
        } else {
            holder.count.setVisibility(View.GONE);
        }

        // The URL is the stored base plus the image name, so base "files/" and image "a.png" load
        // "files/a.png". The placeholder shows until the load ends.
        Glide.with(contInst).load(sharedPreference.get_file_url() + channel.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, so the listener gets the index the
                // row had when it was last bound.
                listener.set_clicked(1, position);
                // The next list request sends this time, so the channel's count starts again from here.
                DbAdapter dbAdapter = new DbAdapter(contInst);
                dbAdapter.open();
                dbAdapter.INSERT_CHANNEL(channel.getUuid(), channel.getLast_update_message());
                dbAdapter.close();
                Intent intent = new Intent(contInst, Act_ChannelSingle.class);
                intent.putExtra("uuid", channel.getUuid());
                contInst.startActivity(intent);
            }
        });
    }

    public interface OnclickListener {
        void set_clicked(int clicked, int clickedPosition);
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title, count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}

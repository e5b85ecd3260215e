package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.R;

/**
 * The drawer's groups, one row each, with their entries below the title while expanded. A tap
 * on an entry reports the entry's title; a tap on a group reports the group's title when it has
 * no entries (sign-out), and otherwise expands or collapses it.
 */
public class Adapter_Navigation_Drawer extends RecyclerView.Adapter<Adapter_Navigation_Drawer.ViewHolder> {

    /**
     * Receives the title of the tapped drawer item.
     */
    public interface OnclickListener {
        void OnclickListener(String title);
    }

    private List<Obj_Navigation_Drawer_Item> listinfo;
    private Context contInst;
    private OnclickListener listener;

    public Adapter_Navigation_Drawer(Context contInst) {
        this.contInst = contInst;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Obj_Navigation_Drawer_Item group = listinfo.get(position);
        holder.title.setText(group.getTitle());
        holder.icon.setImageResource(group.getIcone());

        holder.groupLayout.setOnClickListener(v -> {
            if (group.getSubItems().isEmpty()) {
                listener.OnclickListener(group.getTitle());
            } else {
                group.setExpand(!group.isExpand());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        // Entries are rebuilt on each bind, so content written into them shows after a notify.
        holder.subItemsLayout.removeAllViews();
        if (group.isExpand()) {
            for (Obj_SubItem_NavigationDrawer subItem : group.getSubItems()) {
                View row = LayoutInflater.from(contInst).inflate(R.layout.item_navigation_drawer_sub, holder.subItemsLayout, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(subItem.getTitle());
                ((TextView) row.findViewById(R.id.tv_content)).setText(subItem.getContent());
                row.setOnClickListener(v -> listener.OnclickListener(subItem.getTitle()));
                holder.subItemsLayout.addView(row);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_navigation_drawer_group, parent, false);
        return new ViewHolder(v);
    }

    public List<Obj_Navigation_Drawer_Item> getData() {
        return listinfo;
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Navigation_Drawer_Item> info) {
        this.listinfo = info;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout groupLayout, subItemsLayout;
        public ImageView icon;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            groupLayout = itemView.findViewById(R.id.ll_group);
            subItemsLayout = itemView.findViewById(R.id.ll_sub_items);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}

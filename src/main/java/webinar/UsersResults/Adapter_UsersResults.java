/*
 * Shows Obj_Data results as rounded image cards with a title, loading each cover from the stored
 * base URL. An item whose file has a non-empty path is treated as a video: its card shows a shadow
 * and an icon, and a tap opens Act_VideoPlayer with the full URL. Any other item opens
 * Act_ShowPic_adpter with its single cover URL. setData supplies the list, and it must be called
 * before the RecyclerView asks for a count or binds a row. setSize derives card and image sizes
 * from the screen size, based on the orientation_list passed to the constructor.
 */
package webinar.UsersResults;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_UsersResults extends RecyclerView.Adapter<Adapter_UsersResults.ItemViewHolder> {
    /**
     * Stays null until setData runs; setData, clear and getData all work on the caller's own list
     * object.
     */
    private List<Obj_Data> listinfo;
    private Context contInst;
    private Number_Formater_Aln number_formater_aln;
    private List<Obj_Configs> configs;
    private String price;
    private ClsSharedPreference sharedPreference;
    /**
     * 0 gives cards a fixed width and a 2.5 divider in setSize; any other value keeps the layout's
     * card width and uses a divider of 2.
     */
    private int orientation_list;
    public Adapter_UsersResults(Context contInst, int orientation_list) {
        this.contInst = contInst;
        this.orientation_list = orientation_list;
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(contInst);
    }

    /**
     * Finds the row's views once per inflated view, so binding only updates content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;
        public TextView titleView;
        public View iconView;
        public View shadowView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            imageView = view.findViewById(R.id.ivImage);
            cardView = view.findViewById(R.id.cl_root);
            titleView = view.findViewById(R.id.tvName);
            iconView = view.findViewById(R.id.ivIcon);
            shadowView = view.findViewById(R.id.rlShadow);

        }
    }


    @NonNull
    @Override
    public Adapter_UsersResults.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_usersresults, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // The lambda captures the bind-time position, and onClickItem indexes listinfo with it.
        holder.cardView.setOnClickListener(v -> onClickItem(position));

        // Sizing runs before the image request, so Glide loads into an ImageView that already has
        // its final height.
        setSize(holder);
        Glide.with(contInst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) contInst.getResources().getDimension(R.dimen._12mdp))))
                .dontAnimate()
                .into(holder.imageView);

        holder.titleView.setText(listinfo.get(position).getTitle());
        // This test matches the one in onClickItem, so the icon and shadow appear only on items
        // that open the video player; a null path and an empty path both count as no video.
        if (listinfo.get(position).getFile().getPath() != null && !listinfo.get(position).getFile().getPath().isEmpty()) {
            holder.shadowView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.shadowView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }
    }
    private void onClickItem(int position) {
        Intent intent;
        if (listinfo.get(position).getFile().getPath() != null && !listinfo.get(position).getFile().getPath().isEmpty()) {
            intent = new Intent(contInst, Act_VideoPlayer.class);
            // The player receives base URL plus relative path, marked "online".
            intent.putExtra("file_name", sharedPreference.get_file_url()+ listinfo.get(position).getFile().getPath());
            intent.putExtra("type", "online");
        } else {
            intent = new Intent(contInst, Act_ShowPic_adpter.class);
            // The viewer receives a one-element list and starts at index 0, which is its only
            // entry.
            intent.putExtra("img_count", 1);
            intent.putExtra("img_position", 0);
            ArrayList<String> productImages = new ArrayList<>();
            productImages.add(sharedPreference.get_file_url() + listinfo.get(position).getFile().getCover());
            intent.putStringArrayListExtra("img_url", productImages);
        }
        contInst.startActivity(intent);
    }

    /**
     * No change notification is sent here, so the RecyclerView sees the emptied list only after
     * the caller's next notify call.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * The list is stored without copying and without notifying, so the caller must refresh the
     * adapter after swapping data.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Example with a screen size value of 1080 and a 30 px dimension in mode 0: the card width is
     * 1080/2.5 = 432, SizeW is 1050/2.5 = 420, and the image height is 315. In the other mode,
     * with a 60 px dimension: 1020/2 = 510, and the height is 382.
     */
    public void setSize(ItemViewHolder holder) {
        double mDevider;
        double mDimenssion;
        if (orientation_list == 0) {
            ViewGroup.LayoutParams params = holder.cardView.getLayoutParams();
            params.width = (int) (Global.getSizeScreen(contInst) / 2.5);
            holder.cardView.setLayoutParams(params);
            mDimenssion = contInst.getResources().getDimension(R.dimen._12mdp);
            mDevider = 2.5;
        } else {
            mDimenssion = contInst.getResources().getDimension(R.dimen._30mdp);
            mDevider = 2;
        }

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // The cast truncates (screen − dimension) to int before dividing, so the fraction of the
        // pixel dimension is dropped first.
        double SizeW = (int) (Global.getSizeScreen(contInst) - mDimenssion) / mDevider;
        // The image height is three quarters of the computed width, a 4:3 landscape ratio.
        params.height = (int) (SizeW * 3 / 4.0);
        holder.imageView.setLayoutParams(params);

    }

}

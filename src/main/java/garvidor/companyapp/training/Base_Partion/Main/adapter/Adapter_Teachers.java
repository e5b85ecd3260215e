/*
 * Shows teacher cards in a RecyclerView and opens the teacher screen on tap. The type string given
 * to the constructor decides how onBindViewHolder fills a card. "main" loads the teacher image
 * from the file base URL and shows the full name and course count. "offline" hides both texts and
 * shows the placeholder. Any other value only sizes the image. Every bound card, whatever its
 * type, gets a click handler that starts Act_Teachers_Single with the teacher's uuid.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Teachers extends RecyclerView.Adapter<Adapter_Teachers.ViewHolder> {

    private List<Obj_Teacher> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Read with equals on every bind, so it must be non-null.
     */
    private String type;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        /** Set Size From Percent*/
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // With 1080 from getSizeScreen, the image is 270 tall and 360 wide.
        params.height = (Global.getSizeScreen(contInst)) / 4;  /** 4 =>> 25% for Height*/
        params.width = (Global.getSizeScreen(contInst)) / 3;  /** 3 =>> 33% for Width*/
        holder.image.setLayoutParams(params);

        /** GLIDE*/
        if(type.equals("main")) {

            Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);
            holder.title.setText(listinfo.get(position).getFullName());
            // Appends a Persian label meaning training course to the count, so 5 becomes "5 دوره
            // آموزشی".
            holder.courseCount.setText(listinfo.get(position).getProductCount() + " دوره آموزشی");

        } else if(type.equals("offline")){

            // INVISIBLE keeps the space of the texts in the card while hiding their content.
            holder.title.setVisibility(View.INVISIBLE);
            holder.courseCount.setVisibility(View.INVISIBLE);

            Glide.with(contInst).load(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);
        }

        // Set for every type, offline cards included, and reads the item at the position captured
        // at bind time.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(contInst, Act_Teachers_Single.class);
                // The teacher's uuid goes under the key "m_uuid".
                i.putExtra("m_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(i);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_teachers_main, parent, false);
        return new ViewHolder(v);
    }

    public Adapter_Teachers(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public List<Obj_Teacher> getData() {
        return listinfo;
    }

    /**
     * Stores the list reference without notifying the adapter. It starts null, so it must be set
     * before getItemCount is called.
     */
    public void setData(List<Obj_Teacher> info) {
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title,courseCount;
        public ConstraintLayout clickLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            courseCount = view.findViewById(R.id.tv_count_course);
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            clickLayout = view.findViewById(R.id.layout_clickable);
        }
    }
}

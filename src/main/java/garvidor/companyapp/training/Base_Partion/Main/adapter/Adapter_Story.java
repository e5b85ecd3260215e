package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows the story bubbles; a story in the not-watched list gets a ring. "offline" bubbles show
 * only the placeholder. A tap hands the listener the adapter's type, so that it can ignore
 * placeholders, with the whole list and the bubble's image as the shared element.
 */
public class Adapter_Story extends RecyclerView.Adapter<Adapter_Story.ViewHolder> {

    /**
     * Called on a tap on a story.
     */
    public interface StoryClickListener {
        void onStoryClick(String type, int position, long currentTime, List<Obj_Story> list, View sharedView);
    }

    private List<Obj_Story> listinfo;
    private List<Obj_Story> notWatched;
    private long currentTime;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private String type;
    private StoryClickListener listener;

    public Adapter_Story(Context contInst, String type, StoryClickListener listener) {
        this.contInst = contInst;
        this.type = type;
        this.listener = listener;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Act_Story must give its image the same name for the shared-element transition.
        ViewCompat.setTransitionName(holder.image, "story" + position);

        if ("offline".equals(type)) {
            Glide.with(contInst).load(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().dontAnimate().into(holder.image);
        } else {
            Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImgPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).circleCrop().dontAnimate().into(holder.image);
        }
        holder.ring.setBackgroundResource(isNotWatched(listinfo.get(position)) ? R.drawable.bg_story_ring : 0);

        holder.image.setOnClickListener(v -> listener.onStoryClick(type, position, currentTime, listinfo, holder.image));
    }

    /** The not-watched list holds other instances (rows read again from the DB), so it matches by uuid. */
    private boolean isNotWatched(Obj_Story story) {
        if (notWatched == null) {
            return false;
        }
        for (Obj_Story s : notWatched) {
            if (s.getUuid().equals(story.getUuid())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_story, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify. all must be an ArrayList: the listener receives it and
     * Frg_Main passes it on as a parcelable ArrayList. notWatched may be null (no rings).
     */
    public void setData(List<Obj_Story> all, List<Obj_Story> notWatched, long currentTime) {
        this.listinfo = all;
        this.notWatched = notWatched;
        this.currentTime = currentTime;
    }

    /**
     * Replaces the not-watched list without notify.
     */
    public void setNew_notwatch(List<Obj_Story> notWatched) {
        this.notWatched = notWatched;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout ring;
        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ring = itemView.findViewById(R.id.fl_story);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}

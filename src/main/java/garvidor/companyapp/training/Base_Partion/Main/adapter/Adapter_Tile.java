/*
 * Binds a list of items to tile views for a RecyclerView, and leaves three things to subclasses:
 * what a tile shows, through getTitle and getImage, and what a tap does, through open. A subclass
 * passes its placeholder drawable and, optionally, its own layout to the constructor. The caller
 * then hands over the items with setData before the list is shown, because getItemCount reads that
 * list. onCreateViewHolder inflates the layout into a ViewHolder that finds the image and title
 * views once, and onBindViewHolder fills them, loading the image with Glide from the stored file
 * URL joined to the item's path.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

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

/**
 * Tiles, each an image and a title, in a home strip or a list; a tap opens the tile's item. "offline" tiles
 * show only the placeholder, without text or click.
 */
public abstract class Adapter_Tile<T> extends RecyclerView.Adapter<Adapter_Tile.ViewHolder> {

    protected Context contInst;
    private List<T> listinfo;
    private ClsSharedPreference sharedPreference;
    /**
     * Only the value "offline" changes binding, and equals is called on the literal, so a null
     * type binds items normally.
     */
    private String type;
    private int placeholder;
    private int layout;

    protected Adapter_Tile(Context contInst, String type, int placeholder) {
        this(contInst, type, placeholder, R.layout.item_tile);
    }

    /** The layout holds an iv_image and a tv_title. */
    protected Adapter_Tile(Context contInst, String type, int placeholder, int layout) {
        this.contInst = contInst;
        this.type = type;
        this.placeholder = placeholder;
        this.layout = layout;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    protected abstract String getTitle(T item);

    /** The image's path relative to the file URL. */
    protected abstract String getImage(T item);

    protected abstract void open(T item);

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if ("offline".equals(type)) {
            Glide.with(contInst).load(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).dontAnimate().into(holder.image);
            holder.title.setVisibility(View.INVISIBLE);
        } else {
            T item = listinfo.get(position);
            holder.title.setText(getTitle(item));
            // The two strings are joined as they are, so a stored file URL "x/" and a path "a.jpg"
            // give "x/a.jpg", and the slash has to come from one of them.
            Glide.with(contInst).load(sharedPreference.get_file_url() + getImage(item))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).dontAnimate().into(holder.image);
            holder.itemView.setOnClickListener(v -> open(item));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(layout, parent, false));
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<T> info) {
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list even for offline tiles, so setData must run before the
        // adapter is attached.
        return listinfo.size();
    }

    /**
     * The two views are looked up once for each inflated row, so each later bind reuses them
     * without searching the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}

/*
 * Builds one rounded slide per Obj_Slider item for a ViewPager. Each slide loads an image from the
 * base URL stored in ClsSharedPreference: the item's cover for file type 1, shown with the video
 * overlay, or its file path for file type 0, with the overlay hidden. A tap passes the item's file
 * type, action type, target, action uuid and path to Global.IntentMain. When the adapter is built
 * with type "slider_offline", only the placeholder drawable is shown. Every instantiateItem call
 * rebinds the view fields imageView, rlVideoView and rlClick.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class ImageSlideAdapter_round extends PagerAdapter {
    /**
     * The caller's list is stored as given; getCount returns its size, so every position handed to
     * instantiateItem indexes into it.
     */
    public final List<Obj_Slider> items;
    public final Context context;
    /**
     * These view fields are overwritten by each _bindViews call, so after several pages exist they
     * refer to the last page created, not to any given position.
     */
    public RelativeLayout rlClick;
    public ImageView imageView;
    public RelativeLayout rlVideoView;
    private ClsSharedPreference sharedPreference;


    public ImageSlideAdapter_round(Context context, List<Obj_Slider> items, String type) {
        this.context = context;
        this.items = items;
        // instantiateItem calls equals on this value, so it must be non-null.
        this.type=type;

        sharedPreference = new ClsSharedPreference(context);
    }

    private String type;
    /**
     * Fills the shared view fields from a freshly inflated page; instantiateItem needs them set
     * before it touches visibility, the listener or the image.
     */
    private void _bindViews(View view) {
        imageView = view.findViewById(R.id.image_display_sa);
        rlVideoView = view.findViewById(R.id.rlVideoView);
        rlClick = view.findViewById(R.id.rlClick);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its own root view, because instantiateItem returns that view
        // as the page key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without attaching, because container.addView below adds it exactly
        // once.
        final View viewLayout = inflater.inflate(R.layout.view_slider_round, container, false);
        _bindViews(viewLayout);
        // A file type other than 0 or 1 leaves the overlay at the layout's default and loads no
        // remote image.
        if (items.get(position).getFile().getType() == 1) {
            rlVideoView.setVisibility(View.VISIBLE);
        } else if (items.get(position).getFile().getType() == 0) {
            rlVideoView.setVisibility(View.GONE);

        }

        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is created, so the tap always opens the item
                // that was at this index then.
                Global.IntentMain(context, items.get(position).getFile().getType(),items.get(position).getAction_type(),items.get(position).getTarget(),
                items.get(position).getAction_uuid(),
                items.get(position).getFile().getPath());
            }
        });

        if (items.get(position).getFile().getType() == 1) {

            Glide.with(context)
                    .load(sharedPreference.get_file_url()+items.get(position).getCover())
                    .load(sharedPreference.get_file_url()+items.get(position).getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .into(imageView);


        } else if (items.get(position).getFile().getType() == 0) {

            Glide.with(context)
                    .load(sharedPreference.get_file_url()+items.get(position).getFile().getPath())
                    .load(sharedPreference.get_file_url()+items.get(position).getFile().getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .into(imageView);

        }

        // This runs after the remote load, so in offline mode the later request into the same
        // ImageView replaces it and only the placeholder appears.
        if (type.equals("slider_offline")) {
            Glide.with(context)
                    .load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        }

        // The view added here is the same object destroyItem removes, which keeps isViewFromObject
        // consistent.
        container.addView(viewLayout);
        return viewLayout;


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

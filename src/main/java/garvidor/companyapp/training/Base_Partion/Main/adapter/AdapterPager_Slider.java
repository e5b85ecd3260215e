/*
 * Feeds a ViewPager with one ImageView per list item. instantiateItem inflates the page, loads the
 * cover or the placeholder through Glide, adds the page to the container and returns that view as
 * the page key. destroyItem and isViewFromObject depend on that same view. Subclasses attach taps
 * through the onPage hook, which is called only for pages built from real items.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Image pages of each item's cover, for the top slider without taps (the real slider uses
 * ImageSlideAdapter_round). "offline" pages show only the placeholder.
 */
public class AdapterPager_Slider extends PagerAdapter {

    /**
     * Set only through setData; getCount reads its size even in "offline" mode, so it must be set
     * before the pager is attached.
     */
    private List<Obj_Slider> listinfo;
    /**
     * Protected so that subclasses such as AdapterPager_Offers can start intents from onPage.
     */
    protected Context contInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Compared with "offline" through equals on this field, so it must not be null.
     */
    private String type;

    public AdapterPager_Slider(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Slider> info) {
        // The pager only re-reads this list after notifyDataSetChanged.
        this.listinfo = info;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the page is added exactly once, by addView below.
        ImageView image = (ImageView) LayoutInflater.from(contInst).inflate(R.layout.item_slider_page, container, false);
        // Offline pages never index listinfo and never call onPage, so they take no tap.
        if (type.equals("offline")) {
            Glide.with(contInst).load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(image);
        } else {
            Obj_Slider item = listinfo.get(position);
            // The cover is a relative path appended to the stored file base URL; for example, base
            // "B/" and cover "x.jpg" load "B/x.jpg".
            Glide.with(contInst).load(sharedPreference.get_file_url() + item.getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder_large).dontAnimate().into(image);
            // The hook runs after the image load has started, so a subclass can attach a click
            // listener to the same view.
            onPage(image, item);
        }
        // ViewPager requires instantiateItem to add the page itself; without this line, nothing
        // would be drawn.
        container.addView(image);
        return image;
    }

    /** A shown item's page; the slider's pages take no tap. */
    protected void onPage(ImageView page, Obj_Slider item) {
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view instantiateItem returned, which is what the pager passes back here
        // as the object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page view is also its own key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // Throws if setData has not been called yet.
        return listinfo.size();
    }
}

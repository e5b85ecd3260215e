/*
 * Shows shop products in a RecyclerView and opens the product screen on tap. The shopType fixed in
 * the constructor picks the mode. "offline" rows show only the placeholder image, with title and
 * category hidden. Any other value fills title, category and price, loads the product image from
 * the file base URL and sets a click handler. Prices are shown in money format through
 * Number_Formater_Aln with a currency word, or as a free label when the price is "0". A discount
 * percent above 0 adds a struck-through original price and a percent badge.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Shop extends RecyclerView.Adapter<Adapter_Shop.ViewHolder> {

    private List<Obj_Data> listinfo;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Holds the price of the row bound last; it is set on every non-offline bind and read only by
     * the switch in that same bind.
     */
    private String price;
    /**
     * Compared with "offline" on each bind, so it must not be null.
     */
    public final String shopType;
    public final Number_Formater_Aln numberFormatter;


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        /** Set Size From Percent*/
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // If Global.getSizeScreen returns 1080, the image is 360 wide and 270 tall.
        params.width = (Global.getSizeScreen(contInst)) / 3;  /** 3 =>> 33% for Width*/
        params.height = (Global.getSizeScreen(contInst)) / 4;  /** 4 =>> 25% for Height*/
        holder.image.setLayoutParams(params);

        /** GLIDE*/
        if (shopType.equals("offline")) {

            /** Show Disable Course*/

            Glide.with(contInst).load(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

            // INVISIBLE rather than GONE keeps the space these texts take in the layout.
            holder.title.setVisibility(View.INVISIBLE);
            holder.category.setVisibility(View.INVISIBLE);

        } else {

            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getCategory_title());

            /** Main Price*/
            price = listinfo.get(position).getPrice();

            /** Price Before Discount*/
            if (listinfo.get(position).getDiscount_percent() > 0) {

                // The three discount views are made visible here and hidden in the else branch, so
                // a recycled non-offline row does not keep another item's discount display.
                holder.discountBadge.setVisibility(View.VISIBLE);
                holder.discountPrice.setVisibility(View.VISIBLE);
                holder.discountIcon.setVisibility(View.VISIBLE);

                /** Set Price Before Discount*/
                holder.discountPrice.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");

                /** Set Line Through <−-−> Price Before Discount*/
                holder.discountPrice.setPaintFlags(holder.discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                /** Price after Discount*/
                holder.price.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");

                // A discount price of exactly "0" replaces the formatted text just set with the
                // free label; "0.0" would still show as a formatted amount.
                if (listinfo.get(position).getDiscount_price().equals("0"))
                    holder.price.setText("رایگان");


                // Shows the percent followed by a sign, so 20 gives "20%".
                holder.discountBadge.setText(listinfo.get(position).getDiscount_percent() + "%");

            } else { /** When is Not Discount*/

                /** Disable Some*/
                holder.discountBadge.setVisibility(View.GONE);
                holder.discountPrice.setVisibility(View.GONE);
                holder.discountIcon.setVisibility(View.GONE);

                // Switches on the raw price string: only an exact "0" shows the free label, and a
                // null price throws here.
                switch (price) {
                    case "0":
                        holder.price.setText("رایگان");
                        break;
                    default:
                        holder.price.setText(numberFormatter.replaceEngToArb(numberFormatter.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                        break;
                }
            }

            /** GLIDE*/
            Glide.with(contInst).load( sharedPreference.get_file_url()+listinfo.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.image);

            // The listener reads the item at the position captured when the row was bound.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    /** Close Previous Activity*/
                    EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_ShopProductSingle,null));


                    // The finish event is posted before this screen starts, and the product uuid
                    // is passed under the key "product_uuid".
                    Intent i = new Intent(contInst, Act_ShopProductSingle.class);
                    i.putExtra("product_uuid", listinfo.get(position).getUuid());
                    contInst.startActivity(i);

                }
            });

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_shop_main, parent, false);
        return new ViewHolder(v);
    }

    public Adapter_Shop(Context contInst, String shopType) {
        this.contInst = contInst;
        this.shopType = shopType;
        // One formatter instance serves every bind.
        numberFormatter = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Data> info) {
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        // listinfo starts null, so setData must run before the list is shown.
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, discountIcon;
        public TextView title, price, category, discountPrice, discountBadge;
        public ConstraintLayout clickLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        /**
         * Finds each row view once per inflated item_shop_main layout.
         */
        private void _bindViews(View view) {
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            discountPrice = view.findViewById(R.id.tv_price_discount);
            category = view.findViewById(R.id.tv_category);
            discountBadge = view.findViewById(R.id.tv_takhfif);
            discountIcon = view.findViewById(R.id.iv_discount);
            clickLayout = view.findViewById(R.id.layout_clickable);
        }
    }
}

package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.widget.ImageView;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;

/**
 * Special-offer pages showing each offer's cover; a tap follows the offer's action, as
 * ImageSlideAdapter_round does. "offline" pages show only the placeholder and take no tap.
 */
public class AdapterPager_Offers extends AdapterPager_Slider {

    public AdapterPager_Offers(Context contInst, String type) {
        super(contInst, type);
    }

    @Override
    protected void onPage(ImageView page, Obj_Slider offer) {
        page.setOnClickListener(v -> Global.IntentMain(contInst, offer.getFile().getType(), offer.getAction_type(),
                offer.getTarget(), offer.getAction_uuid(), offer.getFile().getPath()));
    }
}

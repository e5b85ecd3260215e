/*
 * An activity that stays registered on the default EventBus for its whole life and finishes itself
 * when an EventModel of type finish_Act_ShopProductSingle arrives.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import garvidor.companyapp.training.BaseModel.EventModel;

/**
 * A shop product's page (extra "product_uuid"). It closes when another product page is opening.
 */
public class Act_ShopProductSingle extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is registered here and unregistered only in onDestroy, so a page still in the back
        // stack also receives the event and closes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventModel event) {
        if (event.getType() == EventModel.TYPE_MODEL.finish_Act_ShopProductSingle)
            finish();
    }
}

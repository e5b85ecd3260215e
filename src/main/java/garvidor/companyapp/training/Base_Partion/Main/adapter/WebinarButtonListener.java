package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;

import garvidor.companyapp.training.Component.Dialog_CustomWebinar;

/**
 * Dismisses its dialog on click. Index 0 and every other value do the same thing, so the index
 * does not change behaviour.
 */
public final class WebinarButtonListener implements View.OnClickListener {
    public final int index;
    public final Dialog_CustomWebinar webinar;

    public WebinarButtonListener(Dialog_CustomWebinar w, int eventType) {
        this.index = eventType;
        this.webinar = w;
    }

    @Override
    public final void onClick(View v) {
        int eventType = this.index;
        Dialog_CustomWebinar w = this.webinar;

        switch (eventType) {
            case 0:
                w.dismiss();
                break;
            default:
                w.dismiss();
                break;
        }
    }
}

/*
 * Closes a Dialog_CustomWebinar when one of its buttons is pressed. The index tells the buttons
 * apart, but index 0 and every other value both call dismiss, so both buttons act the same.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;

import garvidor.companyapp.training.Component.Dialog_CustomWebinar;

public final class WebinarButtonListener implements View.OnClickListener {
    public final int index;
    public final Dialog_CustomWebinar webinar;

    public WebinarButtonListener(Dialog_CustomWebinar webinar, int index) {
        this.index = index;
        this.webinar = webinar;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                webinar.dismiss();
                break;
            default:
                webinar.dismiss();
                break;
        }
    }
}

package garvidor.companyapp.training.Component;

import android.content.Context;
import android.view.View;

/**
 * The confirm dialog with its listeners given after construction.
 */
public class Dialog_CustomWebinar extends Dialog_Custom {

    public Dialog_CustomWebinar(Context context) {
        super(context, null, null);
    }

    public void setlisntener(View.OnClickListener onOk, View.OnClickListener onCancel) {
        setListeners(onOk, onCancel);
    }
}

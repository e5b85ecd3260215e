package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import garvidor.companyapp.training.R;

/**
 * Explains why the app asks for storage access; its one button runs the caller's listener, which
 * dismisses the dialog and asks.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context, View.OnClickListener onOk) {
        super(context);
        setContentView(R.layout.dialog_permission);
        findViewById(R.id.tvPermissionOk).setOnClickListener(onOk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

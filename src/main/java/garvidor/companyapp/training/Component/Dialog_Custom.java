/*
 * A dialog whose constructor inflates dialog_custom, looks up its four text views and wires the
 * two click listeners, so the setters work before show. The three-argument form with
 * MODE_SINGLE_BUTTON hides the cancel button. onCreate then widens the window to full width.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * A confirm dialog with a title, a message and OK / cancel buttons. Each button runs its
 * listener; the callers dismiss the dialog themselves. An empty cancel text hides that button.
 */
public class Dialog_Custom extends Dialog {

    /** Mode of the dialog with the OK button alone. */
    public static final int MODE_SINGLE_BUTTON = 2;

    private final TextView titleText, messageText, okButton, cancelButton;

    public Dialog_Custom(Context context, View.OnClickListener onOk, View.OnClickListener onCancel) {
        super(context);
        setContentView(R.layout.dialog_custom);
        titleText = findViewById(R.id.tvDialogTitle);
        messageText = findViewById(R.id.tvDialogMessage);
        okButton = findViewById(R.id.tvDialogOk);
        cancelButton = findViewById(R.id.tvDialogCancel);
        setListeners(onOk, onCancel);
    }

    public Dialog_Custom(Context context, View.OnClickListener onOk, int mode) {
        // Cancel gets a null listener here, so in any other mode the button stays visible but runs
        // no listener.
        this(context, onOk, null);
        if (mode == MODE_SINGLE_BUTTON)
            cancelButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs when the dialog is first shown, so it spans the full width and grows only as
        // tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void setListeners(View.OnClickListener onOk, View.OnClickListener onCancel) {
        okButton.setOnClickListener(onOk);
        cancelButton.setOnClickListener(onCancel);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMessag(String message) {
        messageText.setText(message);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
        // For example, "" or null hides the button, and a later non-empty text shows it again,
        // which also undoes MODE_SINGLE_BUTTON.
        cancelButton.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

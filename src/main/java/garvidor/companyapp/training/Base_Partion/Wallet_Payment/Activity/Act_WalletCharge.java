package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Wallet top-up.
 */
public class Act_WalletCharge extends AppCompatActivity {

    /** A button of the charge dialog: it closes the dialog. */
    public static void onChargeDialogClick(Act_WalletCharge activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

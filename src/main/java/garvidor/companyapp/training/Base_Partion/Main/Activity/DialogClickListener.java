/*
 * Routes dialog button clicks to static handlers chosen by an integer index fixed at construction,
 * so one listener class serves the dialogs of Frg_Main and Act_WalletCharge.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
   public final int index;
   /**
    * onClick casts this to the handler's owning type. It must be a Frg_Main for index 0 or 1 and
    * an Act_WalletCharge for any other index, or a ClassCastException is thrown.
    */
   public final Object target;

   public DialogClickListener(int index, @NonNull Object target)
   {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void onClick(@NonNull DialogInterface dialog, int which)
   {
      switch (this.index)
      {
         case 0:
         {
            Frg_Main.onInitialPermissionConfirm((Frg_Main) this.target, dialog, which);
            break;
         }
         case 1:
         {
            Frg_Main.onInitialPermissionCancel((Frg_Main) this.target, dialog, which);
            break;
         }
         default:
         {
            Act_WalletCharge.onChargeDialogClick((Act_WalletCharge) this.target, dialog, which);
            break;
         }
      }
   }
}

/*
 * Dispatches clicks on Frg_Support views to that fragment's static handlers, picking one by an
 * index fixed at construction.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

import androidx.annotation.NonNull;

public final class SupportClickListener implements View.OnClickListener
{
   /**
    * Indexes 0 to 3 select the contact, learning, chat and dialog-confirm handlers. Every other
    * value reaches onDialogCancelClick.
    */
   public final int index;
   public final Frg_Support support;

   public SupportClickListener(@NonNull Frg_Support support, int index)
   {
      this.index = index;
      this.support = support;
   }

   @Override
   public final void onClick(@NonNull View view)
   {
      switch (this.index)
      {
         case 0:
         {
            Frg_Support.onContactClick(this.support, view);
            break;
         }
         case 1:
         {
            Frg_Support.onLearningClick(this.support, view);
            break;
         }
         case 2:
         {
            Frg_Support.onChatClick(this.support, view);
            break;
         }
         case 3:
         {
            Frg_Support.onDialogConfirmClick(this.support, view);
            break;
         }
         default:
         {
            Frg_Support.onDialogCancelClick(this.support, view);
            break;
         }
      }
   }
}

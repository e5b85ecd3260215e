/*
 * Dispatches clicks on Frg_Main views to the fragment's static click handlers, picking one by an
 * integer index given when the listener is created. Each handler receives the fragment and the
 * clicked view, so this one class stands in for twenty-six separate listeners. The fragment
 * reference and index never change after construction, so the same instance can be attached to a
 * view for its whole life.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

import androidx.annotation.NonNull;

public final class MainClickListener implements View.OnClickListener
{
   /**
    * Fixed handler selector. Values 0 to 24 each map to one case, and any other value, including
    * negatives, falls through to clickDictionary.
    */
   public final int index;
   public final Frg_Main fragment;

   public MainClickListener(@NonNull Frg_Main fragment, int index)
   {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(@NonNull View view)
   {
      // For example, a listener built with index 14 calls onLogoutConfirm and one built with 15
      // calls onLogoutCancel, so the two logout buttons differ only in the number passed at
      // construction.
      switch (this.index)
      {
         case 0:
         {
            Frg_Main.clickMessage(this.fragment, view);
            break;
         }
         case 1:
         {
            Frg_Main.clickProfileImage(this.fragment, view);
            break;
         }
         case 2:
         {
            Frg_Main.clickMoreTeachers(this.fragment, view);
            break;
         }
         case 3:
         {
            Frg_Main.clickSearch(this.fragment, view);
            break;
         }
         case 4:
         {
            Frg_Main.clickNavigationIcon(this.fragment, view);
            break;
         }
         case 5:
         {
            Frg_Main.clickMessageIcon(this.fragment, view);
            break;
         }
         case 6:
         {
            Frg_Main.clickNewVersion(this.fragment, view);
            break;
         }
         case 7:
         {
            Frg_Main.clickMoreFreeFile(this.fragment, view);
            break;
         }
         case 8:
         {
            Frg_Main.clickRetrySplash(this.fragment, view);
            break;
         }
         case 9:
         {
            Frg_Main.clickReyChat(this.fragment, view);
            break;
         }
         case 10:
         {
            Frg_Main.clickMoreCategory(this.fragment, view);
            break;
         }
         case 11:
         {
            Frg_Main.clickMoreBlog(this.fragment, view);
            break;
         }
         case 12:
         {
            Frg_Main.clickMoreTrain(this.fragment, view);
            break;
         }
         case 13:
         {
            Frg_Main.clickMoreShop(this.fragment, view);
            break;
         }
         case 14:
         {
            Frg_Main.onLogoutConfirm(this.fragment, view);
            break;
         }
         case 15:
         {
            Frg_Main.onLogoutCancel(this.fragment, view);
            break;
         }
         case 16:
         {
            Frg_Main.clickMoreTrainsHeader(this.fragment, view);
            break;
         }
         case 17:
         {
            Frg_Main.clickProfile(this.fragment, view);
            break;
         }
         case 18:
         {
            Frg_Main.clickWallet(this.fragment, view);
            break;
         }
         case 19:
         {
            Frg_Main.clickContact(this.fragment, view);
            break;
         }
         case 20:
         {
            Frg_Main.clickOfflineTrain(this.fragment, view);
            break;
         }
         case 21:
         {
            Frg_Main.clickMyTrains(this.fragment, view);
            break;
         }
         case 22:
         {
            Frg_Main.clickChannel(this.fragment, view);
            break;
         }
         case 23:
         {
            Frg_Main.clickForum(this.fragment, view);
            break;
         }
         case 24:
         {
            Frg_Main.clickQuiz(this.fragment, view);
            break;
         }
         // Every index outside 0 to 24 ends here, so clickDictionary is reached both by 25 and by
         // any value that no case names.
         default:
         {
            Frg_Main.clickDictionary(this.fragment, view);
            break;
         }
      }
   }
}

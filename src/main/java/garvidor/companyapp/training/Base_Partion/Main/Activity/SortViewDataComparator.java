/*
 * Adapts Frg_Main.compareSortViews to the Comparator interface, so SortViewData lists can be
 * sorted with the standard sort calls.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class SortViewDataComparator implements Comparator<Frg_Main.SortViewData>
{
   @Override
   public final int compare(@NonNull Frg_Main.SortViewData a, @NonNull Frg_Main.SortViewData b)
   {
      return Frg_Main.compareSortViews(a, b);
   }
}

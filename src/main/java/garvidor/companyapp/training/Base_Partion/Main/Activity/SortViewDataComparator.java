package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class SortViewDataComparator implements Comparator
{
   @Override
   public final int compare(@NonNull Object op0, @NonNull Object op1)
   {
      return Frg_Main.compareSortViews((Frg_Main.SortViewData) op0, (Frg_Main.SortViewData) op1);
   }
}

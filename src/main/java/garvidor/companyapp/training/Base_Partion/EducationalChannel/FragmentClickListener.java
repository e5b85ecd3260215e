/*
 * Click handler for the fragment's two recovery buttons. Index 0 calls onTryConnectionClick and
 * any other index calls onRetryClick, and both lead to the same reload of the list.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int index ;
    public final Frg_EducationalChannel fragment;

    public FragmentClickListener(Frg_EducationalChannel frg, int index) {
        this.index = index;
        this.fragment = frg;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Frg_EducationalChannel.onTryConnectionClick(fragment, view);
                return;
            default:
                Frg_EducationalChannel.onRetryClick(fragment, view);
                return;
        }
    }
}

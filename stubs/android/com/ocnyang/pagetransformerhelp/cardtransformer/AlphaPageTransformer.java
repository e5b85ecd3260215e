/*
 * Stand-in for the page transformer of OCNYang's PageTransformerHelp (JitPack), which is not served
 * by any registry reached here. The centred page is opaque; the side pages fade towards MIN_ALPHA.
 */
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position: 0 for the centred page, -1 / 1 for a page one width to the left / right.
        float distance = Math.min(Math.abs(position), 1f);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}

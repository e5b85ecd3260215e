/*
 * Stand-in for the page transformer of OCNYang's PageTransformerHelp (JitPack), which is not served
 * by any registry reached here. The side pages fade as with AlphaPageTransformer and shrink towards
 * MIN_SCALE.
 */
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.view.View;

import androidx.annotation.NonNull;

public class AlphaAndScalePageTransformer extends AlphaPageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        super.transformPage(page, position);
        float scale = 1f - (1f - MIN_SCALE) * Math.min(Math.abs(position), 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

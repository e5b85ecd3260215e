package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * A dashboard tile of the home screen: the label given as android:text, and a badge dot.
 */
public class BtnView extends FrameLayout {

    private final View badge;

    public BtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_btn, this, true);
        setBackgroundResource(R.color.white);
        badge = findViewById(R.id.vBtnBadge);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tvBtnLabel)).setText(a.getText(0));
        a.recycle();
    }

    /** The listener runs when the tile is tapped. */
    public void setOnClickView(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setBadge(boolean show) {
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

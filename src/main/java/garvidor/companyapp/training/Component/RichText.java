package garvidor.companyapp.training.Component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that renders its text as HTML when the text holds markup.
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text, OnRichTextListener listener) {
        boolean isRich = text != null && text.matches("(?s).*<[a-zA-Z/][^>]*>.*");
        if (isRich)
            setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        else
            setText(text);
        listener.onRichText(isRich);
    }

    /** Told whether the text was rendered as HTML. */
    public interface OnRichTextListener {
        void onRichText(boolean isRich);
    }
}

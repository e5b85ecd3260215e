/*
 * Stand-in for the screens of the app maker's quiz and dictionary modules, which can't be had here:
 * Option.start and OptionDic.start open it, and it lists what it was given.
 */
package stubs.modules;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/** Shows its extras, one "key: value" a line. */
public class ModuleStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(extras.keySet()))
            text.append(key).append(": ").append(extras.get(key)).append('\n');
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}

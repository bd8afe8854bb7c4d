/*
 * A text view that sets the platform sans-serif family in normal style in each of its three
 * constructors. Views built in code, inflated from XML, or inflated with a default style all get
 * the same face. init runs after super, so it replaces any typeface the XML attributes set.
 */
package customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Roboto Regular, the platform's sans-serif.
 */
public class MyTextView_Roboto_Regular extends AppCompatTextView {

    public MyTextView_Roboto_Regular(Context context) {
        super(context);
        init();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Created by family name, so no font file is needed in the app's assets.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}

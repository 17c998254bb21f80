package com.bralator.bralator.util.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the search box and the login forms; a plain EditText made from the layout.
 */
public class MyEdittext extends EditText {

    /**
     * The layout inflater calls this constructor; there is none taking only a Context.
     */
    public MyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

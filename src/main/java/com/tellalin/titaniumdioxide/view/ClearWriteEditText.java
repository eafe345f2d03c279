/*
 * Subclass of AppCompatEditText with only the XML-inflation constructor; it adds no behaviour, so
 * it acts exactly like the base widget.
 */
package com.tellalin.titaniumdioxide.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box of the supply lists: a plain EditText.
 */
public class ClearWriteEditText extends AppCompatEditText {

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

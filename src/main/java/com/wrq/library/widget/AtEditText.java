package com.wrq.library.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input that takes @-mentions: {@link #addAtName} inserts "@name " at the cursor. The names
 * still present in the text can be read apart from the rest of the text.
 */
public class AtEditText extends AppCompatEditText {

    private final List<String> atNames = new ArrayList<>();

    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts "@name " at the cursor and remembers the name.
     */
    public void addAtName(String name) {
        String mention = "@" + name + " ";
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), mention);
        if (!atNames.contains(name)) {
            atNames.add(name);
        }
    }

    /**
     * The mentioned names still in the text, separated by commas, or null when there are none.
     */
    public String getAtText() {
        String text = getText().toString();
        StringBuilder names = new StringBuilder();
        for (String name : atNames) {
            if (text.contains("@" + name)) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(name);
            }
        }
        return names.length() == 0 ? null : names.toString();
    }

    /**
     * The text with the mentions taken out.
     */
    public String getNoAtText() {
        String text = getText().toString();
        for (String name : atNames) {
            text = text.replace("@" + name + " ", "").replace("@" + name, "");
        }
        return text.trim();
    }
}

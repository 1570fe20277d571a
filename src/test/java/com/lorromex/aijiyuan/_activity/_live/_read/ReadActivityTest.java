/*
 * Checks that the newspaper screen shows its title and a known headline from the backend feed.
 */
package com.lorromex.aijiyuan._activity._live._read;

import android.content.Intent;
import android.widget.TextView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Read newspaper (LV10): the newspaper feed under its title.
 */
public class ReadActivityTest extends AppTest {

    @Test
    public void showsTheNewspaperFeed() {
        ReadActivity read = start(ReadActivity.class, new Intent());
        assertEquals("读报", ((TextView) read.findViewById(R.id.base_title)).getText().toString());
        String shown = texts(read.findViewById(R.id.view_root));
        // The shown text is passed as the failure message, so a miss prints what the screen
        // actually held.
        assertTrue(shown, shown.contains("济源冬凌草喜获丰收"));
    }
}

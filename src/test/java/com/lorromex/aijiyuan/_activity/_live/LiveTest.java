package com.lorromex.aijiyuan._activity._live;

import com.lorromex.aijiyuan.AppTest;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Base of the live and podcast tests. ButterKnife ignores a click until the main looper runs the
 * task that re-enables clicks; a test that ended right after a click leaves clicks disabled for
 * the next one, so they are enabled again first.
 */
public abstract class LiveTest extends AppTest {

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}

/*
 * Checks under Robolectric how TACApplicationOptions built from a context reads its config: a
 * context without config still yields options, logging follows the "tac" tag level, and sub
 * returns storage options.
 */
package com.tencent.tac.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.tencent.tac.storage.TACStorageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TACApplicationOptionsTest {

    @Test
    public void missingConfigStillGivesOptions() {
        ContextWrapper noConfig = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                // The system asset manager lacks the app's assets, so newDefaultOptions finds no
                // config file.
                return Resources.getSystem().getAssets();
            }
        };
        TACApplicationOptions options = TACApplicationOptions.newDefaultOptions(noConfig);
        // Construction must not fail; the missing config shows only as a null lookup.
        assertNull(options.sub("storage"));
    }

    @Test
    public void loggingFollowsTacTag() {
        TACApplicationOptions options = TACApplicationOptions.newDefaultOptions(RuntimeEnvironment.getApplication());
        assertFalse(options.isEnableLogging());
        // Passing requires isEnableLogging to reread the tag level rather than cache it at
        // construction.
        ShadowLog.setLoggable("tac", Log.DEBUG);
        assertTrue(options.isEnableLogging());
    }

    @Test
    public void servicesWithOptionsClassAreLoaded() {
        TACApplicationOptions options = TACApplicationOptions.newDefaultOptions(RuntimeEnvironment.getApplication());
        TACStorageOptions storage = options.sub("storage");
        // These values must match the storage node of the test app's config.
        assertEquals("photos-1250000000", storage.getBucket());
        assertEquals("ap-guangzhou", storage.getRegion());
        assertNull(options.sub("analytics"));
    }
}

/*
 * Checks what happens at start: the first launch adds sample canvases and opens the tutorial, and
 * a later launch opens the album with the same canvases. setUp resets AppDriver's statics, so the
 * first launch in the test counts as a fresh start.
 */
package com.cyterex.beadscreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.cyterex.beadscreator.data.AlbumData;
import com.cyterex.beadscreator.data.DbAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppDriver.resetStatics();
    }

    /**
     * Counts every canvas row and closes the cursor and the database before returning.
     */
    private static int canvasCount() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor cursor = db.selectCanvasAll();
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    @Test
    public void firstLaunchAddsSamplesAndOpensTutorialThenLaterLaunchOpensAlbum() {
        Activity first = AppDriver.launch();
        assertTrue(first instanceof TutorialActivity);
        int samples = canvasCount();
        // Only a lower bound of two is fixed, not the exact number of samples.
        assertTrue("samples added: " + samples, samples >= 2);

        // The second launch has no reset before it, so the samples must not be added again and the
        // album list must hold each stored canvas.
        Activity second = AppDriver.launch();
        assertTrue(second instanceof AlbumActivity);
        assertEquals(samples, canvasCount());
        assertEquals(samples, AlbumData.getListNum());
    }
}

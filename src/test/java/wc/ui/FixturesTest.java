/*
 * Robolectric tests of the fixtures screen. It is reached from the live-scores screen's navigation
 * item, lists the feed's fixtures and links back to live scores; when the feed request fails, it
 * shows the error dialog and an empty list. AppHost drives the app: it serves a feed file locally
 * and runs the main looper until the progress bar hides.
 */
package wc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theNavigationOpensTheFixturesOfTheFeed() throws Exception {
        Activity main = AppHost.launch(AppHost.SAMPLE_FEED);

        main.findViewById(R.id.item_fixtures).performClick();
        // The navigation finishes the main screen, and Robolectric only records the started
        // intent, so the test launches that intent by hand.
        assertTrue(main.isFinishing());
        Activity fixtures = AppHost.start(shadowOf(main).getNextStartedActivity());
        assertTrue(fixtures instanceof FixturesActivity);
        AppHost.waitUntilLoaded(fixtures);

        // The date column is Date.toString of the feed's millisecond time, so the expected text
        // follows the test machine's time zone.
        assertEquals(Collections.singletonList(Arrays.asList("1", new Date(1561543200000L).toString(), "Australia Vs New Zealand")),
                AppHost.rows(fixtures));
        assertEquals("Scroll to view latest fixtures", ShadowToast.getTextOfLatestToast());

        fixtures.findViewById(R.id.item_live_scores).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(fixtures).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedAnswerShowsTheErrorDialog() throws Exception {
        // No file exists at this path, so the local server answers 404 to the feed request.
        AppHost.serve(folder.getRoot().toPath().resolve("no-feed.json"));
        Activity fixtures = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FixturesActivity.class));
        AppHost.waitUntilLoaded(fixtures);

        assertEquals(Arrays.asList("ERROR", "Please Check Your Internet and\n Try Again!", "OK"), AppHost.dialogTexts());
        assertTrue(AppHost.rows(fixtures).isEmpty());
    }
}

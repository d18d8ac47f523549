/*
 * Robolectric tests of the launcher's live-scores list: the rows built from the sample feed, the
 * error dialog after a failed request, the fallbacks for an unknown player and for a match with no
 * score or toss, and the button that fetches the feed again. Each test picks or writes a feed
 * file, launches the app on it through AppHost and compares the texts bound to each row, in layout
 * order.
 */
package wc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheLiveMatchesOfTheFeed() throws Exception {
        Activity activity = AppHost.launch(AppHost.SAMPLE_FEED);

        // The sample yields a single row of ten texts: title, state, status, batting score, two
        // batsmen, two bowlers, toss and previous overs; match 1002 is left out until a test sets
        // it to inprogress.
        assertEquals(Arrays.asList(Arrays.asList("India Vs England", "inprogress", "India need 121 runs in 120 balls",
                "India:180/2 (30.0)", "Rohit:45(30)*", "Virat:60(52)", "Chris:4.0-0-25-1", "Adil:6.0-1-30-1",
                "Toss won by England chose bat first.", "Previous Overs:W 1 6 | 0 4 1")), AppHost.rows(activity));
        assertEquals("Click A Match to receive Notifications", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerShowsTheErrorDialog() throws Exception {
        Activity activity = AppHost.launch(folder.getRoot().toPath().resolve("no-feed.json"));

        assertEquals(Arrays.asList("ERROR", "Please Check Your Internet and\n Try Again!", "OK"), AppHost.dialogTexts());
        // After the failure the progress bar is INVISIBLE rather than GONE, which is what this
        // exact check requires.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb).getVisibility());
        assertTrue(AppHost.rows(activity).isEmpty());
    }

    @Test
    public void rowsFollowTheParseRules() throws Exception {
        // Edits are made to the parsed sample and written to a temporary file, so the sample file
        // itself stays unchanged for other tests.
        Path feed = folder.newFile("feed.json").toPath();
        JsonObject root = AppHost.sampleFeed();
        JsonObject matches = root.getAsJsonObject("matches");
        matches.getAsJsonObject("1001").getAsJsonObject("score").getAsJsonArray("batsman").get(0).getAsJsonObject().addProperty("id", "999");
        // Setting 1002 to inprogress brings it into the list, so the row for a match with no score
        // and no toss can be checked.
        matches.getAsJsonObject("1002").addProperty("state", "inprogress");
        AppHost.write(feed, root);
        Activity activity = AppHost.launch(feed);

        // Index 4 is the first batsman's text; with an unknown id, only the name becomes n/a,
        // while runs, balls and the star stay.
        List<List<String>> rows = AppHost.rows(activity);
        // a player id missing from the batting squad
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.get(4).equals("n/a:45(30)*")));
        // no score and no toss: the second team's placeholder score, empty toss, no previous overs
        assertTrue(rows.contains(Arrays.asList("Australia Vs New Zealand", "inprogress", "Match starts at 10:30 local time",
                "New Zealand:No Data to show yet", "", "", "", "", "", "n/a")));
    }

    @Test
    public void theButtonFetchesTheFeedAgain() throws Exception {
        Path feed = folder.newFile("feed.json").toPath();
        JsonObject root = AppHost.sampleFeed();
        AppHost.write(feed, root);
        Activity activity = AppHost.launch(feed);

        JsonObject matches = root.getAsJsonObject("matches");
        // A new batting score written to the same file shows that the rows come from a fresh
        // request and not from the first answer.
        matches.getAsJsonObject("1001").getAsJsonObject("score").getAsJsonObject("batting").addProperty("score", "200/3 (33.0)");
        matches.getAsJsonObject("1002").addProperty("state", "inprogress");
        AppHost.write(feed, root);
        activity.findViewById(R.id.fab).performClick();
        // The click must show the progress bar at once, before the looper delivers the answer;
        // waitUntilLoaded then waits for it to hide again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb).getVisibility());
        AppHost.waitUntilLoaded(activity);

        // Two rows, not three: the first answer gave one row, so the refresh replaces the list
        // instead of appending to it.
        assertEquals(2, AppHost.rows(activity).size());
        assertTrue(AppHost.rows(activity).toString(), AppHost.rows(activity).stream().anyMatch(row -> row.contains("India:200/3 (33.0)")));
        assertTrue(AppHost.rows(activity).stream().anyMatch(row -> row.contains("Australia Vs New Zealand")));
    }
}

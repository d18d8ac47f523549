package wc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    @Test
    public void theNavigationOpensTheFixturesOfTheFeed() throws Exception {
        AppHost.serve(AppHost.SAMPLE_FEED);
        Activity main = AppHost.launch();
        AppHost.waitUntilLoaded(main);

        main.findViewById(R.id.item_fixtures).performClick();
        assertTrue(main.isFinishing());
        Activity fixtures = AppHost.start(shadowOf(main).getNextStartedActivity());
        assertTrue(fixtures instanceof FixturesActivity);
        AppHost.waitUntilLoaded(fixtures);

        assertEquals(Collections.singletonList(Arrays.asList("1", new Date(1561543200000L).toString(), "Australia Vs New Zealand")),
                AppHost.rows(fixtures));
        assertEquals("Scroll to view latest fixtures", ShadowToast.getTextOfLatestToast());

        fixtures.findViewById(R.id.item_live_scores).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(fixtures).getNextStartedActivity().getComponent().getClassName());
    }
}

package wc.ui;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

/**
 * Runs the app as its host would, under Robolectric, against the stand-in feed serving the file named by
 * -Dfeed (the sample by default), and prints what the screen shows. Not a test: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // -Dfeed must reach the test JVM, and a relative path resolves against the working
        // directory.
        Activity activity = AppHost.launch(Paths.get(System.getProperty("feed", AppHost.SAMPLE_FEED.toString())));
        System.out.println("== " + activity.getTitle());
        for (List<String> row : AppHost.rows(activity)) System.out.println("-- " + String.join("\n   ", row));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // This prints only while a dialog is showing.
        if (AppHost.dialogTexts() != null) System.out.println("Dialog: " + AppHost.dialogTexts());
    }
}

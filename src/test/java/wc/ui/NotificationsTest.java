/*
 * Robolectric tests of per-match score notifications. Tapping a live row opens a dialog whose
 * switch and OK button either store the match id in shared preferences and enqueue unique
 * WorkManager work named by that id, or cancel that work and drop the id. The helpers open and
 * confirm the dialog, read the stored set, look up the unique work, and run its scheduled job the
 * way the system's job service would. The tests cover turning notifications on and off, a repeated
 * enable, the notification a run posts, and runs that forget ended or vanished matches, skip
 * previews and retry after a failed fetch.
 */
package wc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the first live match and sets the dialog's switch; returns the dialog before OK. */
    private static Dialog openDialog(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 0 is the first row on screen, which is match 1001 in the sample feed.
        list.getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void ok(Dialog dialog, boolean notify) {
        ((Switch) dialog.findViewById(R.id.switch_enable_notifications)).setChecked(notify);
        // OK applies whatever state the switch shows, and the dialog must close afterwards.
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Set<String> stored(Context context) {
        // The app writes this same preference key, so an id missing from the set means the app has
        // forgotten the match.
        return SharedPrefsUtil.getStringSet(context, SharedPrefsUtil.NOTIFICATION_MATCHES);
    }

    private static WorkInfo work(String matchId) throws Exception {
        // Unique work is named by the match id, and get() blocks on WorkManager's future; exactly
        // one entry is required.
        List<WorkInfo> infos = WorkManager.getInstance().getWorkInfosForUniqueWork(matchId).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /** What the system's job service does for the job that WorkManager scheduled for the match. */
    private static void runWork(Context context, String matchId) throws Exception {
        String workSpecId = work(matchId).getId().toString();
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The pending job is matched by the work-spec id in its extras, which proves WorkManager
        // scheduled the work through JobScheduler before the run.
        assertTrue(jobs.getAllPendingJobs().stream().map(JobInfo::getExtras).anyMatch(extras -> workSpecId.equals(extras.getString("EXTRA_WORK_SPEC_ID"))));
        // startWork hands the run to WorkManager's executors and returns at once, so callers poll
        // for its effects.
        WorkManagerImpl.getInstance(context).startWork(workSpecId);
    }

    @Test
    public void theDialogTurnsAMatchsNotificationsOnAndOff() throws Exception {
        Activity activity = AppHost.launch(AppHost.SAMPLE_FEED);

        Dialog dialog = openDialog(activity);
        // A match that is not stored opens with the switch off.
        assertFalse(((Switch) dialog.findViewById(R.id.switch_enable_notifications)).isChecked());
        ok(dialog, true);
        assertEquals("Notification is set", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(activity).contains("1001"));
        WorkInfo work = work("1001");
        // Until its job is run, the enabled work waits in ENQUEUED.
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().containsAll(Arrays.asList("1001", "India Vs England")));

        // turned off while its work runs
        runWork(activity, "1001");
        while (work("1001").getState() != WorkInfo.State.RUNNING) Thread.sleep(10);
        // Reopening once the work is RUNNING checks that switching off also cancels a run in
        // progress.
        dialog = openDialog(activity);
        assertTrue(((Switch) dialog.findViewById(R.id.switch_enable_notifications)).isChecked());
        // The dialog lists the stored ids as "id : ", here only match 1001.
        assertEquals("1001 : ", ((TextView) dialog.findViewById(R.id.tv_all_notifications)).getText().toString());
        ok(dialog, false);
        assertEquals("Notification is disabled", ShadowToast.getTextOfLatestToast());
        assertEquals(WorkInfo.State.CANCELLED, work("1001").getState());
        assertFalse(stored(activity).contains("1001"));
    }

    @Test
    public void aStoredMatchIsNotEnqueuedTwice() throws Exception {
        Activity activity = AppHost.launch(AppHost.SAMPLE_FEED);
        ok(openDialog(activity), true);
        WorkInfo work = work("1001");

        ok(openDialog(activity), true);
        assertEquals("Notification is already enabled", ShadowToast.getTextOfLatestToast());
        // The second enable keeps the first work, with the same id and still ENQUEUED, so nothing
        // is replaced or enqueued again.
        assertEquals(work.getId(), work("1001").getId());
        assertEquals(WorkInfo.State.ENQUEUED, work("1001").getState());
    }

    @Test
    public void theWorkNotifiesTheScoreOfALiveMatch() throws Exception {
        Activity activity = AppHost.launch(AppHost.SAMPLE_FEED);
        ok(openDialog(activity), true);

        runWork(activity, "1001");
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The run completes asynchronously; waitUntil idles the main looper and polls until the
        // notification is posted.
        AppHost.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("India Vs England", notification.extras.getString(Notification.EXTRA_TITLE));
        // The big text is the batting score, a newline, then the status, all from the same feed
        // row that the list shows.
        assertEquals("India:180/2 (30.0)\nIndia need 121 runs in 120 balls", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The channel id is the match id, as UiUtil.showNotification passes it to the builder.
        assertEquals("1001", notification.getChannelId());
        // Tapping the notification opens the launcher screen.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theWorkForgetsEndedMatchesAndSkipsPreviews() throws Exception {
        Path feed = folder.newFile("feed.json").toPath();
        JsonObject root = AppHost.sampleFeed();
        AppHost.write(feed, root);
        Activity activity = AppHost.launch(feed);
        // a match gone from the feed, and one in preview
        for (String id : Arrays.asList("9999", "1002")) ok(new CustomDialog(activity, id, "", "title " + id) {{ show(); }}, true);

        // Running only 1002's work is enough to drop 9999, so one run checks every stored match
        // against the feed; 1002, still in preview, stays stored and enqueued.
        runWork(activity, "1002");
        AppHost.waitUntil(() -> !stored(activity).contains("9999"));
        assertEquals(WorkInfo.State.CANCELLED, work("9999").getState());
        assertTrue(stored(activity).contains("1002"));
        assertEquals(WorkInfo.State.ENQUEUED, work("1002").getState());

        // Marking 1001 complete makes its next run cancel its own work and forget the match.
        root.getAsJsonObject("matches").getAsJsonObject("1001").addProperty("state", "complete");
        AppHost.write(feed, root);
        ok(openDialog(activity), true);
        runWork(activity, "1001");
        AppHost.waitUntil(() -> !stored(activity).contains("1001"));
        assertEquals(WorkInfo.State.CANCELLED, work("1001").getState());

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // None of these runs posted anything: missing, preview and completed matches give no
        // notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // enabled again, its first run on a feed that fails ends as a retry (a success resets the count)
        Files.delete(feed);
        // With the feed file deleted, the server answers 404 to the run's request.
        ok(openDialog(activity), true);
        runWork(activity, "1001");
        // The failed fetch leaves the work ENQUEUED again with one run attempt counted, rather
        // than cancelled or forgotten.
        AppHost.waitUntil(() -> work("1001").getState() == WorkInfo.State.ENQUEUED && work("1001").getRunAttemptCount() == 1);
    }
}

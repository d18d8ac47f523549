package wc.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import feed.FeedServer;
import wc.rest_api.ApiClient;

/**
 * The host's part under Robolectric, for the start and the tests: the stand-in feed on this machine,
 * the manifest's providers and launcher activity, and the main looper run until the app has answered.
 */
final class AppHost {

    /**
     * This path is relative to the working directory, so the tests must run from the folder that
     * holds stubs.
     */
    static final Path SAMPLE_FEED = Paths.get("stubs/sample-feed.json");
    private static HttpServer server;

    /** Serves the feed file on a free local port and points the app at it. */
    static void serve(Path feed) throws Exception {
        // Only one feed server runs at a time, and the previous one stops at once.
        if (server != null) server.stop(0);
        server = FeedServer.start(feed, 0);
        // The client reads this only when it is built, which is why it is reset below.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
        ApiClient.retrofit = null;
    }

    static JsonObject sampleFeed() throws Exception {
        return new Gson().fromJson(new String(Files.readAllBytes(SAMPLE_FEED)), JsonObject.class);
    }

    static void write(Path feed, JsonObject root) throws Exception {
        // The server reads the file again on each request, so a rewrite applies to the app's next
        // fetch.
        Files.write(feed, root.toString().getBytes());
    }

    /**
     * Starts the app on the feed file as a device does: its providers (WorkManager's initializer), then the
     * launcher activity; returns it once the feed's answer is shown.
     */
    static Activity launch(Path feed) throws Exception {
        serve(feed);
        // WorkManager keeps its instance in static fields, which outlive one Robolectric application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Providers are created before the activity, as on a device, so the app's first
        // WorkManager call finds it initialized.
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // A manifest without a launcher activity gives a null intent, and start then fails.
        Activity activity = start(pm.getLaunchIntentForPackage(app.getPackageName()));
        waitUntilLoaded(activity);
        return activity;
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a device would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        // The answer comes over real sockets on other threads, so idling the looper alone can't
        // bring it; after 20 seconds of wall time the test fails.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app did not answer in time");
            // This advances the main looper by 20 ms and runs what was posted to it, including
            // Retrofit's callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // This gives the network threads real time to answer.
            Thread.sleep(10);
        }
    }

    /** Waits until the feed's answer is shown: the progress bar is hidden again. */
    static void waitUntilLoaded(Activity activity) throws Exception {
        View pb = activity.findViewById(R.id.pb);
        // If the bar is already hidden this returns at once, so it waits only for a load that has
        // already started.
        waitUntil(() -> pb.getVisibility() != View.VISIBLE);
        // This runs what is posted during the next 100 ms of looper time, after the bar is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Each row of the list as its adapter binds it, those scrolled out of the screen included. */
    static List<List<String>> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position binds a new holder instead of reading the children, because the
            // RecyclerView lays out only the rows that fit on the screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** The texts of every shown TextView under the view, empty ones included, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This gives null when no dialog was shown or the latest one was dismissed.
        return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView());
    }
}

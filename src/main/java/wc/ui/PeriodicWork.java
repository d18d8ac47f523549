package wc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wc.rest_api.ApiClient;
import wc.rest_api.api_models.Match;
import wc.rest_api.service.ApiInterface;
import wc.utils.UiUtil;

/**
 * Background job run by WorkManager in each period for a match the user enabled. doWork starts an
 * asynchronous live matches request and blocks on a one-count latch until either callback releases
 * it, then returns the result that callback left. On success every stored match id is looked up in
 * the feed. Missing or finished matches have their jobs cancelled and their id removed from the
 * shared set, while running matches post a notification with the score and status.
 */
public class PeriodicWork extends Worker {
    private static final String TAG = "MyPeriodicWork";
    private Context context;
    /**
     * Released once, by whichever Retrofit callback runs.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    /**
     * Starts as retry and becomes success only after a successful response is parsed, so a failure
     * or error response makes WorkManager retry.
     */
    private ListenableWorker.Result result = Worker.Result.retry();

    public PeriodicWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // WorkManager calls this off the main thread, where no toast can be made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "Inside OnStopped FOR WORk" + getTags(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // The request is asynchronous: wait for its answer, and retry the work if it failed.
        getData();
        try {
            // Retrofit on Android delivers callbacks on the main thread, not on this worker
            // thread, so this wait cannot block its own release.
            answered.await();
        } catch (InterruptedException e) {
            return Worker.Result.retry();
        }
        Log.e(TAG, "doWork: Work is done.");
        return result;
    }


    /**
     * Drops the id from the stored set and cancels both the unique work named by the id and any
     * work tagged with it, since CustomDialog schedules both.
     */
    private void cancelNotification(String id) {
        Toast.makeText(context, "Notification is disabled" + WorkManager.getInstance().getWorkInfosForUniqueWork(id), Toast.LENGTH_LONG).show();
        Set<String> list = SharedPrefsUtil.getStringSet(context, SharedPrefsUtil.NOTIFICATION_MATCHES);
        list.remove(id);
        SharedPrefsUtil.replaceStringSet(context, SharedPrefsUtil.NOTIFICATION_MATCHES, list);
        WorkManager.getInstance().cancelUniqueWork(id);
        WorkManager.getInstance().cancelAllWorkByTag(id);
    }

    private void parseValidData(Map<String, JsonObject> mapObj) {

        Set<String> matchList = SharedPrefsUtil.getStringSet(context, SharedPrefsUtil.NOTIFICATION_MATCHES);
        // iterate over a copy, cancelNotification removes ids from the stored set
        for (Iterator iterator = new HashSet<>(matchList).iterator(); iterator.hasNext(); ) {

            String id = iterator.next().toString();
            Log.wtf(TAG, id);
            // A stored id that is absent from the feed is treated as over, and its notifications
            // are cancelled.
            JsonObject obj = mapObj.get(id);
            if (obj == null) {
                cancelNotification(id.trim());
                continue;
            }
            // Entries that fail Match.isValid stay scheduled and are checked again on the next
            // run.
            if (!Match.isValid(obj)) {
                continue;
            }
            Match match = new Match(id, obj);

            // On "mom" or "complete" the match's notifications end; the other ids go on.
            if (match.getMatchState().equalsIgnoreCase("mom") || match.getMatchState().equalsIgnoreCase("complete")) {
                cancelNotification(id.trim());
                continue;
            }
            // The id is passed as both of the last two arguments, and the message puts the batting
            // score and match status on separate lines.
            UiUtil.showNotification(context, match.getMatchInfo(), match.getCurrentBattingScore() + "\n" + match.getMatchStatus(), new Intent(context, MainActivity.class), id, id);
        }
    }

    private void getData() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getLiveMatches();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    JsonObject root = response.body();
                    Map<String, JsonObject> mapObj = new Gson().fromJson(root.getAsJsonObject("matches"), new TypeToken<HashMap<String, JsonObject>>() {
                    }.getType());
                    parseValidData(mapObj);
                    // Set before countDown, so doWork sees success once the latch opens.
                    result = Worker.Result.success();
                }
                answered.countDown();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                answered.countDown();
            }
        });
    }
}

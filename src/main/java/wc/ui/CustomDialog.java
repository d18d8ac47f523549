/*
 * Dialog that lets the user turn live-score notifications on or off for one match. On creation it
 * reads the stored set of match ids, lists them all in a text view and sets the switch to whether
 * this match is among them. Pressing the button either enqueues a periodic PeriodicWork job named
 * by the match id and adds the id to the stored set, or cancels that job and drops the id, then
 * closes the dialog. The set stored under NOTIFICATION_MATCHES is shared with PeriodicWork, which
 * also removes ids from it.
 */
package wc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import wc.utils.AdMobUtil;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    private Button btnOk;
    private String notiTitle, matchID, notiMsg;
    private Switch enableNotifications;

    public CustomDialog(Activity activity, String matchID, String notiMsg, String notiTitle) {
        super(activity);
        this.activity = activity;
        this.notiTitle = notiTitle;
        this.notiMsg = notiMsg;
        this.matchID = matchID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        btnOk = findViewById(R.id.btn_dialog);
        enableNotifications = findViewById(R.id.switch_enable_notifications);
        btnOk.setOnClickListener(this);
        AdMobUtil.initAdMob(activity);
        AdMobUtil.loadBannerAd(findViewById(R.id.adView));

        Set<String> matchList = SharedPrefsUtil.getStringSet(activity, SharedPrefsUtil.NOTIFICATION_MATCHES);
        // No set has been stored yet, so no match can have notifications on.
        if (matchList == null)
            enableNotifications.setChecked(false);
        else {
            StringBuilder matchIds = new StringBuilder();
            // Ids are joined with " : " separators, with one after the last id as well; e.g.
            // {"a","b"} shows as "a : b : " in set iteration order.
            for (String s : matchList) matchIds.append(s).append(" : ");
            ((TextView) findViewById(R.id.tv_all_notifications)).setText(matchIds.toString());
            if (matchList.contains(matchID)) enableNotifications.setChecked(true);
            else enableNotifications.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {

        // The switch state at the moment of the press decides the action, and both branches close
        // the dialog.
        if (enableNotifications.isChecked()) {
            setWork();
            dismiss();
        } else {
            cancelWork();
            dismiss();
        }
    }

    private void setWork() {

        Set<String> matches = SharedPrefsUtil.getStringSet(activity, SharedPrefsUtil.NOTIFICATION_MATCHES);
        if (matches == null) matches = new HashSet<>();
        else if (matches.contains(matchID)) {
            Toast.makeText(activity, "Notification is already enabled", Toast.LENGTH_LONG).show();
            return;
        }
        // the set returned by SharedPreferences must not be modified in place
        else matches = new HashSet<>(matches);
        matches.add(matchID);
        SharedPrefsUtil.insertStringSet(SharedPrefsUtil.NOTIFICATION_MATCHES, matches, activity);

        // Work is unique per match id, so REPLACE swaps any earlier schedule for this match
        // instead of adding a second one; the id and title are also attached as tags.
        PeriodicWorkRequest periodicWork = new PeriodicWorkRequest.Builder(PeriodicWork.class, SharedConstants.NOTIFICATION_INTERVAL_IN_MINS, TimeUnit.MINUTES).addTag(matchID).addTag(notiTitle).build();
        WorkManager.getInstance().enqueueUniquePeriodicWork(matchID, ExistingPeriodicWorkPolicy.REPLACE, periodicWork);
        Toast.makeText(activity, "Notification is set", Toast.LENGTH_SHORT).show();
    }

    private void cancelWork() {

        // Cancels by unique work name, matching the name given to enqueueUniquePeriodicWork in
        // setWork.
        WorkManager.getInstance().cancelUniqueWork(matchID);
        Toast.makeText(activity, "Notification is disabled", Toast.LENGTH_LONG).show();
        Set<String> list = SharedPrefsUtil.getStringSet(activity, SharedPrefsUtil.NOTIFICATION_MATCHES);
        if (list != null) {
            list.remove(matchID);
            SharedPrefsUtil.replaceStringSet(activity, SharedPrefsUtil.NOTIFICATION_MATCHES, list);
        }

    }
}

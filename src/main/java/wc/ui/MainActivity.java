package wc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wc.rest_api.ApiClient;
import wc.rest_api.api_models.Match;
import wc.rest_api.service.ApiInterface;
import wc.utils.UiUtil;

/**
 * Main screen showing live matches from the same feed that FixturesActivity reads, keeping the
 * entries Match.isValid accepts. onCreate prepares the match list, binds views and adapters, then
 * requests data, and the floating button repeats the request to refresh. Tapping a match opens a
 * CustomDialog for that match so the user can toggle its notifications. Errors show a dialog and
 * clear ApiClient.retrofit, and the bottom bar switches to FixturesActivity and finishes this
 * screen.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    private Map<String, JsonObject> mapObj;
    private FloatingActionButton fab;
    private FastAdapter<Match> fastAdapter;
    private ItemAdapter<Match> itemAdapter;
    private AdView adView;
    private RecyclerView recyclerView;
    private BottomNavigationView bottomNavigationView;
    private ProgressBar pb;
    /**
     * Backs the list; it is filled only by parseValidData and then copied into itemAdapter by
     * resetAdapter.
     */
    private List<Match> liveMatches;

    private void initJavaVars() {
        liveMatches = new ArrayList<>();
    }

    /**
     * Clears and refills the adapter from liveMatches, then tells the already attached fastAdapter
     * to redraw.
     */
    private void resetAdapter() {
        itemAdapter.clear();
        itemAdapter.add(liveMatches);
        fastAdapter.notifyAdapterDataSetChanged();
    }

    private void initXmlVars() {

        fab = findViewById(R.id.fab);
        pb = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.recycler_view);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        itemAdapter = new ItemAdapter<>();
        fastAdapter = FastAdapter.with(itemAdapter);
        fastAdapter.withSelectable(true);
        // A tap passes the match id as the notification key, the current batting score as the
        // message and the match info as the title of the dialog.
        fastAdapter.withOnClickListener(new OnClickListener<Match>() {
            @Override
            public boolean onClick(View v, IAdapter<Match> adapter, Match item, int position) {
                CustomDialog customDialog = new CustomDialog(MainActivity.this, item.getMatchId(), item.getCurrentBattingScore(), item.getMatchInfo());
                customDialog.show();
                // Returning true marks the click as handled.
                return true;
            }
        });

        recyclerView.setAdapter(fastAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual refresh: each press sends a new request and shows the spinner until it
                // answers.
                getData();
            }
        });

        bottomNavigationView.getMenu().clear();
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.inflateMenu(R.menu.menu_bottom_nav);
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The hint is shown only when the connectivity check passes.
        if (UiUtil.checkInternetConnectivity(this))
            UiUtil.showToast(this, "Click A Match to receive Notifications", Toast.LENGTH_LONG);

        // Order matters: liveMatches and pb must exist before getData, which shows pb at once and
        // later fills liveMatches.
        initJavaVars();
        initXmlVars();
        getData();
    }

    /**
     * Keeps only the entries that Match.isValid accepts, building each Match from its map key and
     * JSON; the iterator removes every entry, so the map is empty afterwards.
     */
    private void parseValidData(Map<String, JsonObject> map) {

        List<Match> list = new ArrayList<>();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {

            Map.Entry me = (Map.Entry) iterator.next();
            String key = me.getKey().toString();
            JsonObject obj = map.get(key);

            if (obj != null && Match.isValid(obj)) {
                Match liveMatch = new Match(key, obj);
                list.add(liveMatch);
            }
            iterator.remove();
        }
        liveMatches.clear();
        liveMatches.addAll(list);
        resetAdapter();
    }

    private void getData() {
        // The spinner is shown before the call and hidden in both callbacks.
        pb.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getLiveMatches();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    JsonObject root = response.body();
                    // The "matches" object is read as a map from match id to that match's JSON.
                    mapObj = new Gson().fromJson(root.getAsJsonObject("matches"), new TypeToken<HashMap<String, JsonObject>>() {
                    }.getType());
                    parseValidData(mapObj);
                }

                // This is checked apart from isSuccessful, so an unsuccessful response with an
                // error body both skips parsing and shows the error dialog.
                if (response.errorBody() != null) {
                    ApiClient.retrofit = null;
                    UiUtil.showErrorDialog(MainActivity.this, "ERROR", "Please Check Your Internet and\n Try Again!");
                }
                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApiClient.retrofit = null;
                UiUtil.showErrorDialog(MainActivity.this, "ERROR", "Please Check Your Internet and\n Try Again!");
                pb.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.item_fixtures) {
            Intent intent = new Intent(MainActivity.this, FixturesActivity.class);
            startActivity(intent);
            // Finishing here keeps this screen off the back stack once the fixtures screen opens.
            finish();
        }
        return true;
    }
}

/*
 * Screen listing upcoming fixtures fetched from the live matches feed. onCreate sets up the list
 * and bottom navigation, then starts an asynchronous request. Its callback turns the "matches"
 * object into a map, keeps the entries that Match.isPreview accepts and refills the list with
 * numbered FixtureData rows. A request failure or error body shows an error dialog and clears
 * ApiClient.retrofit. The bottom bar opens MainActivity when the live scores item is chosen.
 */
package wc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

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
import wc.utils.FileUtil;
import wc.utils.UiUtil;

public class FixturesActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "FixturesActivity";
    private static final String FIXTURES_FILE = "fixtures.xls";
    /**
     * Last parsed map from the feed; parseValidData empties it while reading it.
     */
    private Map<String, JsonObject> mapObj;
    /**
     * Matches kept by the last parse, in map iteration order; resetAdapter numbers the rows from
     * this list.
     */
    private ArrayList<Match> liveMatches;
    private List<FixtureData> fixturesList;
    private FastAdapter<FixtureData> fastAdapter;
    private ItemAdapter<FixtureData> itemAdapter;
    private AdView adView;
    private RecyclerView recyclerView;
    private ProgressBar pb;
    private BottomNavigationView bottomNavigationView;
    private HashMap<String, String> xlsData;
    private FileUtil fileUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixtures);
        // Views and adapters must exist before getData, whose callback writes into them.
        initXmlVars();
        getData();
        UiUtil.showToast(this, "Scroll to view latest fixtures", -1);
    }

    /**
     * Rebuilds the rows from liveMatches: row numbers are 1-based positions, so three matches get
     * "1", "2" and "3" whatever their match ids.
     */
    private void resetAdapter() {
        fixturesList.clear();

        for (int i = 0; i < liveMatches.size(); i++) {
            String matchNo = "" + (i + 1);
            String matchInfo = liveMatches.get(i).getMatchInfo();
            String matchDate = liveMatches.get(i).getDate();
            // matchNo is built from a number and is never empty, so this break never runs.
            if (matchNo.equals("")) break;
            fixturesList.add(new FixtureData(matchNo, matchDate, matchInfo));
        }

        Log.wtf(TAG, fixturesList.size() + "Fixtures Found");
        itemAdapter.clear();
        // Replaces the adapter contents as a whole rather than updating single rows.
        itemAdapter.add(fixturesList);
        fastAdapter = FastAdapter.with(itemAdapter);
        fastAdapter.notifyAdapterDataSetChanged();
    }

    private void initXmlVars() {

        itemAdapter = new ItemAdapter<>();
        fixturesList = new ArrayList<>();
        liveMatches = new ArrayList<>();
        fastAdapter = FastAdapter.with(itemAdapter);
        fastAdapter.withSelectable(true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(fastAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pb = findViewById(R.id.pb);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The menu is cleared, the listener attached and then the menu inflated, so the bar shows
        // only the menu_bottom_nav items.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.inflateMenu(R.menu.menu_bottom_nav);
        bottomNavigationView.setVisibility(View.VISIBLE);
    }


    /**
     * Keys are match ids, and only preview matches are kept. Each entry is removed through the
     * iterator after it is read, so the map passed in is empty on return.
     */
    private void parseValidData(Map<String, JsonObject> mapObj) {

        List<Match> list = new ArrayList<>();
        for (Iterator iterator = mapObj.entrySet().iterator(); iterator.hasNext(); ) {

            Map.Entry me = (Map.Entry) iterator.next();
            String key = me.getKey().toString();
            JsonObject obj = mapObj.get(key);

            if (obj != null && Match.isPreview(obj)) {
                Match liveMatch = new Match(key, obj);
                list.add(liveMatch);
            }
            iterator.remove();
        }
        // liveMatches is replaced only after the whole map is read, so it never holds a partial
        // result.
        liveMatches.clear();
        liveMatches.addAll(list);
        resetAdapter();
    }


    private void getData() {
        pb = findViewById(R.id.pb);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getLiveMatches();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Both checks run in turn: a successful response is parsed, and any response that
                // carries an error body shows the error dialog.
                if (response.isSuccessful()) {
                    JsonObject root = response.body();
                    // Gson reads each child of "matches" as a raw JsonObject keyed by its name.
                    mapObj = new Gson().fromJson(root.getAsJsonObject("matches"), new TypeToken<HashMap<String, JsonObject>>() {
                    }.getType());
                    parseValidData(mapObj);
                }

                if (response.errorBody() != null) {
                    ApiClient.retrofit = null;
                    UiUtil.showErrorDialog(FixturesActivity.this, "ERROR", "Please Check Your Internet and\n Try Again!");
                }
                // The spinner is hidden on every outcome, success or error.
                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApiClient.retrofit = null;
                UiUtil.showErrorDialog(FixturesActivity.this, "ERROR", "Please Check Your Internet and\n Try Again!");
                pb.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Only the live scores item navigates; every selection still returns true, so the bar
        // marks it selected.
        if (item.getItemId() == R.id.item_live_scores) {
            Intent intent = new Intent(FixturesActivity.this, MainActivity.class);
            startActivity(intent);
        }
        return true;
    }
}

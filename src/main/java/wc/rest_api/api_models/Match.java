/*
 * Turns one match's JSON object into the text shown on one list card. The constructor keeps the
 * match id, makes an empty team list and calls parse. parse reads the start time, state and
 * status, builds a Team for "team1" and "team2" and a Score from the same object, and writes the
 * toss line. It then calls buildDisplayText, which combines the teams and score into ready-made
 * strings. The nested ViewHolder finds the card's text views once and copies those strings into
 * them on each bind, so it does no parsing of its own.
 */
package wc.rest_api.api_models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import wc.rest_api.CricJsonParser;
import wc.ui.R;

/**
 * Acts both as a FastAdapter list item and as a CricJsonParser, so parsing and display data live
 * in the same object.
 */
public class Match extends AbstractItem<Match, Match.ViewHolder> implements CricJsonParser {

    /**
     * After parse this holds exactly two entries, team1 at index 0 and team2 at index 1.
     */
    private List<Team> teams;
    private String matchId;

    private Score score;
    private String date;
    private String matchStatus;
    private String matchState;
    private String toss;
    private String matchInfo;
    private String currentBattingScore;
    private String batsman1;
    private String batsman2;
    private String bowler;
    private String bowler2;
    private String runPerBall;
    private static final String WC_SERIES_ID = "2697";

    /**
     * The team list must exist before parse runs, because parse appends to it rather than creating
     * it.
     */
    public Match(String matchId, JsonObject matchObj) {
        this.matchId = matchId;
        this.teams = new ArrayList<>(2);
        parse(matchObj);
    }

    public String getMatchInfo() {
        return matchInfo;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * The object must have a "state" member; the comparison ignores case, so "Preview" and
     * "PREVIEW" also count.
     */
    public static boolean isPreview(JsonObject jsonObject) {
        String state = jsonObject.get("state").getAsString();
        return state.equalsIgnoreCase("preview");
    }

    /**
     * Every state other than preview counts as valid, including finished or unknown states.
     */
    public static boolean isValid(JsonObject jsonObject) {
        return !isPreview(jsonObject);
    }

    @Override
    public void parse(JsonObject jsonObject) {
        //EEE MMM dd HH:mm:ss ZZZ yyyy
        long rawTime = Long.parseLong(jsonObject.get("start_time").getAsString());
        // start_time is a count of seconds held as a string, so it is multiplied by 1000 to get
        // milliseconds, e.g. "1560000000" becomes 1560000000000L; Date.toString then renders it in
        // the device's default time zone, in the pattern noted above.
        date = new Date(rawTime * 1000).toString();
        matchState = jsonObject.get("state").getAsString();
        matchStatus = jsonObject.get("status").getAsString();
        // Both teams read the same match object; the "1" and "2" pick the "team1" or "team2" entry
        // inside it, and teams.get(0) stays team1 since buildDisplayText relies on that order.
        this.teams.add(new Team(jsonObject.getAsJsonObject("team1").get("id").getAsString(), "1", jsonObject));
        this.teams.add(new Team(jsonObject.getAsJsonObject("team2").get("id").getAsString(), "2", jsonObject));
        // Score reads the "score" sub-object of this same JSON and leaves its fields null if that
        // sub-object is missing.
        this.score = new Score(jsonObject);
        // If there is no "toss" object, toss stays null. Otherwise a winner "X" and a decision
        // "bat" give "Toss won by X chose bat first."
        if (jsonObject.getAsJsonObject("toss") != null) {
            toss = "Toss won by "
                    + jsonObject.getAsJsonObject("toss").get("winner").getAsString()
                    + " chose "
                    + jsonObject.getAsJsonObject("toss").get("decision").getAsString()
                    + " first.";
        }
        // This must come last, because it reads the teams and the score built in the steps above.
        buildDisplayText();
    }

    /**
     * Picks the batting team by comparing team1's id with the score's batting team id and falls
     * back to team2 on any mismatch; the bowling team is picked the same way. With no score data
     * both ids are null, so both roles fall to team2. Player ids are resolved only in the team
     * chosen for that role.
     */
    private void buildDisplayText() {
        this.matchInfo = this.teams.get(0).getName() + " Vs " + this.teams.get(1).getName();
        Team batTeam = teams.get(0).getId().equals(this.score.getBattingTeamId()) ? this.teams.get(0) : this.teams.get(1);
        Team bowlTeam = teams.get(0).getId().equals(this.score.getBowlingTeamId()) ? this.teams.get(0) : this.teams.get(1);
        // A null or empty score string both lead to the placeholder, e.g. "TeamName:No Data to
        // show yet".
        if (this.score.getBattingTeamScore() != null && !this.score.getBattingTeamScore().equals("")) {
            currentBattingScore = batTeam.getName() + ":" + this.score.getBattingTeamScore();
        } else {
            currentBattingScore = batTeam.getName() + ":" + "No Data to show yet";
        }

        // Each batsman or bowler line is set only when the score has that many entries; otherwise
        // the field stays null. For example, a player "First Last" on 45 off 30 balls and on
        // strike gives "First:45(30)*".
        if (this.score.getCurrentBatsmenData().size() >= 1) {
            String playerName1 = batTeam.getPlayerShortName(this.score.getCurrentBatsmenData().get(0).playerId);
            batsman1 = playerName1 + ":" + this.score.getCurrentBatsmenData().get(0).toString();
        }
        if (this.score.getCurrentBatsmenData().size() >= 2) {
            String playerName2 = batTeam.getPlayerShortName(this.score.getCurrentBatsmenData().get(1).playerId);
            batsman2 = playerName2 + ":" + this.score.getCurrentBatsmenData().get(1).toString();
        }
        // Bowlers are named from the bowling team's map, e.g. "First:4.0-0-30-2" for overs,
        // maidens, runs and wickets.
        if (this.score.getCurrentBowlersData().size() >= 1) {
            String playerName1 = bowlTeam.getPlayerShortName(this.score.getCurrentBowlersData().get(0).playerId);
            bowler = playerName1 + ":" + this.score.getCurrentBowlersData().get(0).toString();
        }
        if (this.score.getCurrentBowlersData().size() >= 2) {
            String playerName2 = bowlTeam.getPlayerShortName(this.score.getCurrentBowlersData().get(1).playerId);
            bowler2 = playerName2 + ":" + this.score.getCurrentBowlersData().get(1).toString();
        }
        // This gets either the "Previous Overs:" text with the history reversed, or "n/a" when
        // there was no score data.
        runPerBall = this.score.getRunPerBallHistory();
    }


    /**
     * Two matches are equal only if the superclass check passes and their match ids are equal;
     * hashCode mixes in the same two parts, which keeps it consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Match)) return false;
        if (!super.equals(o)) return false;
        Match match = (Match) o;
        return getMatchId().equals(match.getMatchId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getMatchId());
    }

    public String getCurrentBattingScore() {
        return currentBattingScore;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchState() {
        return matchState;
    }

    /**
     * Debug text only; it leaves out the teams and the display strings.
     */
    @Override
    public String toString() {
        return "Match{" +
                ", score=" + score +
                "\n"+ matchStatus+
                "\n"+ ", matchState='" + matchState + '\''  + ", toss='" + toss + '\'' +
                '}';
    }

    /**
     * The adapter calls this to wrap a view inflated from getLayoutRes.
     */
    @NonNull
    @Override
    public Match.ViewHolder getViewHolder(View v) {
        return new Match.ViewHolder(v);
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain every view id that ViewHolder looks up.
        return R.layout.recycler_view__match_item;
    }

    @Override
    public int getType() {
        // A view id is used here as this item's type identifier for the adapter.
        return R.id.recycler_view_item_cardview;
    }

    /**
     * Looks up the card's ten text views once per view, so each bind only sets text.
     */
    protected static class ViewHolder extends FastAdapter.ViewHolder<Match> {

        TextView matchInfo;
        TextView matchState;
        TextView matchStatus;
        TextView currentBattingScore;
        TextView batsman1;
        TextView batsman2;
        TextView bowler;
        TextView bowler2;
        TextView toss;
        TextView runPerBall;

        public ViewHolder(View itemView) {
            super(itemView);
            matchInfo = itemView.findViewById(R.id.tv_matchInfo);
            matchState = itemView.findViewById(R.id.tv_matchState);
            matchStatus = itemView.findViewById(R.id.tv_matchStatus);
            currentBattingScore = itemView.findViewById(R.id.tv_currentBattingScore);
            batsman1 = itemView.findViewById(R.id.tv_batsman1);
            batsman2 = itemView.findViewById(R.id.tv_batsman2);
            bowler = itemView.findViewById(R.id.tv_bowler1);
            bowler2 = itemView.findViewById(R.id.tv_bowler2);
            toss = itemView.findViewById(R.id.tv_toss);
            runPerBall = itemView.findViewById(R.id.tv_runPerBallHistory);
        }

        /**
         * payloads are ignored, so every bind rewrites all ten views from the item's precomputed
         * strings.
         */
        @Override
        public void bindView(Match item, List<Object> payloads) {

            matchInfo.setText(item.matchInfo);
            matchState.setText(item.matchState);
            matchStatus.setText(item.matchStatus);
            currentBattingScore.setText(item.currentBattingScore);
            batsman1.setText(item.batsman1);
            batsman2.setText(item.batsman2);
            bowler.setText(item.bowler);
            bowler2.setText(item.bowler2);
            toss.setText(item.toss);
            runPerBall.setText(item.runPerBall);
        }

        /**
         * Nothing to release, because bindView only sets text.
         */
        @Override
        public void unbindView(Match item) {

        }
    }
}

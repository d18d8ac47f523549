/*
 * Holds the live score part of a match JSON: the batting and bowling team ids and scores, the
 * recent overs string, and lists of current batsmen and bowlers. The constructor creates the two
 * lists and then calls parse, which fills everything from the "score" sub-object or returns early
 * when that is missing. Match reads the ids to decide which Team names each player, and it reads
 * list entries 0 and 1 and their toString text to build its card lines.
 */
package wc.rest_api.api_models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wc.rest_api.CricJsonParser;

public class Score implements CricJsonParser {

    /**
     * toString gives runs and balls faced, with a star for the striker; r=45, bf=30, onStrike=1
     * gives "45(30)*", and any onStrike other than 1 drops the star.
     */
    class BattingData {
        @Override
        public String toString() {
            return (onStrike == 1) ? r + "(" + bf + ")*" : r + "(" + bf + ")";
        }

        String playerId;
        int onStrike;
        int r;
        int bf;
        /**
         * f and s get the "4s" and "6s" values; toString does not use them.
         */
        int f;
        int s;

        public BattingData(String playerId, int onStrike, int r, int bf, int f, int s) {
            this.playerId = playerId;
            this.onStrike = onStrike;
            this.r = r;
            this.bf = bf;
            this.f = f;
            this.s = s;
        }
    }

    /**
     * toString gives overs, maidens, runs and wickets joined by dashes; o=3.2f, m=0, r=24, w=1
     * gives "3.2-0-24-1".
     */
    class BowlingData {
        @Override
        public String toString() {
            return o + "-" + m + "-" + r + "-" + w;
        }

        String playerId;
        float o;
        int m;
        int r;
        int w;

        public BowlingData(String playerId, float o, int m, int r, int w) {
            this.playerId = playerId;
            this.o = o;
            this.m = m;
            this.r = r;
            this.w = w;
        }
    }

    private String battingTeamId;
    private String bowlingTeamId;


    private String battingTeamScore;
    private String bowlingTeamScore;

    /**
     * This is kept exactly as received; only getRunPerBallHistory reverses it.
     */
    private String runPerBallHistory;

    private List<BattingData> currentBatsmenData;

    private List<BowlingData> currentBowlersData;

    /**
     * Both lists are created before parse, so they are empty rather than null when the score is
     * missing, and Match can always call size on them.
     */
    public Score(JsonObject jsonObject) {
        currentBatsmenData = new ArrayList<BattingData>(2);
        currentBowlersData = new ArrayList<BowlingData>(2);
        parse(jsonObject);
    }

    @Override
    public void parse(JsonObject jsonObject) {
        // Without a "score" object, the ids, scores and history stay null and both lists stay
        // empty.
        JsonObject scoreJson = jsonObject.getAsJsonObject("score");
        // if score json is not present
        if (scoreJson == null) return;
        // Once a score is present, its "batting" and "bowling" objects must each carry "id" and
        // "score", and "prev_overs" must be present too.
        battingTeamId = scoreJson.getAsJsonObject("batting").get("id").getAsString();
        bowlingTeamId = scoreJson.getAsJsonObject("bowling").get("id").getAsString();

        battingTeamScore = scoreJson.getAsJsonObject("batting").get("score").getAsString();
        bowlingTeamScore = scoreJson.getAsJsonObject("bowling").get("score").getAsString();

        runPerBallHistory = scoreJson.get("prev_overs").getAsString();

        JsonArray jsonArray;
        // Entries are added in JSON order, and Match reads only the first two of each list.
        jsonArray = scoreJson.getAsJsonArray("batsman");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject batsman = jsonArray.get(i).getAsJsonObject();
            currentBatsmenData.add(new BattingData(batsman.get("id").getAsString(),
                    batsman.get("strike").getAsInt(),
                    batsman.get("r").getAsInt(),
                    batsman.get("b").getAsInt(),
                    batsman.get("4s").getAsInt(),
                    batsman.get("6s").getAsInt()));
        }
        // Overs are read as a float, so a value such as 3.2 is stored as given and is not turned
        // into a count of balls.
        jsonArray = scoreJson.getAsJsonArray("bowler");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject bowler = jsonArray.get(i).getAsJsonObject();
            currentBowlersData.add(new BowlingData(bowler.get("id").getAsString(),
                    bowler.get("o").getAsFloat(),
                    bowler.get("m").getAsInt(),
                    bowler.get("r").getAsInt(),
                    bowler.get("w").getAsInt()));
        }
    }

    public String getBattingTeamId() {
        return battingTeamId;
    }

    public String getBowlingTeamId() {
        return bowlingTeamId;
    }

    public String getBattingTeamScore() {
        return battingTeamScore;
    }

    public String getBowlingTeamScore() {
        return bowlingTeamScore;
    }

    /**
     * Reverses the history character by character, so "1 4 W" becomes "W 4 1" after the "Previous
     * Overs:" prefix; a null history gives "n/a".
     */
    public String getRunPerBallHistory() {
        return runPerBallHistory != null ? "Previous Overs:" +
                new StringBuffer(runPerBallHistory).reverse().toString()
                : "n/a";
    }

    public List<BattingData> getCurrentBatsmenData() {
        return currentBatsmenData;
    }

    public List<BowlingData> getCurrentBowlersData() {
        return currentBowlersData;
    }

    @Override
    public String toString() {
        return "Score{" +
                "batTeamId='" + battingTeamId + "\n" +
                ", bowlTeamId='" + bowlingTeamId + "\n" +
                ", battingTeamScore='" + battingTeamScore + "\n" +
                ", bowlingTeamScore='" + bowlingTeamScore + "\n" +
                ", runPerBallHistory='" + runPerBallHistory + "\n" +
                ", currentBatsmenData=" + currentBatsmenData + "\n" +
                ", currentBowlersData=" + currentBowlersData +
                '}';
    }
}

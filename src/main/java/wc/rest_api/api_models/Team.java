/*
 * Builds one side of a match from the whole match JSON: team_no picks the "team1" or "team2"
 * entry, whose squad and bench ids become keys of playersMap. A second pass over the match's
 * shared "players" array fills in full names only for ids already in that map, so players from the
 * other side are skipped. Match uses getName and getPlayerShortName to label its score lines.
 */
package wc.rest_api.api_models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import wc.rest_api.CricJsonParser;

public class Team implements CricJsonParser {
    private String name;
    private String id;
    private String team_no;
    private HashMap<String, String> playersMap;

    public Team(String id, String team_no, JsonObject jsonObject) {
        this.id = id;
        this.team_no = team_no;
        playersMap = new HashMap<String, String>();
        parse(jsonObject);
    }

    @Override
    public void parse(JsonObject jsonObject) {

        // A team_no of "2" reads the "team2" object.
        JsonObject miniTeamJsonObj = jsonObject.getAsJsonObject("team" + team_no);
        this.name = miniTeamJsonObj.get("name").getAsString();

        JsonArray jsonArray = miniTeamJsonObj.getAsJsonArray("squad");
        // addAll appends the bench ids onto the squad array inside the given JSON itself, so one
        // loop covers both lists; each id first maps to "".
        jsonArray.addAll(miniTeamJsonObj.getAsJsonArray("squad_bench"));
        for (int i = 0; i < jsonArray.size(); i++) {
            playersMap.put(jsonArray.get(i).getAsString(), "");
        }

        // Ids that have no entry in "players" keep the "" placeholder.
        jsonArray = jsonObject.getAsJsonArray("players");
        for (int i = 0; i < jsonArray.size(); i++) {
            String pId = jsonArray.get(i).getAsJsonObject().get("id").getAsString();
            if (playersMap.containsKey(pId)) {
                String fullName = jsonArray.get(i).getAsJsonObject().get("f_name").getAsString();
                playersMap.put(pId, fullName);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("[");
        for (Map.Entry<String, String> entry : playersMap.entrySet()) {
            stringBuilder.append(entry.getValue() + ",");
        }
        stringBuilder.append("]");
        return name + " : " + stringBuilder;
    }

    public String getName() {
        return name;
    }

    public String getTeam_no() {
        return team_no;
    }

    public String getId() {
        return id;
    }

    public String getPlayerFullName(String playerId){
        return playersMap.get(playerId);
    }
    /**
     * A null lookup, meaning an unknown id, gives "n/a"; "First Last" gives "First"; a ""
     * placeholder splits to a single empty piece, so "" is returned.
     */
    public String getPlayerShortName(String playerId){
        String fullName = playersMap.get(playerId);
        return fullName != null ? fullName.split(" ")[0] : "n/a";
    }
}

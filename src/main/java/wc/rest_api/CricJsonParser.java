/*
 * Declares the single parse step that model classes run on a Gson object.
 */
package wc.rest_api;

import com.google.gson.JsonObject;

public interface CricJsonParser {

    public void parse(JsonObject jsonObject);
}

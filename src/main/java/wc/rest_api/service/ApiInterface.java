/*
 * Retrofit service with one GET call fetching livematches.json as raw JSON.
 */
package wc.rest_api.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("livematches.json")
    Call<JsonObject> getLiveMatches();

}

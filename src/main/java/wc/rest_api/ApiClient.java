package wc.rest_api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The score feed's base URL; the setting points it elsewhere, such as the stand-in feed.
     */
    public static final String BASE_URL_PROPERTY = "wc.feed.url";
    public static Retrofit retrofit = null;

    /**
     * Built once and shared; callers set retrofit to null after a failed call to have it built again.
     */
    public static Retrofit getClient() {
        // The URL property is read only while building, so a new value takes effect only once
        // retrofit is set back to null.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views: they run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}

/*
 * React Native bridge that opens the TV player activity from JavaScript and relays movie-time
 * events back. The module registers itself on the RxBus when constructed. Each JSONObject posted
 * to the bus is copied into a map of movieTime and mvpId and emitted to JavaScript as
 * onMovieTimeChange. openTvPlayer turns the given config map into a PlayerConfigModel and hands it
 * to TvPlayerActivity as the tvModule extra.
 */
package pl.prinolix.module.tvPlayer;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.json.JSONObject;

import pl.prinolix.feature.tvPlayer.TvPlayerActivity;
import pl.prinolix.player.PlayerConfigModel;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class TvPlayerModule extends ReactContextBaseJavaModule {


    TvPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering in the constructor is what lets getMovieTime receive bus events for this
        // module's lifetime.
        RxBus.get().register(this);
    }

    @Subscribe
    public void getMovieTime(JSONObject event) {
        try {
            WritableMap params = Arguments.createMap();
            // A missing or mistyped movieTime or mvpId throws, so that event is logged and nothing
            // is emitted to JavaScript.
            params.putInt(TvPlayerConfigKeys.MOVIE_TIME.value(), event.getInt(TvPlayerConfigKeys.MOVIE_TIME.value()));
            params.putString(TvPlayerConfigKeys.MVP_ID.value(), event.getString(TvPlayerConfigKeys.MVP_ID.value()));
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(TvPlayerConfigKeys.ON_MOVIE_TIME_CHANGE.value(), params);
        } catch (Exception e) {
            Timber.e("Fail to parse timeEvent in TVPlayerModule");
        }
    }

    @ReactMethod
    public void openTvPlayer(ReadableMap config) {
        openTvPlayerActivity(config);
    }

    private void openTvPlayerActivity(ReadableMap config) {
        PlayerConfigModel configModel = PlayerConfigModel.create(config);
        Intent intent = new Intent(getReactApplicationContext(), TvPlayerActivity.class);
        // Required because the application context, not an activity, starts the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TvPlayerConfigKeys.TV_MODULE.value(), configModel);
        getReactApplicationContext().startActivity(intent);
    }


    @Override
    public String getName() {
        // JavaScript finds this module under this name.
        return "TvPlayerModule";
    }
}

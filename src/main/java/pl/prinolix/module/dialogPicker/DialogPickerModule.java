package pl.prinolix.module.dialogPicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;

/**
 * Lets JavaScript pick one item from a native dialog list.
 */
public class DialogPickerModule extends ReactContextBaseJavaModule {

    DialogPickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DialogPicker";
    }

    /**
     * Resolves the index of the item picked; rejects when no activity is in front or the dialog is
     * dismissed without a pick.
     */
    @ReactMethod
    public void show(String title, ReadableArray items, Promise promise) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "No activity to show the picker in");
            return;
        }
        List<Object> values = items.toArrayList();
        final String[] labels = new String[values.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(values.get(i));
        }
        UiThreadUtil.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, (dialog, which) -> promise.resolve(which))
                .setOnCancelListener(dialog -> promise.reject("E_CANCELLED", "No item was picked"))
                .show());
    }
}

/*
 * Runs the Instabug builder with the application and a token read from string resources. The built
 * instance is not stored anywhere in this class.
 */
package pl.prinolix.instrumentation;

import com.instabug.library.Instabug;

import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.AppInstrumentation;

/**
 * Starts Instabug bug reporting with the instabug_token setting.
 */
public class InstabugInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        new Instabug.Builder(application, application.getString(R.string.instabug_token)).build();
    }
}

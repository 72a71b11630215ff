package pl.prinolix.instrumentation;

import javax.inject.Inject;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.privacy.PrivacyWrapper;

/**
 * Initializes the privacy library at start, before any screen or module asks for a consent, and
 * lets it follow the activities from the first one on.
 */
public class PrivacyInstrumentation implements AppInstrumentation {

    private final PrivacyWrapper privacyWrapper;

    @Inject
    public PrivacyInstrumentation(PrivacyWrapper privacyWrapper) {
        this.privacyWrapper = privacyWrapper;
    }

    @Override
    public void instrument(MainApplication application) {
        privacyWrapper.initialize(application);
    }
}

/*
 * Injection contract whose single method fills a MainActivity's injected fields.
 */
package pl.prinolix.main.inject;

import pl.prinolix.main.MainActivity;

public interface MainComponent {
    void inject(MainActivity activity);
}

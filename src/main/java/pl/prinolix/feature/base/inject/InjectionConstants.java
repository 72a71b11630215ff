package pl.prinolix.feature.base.inject;

/**
 * Qualifier names of the two schedulers BaseModule provides.
 */
public class InjectionConstants {
    public static final String OBSERVE = "observe";
    public static final String WORK = "work";
}

/*
 * Merges interceptors from several InterceptorSetFactory sources into one ordered set. The create
 * overloads reduce every input to a list of factories, wrapping raw interceptor sets in
 * SimpleInterceptorsSetFactory. eventApiNetworkInterceptors walks that list in order, asks each
 * factory again on every call and joins the results.
 */
package pl.lordator.lib.android.eventapi.core.network;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;

public class CompositeInterceptorSetFactory implements InterceptorSetFactory {

  /**
   * Copied at construction, so later changes to the caller's collection do not affect this
   * instance.
   */
  private final List<InterceptorSetFactory> interceptorSets;

  private CompositeInterceptorSetFactory(
      Collection<? extends InterceptorSetFactory> interceptorSets) {
    this.interceptorSets = new LinkedList<>();
    this.interceptorSets.addAll(interceptorSets);
  }

  public static CompositeInterceptorSetFactory create(
      Collection<? extends InterceptorSetFactory> interceptorSets) {
    return new CompositeInterceptorSetFactory(interceptorSets);
  }

  public static CompositeInterceptorSetFactory create(InterceptorSetFactory first,
      Set<Interceptor> second) {
    // Example: create(base, {a, b}) becomes the factory list [base, Simple({a, b})].
    return create(first, Collections.singleton(second));
  }

  public static CompositeInterceptorSetFactory create(InterceptorSetFactory first,
      Collection<? extends Set<Interceptor>> interceptors) {
    List<InterceptorSetFactory> factories = new LinkedList<>();
    factories.add(first);

    // One wrapper per set, added after first, so first's interceptors come first when the sets are
    // joined.
    for (Set<Interceptor> interceptorSet : interceptors) {
      InterceptorSetFactory factory = SimpleInterceptorsSetFactory.create(interceptorSet);
      factories.add(factory);
    }

    return create(factories);
  }

  @Override
  public Set<Interceptor> eventApiNetworkInterceptors() {

    // LinkedHashSet keeps first-seen order across factories and drops repeats. For factories
    // giving {a, b} then {b, c}, the result iterates a, b, c.
    Set<Interceptor> compositeSet = new LinkedHashSet<>();
    for (InterceptorSetFactory factory : interceptorSets) {
      Set<Interceptor> factoryInterceptors = factory.eventApiNetworkInterceptors();
      compositeSet.addAll(factoryInterceptors);
    }
    return compositeSet;
  }
}

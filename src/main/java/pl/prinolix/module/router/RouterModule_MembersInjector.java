/*
 * Puts the injected handler set into a RouterModule's package-visible field.
 */
package pl.prinolix.module.router;

import java.util.Set;

public final class RouterModule_MembersInjector {
  public static void injectHandlers(RouterModule instance, Set<RouteHandler> handlers) {
    instance.handlers = handlers;
  }
}

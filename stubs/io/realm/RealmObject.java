// Stand-in for Realm's RealmObject (the base class only): the app never opens a Realm database.
package io.realm;

public abstract class RealmObject {
}

/*
 * Gives each portal constant a fixed integer id, from 1 to 6.
 */
package pl.lordator.lib.android.eventapi.appevent;

public enum Portal {
  ONET(1),
  RASP(2),
  RAS_HU(3),
  RAS_RS(4),
  AS_DE(5),
  RINGER_RO(6);

  public final int id;

  Portal(int id) {
    this.id = id;
  }
}

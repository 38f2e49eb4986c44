/*
 * Receives an event as type and code numbers, a message and the related AdTemplate.
 */
package obrenor;

public interface ResultCallback3 {
  void onEvent(int type, int code, String message, AdTemplate template);
}

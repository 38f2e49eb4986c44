package obrenor;

/**
 * Part of the login SDK stand-in (see LoginSdkFactory): the SDK's event hooks, none of which the
 * app overrides.
 */
public interface LoginEventAdapter {
}

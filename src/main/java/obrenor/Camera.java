package obrenor;

/** The camera part of ConfigHolder's config; callers only hold and hand it on. */
public class Camera {
}

package obrenor;

/**
 * The page that a tool opens, kept per tool id.
 */
public class PageData {
}

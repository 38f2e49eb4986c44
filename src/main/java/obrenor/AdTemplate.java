package obrenor;

/** The ad template an ad event (ResultCallback3) refers to. */
public class AdTemplate {
}

package obrenor;

/**
 * Stand-in for the image picker library's AnimConfig: the theme values the app sets (only setters are
 * called; the stand-in picker shows no screen of its own).
 */
public class AnimConfig {
    public int enterAnim;
    public int exitAnim;

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }
}

package obrenor;

/** Which way up a texture is drawn: UP as stored, then turned a quarter clockwise each step. */
public enum ImageOrientation {
    UP, RIGHT, DOWN, LEFT
}

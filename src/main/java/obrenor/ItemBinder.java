package obrenor;

/**
 * An adapter whose rows can be removed by position (an ad row closing itself).
 */
public interface ItemBinder {
    void removeItem(int index);
}

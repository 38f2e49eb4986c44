package obrenor;

/** Results of a sticker catalogue load (StickerLoader). */
public interface ResultCallback<T> {
    /** noMore is true when the server has nothing after this page. */
    void onSuccessWithMore(T data, boolean noMore);

    void onError(ErrorCode errorCode);
}

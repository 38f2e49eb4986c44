package obrenor;

/** Holds the face engine; until one is set it is the stand-in engine. */
public final class FaceModelHolder {
    public static final FaceModelHolder INSTANCE = new FaceModelHolder();

    private FaceModel model;

    public synchronized FaceModel instance() {
        if (model == null) {
            model = new StandInFaceModel();
        }
        return model;
    }

}

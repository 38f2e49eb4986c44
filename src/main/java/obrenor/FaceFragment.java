package obrenor;

/**
 * Magic face: the scored photo (named by its checksum) goes to the magic face of the page's key
 * ("1" flat, "2" 3D, "3" portrait).
 */
public final class FaceFragment extends RecognitionController {
    @Override
    public int getDelaySeconds() {
        return FunctionPlayConfig.getDelayMagicFace();
    }

    @Override
    public int getResultLimit() {
        return FunctionPlayConfig.getMagicFaceServeSelect();
    }

    @Override
    public String extractText(FaceInfo face) throws ApiException {
        TrickPageInfo page = getPageInfo();
        return BlurHelper.instance.requestMagicFace(page == null ? "1" : page.getKey(), face.getImageKey(), null, getResultLimit(), false);
    }
}

package obrenor;

/** Face fusion: the scored photo (named by its checksum) fused into the page's material (key). */
public final class FusionFragment extends RecognitionController {
    @Override
    public int getDelaySeconds() {
        return FunctionPlayConfig.getDelayFusion();
    }

    @Override
    public int getResultLimit() {
        return FunctionPlayConfig.getFaceFusionServeSelect();
    }

    @Override
    public String extractText(FaceInfo face) throws ApiException {
        TrickPageInfo page = getPageInfo();
        return BlurHelper.instance.requestFusion(face.getImageKey(), page == null ? "" : page.getKey(), page == null ? "" : page.getId(), getResultLimit());
    }
}

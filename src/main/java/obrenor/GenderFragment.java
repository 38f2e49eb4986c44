package obrenor;

/** Gender swap: the scored photo (named by its checksum) with the configured swap ages. */
public final class GenderFragment extends RecognitionController {
    @Override
    public int getDelaySeconds() {
        return FunctionPlayConfig.getDelayChangeGender();
    }

    @Override
    public int getResultLimit() {
        return FunctionPlayConfig.getExchangeGenderServeSelect();
    }

    @Override
    public String extractText(FaceInfo face) throws ApiException {
        return BlurHelper.instance.requestGender(FunctionPlayConfig.getChangeGenderAges(), face.getImageKey(), null, getResultLimit(), false);
    }
}

package obrenor;

/**
 * Age change: the photo is uploaded with the configured ages, those of growing old when the
 * page's tag names it ("grow_old"), else those of growing younger.
 */
public final class AgeFragment extends RecognitionController {
    private boolean old() {
        TrickPageInfo page = getPageInfo();
        return page != null && page.getTag() != null && page.getTag().contains("old");
    }

    @Override
    public int getDelaySeconds() {
        return old() ? FunctionPlayConfig.getDelayGrowOld() : FunctionPlayConfig.getDelayGrowYoung();
    }

    @Override
    public int getResultLimit() {
        return old() ? FunctionPlayConfig.getGrowOldServeSelect() : FunctionPlayConfig.getGrowYoungerServeSelect();
    }

    @Override
    public String extractText(FaceInfo face) throws ApiException {
        return BlurHelper.instance.requestAgeTransform(old() ? FunctionPlayConfig.getGrowOldAges() : FunctionPlayConfig.getYoungAges(),
                getRecognizedText(), null, getResultLimit(), true);
    }
}

package obrenor;

/** Whether templates are at hand (loaded into TemplateRepository). */
public final class TemplateCache {
    public static boolean isAvailable() {
        return !TemplateRepository.INSTANCE.getTemplates().isEmpty();
    }
}

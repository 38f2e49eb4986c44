/*
 * Holds fixed integer identifiers named after text entries used by dialogs, prompts and toasts.
 * They are compile-time constants, so Java inlines them into every caller; changing a value
 * requires recompiling the code that reads it.
 */
package obrenor;

public final class ResStringIds {
    /**
     * Each value must stay equal to the identifier the resource table assigns to that name, or
     * lookups will fetch a different entry.
     */
    public static final int cancel = 2131755207;
    public static final int choose_upload_toast = 2131755227;
    public static final int common_accept = 2131755269;
    public static final int common_decline = 2131755270;
    public static final int common_no = 2131755274;
    public static final int common_yes = 2131755277;
    public static final int err_refresh = 2131755434;
    public static final int geolocation_permissions_prompt_dont_share = 2131755641;
    public static final int geolocation_permissions_prompt_message = 2131755642;
    public static final int geolocation_permissions_prompt_share = 2131755643;
    public static final int ok = 2131756047;
    public static final int resource_audio_capture = 2131756329;
    public static final int resource_protected_media_id = 2131756330;
    public static final int resource_video_capture = 2131756332;
    public static final int ssl_dialog_error_message = 2131756480;
    public static final int ssl_dialog_error_title = 2131756481;
    public static final int uploads_disabled_toast = 2131756750;
}

package obrenor;

/**
 * The signed-in user's profile as the "mine" header shows it.
 */
public class UserInfo {
    public String title;
    public int count;
    public String avatarUrl;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}

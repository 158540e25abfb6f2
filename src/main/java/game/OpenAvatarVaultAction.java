package game;

/**
 * Asks for confirmation before opening the avatar store.
 */
public final class OpenAvatarVaultAction implements Action
{
    private final ProfileScreen profile;

    public void execute()
    {
        game.main.GameState.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new OpenAvatarStoreAction(this));
    }

    /**
     * Lets OpenAvatarStoreAction reach the private profile field.
     */
    static ProfileScreen getHost(OpenAvatarVaultAction openavatarvaultaction)
    {
        return openavatarvaultaction.profile;
    }

    OpenAvatarVaultAction(ProfileScreen profilescreen)
    {
        profile = profilescreen;
    }
}

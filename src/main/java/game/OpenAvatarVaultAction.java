package game;

import app.garden.Action;

/**
 * Asks for confirmation before opening the avatar store.
 */
public final class OpenAvatarVaultAction implements Action
{
    private final ProfileScreen profile;

    public void execute()
    {
        app.garden.main.GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new OpenAvatarStoreAction(this));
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

/*
 * Asks the user to confirm entering the avatar store to pick a replacement avatar; a yes runs a
 * ConfirmAvatarAction built with this action.
 */
package game;

import app.garden.ConfirmAvatarAction;
import app.garden.ChooseAvatarAction;
import app.garden.ProfileScreen;
import app.garden.Action;

public final class OpenAvatarVaultAction extends ChooseAvatarAction implements Action
{
    private final ProfileScreen profile;

    public void execute()
    {
        app.garden.main.GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ConfirmAvatarAction(this));
    }

    /**
     * Lets ConfirmAvatarAction reach the private profile field.
     */
    static ProfileScreen getHost(OpenAvatarVaultAction openAvatarVaultAction)
    {
        return openAvatarVaultAction.profile;
    }

    OpenAvatarVaultAction(ProfileScreen profileScreen)
    {
        // The profile screen goes to the ChooseAvatarAction base and also into this class's own
        // field, read by getHost.
        super(profileScreen);
        profile = profileScreen;
    }
}

package app.garden;

import game.ProfileSaveAction;

import app.garden.main.SkyGardenMidlet;

/**
 * Holds the edited profile values given at construction; execute sends them, then applies them
 * locally.
 */
public final class SendProfileAction implements Action
{
    private final String fullName;
    private final String statusLine;
    private final String mobile;
    private final int gender;
    private final int friendRequestMode;
    private final ProfileSaveAction owner;
    
    public SendProfileAction(final ProfileSaveAction owner, final String fullName, final String statusLine, final String mobile, final int gender, final int friendRequestMode) {
        this.owner = owner;
        this.fullName = fullName;
        this.statusLine = statusLine;
        this.mobile = mobile;
        this.gender = gender;
        this.friendRequestMode = friendRequestMode;
    }
    
    @Override
    public final void execute() {
        // Sends the owner's name with the new status fields, then stores the friend request mode
        // locally so it survives a restart.
        PacketSender.getInstance().sendProfile(ProfileSaveAction.getHost(this.owner).name, this.fullName, this.statusLine, this.mobile, this.gender);
        // Only the low 8 bits of the mode are stored, and a failed save is ignored.
        Util.saveByte("addFriendStatus", this.friendRequestMode);
        ProfileSaveAction.getHost(this.owner).friendRequestMode = this.friendRequestMode;
        // Also copied to the midlet's player info, so both copies of the mode stay equal.
        SkyGardenMidlet.m_myPlayerInfo.friendRequestMode = this.friendRequestMode;
        // The sent profile becomes the stored one, so the next save compares against it.
        ProfileSaveAction.getHost(this.owner).fullName = this.fullName;
        ProfileSaveAction.getHost(this.owner).statusLine = this.statusLine;
        ProfileSaveAction.getHost(this.owner).mobile = this.mobile;
        ProfileSaveAction.getHost(this.owner).gender = this.gender;
        // Runs after every field is set, so the refresh shows the new values.
        ProfileSaveAction.getHost(this.owner).refresh();
    }
}

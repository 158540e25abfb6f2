package app.garden;

import game.ProfileSaveAction;

import app.garden.main.SkyGardenMidlet;

public final class FriendStatusAction implements Action
{
    private final String name;
    private final String text;
    private final String extra;
    private final int type;
    private final int status;
    private final ProfileSaveAction owner;
    
    public FriendStatusAction(final ProfileSaveAction panel, final String name, final String text, final String extra, final int type, final int status) {
        this.owner = panel;
        this.name = name;
        this.text = text;
        this.extra = extra;
        this.type = type;
        this.status = status;
    }
    
    @Override
    public final void execute() {
        // Sends the owner's name with the new status fields, then stores the status locally so it
        // survives a restart.
        PacketSender.getInstance().sendProfile(ProfileSaveAction.getHost(this.owner).name, this.name, this.text, this.extra, this.type);
        Util.saveByte("addFriendStatus", this.status);
        ProfileSaveAction.getHost(this.owner).status = this.status;
        SkyGardenMidlet.m_myPlayerInfo.friendRequestMode = this.status;
        // The sent profile becomes the stored one, so the next save compares against it.
        ProfileSaveAction.getHost(this.owner).fullName = this.name;
        ProfileSaveAction.getHost(this.owner).statusLine = this.text;
        ProfileSaveAction.getHost(this.owner).mobile = this.extra;
        ProfileSaveAction.getHost(this.owner).gender = this.type;
        ProfileSaveAction.getHost(this.owner).refresh();
    }
}

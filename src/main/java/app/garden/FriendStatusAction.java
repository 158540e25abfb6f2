package app.garden;

public final class FriendStatusAction implements Action
{
    private final String name;
    private final String text;
    private final String extra;
    private final int type;
    private final int status;
    private final FriendPanel owner;
    
    FriendStatusAction(final FriendPanel panel, final String name, final String text, final String extra, final int type, final int status) {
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
        PacketSender.getInstance().sendFourStringsByte(Owner2.findOwner(FriendPanel.getOwner(this.owner)).name, this.name, this.text, this.extra, this.type);
        ib.saveByte("addFriendStatus", this.status);
        Owner2.findOwner(FriendPanel.getOwner(this.owner)).status = this.status;
        FriendPanel.getOwner(this.owner).refresh();
    }
}

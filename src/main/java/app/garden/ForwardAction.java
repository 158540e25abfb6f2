package app.garden;

public final class ForwardAction implements Action
{
    private final Shop shop;
    
    ForwardAction(final Shop shop) {
        this.shop = shop;
    }
    
    @Override
    public final void execute() {
        // Does nothing but close the shop.
        this.shop.close();
    }
}

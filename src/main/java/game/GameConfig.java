package game;

public final class GameConfig
{

    public static byte clientId;

    static
    {
        ClassRegistry.regClass(11);
        initStatics();
    }

    /**
     * Re-runs the static setup; the client id sent before login is 25.
     */
    public static void initStatics()
    {
        clientId = 25;
    }
}

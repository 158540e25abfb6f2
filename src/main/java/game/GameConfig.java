package game;

public final class GameConfig
{

    public static byte cooldownTicks;

    static
    {
        ClassRegistry.regClass(11);
        initStatics();
    }

    /**
     * Re-runs the static setup; the cooldown is 25 ticks.
     */
    public static void initStatics()
    {
        cooldownTicks = 25;
    }
}

package game;

public final class GameConfig
{

    public static byte cooldownTicks;

    static
    {
        ClassRegistry.regClass(11);
        cinitclone();
    }

    /**
     * Re-runs the static setup; the cooldown is 25 ticks.
     */
    public static void cinitclone()
    {
        cooldownTicks = 25;
    }
}

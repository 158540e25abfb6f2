package app.garden;

import game.ClassRegistry;

/**
 * Holds the level cap, set to 25 when the class is registered.
 */
public final class GameConstants {

   public static byte levelCap;


   public static void initStatics() {
      levelCap = 25;
   }

   static {
      ClassRegistry.regClass(12);
      initStatics();
   }
}

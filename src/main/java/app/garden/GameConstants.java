package app.garden;

import game.ClassRegistry;

/**
 * Holds the client id sent before each login, set to 25 when the class is registered.
 */
public final class GameConstants {

   public static byte clientId;


   public static void initStatics() {
      clientId = 25;
   }

   static {
      ClassRegistry.regClass(12);
      initStatics();
   }
}

package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

/**
 * OK on the quest reward: pays the gold and the dina of the reward and takes the level it brings.
 */
public final class QuestRewardAction implements Action {

   private final short gold;
   private final short dina;
   private final int level;     // the player's level after the reward

   public QuestRewardAction(GameState screen, short gold, short dina, int level) {
      this.gold = gold;
      this.dina = dina;
      this.level = level;
   }

   public final void execute() {
      // Gold and dina go through addPrice, so the shown totals count up over several ticks instead
      // of jumping.
      SkyGardenMidlet.m_myPlayerInfo.addPrice(this.gold, 0);
      SkyGardenMidlet.m_myPlayerInfo.addPrice(this.dina, 1);
      // The message only appears when the new level is higher, and it reads the level back after
      // setLevel stores it.
      if (SkyGardenMidlet.m_myPlayerInfo.setLevel(this.level)) {
         GameCanvas.showMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00ean c\u1ea5p " + SkyGardenMidlet.m_myPlayerInfo.getLevel());
      }
   }
}

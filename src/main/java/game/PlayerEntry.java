/*
 * Player record used for the signed-in player and for ranking rows. It keeps two currency balances
 * in the inherited prices array: index 0 is shown as Gold and index 1 as Dina. addGain and
 * subtractGain queue a change and a step size, and each updateGains call moves the balance by one
 * step until the change is used up. drawCard paints a stretchable card with avatar, name, balances
 * and level, and saves where it drew. paintArea paints one list row whose second line depends on
 * GardenScreen's tab.
 */
package game;

import app.garden.Draw;
import app.garden.CatalogItem;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerEntry extends CatalogItem
{

    /**
     * Chooses between the On and Off labels in paintArea.
     */
    public boolean enabled;
    public int quality;
    public int count;
    public String label;
    public int level;
    public String description;
    public String goldText = "";
    public String dinaText = "";
    /**
     * Compared with the hashed old password in ChangePasswordAction.
     */
    public String subtitle;
    /**
     * Avatar index; values at or below 0 are drawn as avatar 0.
     */
    public int icon;
    public int progress;
    /**
     * Graphics and position of the last drawCard call, which EquipItemAction uses to redraw the
     * card.
     */
    public Graphics canvas;
    public int positionX;
    public int positionY;
    /**
     * Amount per currency still to be moved into prices; indexes match prices.
     */
    private int pendingGains[];
    /**
     * One step per currency, set by the latest add or subtract of that currency, with the sign of
     * its pending amount.
     */
    private int stepSize[];
    public String nameText = "";

    static
    {
        ClassRegistry.regClass(12);
        initStatics();
    }

    public PlayerEntry()
    {
        progress = 0;
        icon = 0;
        pendingGains = new int[2];
        pendingGains[0] = 0;
        pendingGains[1] = 0;
        stepSize = new int[2];
    }

    public final int getLevel()
    {
        return level;
    }

    /**
     * Queues a change shown over about five updates; for example 23 gives step 4, and small
     * amounts get step 1 toward the target.
     */
    public final void addGain(int amount, int currencyIndex)
    {
        if(amount == 0)
        {
            return;
        } else
        {
            pendingGains[currencyIndex] += amount;
            // The step comes from the combined pending total, so 10 and then 13 give 23 and a step
            // of 4. Division truncates toward zero, so -23 gives -4 and anything from -4 to 4
            // gives 0, which the next line replaces.
            stepSize[currencyIndex] = pendingGains[currencyIndex] / 5;
            if(stepSize[currencyIndex] == 0)
                stepSize[currencyIndex] = pendingGains[currencyIndex] < 0 ? -1 : 1;
            return;
        }
    }

    /**
     * Queues a decrease; for example 23 gives step -4, and small amounts get step 1 or -1, the sign
     * of the pending amount.
     */
    public final void subtractGain(int amount, int currencyIndex)
    {
        if(amount == 0)
        {
            return;
        } else
        {
            pendingGains[currencyIndex] -= amount;
            // Pending 5 minus 28 gives -23 and a step of -4; amounts between -4 and 4 give 0,
            // which the next line replaces with a unit step.
            stepSize[currencyIndex] = pendingGains[currencyIndex] / 5;
            if(stepSize[currencyIndex] == 0)
                stepSize[currencyIndex] = pendingGains[currencyIndex] > 0 ? 1 : -1;
            return;
        }
    }

    /**
     * Always stores newLevel and returns true only for a rise; an equal or lower level returns
     * false.
     */
    public final boolean updateLevel(int newLevel)
    {
        boolean leveledUp = false;
        if(level < newLevel)
            leveledUp = true;
        level = newLevel;
        return leveledUp;
    }

    public final void drawIcon(Graphics g, int x, int y)
    {
        ImageBank.instance.drawAvatar(g, icon, x, y, 0);
    }

    public final void updateGains()
    {
        // With 23 pending and a step of 4, five calls add 4 each (23, 19, 15, 11, 7, 3 pending)
        // and the sixth adds the last 3 and clears it. Comparing absolute values makes the same
        // code work for negative steps.
        for(int i = 0; i < 2; i++)
            if(pendingGains[i] != 0)
                if(Math.abs(pendingGains[i]) > Math.abs(stepSize[i]))
                {
                    pendingGains[i] -= stepSize[i];
                    prices[i] += stepSize[i];
                } else
                {
                    prices[i] += pendingGains[i];
                    pendingGains[i] = 0;
                }

    }

    public final void drawCard(Graphics g, int x, int y)
    {
        canvas = g;
        positionX = x;
        positionY = y;
        // Left edge kept for the avatar and text, since x moves past the left cap.
        int prevX = x;
        Image cardLeft = ImageBank.instance.cardLeftImage;
        int height = cardLeft.getHeight();
        g.drawImage(cardLeft, x, y, 0);
        x += cardLeft.getWidth();
        int width = cardLeft.getWidth();
        Image cardMiddle = ImageBank.instance.cardMiddleImage;
        String truncated = name;
        // Names longer than 6 characters are cut to 6 followed by "...".
        if(truncated.length() > 6)
        {
            String prefix = truncated.substring(0, 6);
            truncated = prefix + "...";
        }
        String goldText = prices[0] + " " + "Gold";
        String dinaText = prices[1] + " " + "Dina";
        int goldWidth = Draw.font.measure(goldText);
        int dinaWidth = Draw.font.measure(dinaText);
        int maxPriceWidth = goldWidth > dinaWidth ? goldWidth : dinaWidth;
        int nameWidth = Draw.font.measure(truncated);
        int contentWidth = maxPriceWidth > nameWidth ? maxPriceWidth : nameWidth;
        // The middle tiles must cover the wider of the name and balance texts plus 40 pixels.
        // Tiles repeat until they pass that width, so the card can run up to one tile wider.
        int totalContentWidth = 4 * 10 + contentWidth;
        int middleWidth = cardMiddle.getWidth();
        int currentX = x;
        for(; currentX < x + totalContentWidth; currentX += middleWidth)
        {
            g.drawImage(cardMiddle, currentX, y, 0);
            width += middleWidth;
        }

        Image cardRight = ImageBank.instance.cardRightImage;
        // The right cap goes where the last tile stopped.
        g.drawImage(cardRight, currentX, y, 0);
        width += cardRight.getWidth();
        // The inherited width and height become the size actually drawn.
        this.width = width;
        this.height = height;
        int iconIndex = icon <= 0 ? 0 : icon;
        ImageBank.instance.drawAvatar(g, iconIndex, prevX + 2, y + 3, 0);
        int textX = prevX + 20 + cardRight.getWidth() + 8;
        int textY = y + 8;
        Draw.drawString(g, truncated, textX, textY, 0xff0000, 0, Graphics.VCENTER | Graphics.LEFT);
        textY += 12;
        Draw.drawString(g, goldText, textX, textY, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
        textY += 12;
        Draw.drawString(g, dinaText, textX, textY, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
        Image levelIcon = ImageBank.instance.levelImage;
        String levelStr = "" + level;
        // The level number sits at the left cap's right edge, 8 pixels above the bottom, with the
        // level image right after the measured text.
        Draw.drawString(g, levelStr, x, y + height - 8, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        g.drawImage(levelIcon, x + Draw.font.measure(levelStr), y + height - 8, Graphics.VCENTER | Graphics.LEFT);
    }

    /**
     * Uses only y and w; x and h are ignored and columns are at fixed positions.
     */
    public void paintArea(Graphics g, int x, int y, int w, int h)
    {
        g.setColor(0x92ffa6);
        g.fillRect(25, y, 26, 26);
        int iconIndex = icon <= 0 ? 0 : icon;
        ImageBank.instance.drawAvatar(g, iconIndex, 28, y + 2, 0);
        if(enabled)
        {
            Draw.drawString(g, "On", w + 25 - 30, y + 18 - 12, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        } else
        {
            Draw.drawString(g, "Off", w + 25 - 30, y + 18 - 12, 0xff0000, 0, Graphics.VCENTER | Graphics.LEFT);
        }
        // Tab -1 shows this entry's own level. Tabs 0 to 2 take the second line from the matching
        // ranking list in GameState. When that list is null, only the icon and the On/Off label
        // are drawn.
        if(GardenScreen.getInstance().tabIndex == -1)
        {
            Draw.drawString(g, name, 56, y + 18 - 12, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, "C\u1EA5p \u0111\u1ED9:", 56, y + 18 + 5, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, " " + level, 98, y + 18 + 5, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        } else
        if(GardenScreen.getInstance().tabIndex == 0 && GameState.getInstance().rankLevel != null)
        {
            // firstVisible is ItemListScene's row being painted, so the looked-up player is the
            // entry at the same position in rankLevel.
            PlayerEntry player = (PlayerEntry)GameState.getInstance().rankLevel.elementAt(ItemListScene.getInstance().firstVisible);
            Draw.drawString(g, name, 56, y + 18 - 12, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, "C\u1EA5p \u0111\u1ed9:", 56, y + 18 + 5, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, "  " + player.level, 98, y + 18 + 5, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        } else
        if(GardenScreen.getInstance().tabIndex == 1 && GameState.getInstance().rankLandlord != null)
        {
            PlayerEntry player = (PlayerEntry)GameState.getInstance().rankLandlord.elementAt(ItemListScene.getInstance().firstVisible);
            Draw.drawString(g, name, 56, y + 18 - 12, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, "Gold:", 56, y + 18 + 5, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, " " + player.prices[0], 98, y + 18 + 5, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        } else
        if(GardenScreen.getInstance().tabIndex == 2 && GameState.getInstance().rankTycoon != null)
        {
            PlayerEntry player = (PlayerEntry)GameState.getInstance().rankTycoon.elementAt(ItemListScene.getInstance().firstVisible);
            Draw.drawString(g, name, 56, y + 18 - 12, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, "Dina:", 56, y + 18 + 5, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
            Draw.drawString(g, " " + player.prices[1], 98, y + 18 + 5, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        }
    }

	public static void initStatics() {
	}
}

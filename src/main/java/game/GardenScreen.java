/*
 * Runs the main garden view: rows of plots with decoration slots between them, drawn bottom-up
 * over a scrolled sky, plus the popup menus and reply handlers that change it. loadGarden builds
 * the layout arrays (plots, slots, rowY, columnX) and the scroll range, and resetLayout grows them
 * by one row. paint then animates that row in before raising rowCount. updateScreen moves the
 * cells, cloud, birds and effects, paint eases scrollY toward scrollTarget and draws, and
 * handleInput turns taps and keys into cursor moves, item moves or menus. Handlers such as
 * setPlotPot, applyWatering and giveGold update plots and inventory and add floating effects,
 * while one shared instance lives in a static field with the scroll offset and unread count.
 */
package game;

import app.garden.AcceptFriendAction;
import app.garden.AcceptQuestAction;
import app.garden.VisitFarmAction;
import app.garden.AvatarStockEntry;
import app.garden.Button;
import app.garden.BuyGemAction;
import app.garden.ChangePasswordScreen;
import app.garden.RankingChatAction;
import app.garden.FriendChatAction;
import app.garden.CollectButton;
import app.garden.CollectMoneyAction;
import app.garden.ConfirmUpgradeAction;
import app.garden.Draw;
import app.garden.Effect;
import app.garden.FloorUnlockedAction;
import app.garden.FlowerButton;
import app.garden.FriendMenu;
import app.garden.AvatarInfo;
import app.garden.MovePotButton;
import app.garden.ItemCard;
import app.garden.StorePotButton;
import app.garden.SowMenuAction;
import app.garden.MessageScreen;
import app.garden.OpenFriendInfoAction;
import app.garden.PotAction;
import app.garden.PotButton;
import app.garden.RankingMenu;
import app.garden.ProfileScreen;
import app.garden.QuestAcceptedAction;
import app.garden.QuestRewardAction;
import app.garden.QuestScreen;
import app.garden.RainEffect;
import app.garden.RejectFriendAction;
import app.garden.RescueAction;
import app.garden.RequestUpgradeAction;
import app.garden.PlayerInfo;
import app.garden.CatalogItem;
import app.garden.ShopScreen;
import app.garden.Slot;
import app.garden.StorePotAction;
import app.garden.PlayerCard;
import app.garden.TopUpSelectAction;
import app.garden.UpgradeButton;
import app.garden.WarehousePanel;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One shared instance is kept in the static field instance. Each construction creates and starts
 * its own Timer, so a second construction would start a second tick timer.
 */
public final class GardenScreen extends app.garden.GameState {

    /**
     * Null while the player's own garden is shown. When set, paint and handleInput draw and
     * hit-test this player's icon at the right edge and move the message badge to the left.
     */
    public PlayerEntry visitedPlayer = null;

    /**
     * Vertical offset that paint applies through graphics.translate. It eases toward scrollTarget
     * and is clamped to 0..maxScroll. It is static, so the cloud respawn in updateScreen and the
     * hit tests read the same value.
     */
    public static int scrollY;

    /**
     * Text for the one-shot confirmation that loadGarden shows when pendingConfirm is set.
     */
    public static String pendingMessage;

    public static String secondaryMessage;

    /**
     * Cleared by loadGarden right after the confirmation is shown, so each set produces exactly
     * one dialog.
     */
    public static boolean pendingConfirm;

    /**
     * Drives TickTask; it is scheduled in the constructor with no delay and a 1 ms period.
     */
    private Timer tickTimer;

    /**
     * Offset that scrollY eases toward. Dragging, cursor moves and resetLayout set it, and paint
     * pulls it to the edge when scrollY is clamped.
     */
    private int scrollTarget = 0;

    /**
     * Largest allowed scrollY: contentHeight minus screen height, or 0 when the content fits on
     * screen.
     */
    public static int maxScroll;

    /**
     * Total pixel height of the garden: base ground and margin, two ground tiles per row, the top
     * cap, and 100 extra pixels. resetLayout grows it by two tiles per added row.
     */
    private int contentHeight;

    /**
     * Number of plot rows that paint draws. During a row-add animation it stays one below
     * plots.length / 6 until paint commits the new row.
     */
    int rowCount = 1;

    /**
     * Indexed row * 6 + column, with row 0 lowest on screen.
     */
    Slot[] plots;
    /**
     * Decoration cells in the gaps between plot rows. Slot row r is drawn and hit-tested at rowY[r
     * + 1], so there is one slot row fewer than plot rows.
     */
    ToyItem[] slots;

    /**
     * Selected index per tab: [0] indexes plots and [1] indexes slots. activeTab picks which entry
     * the keys change.
     */
    int[] cursorIndex;

    int activeTab;   // 0 = plots, 1 = slots
    /**
     * Base Y of each plot row. It decreases with row index because rows stack upward, and it has
     * one spare entry that resetLayout fills for a new row. The same array object is handed to
     * BirdSprite.slotYs.
     */
    int[] rowY;
    /**
     * X centre of each of the six columns; the same values are used for every row.
     */
    int[] columnX;

    /**
     * How far the opening transition in paint has progressed. It grows 15 pixels per frame and
     * returns to 0 when the transition ends.
     */
    private int flashOffset = 0;

    /**
     * Player whose garden is loaded. Menus that change plots or slots are built only when this
     * equals the local player's id.
     */
    int ownerId;

    /**
     * Cell index the current move is measured from. On select, a different cursor position sends a
     * move request from here to the cursor; the same position cancels the move.
     */
    int moveSource;

    /**
     * True while paint draws the row being added. rowAnimWidth is the width its dirt strip has
     * reached so far, and it restarts at 20.
     */
    private boolean rowAnimating = false;
    private int rowAnimWidth = 20;

    /**
     * Extra downward shift applied both when drawing slots and when hit-testing them.
     */
    private int slotOffsetY = 20;

    /**
     * When true, taps and cursor keys carry the selected item to empty cells instead of just
     * moving the selection.
     */
    private boolean moveMode = false;

    /**
     * A single drifting cloud: x, y and an index into ImageBank cloudFrames that also sets its
     * drift speed.
     */
    private SpriteState[] cloudStates;

    /**
     * BirdSprite elements, updated in updateScreen and drawn in paint.
     */
    Vector birds;

    /**
     * Short-lived ScreenEffect elements. updateScreen drops each one as soon as it reports
     * inactive.
     */
    Vector effects;

    /**
     * Selects which ranking list showRankList stores and titles (0, 1 or 2). The constructor sets
     * -1, which matches none of them.
     */
    public int tabIndex;

    /**
     * Drawn against the bottom margin beneath the ground. paint reads its height, so it has to be
     * set before the first paint.
     */
    public Image background;

    /**
     * Count shown in the message badge. receiveChatMessage and addCurrency raise it, and it
     * returns to zero when the badge opens a non-empty message screen.
     */
    public static int unreadMessageCount;

    /**
     * Every entry below except helpButton is built once in the constructor and reused each time a
     * popup menu or soft key needs it.
     */
    private MenuItem menuButton;
    private MenuItem selectButton;
    private MenuItem homeButton;
    private MenuItem closeButton;
    private MenuItem waterButton;
    private MenuItem tillButton;
    private MenuItem catchPestButton;
    private MenuItem fertilizeButton;
    private MenuItem decorButton;
    private MenuItem moveButton;
    private MenuItem storeButton;
    private Button moveItemButton;
    private Button upgradeButton;
    private Button storeItemButton;
    private Button flowerButton;
    private Button potButton;
    private Button collectMoneyButton;
    /**
     * Built by showDailyQuests only when the rescue option is offered and null otherwise;
     * getHelpButton exposes it.
     */
    private MenuItem helpButton;

    /**
     * Created lazily by getInstance and reset to null by initStatics.
     */
    public static GardenScreen instance;

    static {
        // Registration runs before initStatics resets the shared statics; both run once, when the
        // class is first initialised.
        ClassRegistry.regClass(36);
        initStatics();
    }

    /**
     * Replaces the whole garden with a new owner's data and rebuilds row positions, column
     * positions, content height and scroll range. The caller's arrays are adopted as they are, and
     * the previous plots are emptied before being dropped.
     */
    public final void loadGarden(int ownerId, Slot[] plots, Vector birds, ToyItem[] slots) {
        this.ownerId = ownerId;
        // Both cursors go back to the first cell, and the scroll target goes back to the bottom of
        // the garden.
        this.cursorIndex[1] =  this.cursorIndex[0] = 0;
        this.scrollTarget = 0;
        // Rows hold six plots and a partial row counts as a full one: 13 plots give ceil(13 / 6) =
        // 3 rows.
        this.rowCount = (int)Math.ceil((1.0D * plots.length) / 6.0D);
        // Old plots have their attachments emptied and their plant cleared before the array is
        // dropped, so anything still holding those Slot objects sees them empty.
        if(this.plots != null) {
            int oldPlotCount = this.plots.length;
            for(int j = 0; j < oldPlotCount; j++) {
                this.plots[j].attachments.removeAllElements();
                this.plots[j].attachments = null;
                this.plots[j].plant = null;
                this.plots[j] = null;
            }

            this.plots = null;
        }
        this.plots = plots;
        if(this.slots != null) {
            int oldSlotCount = this.slots.length;
            for(int l = 0; l < oldSlotCount; l++)
                this.slots[l] = null;

            this.slots = null;
        }
        this.slots = slots;
        this.rowY = null;
        // One entry more than there are rows. The extra entry stays 0 here and is filled by
        // resetLayout when a row is added.
        this.rowY = new int[rowCount + 1];
        Image image = ImageBank.instance.groundFrames[0];
        // y starts at the top of the base ground tile, and each row moves up two tiles and stores
        // y + 20. With screen height 320, a 30-pixel tile and a 20-pixel margin, y starts at 270,
        // giving rowY[0] = 230 and rowY[1] = 170.
        int y = GameCanvas.screenHeight - image.getHeight() - GameCanvas.bottomMargin;
        this.contentHeight = image.getHeight() + GameCanvas.bottomMargin;
        int rowHeight = ImageBank.instance.groundFrames[0].getHeight();
        for(int row = 0; row < this.rowCount; row++) {
            y -= rowHeight << 1;
            this.contentHeight += rowHeight << 1;
            this.rowY[row] = y + 20;
        }

        // The top cap and a 100-pixel margin above the highest row complete contentHeight.
        int topHeight = ImageBank.instance.groundFrames[2].getHeight();
        this.contentHeight += topHeight;
        this.contentHeight += 100;
        // The six columns share the width left after a 10-pixel margin and the width of ground
        // frame 1. With a 240-pixel screen and a 30-pixel frame, rowWidth is 200 and the pitch 33,
        // so columns sit at 40, 73, 106 and so on.
        int rowWidth = GameCanvas.screenWidth - 10 - ImageBank.instance.groundFrames[1].getWidth();
        int columnPitch = rowWidth / 6;
        for(int row = 0; row < this.rowCount; row++) {
            for(int column = 0; column < 6; column++) {
                // The values do not depend on the row; they are simply rewritten once per row.
                this.columnX[column] = GameCanvas.screenWidth - rowWidth + column * columnPitch;
                // The index arithmetic assumes six plots per row, so plots.length has to be a full
                // multiple of six for this loop to stay in bounds.
                int index = row * 6 + column;
                // Only plots whose plant has a positive itemId are placed here; updateScreen
                // repositions every plot on each update.
                if(this.plots[index].plant.itemId > 0)
                    this.plots[index].placeAt(this.columnX[column], this.rowY[row]);
            }

        }

        // BirdSprite keeps the same array object, so later writes into rowY entries are visible to
        // it too.
        BirdSprite.slotYs = this.rowY;
        // Birds are kept only in the local player's own garden, and the same vector also becomes
        // GameState's animal list, which openWarehouse shows.
        if(ownerId == SkyGardenMidlet.m_myPlayerInfo.id) {
            this.birds = birds;
            GameState.getInstance().animalItems = birds;
            // Signs alternate: birds 0, 2, 4 have speed and size negated while birds 1, 3, 5 keep
            // theirs, so neighbouring birds get opposite signs.
            int direction = -1;
            int size = this.birds.size();
            for(int k = 0; k < size; k++) {
                BirdSprite birdSprite;
                if((birdSprite = (BirdSprite)this.birds.elementAt(k)).hungry) {
                    // Hungry birds are placed at a random X inside the screen margins and a
                    // random row, lifted by the sprite's y offset.
                    birdSprite.setPosition(Util.randomInRange(birdSprite.sprite.frameWidth, GameCanvas.screenWidth - birdSprite.sprite.frameWidth), this.rowY[Util.randomInRange(0, this.rowY.length - 1)] - birdSprite.sprite.frameHeight);
                }
                birdSprite.position.speed *= direction;
                birdSprite.position.size *= direction;
                direction = -direction;
            }

        } else {
            // On a visit the supplied bird vector is emptied and not stored.
            birds.removeAllElements();
        }
        // For example, contentHeight 500 on a 320-pixel screen gives a range of 0..180. Content no
        // taller than the screen cannot scroll.
        if(contentHeight > GameCanvas.screenHeight) {
            maxScroll = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScroll = 0;
        }
        GameCanvas.refresh();
        // A queued confirmation is shown once, after the refresh, with an OpenUrlAction bound to
        // this screen.
        if(pendingConfirm) {
            GameCanvas.showConfirm(pendingMessage, new OpenUrlAction(this));
            pendingConfirm = false;
        }
    }

    /**
     * Builds the shared screen on first use; after initStatics, the next call builds a fresh one.
     */
    public static GardenScreen getInstance()
    {
        if(instance == null)
            instance = new GardenScreen();
        return instance;
    }

    /**
     * Adds one row of plots and slots. rowCount itself is raised only when the paint animation
     * finishes, so until then the new row exists in the arrays but is counted by rowCount only
     * after that animation.
     */
    public final void resetLayout() {
        // Aims the view at the current top row: screenHeight - rowY is clamped to [halfHeight,
        // contentHeight - halfHeight], then halfHeight is taken off. With screen 320, half 160, a
        // top row at 170 and content 500, the value 150 clamps up to 160, giving a target of 0.
        this.scrollTarget = Math.min(Math.max(GameCanvas.screenHeight - rowY[rowCount - 1],
                GameCanvas.halfHeight), this.contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;

        // Row pitch, two ground tiles as in loadGarden, taken positive because rows are stacked
        // upward. The new row's Y is the last row's Y minus this pitch.
        int rowPitch = ImageBank.instance.groundFrames[0].getHeight() << 1;
        // Copies the existing rows into a fresh array and then writes the spare last entry for the
        // new row.
        int[] newRowY = new int[rowCount + 1];

        for (int i = 0; i < this.rowCount; i++) {
            newRowY[i] = rowY[i];
        }

        // With the top row at 170 and a 30-pixel tile, the new row lands at 170 - 60 = 110.
        newRowY[rowCount] = newRowY[rowCount - 1] - rowPitch;
        this.rowY = null;
        this.rowY = newRowY;

        int tileHeight;

        // Content grows by two ground tiles, matching the per-row growth in loadGarden; the top
        // cap and margin are already counted.
        this.contentHeight += tileHeight = ImageBank.instance.groundFrames[0].getHeight();
        this.contentHeight += tileHeight;
        if (this.contentHeight > GameCanvas.screenHeight) {
            maxScroll = this.contentHeight - GameCanvas.screenHeight;
        } else {
            maxScroll = 0;
        }

        // Plots gain six new empty cells (id -1) at the end, which form the new top row.
        Slot[] newPlots = new Slot[(rowCount+1) * 6];
        int oldPlotCount = rowCount * 6;

        int i;

        for (i = 0; i < oldPlotCount; i++) {
            newPlots[i] = plots[i];
        }

        int newPlotCount =  (rowCount+1) * 6;

        for (; i < newPlotCount; i++) {
            newPlots[i] = new Slot();
            newPlots[i].id = -1;
        }

        this.plots = null;
        this.plots = newPlots;
        // The array is sized to the old plot count, i.e. rowCount slot rows. It keeps the first
        // rowCount - 1 rows and fills the last six cells with empty ToyItems, so with rowCount 2
        // the slots grow from 6 to 12.
        ToyItem[] newSlots = new ToyItem[oldPlotCount];
        int keptSlotCount = (rowCount - 1) * 6;

        for (i = 0; i < keptSlotCount; i++) {
            newSlots[i] = slots[i];
        }

        for (; i < oldPlotCount; i++) {
            newSlots[i] = new ToyItem();
            newSlots[i].id = -1;
        }

        this.slots = null;
        this.slots = newSlots;
        // Starts the paint animation; paint raises rowCount when the animation ends.
        this.rowAnimating = true;
        this.rowAnimWidth = 20;
        // Birds are handed the new array, because rowY now refers to a different object.
        BirdSprite.slotYs = null;
        BirdSprite.slotYs = this.rowY;
    }

    /**
     * Builds the popup entries, one cloud at a random spot in the upper half and the soft keys,
     * then starts the tick timer.
     */
    public GardenScreen()
    {
        super();
        this.birds = new Vector();
        this.effects = new Vector();
        this.tabIndex = -1;
        this.cursorIndex = new int[2];
        this.cursorIndex[1] =  this.cursorIndex[0] = 0;
        this.activeTab = 0;

        // Each action receives this screen so it can call back into it.
        this.waterButton = new WaterIconItem(this, "Tưới nước", new WaterPlantAction(this));
        this.fertilizeButton = new FertilizeIconItem(this, "Phân bón", new FertilizerListAction(this));
        this.tillButton = new TillIconItem(this, "Làm đất", new TillPlotAction(this));
        this.catchPestButton = new CatchPestIconItem(this, "Bắt sâu", new CatchPestAction(this));
        this.decorButton = new DecorIconItem(this, "Trang trí", new ShowItemListAction(this));
        this.moveButton = new MoveIconItem(this, "Di chuyển", new SelectSlotAction(this));
        this.storeButton = new StoreIconItem(this, "Cất vào kho", new StoreToWarehouseAction(this));
        this.moveItemButton = new MovePotButton(this, "Di chuyển", new SelectPlotAction(this));
        this.upgradeButton = new UpgradeButton(this, "Nâng cấp", new RequestUpgradeAction(this));
        this.storeItemButton = new StorePotButton(this, "Cất vào kho", new StorePotAction(this));
        this.flowerButton = new FlowerButton(this, "Hoa", new SowMenuAction(this));
        this.potButton = new PotButton(this, "Chậu", new PotAction(this));
        this.collectMoneyButton = new CollectButton(this, "Lượm tiền", new CollectMoneyAction(this));
        // Sized for the six columns; loadGarden fills in the values.
        this.columnX = new int[6];
        this.cloudStates = new SpriteState[1];
        this.cloudStates[0] = new SpriteState(Util.randomInt(GameCanvas.screenWidth), Util.randomInt(GameCanvas.halfHeight) + 20, Math.abs(Util.randomInt(2)) % 3);
        this.menuButton = new MenuItem("Menu", new MainMenuAction(this));
        this.homeButton = new MenuItem("Về nhà", new ReturnHomeAction(this));
        this.closeButton = new MenuItem("Đóng", new RestoreViewAction(this));
        this.selectButton = new MenuItem("Chọn", new DecorMenuAction(this));
        // leftKey and centerKey are inherited soft-key slots; returnToMenu later restores
        // centerKey to selectButton.
        leftKey = this.menuButton;
        centerKey = this.selectButton;
        // TickTask runs on the timer's own thread, starting at once and repeating every
        // millisecond.
        this.tickTimer = new Timer();
        this.tickTimer.schedule(new TickTask(this), 0L, 1L);
    }

    /**
     * Opens the shop over seven catalog lists in a fixed order. Index 6 is the avatar list that
     * openItemMenu treats specially, and the shop starts on list 0 with quantity mode off.
     */
    public final void openShop()
    {
        ShopScreen.getInstance().reset();
        ShopScreen shopScreen = ShopScreen.getInstance();
        Vector vectors[] = {GameState.getInstance().getFlowerInfos(), GameState.getInstance().getPotInfos(), GameState.getInstance().getToyInfos(), GameState.getInstance().getAnimalInfos(), GameState.getInstance().getWormInfos(), GameState.getInstance().getFertilizerInfos(), GameState.getInstance().getAvatarInfos()};
        MenuItem menuItem = new MenuItem("Chọn", new ShopSelectAction(this));
        shopScreen.selectedCategory = 0;
        shopScreen.rightKey = null;
        shopScreen.rightKey = menuItem;
        shopScreen.inventories = null;
        shopScreen.inventories = vectors;
        shopScreen.categoryCount = shopScreen.inventories.length;
        shopScreen.quantityMode = false;
        shopScreen.onEnter();
    }

    /**
     * Opens the warehouse over the player's owned lists, in the same seven-category order as the
     * shop. It starts on the avatar list (6) when the profile screen is in avatar mode.
     */
    public final void openWarehouse()
    {
        WarehousePanel.getInstance().reset();
        WarehousePanel warehousePanel = WarehousePanel.getInstance();
        Vector vectors[] = {GameState.getInstance().flowerItems, GameState.getInstance().potItems, GameState.getInstance().toyItems, GameState.getInstance().animalItems, GameState.getInstance().wormItems, GameState.getInstance().fertilizerItems, GameState.getInstance().avatarItems};
        MenuItem menuItem = new MenuItem("Chọn", new WarehouseSelectAction(this));
        if(ProfileScreen.getInstance().avatarMode)
        {
            warehousePanel.selectedCategory = 6;
        } else
        {
            warehousePanel.selectedCategory = 0;
        }
        warehousePanel.rightKey = null;
        warehousePanel.rightKey = menuItem;
        warehousePanel.slotItems = null;
        warehousePanel.slotItems = vectors;
        warehousePanel.categoryCount = warehousePanel.slotItems.length;
        warehousePanel.loaded = false;
        warehousePanel.onEnter();
    }

    /**
     * Leaves the garden: clears the visited player, restores the centre key, disconnects, and
     * shows the login screen.
     */
    public final void returnToMenu()
    {
        this.visitedPlayer = null;
        centerKey = this.selectButton;
        PacketSender.getInstance().disconnect();
        GameCanvas.loginScreen.onEnter();
        GameCanvas.refresh();
    }

    public static void openChangePassword()
    {
        ChangePasswordScreen.getInstance().onEnter();
        GameCanvas.refresh();
    }

    /**
     * Asks for confirmation before equipping the selected warehouse entry, and only for an
     * ItemCard in the avatar category.
     */
    public final void askChangeAvatar()
    {
        WarehousePanel warehousePanel = WarehousePanel.getInstance();
        // A selection past the end of the list yields null, which fails the instanceof test below
        // and returns.
        ListEntry item = warehousePanel.selectedSlot < warehousePanel.slotItems[warehousePanel.selectedCategory].size() ? (ListEntry)warehousePanel.slotItems[warehousePanel.selectedCategory].elementAt(warehousePanel.selectedSlot) : null;

        if(!(item instanceof ItemCard)) {
            return;
        }

        if(WarehousePanel.getInstance().selectedCategory == 6) {
            GameCanvas.showConfirm("Bạn có muốn đổi Avatar này không?", new EquipItemAction(this, item));
        }
    }

    /**
     * Handles the shop's select key in stages: owned-avatar check, special cloud-floor item, level
     * gate, quantity entry, and finally a payment menu.
     */
    public final void openItemMenu()
    {
        ShopScreen shopScreen = ShopScreen.getInstance();
        ListEntry listItem = shopScreen.selectedSlot < shopScreen.inventories[shopScreen.selectedCategory].size() ? (ListEntry)shopScreen.inventories[shopScreen.selectedCategory].elementAt(shopScreen.selectedSlot) : null;
        // For avatars the catalog position maps to an id one higher: selectedSlot 2 is matched
        // against an owned itemId of 3. A match shows a message and stops here.
        if(ShopScreen.getInstance().selectedCategory == 6)
        {
            boolean alreadyOwned = false;
            int size = GameState.getInstance().avatarItems.size();
            for(int j = 0; j < size; j++)
            {
                AvatarStockEntry avatar;
                if((avatar = (AvatarStockEntry)GameState.getInstance().avatarItems.elementAt(j)).itemId == ShopScreen.getInstance().selectedSlot + 1)
                {
                    GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
                    alreadyOwned = true;
                    break;
                }
            }

            if(alreadyOwned) {
                return;
            }
        }
        // listItem is null when the selection is past the end of the list; that case returns after
        // the avatar check.
        CatalogItem shopItem = (CatalogItem)listItem;
        int quantity = ShopScreen.getInstance().quantity;
        if(shopItem == null)
            return;
        ToyInfo cloudFloorItem;
        // A ToyInfo with id -99 goes to its own price confirmation instead of the buy menu.
        if(shopItem instanceof ToyInfo && (cloudFloorItem = (ToyInfo)shopItem).id == -99)
        {
            GameCanvas.showConfirm(new StringBuffer().append(" Bạn có muốn mua ").append(cloudFloorItem.name).append("  dùng để mở tầng mây").toString(), new AskCloudFloorPriceAction(this));
            return;
        }
        if((shopItem instanceof PlantInfo))
        {
            PlantInfo plantInfo = (PlantInfo)shopItem;
            // Plants whose required level is above the player's level are refused.
            if(SkyGardenMidlet.m_myPlayerInfo.getLevel() < plantInfo.level)
            {
                GameCanvas.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(plantInfo.name).toString());
                return;
            }
        }
        // For stackable items the first select only switches quantityMode on and returns; the buy
        // menu appears on a later select while quantityMode is on.
        if(!ShopScreen.getInstance().quantityMode && !(shopItem instanceof AnimalInfo) && !(shopItem instanceof AvatarInfo))
        {
            ShopScreen.getInstance().quantityMode = true;
            return;
        }
        // Animals and avatars never use quantity mode and are bought one at a time.
        if((shopItem instanceof AnimalInfo) || (shopItem instanceof AvatarInfo))
        {
            quantity = 1;
        }
        int amount = quantity;
        Vector entries = new Vector();
        // A payment entry appears only for a currency with a positive price, prices[0] for Gold
        // and prices[1] for Dina. The close entry is added in every case, so the menu is never
        // empty.
        if(shopItem.prices[0] > 0)
        {
            entries.addElement(new MenuItem("Gold", new BuyWithGoldAction(this, shopItem, amount)));
        }
        if(shopItem.prices[1] > 0)
        {
            entries.addElement(new MenuItem("Dina", new BuyWithDinaAction(this, shopItem, amount)));
        }
        entries.addElement(new MenuItem("Đóng", new CloseBuyMenuAction(this)));
        GameCanvas.showMenu("Mua vật phẩm", entries);
    }

    /**
     * Per-update step: places and selects cells, moves the cloud, birds and effects, applies
     * prices, and turns a drag into a scroll target. paint draws the result.
     */
    public final void updateScreen()
    {
        boolean plotsActive = this.activeTab == 0;
        for(int i = 0; i < (this.plots.length); i++)
        {
            int column = i % 6;
            int row = i / 6;
            // Plots are laid out from columnX and rowY on every update, so a changed rowY takes
            // effect at once.
            this.plots[i].update(this.columnX[column], this.rowY[row]);
            // Uses a non-short-circuit & of two booleans. Only the cursor cell of the active tab
            // is marked selected; every other plot is cleared.
            this.plots[i].setSelected(i == (this.cursorIndex[0]) & plotsActive);
            // showEffect is consumed once: a sparkle is spawned and the flag is cleared so it
            // does not repeat.
            if(this.plots[i].plant.showEffect)
            {
                SparkleRingEffect sparkleRingEffect;
                this.effects.addElement(sparkleRingEffect = new SparkleRingEffect());
                sparkleRingEffect.setRange(this.columnX[column] - 5, this.rowY[row] - 20);
                this.plots[i].plant.showEffect = false;
            }
        }

        boolean slotsActive = this.activeTab == 1;
        for(int i = 0; i < (this.slots.length); i++)
        {
            this.slots[i].tickAnimation();
            this.slots[i].setSelected(i == (this.cursorIndex[1]) & slotsActive);
        }

        // The cloud drifts left by frame + 1 pixels per update: frame 0 moves 1 pixel and frame 2
        // moves 3.
        this.cloudStates[0].x -= this.cloudStates[0].frame + 1;
        if(this.cloudStates[0].x < -50)
        {
            this.cloudStates[0].x = GameCanvas.screenWidth + 20;
            // scrollY is taken off because paint adds it back. With scrollY 100 and a random value
            // of 40, y is -40 and the cloud shows at 60 on screen, in the visible upper half.
            this.cloudStates[0].y = Util.randomInt(GameCanvas.halfHeight) + 20 - GardenScreen.scrollY;
            this.cloudStates[0].frame = Math.abs(Util.randomInt(2)) % 2;
        }

        int birdCount = this.birds.size();
        for(int i = 0; i < birdCount; i++)
            ((BirdSprite)this.birds.elementAt(i)).update();

        // A removal shifts the next element into index l, so l steps back to update it this tick.
        for(int l = 0; l < (this.effects.size()); l++)
        {
            ScreenEffect e;
            (e = (ScreenEffect)effects.elementAt(l)).update();
            if(!e.active)
            {
                this.effects.removeElement(e);
                l--;
            }
        }

        SkyGardenMidlet.m_myPlayerInfo.applyPrices();
        // Dragging scrolls only when pointer events are supported, no popup or dialog is open, and
        // this screen is in front.
        if(GameCanvas.instance.hasPointerEvents() && GameCanvas.dragging && !GameCanvas.popupMenu.visible && !GameCanvas.dialog.visible && GameCanvas.currentScreen == this)
        {
            // The target follows the pointer's last step: moving the pointer 12 pixels down sets
            // the target 12 above the current scrollY.
            int dragDistance = -GameCanvas.lastPointerY + GameCanvas.pointerY;
            this.scrollTarget = scrollY + dragDistance;
        }
    }

    /**
     * Draws the scrolled garden from the bottom up, then the HUD and transition without the
     * scroll. It also advances the scroll easing, the row-add animation and the opening
     * transition.
     */
    public final void paint(Graphics graphics)
    {
        if(scrollY != this.scrollTarget)
        {
            // Easing adds twice the remaining distance to a carry, moves scrollY by carry / 16 and
            // keeps the low four bits. That covers about an eighth of the gap per frame: from 0
            // toward 100 the carry is 200, the step 12, and 8 is carried over.
            scrollDelta = (this.scrollTarget - scrollY) << 1;
            scrollRemainder += scrollDelta;
            scrollY += scrollRemainder >> 4;
            scrollRemainder &= 0xf;
            // An overshoot is clamped to the scroll range, and the target is pulled to the same
            // edge so the easing stops there.
            if(scrollY > maxScroll)
                scrollTarget = scrollY = maxScroll;
            if(scrollY < 0)
            {
                this.scrollTarget = 0;
                scrollY = 0;
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // A positive scrollY shifts everything down, bringing the higher rows into view.
        graphics.translate(0, scrollY);
        graphics.drawImage(ImageBank.instance.cloudFrames[this.cloudStates[0].frame], this.cloudStates[0].x, this.cloudStates[0].y, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight() - GameCanvas.bottomMargin, 0);
        Image groundImage = ImageBank.instance.groundFrames[0];
        // groundY walks upward: the base tile first, then two tiles per row, ending at the top of
        // the highest row drawn.
        int groundY = GameCanvas.screenHeight - groundImage.getHeight() - GameCanvas.bottomMargin;
        graphics.drawImage(groundImage, 5, groundY, 0);
        // Labels exist for up to 15 rows; row r shows the label r + 1.
        String rowLabels[] = new String[] {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", 
            "11", "12", "13", "14", "15"
        };
        for(int row = 0; row < (this.rowCount); row++)
        {
            int lowerTileY = groundY - ImageBank.instance.groundFrames[0].getHeight();
            graphics.drawImage(ImageBank.instance.groundFrames[0], 5, lowerTileY, 0);
            groundY = lowerTileY - ImageBank.instance.groundFrames[0].getHeight();
            graphics.drawImage(ImageBank.instance.groundFrames[0], 5, groundY, 0);
            graphics.drawImage(ImageBank.instance.groundFrames[1], 5, groundY, 0);
            Image dirt = ImageBank.instance.dirtImage;
            Image endImage = ImageBank.instance.rowEndImage;
            Draw.drawString(graphics, rowLabels[row], 25, groundY + 20, 0xffff00, 0, Graphics.TOP | Graphics.RIGHT);
            int dirtX = 5 + ImageBank.instance.groundFrames[1].getWidth();
            int dirtY = groundY + 30 - (dirt.getHeight() >> 1);
            // Tiles the dirt until the end cap plus a 5-pixel margin would cross the screen edge,
            // then draws the cap.
            for(; (dirtX + endImage.getWidth() + 5) < GameCanvas.screenWidth; dirtX += dirt.getWidth())
                graphics.drawImage(dirt, dirtX, dirtY, 0);

            graphics.drawImage(endImage, dirtX, dirtY, 0);
        }

        // The row being added is drawn above the existing rows using the same groundY walk, so the
        // top cap rises with it.
        if(this.rowAnimating)
        {
            int lowerTileY = groundY - ImageBank.instance.groundFrames[0].getHeight();
            graphics.drawImage(ImageBank.instance.groundFrames[0], 5, lowerTileY, 0);
            groundY = lowerTileY - ImageBank.instance.groundFrames[0].getHeight();
            graphics.drawImage(ImageBank.instance.groundFrames[0], 5, groundY, 0);
            graphics.drawImage(ImageBank.instance.groundFrames[1], 5, groundY, 0);
            Image dirt = ImageBank.instance.dirtImage;
            Image endImage = ImageBank.instance.rowEndImage;
            int dirtX = 5 + ImageBank.instance.groundFrames[1].getWidth();
            int dirtY = groundY + 30 - dirt.getHeight() / 2;
            // Same dirt as the regular rows, but clipped to rowAnimWidth, which grows 3 pixels per
            // frame. When it passes the screen width, the new row is committed by raising
            // rowCount.
            for(; (dirtX + endImage.getWidth() + 5) < this.rowAnimWidth; dirtX += dirt.getWidth())
                graphics.drawImage(dirt, dirtX, dirtY, 0);

            graphics.drawImage(endImage, dirtX, dirtY, 0);
            this.rowAnimWidth += 3;
            if(this.rowAnimWidth > GameCanvas.screenWidth)
            {
                this.rowAnimWidth = 20;
                this.rowAnimating = false;
                this.rowCount++;
            }
        }
        // The top cap sits above the last row drawn, including a row that is still animating.
        int topY = groundY - ImageBank.instance.groundFrames[2].getHeight();
        graphics.drawImage(ImageBank.instance.groundFrames[2], 5, topY, 0);
        // Slot row r is drawn at plot row r + 1, giving rowCount - 1 slot rows; a row still
        // animating gets no slots until it is committed.
        for(int row = 0; row < (this.rowCount - 1); row++)
        {
            for(int column = 0; column < 6; column++)
            {
                int slotIndex = row * 6 + column;
                this.slots[slotIndex].drawAnimated(graphics, this.columnX[column], this.rowY[row + 1] + this.slotOffsetY);
            }

        }

        // Plots are drawn from the highest index down, so lower rows, which sit lower on screen,
        // paint over the rows above them.
        for(int plotIndex = this.plots.length - 1; plotIndex >= 0; plotIndex--)
            this.plots[plotIndex].draw(graphics, this.columnX[plotIndex % 6], this.rowY[plotIndex / 6]);

        // The selection frame is drawn for the plot cursor whichever tab is active.
        int cursor = this.cursorIndex[0];
        this.plots[cursor].drawSelection(graphics, this.columnX[cursor % 6], this.rowY[cursor / 6]);
        int birdCount = this.birds.size();
        for(int i = 0; i < birdCount; i++)
        {
            ((BirdSprite)this.birds.elementAt(i)).draw(graphics);
        }

        int effectCount = this.effects.size();
        for(int i = 0; i < effectCount; i++)
            ((ScreenEffect)this.effects.elementAt(i)).paint(graphics);

        // Undoes whatever translation is active, so the HUD is drawn in screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        int messageX;
        // The HUD swaps sides. When visiting, the visited player's icon is on the right and the
        // badge at x 20; at home, the player's own overlay is on the left and the badge near the
        // right edge.
        if(visitedPlayer != null)
        {
            visitedPlayer.drawIcon(graphics, GameCanvas.rightEdge - 20, 2);
            messageX = 20;
        } else
        {
            SkyGardenMidlet.m_myPlayerInfo.paintOverlay(graphics, 2, 2);
            messageX = GameCanvas.screenWidth - 20;
        }
        if(unreadMessageCount > 0)
        {
            Draw.drawString(graphics, new StringBuffer().append(unreadMessageCount).append(" ").toString(), messageX, 10, 0xffff00, 0, Graphics.VCENTER | Graphics.RIGHT);
            graphics.drawImage(ImageBank.instance.messageImage, messageX, 5, 0);
        }
        // Opening transition: two bars cover the screen, leaving a gap at the middle that widens
        // 15 pixels each way per frame. With halfHeight 160 it ends after 11 frames, when
        // flashOffset reaches 165.
        if(transitionActive)
        {
            graphics.setColor(1);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.halfHeight - this.flashOffset);
            graphics.fillRect(0, GameCanvas.halfHeight + this.flashOffset, GameCanvas.screenWidth, GameCanvas.halfHeight - this.flashOffset);
            this.flashOffset += 15;
            if(this.flashOffset >= GameCanvas.halfHeight)
            {
                this.flashOffset = 0;
                transitionActive = false;
            }
        }
        // Base-class drawing comes last, on top of the garden and HUD.
        super.paint(graphics);
    }

    // Swaps the slot ids of two cells and moves the selection to the target cell.
    private static int swapSlot(ItemCard[] slots, int from, int to) {
        int sid = slots[to].id;
        slots[to].id = slots[from].id;
        slots[from].id = sid;
        // The moving flag follows the item to its new cell, and the returned index becomes the new
        // cursor.
        slots[to].moving = true;
        slots[from].moving = false;
        return to;
    }

    /**
     * Processes one frame of input. A tap is handled first and may select a cell or raise the
     * select key. Then at most one of keys 8, 2, 4, 6 and 5 is handled, in that order, and the
     * view recentres if the cursor moved.
     */
    public final void handleInput()
    {
        boolean cursorMoved = false;
        if(GameCanvas.pointerPressed)
        {
            // Taps on cells are ignored while the view is still more than 40 pixels from its
            // scroll target.
            if(Math.abs(scrollY - this.scrollTarget) < 40)
            {
                // pointerY is shifted for the cell hit tests and restored afterwards, so the
                // header hit tests below see screen coordinates.
                int oldAnchor = GameCanvas.pointerY;
                // hit-test in scrolled garden coordinates
                GameCanvas.pointerY -= scrollY;
                if(this.activeTab == 1)
                {
                    for(int slotIndex = 0, slotCount = this.slots.length; slotIndex < slotCount; slotIndex++)
                    {
                        ToyItem slot = this.slots[slotIndex];
                        int column = slotIndex % 6;
                        int row = slotIndex / 6;
                        // Slot hit box: centred on the column, starting 10 pixels above the drawn
                        // slot and 10 pixels taller than it.
                        if(GameCanvas.hitTest(this.columnX[column] - slot.width / 2, this.rowY[row + 1] + this.slotOffsetY - 10, slot.width, slot.height + 10))
                        {
                            if(this.moveMode)
                            {
                                // In move mode, a tap on the cursor cell confirms, a tap on an
                                // empty cell moves the item there, and a tap on an occupied cell
                                // is refused with a message.
                                if((this.cursorIndex[1]) == slotIndex)
                                {
                                    // Raising key 5 makes the select branch below run in this same
                                    // call, unless an arrow-key flag is also set.
                                    GameCanvas.keys[5] = true;
                                } else if(this.slots[slotIndex].id == -1)
                                {
                                    this.cursorIndex[1] = swapSlot(this.slots, this.cursorIndex[1], slotIndex);
                                    cursorMoved = true;
                                } else
                                {
                                    GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                }
                            } else if((this.cursorIndex[1]) == slotIndex)
                            {
                                GameCanvas.keys[5] = true;
                            } else
                            {
                                this.cursorIndex[1] = slotIndex;
                                cursorMoved = true;
                            }
                            break;
                        }
                    }
                } else
                {
                    for(int plotIndex = 0, plotCount = this.plots.length; plotIndex < plotCount; plotIndex++)
                    {
                        Slot plot = this.plots[plotIndex];
                        int plotX = this.columnX[plotIndex % 6];
                        int plotY = this.rowY[plotIndex / 6];
                        // Plot hit box: centred on the cell and raised 10 pixels.
                        if(GameCanvas.hitTest(plotX - plot.width / 2, (plotY - plot.getHeight() / 2) - 10, plot.width, plot.getHeight()))
                        {
                            if(this.moveMode)
                            {
                                if((this.cursorIndex[0]) == plotIndex)
                                {
                                    GameCanvas.keys[5] = true;
                                } else if(this.plots[plotIndex].id == -1)
                                {
                                    this.cursorIndex[0] = swapSlot(this.plots, this.cursorIndex[0], plotIndex);
                                    cursorMoved = true;
                                } else
                                {
                                    GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                }
                            } else if((this.cursorIndex[0]) == plotIndex)
                            {
                                GameCanvas.keys[5] = true;
                            } else
                            {
                                this.cursorIndex[0] = plotIndex;
                                cursorMoved = true;
                            }
                            break;
                        }
                    }
                }
                GameCanvas.pointerY = oldAnchor;
            }
            int messageX;
            if(visitedPlayer != null)
            {
                // Header taps: the visited player's icon opens that player's card, and at home the
                // player's own block opens the profile.
                if(GameCanvas.hitTest(GameCanvas.rightEdge - 23, 2, this.visitedPlayer.positionX, this.visitedPlayer.positionY))
                {
                    PlayerCard.getInstance().show((PlayerInfo)this.visitedPlayer);
                }
                messageX = 20;
            } else
            {
                if(GameCanvas.hitTest(2, 2, SkyGardenMidlet.m_myPlayerInfo.width, SkyGardenMidlet.m_myPlayerInfo.height))
                {
                    GardenScreen.openPlayerInfo();
                }
                messageX = GameCanvas.screenWidth - 20;
            }
            // The badge opens the message screen and clears the count only when there are
            // messages.
            if(unreadMessageCount > 0 && GameCanvas.hitTest(messageX - 10, 10, 30, 30))
            {
                if(MessageScreen.getInstance().messages.size() > 0)
                {
                    MessageScreen.getInstance().show(GameCanvas.currentScreen);
                    unreadMessageCount = 0;
                } else
                {
                    GameCanvas.showMessage("Không có tin nhắn đến");
                }
            }
        }
        // Arrow keys work on the active tab's array; both Slot and ToyItem arrays are used here as
        // ItemCard arrays.
        ItemCard[] sprites;
        if(this.activeTab == 0) {
            sprites = this.plots;
        } else {
            sprites = this.slots;
        }

        // Key 8 goes toward lower indices. In move mode it scans rows with a smaller row index,
        // nearest first and left to right: from index 14 (row 2) it checks 6..11, then 0..5.
        if(GameCanvas.keys[8])
        {
            if(this.moveMode)
            {
                int source = this.cursorIndex[this.activeTab];
                int row = source / 6;

                int targetIdx = -1;

                if(row > 0) {
                    for(int r = row - 1; r >= 0; r--) {
                        for(int c = 0; c < 6; c++) {
                            int idx = r * 6 + c;
                            if(sprites[idx].id == -1) {
                                targetIdx = idx;
                                break;
                            }
                        }
                        if(targetIdx != -1) break;
                    }
                }

                if(targetIdx != -1)
                {
                    this.cursorIndex[this.activeTab] = swapSlot(sprites, this.cursorIndex[this.activeTab], targetIdx);
                    cursorMoved = true;
                }
            } else
            {
                // Outside move mode it steps back one row and stays put on row 0.
                if(this.cursorIndex[this.activeTab] >= 6) {
                    this.cursorIndex[this.activeTab] -= 6;
                    cursorMoved = true;
                }
            }
            GameCanvas.keys[8] = false;
        } else
        if(GameCanvas.keys[2])
        {
            // Key 2 mirrors key 8: in move mode it takes the first empty cell in a later row, and
            // outside move mode it moves forward one row if that cell exists.
            if(this.moveMode)
            {
                int source = this.cursorIndex[this.activeTab];

                int row = source / 6;
                int rows = sprites.length / 6;

                int targetIdx = -1;

                if(row < rows) {
                    for(int r = row + 1; r < rows; r++) {
                        for(int c = 0; c < 6; c++) {
                            int idx = r * 6 + c;
                            if(sprites[idx].id == -1) {
                                targetIdx = idx;
                                break;
                            }
                        }
                        if(targetIdx != -1) break;
                    }
                }

                if(targetIdx != -1)
                {
                    this.cursorIndex[this.activeTab] = swapSlot(sprites, this.cursorIndex[this.activeTab], targetIdx);
                    cursorMoved = true;
                }
            } else
            {
                if(this.cursorIndex[this.activeTab] + 6 < sprites.length) {
                    this.cursorIndex[this.activeTab] += 6;
                    cursorMoved = true;
                }
            }
            GameCanvas.keys[2] = false;
        } else
        if(GameCanvas.keys[4])
        {
            // Key 4 in move mode scans backward from the cursor itself, then wraps from the last
            // cell down to just after the cursor. With the cursor at 3 and the only empty cell at
            // 10, it picks 10.
            if(this.moveMode)
            {
                int source = this.cursorIndex[this.activeTab];

                int targetIdx = -1;

                for(int j = source; j >= 0; j--) {
                    if(sprites[j].id == -1) {
                        targetIdx = j;
                        break;
                    }
                }

                if(targetIdx == -1) {
                    for(int k = sprites.length - 1; k > source; k--) {
                        if(sprites[k].id == -1) {
                            targetIdx = k;
                            break;
                        }
                    }
                }

                if(targetIdx != -1)
                {
                    this.cursorIndex[this.activeTab] = swapSlot(sprites, this.cursorIndex[this.activeTab], targetIdx);
                    cursorMoved = true;
                }
            } else
            {
                // Outside move mode it steps back one, clamped at 0. cursorMoved is set even when
                // clamped, so the view still recentres.
                this.cursorIndex[this.activeTab]--;
                if(this.cursorIndex[this.activeTab] < 0) {
                    this.cursorIndex[this.activeTab] = 0;
                }
                cursorMoved = true;
            }
            GameCanvas.keys[4] = false;
        } else
        if(GameCanvas.keys[6])
        {
            // Key 6 scans forward from the cursor and then wraps from 0. Outside move mode it
            // steps forward, clamped to the last cell.
            if(this.moveMode)
            {
                int source = this.cursorIndex[this.activeTab];

                int targetIdx = -1;

                for(int j = source, len = sprites.length; j < len; j++) {
                    if(sprites[j].id == -1) {
                        targetIdx = j;
                        break;
                    }
                }

                if(targetIdx == -1) {
                    for(int k = 0; k < source; k++) {
                        if(sprites[k].id == -1) {
                            targetIdx = k;
                            break;
                        }
                    }
                }

                if(targetIdx != -1)
                {
                    this.cursorIndex[this.activeTab] = swapSlot(sprites, this.cursorIndex[this.activeTab], targetIdx);
                    cursorMoved = true;
                }
            } else
            {
                this.cursorIndex[this.activeTab]++;
                if(this.cursorIndex[this.activeTab] >= sprites.length) {
                    this.cursorIndex[this.activeTab] = sprites.length - 1;
                }
                cursorMoved = true;
            }
            GameCanvas.keys[6] = false;
        } else
        if(GameCanvas.keys[5])
        {
            if(this.activeTab == 1)
            {
                if(this.moveMode)
                {
                    // This branch leaves moveMode and the moving flag on after sending;
                    // resetBusyFlag is what clears them.
                    if(this.moveSource != this.cursorIndex[1])
                    {
                        PacketSender.getInstance().sendMoveDecoration(this.moveSource, this.cursorIndex[1]);
                    } else
                    {
                        this.moveMode = false;
                        this.slots[this.cursorIndex[1]].moving = false;
                    }
                    cursorMoved = true;
                } else
                {
                    // Empty slots offer decorating; filled slots offer storing and moving.
                    if(this.slots[this.cursorIndex[1]].id == -1)
                    {
                        Vector entries = new Vector();
                        entries.addElement(this.decorButton);
                        GameCanvas.popupMenu.show(entries, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                    } else
                    {
                        Vector entries = new Vector();
                        entries.addElement(this.storeButton);
                        entries.addElement(this.moveButton);
                        GameCanvas.popupMenu.show(entries, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                    }
                }
            } else
            if(this.moveMode)
            {
                if(this.moveSource != this.cursorIndex[0])
                {
                    PacketSender.getInstance().sendMovePot(this.moveSource, this.cursorIndex[0]);
                } else
                {
                    this.moveMode = false;
                    this.plots[this.cursorIndex[0]].moving = false;
                }
                cursorMoved = true;
            } else
            {
                Slot plot;
                // The plot menu depends on the plot's contents. On one's own garden, no pot offers
                // a pot, and a pot without a plant offers flower, move, upgrade and store. Any
                // plant gets the state-based menu, while a visitor's empty plot opens nothing.
                if((plot = this.plots[this.cursorIndex[0]]).id == -1 && this.ownerId == SkyGardenMidlet.m_myPlayerInfo.id)
                {
                    Vector entries;
                    (entries = new Vector()).addElement(this.potButton);
                    GameCanvas.popupMenu.show(entries, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                } else
                if(plot.plant.itemId == -1 && this.ownerId == SkyGardenMidlet.m_myPlayerInfo.id)
                {
                    Vector entries;
                    (entries = new Vector()).addElement(this.flowerButton);
                    entries.addElement(this.moveItemButton);
                    entries.addElement(this.upgradeButton);
                    entries.addElement(this.storeItemButton);
                    GameCanvas.popupMenu.show(entries, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                } else
                if(plot.plant.itemId >= 0)
                {
                    Vector entries = new Vector();
                    if(this.ownerId == SkyGardenMidlet.m_myPlayerInfo.id)
                    {
                        // ready decides whether watering is offered in states -52 and -51.
                        boolean watered = plot.plant.ready;
                        switch(plot.plant.state)
                        {
                        // Four cases use the two-thirds threshold below. Ready and at or under it
                        // gives water and till; ready and above gives water, fertilize and till;
                        // not ready and at or under gives till; not ready and above gives
                        // fertilize and till.
                        case -52:
                            if(watered)
                            {
                                // The first branch applies when timeLeft is at or below two thirds
                                // of maxTime. For example, with maxTime 30 the threshold is 20.
                                // In that case fertilize is not offered.
                                if(plot.plant.timeLeft <= (plot.plant.maxTime << 1) / 3)
                                {
                                    entries.addElement(this.waterButton);
                                    entries.addElement(this.tillButton);
                                    break;
                                }
                                entries.addElement(this.waterButton);
                            } else if(plot.plant.timeLeft <= (plot.plant.maxTime << 1) / 3)
                            {
                                entries.addElement(this.tillButton);
                                break;
                            }
                            entries.addElement(this.fertilizeButton);
                            entries.addElement(this.tillButton);
                            break;

                        case -51:
                            if(watered)
                            {
                                entries.addElement(this.collectMoneyButton);
                                entries.addElement(this.waterButton);
                                entries.addElement(this.catchPestButton);
                                entries.addElement(this.tillButton);
                                break;
                            }
                            entries.addElement(this.collectMoneyButton);
                            entries.addElement(this.catchPestButton);
                            entries.addElement(this.tillButton);
                            break;

                        // No menu for this state: the harvest request is sent at once and entries
                        // stays empty, so no popup opens.
                        case -50:
                            PacketSender.getInstance().sendHarvest(this.cursorIndex[0]);
                            break;

                        case -49:
                            entries.addElement(this.tillButton);
                            break;

                        default:
                            break;
                        }
                    } else
                    if(plot.plant.state != -52)
                    {
                        entries.addElement(this.collectMoneyButton);
                        entries.addElement(this.catchPestButton);
                    }
                    // An empty list, as with state -50 or an unlisted state, opens nothing.
                    if(entries.size() > 0)
                        GameCanvas.popupMenu.show(entries, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
                }
            }
            GameCanvas.keys[5] = false;
        }
        // Recentres on the cursor's row; slots add 1 because slot row r is drawn at rowY[r + 1].
        // Plot cursor 8 uses rowY[1], and slot cursor 8 uses rowY[2].
        if(cursorMoved)
            scrollTarget = Math.min(Math.max(GameCanvas.screenHeight - rowY[(cursorIndex[activeTab] / 6) + activeTab], GameCanvas.halfHeight), contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
        // Base-class input handling runs after the garden's own keys.
        super.handleInput();
    }

    public final void setPlotPot(short plotIndex, short potId)
    {
        // potId -1 removes the pot back into inventory. Any other value places that pot and
        // clears its plant.
        if(potId == -1)
        {
            // The pot comes back as one item of category 1, the same category consumed when a pot
            // is placed.
            GameState.getInstance().addItem(1, this.plots[plotIndex].id, 1);
            this.plots[plotIndex].id = -1;
        } else {
            GameState.getInstance().consumeItem(1, potId, 1);
            this.plots[plotIndex].plant.itemId = -1;
            this.plots[plotIndex].id = potId;
        }
    }

    /**
     * Mirrors setPlotPot for slots, using inventory category 3. A removal returns the old item
     * before the cell is marked empty.
     */
    public final void setSlotItem(short slotIndex, short itemId)
    {
        if(itemId == -1)
        {
            GameState.getInstance().addItem(3, this.slots[slotIndex].id, 1);
            this.slots[slotIndex].id = -1;
        } else {
            this.slots[slotIndex].id = itemId;
            GameState.getInstance().consumeItem(3, itemId, 1);
        }
    }

    /**
     * flowerId -1 removes the plant with an effect at the cell. Any other id consumes one flower
     * of category 0 and starts it with the given maxTime.
     */
    public final void sowOrRemovePlant(short plotIndex, short flowerId, short maxTime)
    {
        if(flowerId == -1)
        {
            // Cell position from the index: plot 14 is column 2, row 2.
            int column = plotIndex % 6;
            int row = plotIndex / 6;
            Effect effect;
            (effect = new Effect()).start(0, this.columnX[column] - 10, this.rowY[row] - 40);
            this.effects.addElement(effect);
            this.plots[plotIndex].plant.reset();
            this.plots[plotIndex].plant.clearCycle();
        } else
        {
            GameState.getInstance().consumeItem(0, flowerId, 1);
            // findFlowerInfo supplies the flower data passed to setup.
            PlantInfo plantInfo = GameState.getInstance().findFlowerInfo(flowerId);
            this.plots[plotIndex].plant.setup(plantInfo, maxTime);
        }
    }

    /**
     * Shows the reply to a friend request. An accepted friend is enabled and added to the friend
     * list unless that entry is already there.
     */
    public static void respondFriendRequest(PlayerEntry friendData, boolean accepted)
    {
        if(accepted)
        {
            GameCanvas.showMessage(new StringBuffer().append(friendData.name).append(" đã nhận lời kết bạn").toString());
            friendData.enabled = true;
            if(!GameState.getInstance().friends.contains(friendData))
                GameState.getInstance().friends.addElement(friendData);
            System.out.println(new StringBuffer().append("accept add friend ").append(friendData.name).toString());
        } else
        {
            GameCanvas.showMessage(new StringBuffer().append(friendData.name).append(" không đồng ý").toString());
        }
    }

    /**
     * Stores the friend list in GameState and shows it with menu, chat and select buttons.
     */
    public final void showFriends(Vector friends)
    {
        GameState.getInstance().friends = friends;
        ItemListScene.getInstance().setItems(friends);
        MenuItem chatItem = new MenuItem("Chat", new FriendChatAction(this));
        MenuItem selectItem = new MenuItem("Chọn", new VisitFarmAction(this));
        MenuItem menuItem = new MenuItem("Menu", new FriendMenu(this));
        ItemListScene.getInstance().showWithThreeButtons("Bạn bè", menuItem, chatItem, selectItem);
        GameCanvas.refresh();
    }

    /**
     * Keeps only the list for the current tabIndex and shows it under that tab's title, clearing
     * the other two cached lists. A tabIndex outside 0..2 stores nothing and shows no list.
     */
    public final void showRankList(Vector rankList)
    {
        GameState.getInstance().rankLevel = null;
        GameState.getInstance().rankLandlord = null;
        GameState.getInstance().rankTycoon = null;
        if(this.tabIndex == 0)
            GameState.getInstance().rankLevel = rankList;
        else
        if(this.tabIndex == 1)
            GameState.getInstance().rankLandlord = rankList;
        else
        if(this.tabIndex == 2)
            GameState.getInstance().rankTycoon = rankList;
        ItemListScene.getInstance().setItems(rankList);
        MenuItem chatItem = new MenuItem("Chat", new RankingChatAction(this));
        MenuItem infoItem = new MenuItem("Xem thông tin", new OpenFriendInfoAction(this));
        MenuItem recordsItem = new MenuItem("Kỷ lục", new RankingMenu(this));
        if(this.tabIndex == 0)
            ItemListScene.getInstance().showWithThreeButtons("Cấp độ", recordsItem, chatItem, infoItem);
        else
        if(this.tabIndex == 1)
            ItemListScene.getInstance().showWithThreeButtons("Địa chủ", recordsItem, chatItem, infoItem);
        else
        if(this.tabIndex == 2)
            ItemListScene.getInstance().showWithThreeButtons("Đại gia", recordsItem, chatItem, infoItem);
        GameCanvas.refresh();
    }

    /**
     * Takes the cost in the given currency, then adds the item to the inventory.
     */
    public static void applyReward(byte itemType, short itemIndex, short quantity, byte currencyType, int amount)
    {
        SkyGardenMidlet.m_myPlayerInfo.removePrice(amount, currencyType);
        GameState.getInstance().addItem(itemType, itemIndex, quantity);
    }

    /**
     * Clears the moving flag on one cell, category 1 for plots or 3 for slots, and ends move mode
     * whatever the category.
     */
    public final void resetBusyFlag(int itemType, short slotIndex)
    {
        if(itemType == 1)
            this.plots[slotIndex].moving = false;
        else if(itemType == 3)
            this.slots[slotIndex].moving = false;
        this.moveMode = false;
    }

    /**
     * Applies the new total time and the elapsed time, uses up one fertilizer of category 5, and
     * adds a burst and a rain effect over the plot.
     */
    public final void applyFertilizer(short plotIndex, short maxTime, short elapsed, short fertilizerId)
    {
        Slot plot;
        (plot = this.plots[plotIndex]).plant.maxTime = maxTime;
        plot.plant.advanceTime(elapsed);
        GameState.getInstance().consumeItem(5, fertilizerId, 1);
        int column = plotIndex % 6;
        int row = plotIndex / 6;
        Effect effect;
        (effect = new Effect()).start(2, this.columnX[column] + 8, this.rowY[row] - 50);
        RainEffect floater;
        (floater = new RainEffect()).dropCount = 10;
        floater.resetSingle(this.columnX[column], this.rowY[row] - 50, 0, 3);
        this.effects.addElement(effect);
        this.effects.addElement(floater);
    }

    /**
     * Credits gold, with negatives treated as 0, and announces a level-up when setLevel returns
     * true. It then waters the plot and floats the gold and experience gains above it.
     */
    public final void applyWatering(short plotIndex, int goldWon, int level, int expWon)
    {
        if(goldWon < 0)
            goldWon = 0;
        SkyGardenMidlet.m_myPlayerInfo.addPrice(goldWon, 0);
        int column;
        if(SkyGardenMidlet.m_myPlayerInfo.setLevel(level))
        {
            GameCanvas.showMessage(new StringBuffer().append("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.m_myPlayerInfo.getLevel()).toString());
        }
        this.plots[plotIndex].water();
        // plotIndex is reused as the row only after the column is taken; the opposite order would
        // compute the column from the row. Plot 14 gives column 2, row 2.
        column = plotIndex % 6;
        plotIndex /= 6;
        FloatingText goldText;
        (goldText = new FloatingText()).setup(new StringBuffer().append("+").append(goldWon).toString(), this.columnX[column], this.rowY[plotIndex] - 20, 0xffff00, 0);
        this.effects.addElement(goldText);
        FloatingText expText;
        (expText = new FloatingText()).setup(new StringBuffer().append("+").append(expWon).toString(), this.columnX[column] + 10, this.rowY[plotIndex] - 10, 65280, 0);
        this.effects.addElement(expText);
    }

    public static void openPlayerInfo()
    {
        ProfileScreen.getInstance().show(SkyGardenMidlet.m_myPlayerInfo);
    }

    public static void openRechargeCard()
    {
        RechargeCardScreen.getInstance().onEnter();
    }

    /**
     * A positive amount is credited with floating text and rain and ends the plant's current
     * cycle. Zero shows a red notice, and a negative amount does nothing.
     */
    public final void giveGold(short plotIndex, int gold)
    {
        int column = plotIndex % 6;
        int row = plotIndex / 6;
        RainEffect floater;
        FloatingText floatingText;
        if(gold > 0)
        {
            SkyGardenMidlet.m_myPlayerInfo.addPrice(gold, 0);
            (floatingText = new FloatingText()).setup(new StringBuffer().append("+").append(gold).toString(), this.columnX[column], this.rowY[row] - 20, 0xffff00, 0);
            (floater = new RainEffect()).resetSingle(this.columnX[column], this.rowY[row] - 50, 2, 3);
            this.effects.addElement(floatingText);
            this.effects.addElement(floater);
            this.plots[plotIndex].plant.clearCycle();
        } else
        if(gold == 0)
        {
            (floatingText = new FloatingText()).setup("Hết rồi", this.columnX[column] - 20, this.rowY[row] - 20, 0xff0000, 0);
            this.effects.addElement(floatingText);
        }
    }

    /**
     * Type 0 asks the player to confirm the gold and worm cost. Type 1 applies the upgrade, paying
     * gold, using wormCount worms of category 4 and sparkling the cell. Any other type reports an
     * error.
     */
    public final void upgradePlot(byte upgradeType, short plotIndex, short potId, int goldCost, short wormId, short wormCount)
    {
        // Looked up for every type, but only the confirmation text reads it.
        PotInfo potInfo = GameState.getInstance().findPotInfo(potId);
        if(upgradeType == 0)
        {
            WormInfo wormInfo = GameState.getInstance().findWormInfo(wormId);
            GameCanvas.showConfirm(new StringBuffer().append("Nâng cấp ").append(potInfo.name).append(" cần ").append(goldCost).append("Gold").append(" và").append(wormCount).append(" ").append(wormInfo.name).toString(), new ConfirmUpgradeAction(this, plotIndex));
            return;
        }
        if(upgradeType == 1)
        {
            SkyGardenMidlet.m_myPlayerInfo.removePrice(goldCost, 0);
            Slot plot;
            (plot = this.plots[plotIndex]).upgrade(potId);
            GameState.getInstance().consumeItem(4, wormId, wormCount);
            int column = plotIndex % 6;
            // plotIndex becomes the row here, after the column has been taken.
            plotIndex /= 6;
            SparkleRingEffect sparkleRingEffect;
            (sparkleRingEffect = new SparkleRingEffect()).setRange(this.columnX[column], this.rowY[plotIndex]);
            this.effects.addElement(sparkleRingEffect);
        } else
        {
            GameCanvas.showMessage("Có lỗi xảy ra");
        }
    }

    /**
     * Removes the pest from the plant and adds the caught one to category 4 of the inventory.
     */
    public final void clearPest(short plotIndex, short wormId)
    {
        this.plots[plotIndex].plant.pestId = -1;
        GameState.getInstance().addItem(4, wormId, 1);
    }

    /**
     * Every bird whose preyId matches is marked fed and uses one of its own food item. The message
     * is shown even when no bird matched.
     */
    public final void feedAnimals(short preyId)
    {
        int size = this.birds.size();
        for(int i = 0; i < size; i++)
        {
            BirdSprite birdSprite;
            if((birdSprite = (BirdSprite)this.birds.elementAt(i)).preyId == preyId)
            {
                birdSprite.hungry = false;
                GameState.getInstance().consumeItem(4, birdSprite.foodId, 1);
            }
        }
        GameCanvas.showMessage("Đã cho chim ăn");
    }

    /**
     * Type 0 is a price quote that asks whether to buy. Any other type completes the purchase,
     * taking the price in currency 0.
     */
    public final void buyCloudFloor(int buyType, int price)
    {
        if(buyType == 0)
        {
            GameCanvas.showConfirm(new StringBuffer().append("Giá của viên ngọc là ").append(price).append(" Bạn có muốn mua ").toString(), new BuyGemAction(this));
        } else
        {
            SkyGardenMidlet.m_myPlayerInfo.removePrice(price, 0);
            GameCanvas.showMessage("Bạn đã mở thành công tầng mây mới", new FloorUnlockedAction(this));
        }
    }

    /**
     * Unread messages are counted only while the message screen is not in front; while it is, the
     * count is reset.
     */
    public static void receiveChatMessage(int senderId, String senderName, String chatText)
    {
        if(GameCanvas.currentScreen != MessageScreen.getInstance())
            unreadMessageCount++;
        else
            unreadMessageCount = 0;
        MessageScreen.getInstance().addMessage(senderId, senderName, chatText);
    }

    /**
     * Shows non-empty results with an add-friend button. The previous result vector is emptied
     * before being replaced, which also empties it for any other holder.
     */
    public final void showSearchResults(Vector searchResults)
    {
        if(searchResults.size() > 0)
        {
            if(GameState.getInstance().searchResults != null)
            {
                GameState.getInstance().searchResults.removeAllElements();
                GameState.getInstance().searchResults = null;
            }
            GameState.getInstance().searchResults = searchResults;
            ItemListScene.getInstance().setItems(searchResults);
            MenuItem menuItem = new MenuItem("Kết bạn", new VisitFarmAction(this));
            ItemListScene.getInstance().showWithButtons("Tìm kiếm", null, menuItem);
            GameCanvas.refresh();
        } else
        {
            GameCanvas.showMessage("Không tìm thấy bạn");
        }
    }

    /**
     * Shows a quest screen titled with the level, with no extra buttons.
     */
    public static void showMissionDialog(short level, Vector rewards, short taskId, short currentGold, short amount, Vector picks)
    {
        QuestScreen.getInstance().show(new StringBuffer().append("Nhiệm vụ ").append(level).toString(), rewards, picks, taskId, currentGold, amount, null, null);
        GameCanvas.refresh();
    }

    /**
     * Every reward item is added to the inventory before the dialog appears. The OK action
     * receives the item id, quantity and reward index.
     */
    public final void showRewardsDialog(short itemType, short itemId, short quantity, short productPrice, Vector items, int rewardIndex)
    {
        int size = items.size();
        for(int i = 0; i < size; i++)
        {
            ItemCard reward;
            GameState.getInstance().addItem((reward = (ItemCard)items.elementAt(i)).category, reward.itemId, reward.quantity);
        }
        GameCanvas.showQuestReward(itemType, itemId, quantity, productPrice, items, new MenuItem("OK", new QuestRewardAction(this, itemId, quantity, rewardIndex)));
    }

    /**
     * Stores the top-up options in GameState and lists them with a select button.
     */
    public final void showTopUp(Vector recharge)
    {
        GameState.getInstance().topUps = recharge;
        ItemListScene.getInstance().setItems(recharge);
        MenuItem menuItem = new MenuItem("Chọn", new TopUpSelectAction(this));
        GameCanvas.refresh();
        ItemListScene.getInstance().showWithButtons("Nạp Tiền", null, menuItem);
    }

    /**
     * currencyType is 1-based: type 1 is Gold (index 0) and type 2 is Dina (index 1), matching the
     * shop's price order. A system message is queued and counted as unread.
     */
    public final void addCurrency(byte currencyType, int amount)
    {
        String currencyName = "Gold";
        if(currencyType == 2)
            currencyName = "Dina";
        SkyGardenMidlet.m_myPlayerInfo.addPrice(amount, currencyType - 1);
        FloatingText floatingText;
        (floatingText = new FloatingText()).setup(new StringBuffer().append("+").append(amount).toString(), GameCanvas.halfWidth, GameCanvas.halfHeight, 0xffff00, 0);
        this.effects.addElement(floatingText);
        MessageScreen.getInstance().addMessage(-9999, "Admin", new StringBuffer().append("Bạn vừa nạp ").append(amount).append(" ").append(currencyName).append(" vào tài khoản").toString());
        unreadMessageCount++;
    }

    /**
     * Empties and drops the old diary vector before showing the new one with no buttons.
     */
    public static void showDiary(Vector diary)
    {
        GameCanvas.refresh();
        if(GameState.getInstance().diary != null)
        {
            GameState.getInstance().diary.removeAllElements();
            GameState.getInstance().diary = null;
        }
        GameState.getInstance().diary = diary;
        ItemListScene.getInstance().setItems(diary);
        ItemListScene.getInstance().showWithButtons("Nhật ký", null, null);
    }

    /**
     * An isLastQuest of -1 means every daily quest is done. Otherwise exactly one button is built:
     * accept when canParticipate is false, rescue when it is true, with the rescue button also
     * kept in helpButton.
     */
    public final void showDailyQuests(byte isLastQuest, int progress, int timeRemaining, int taskId, int questState, int maxParticipants, Vector questRewards, boolean canParticipate, Vector questItems, int questId)
    {
        GameCanvas.refresh();
        if(isLastQuest != -1)
        {
            MenuItem menuItem2 = null;
            helpButton = null;
            if(!canParticipate)
                menuItem2 = new MenuItem("Nhận nhiệm vụ", new AcceptQuestAction(this, questState, maxParticipants));
            else
                helpButton = new MenuItem("Cứu trợ", new RescueAction(this, questId));
            QuestScreen.getInstance().show(new StringBuffer().append("Nhiệm vụ mỗi ngày ").append(isLastQuest).toString(), questItems, questRewards, progress, timeRemaining, taskId, helpButton, menuItem2);
        } else
        {
            GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
        }
    }

    public final void acceptMission(int mission, int isTimerMission)
    {
        GameCanvas.showMessage("Nhận nhiệm vụ thành công", new QuestAcceptedAction(this, mission, isTimerMission));
    }

    /**
     * Mode 1 sends a refusal at once without asking; any other mode asks with yes and no entries.
     */
    public final void confirmFriendRequest(PlayerEntry friendData)
    {
        if(SkyGardenMidlet.m_myPlayerInfo.friendRequestMode == 1)
        {
            PacketSender.getInstance().sendIntBoolean(friendData.id, false);
        } else
        {
            Vector entries = new Vector();
            entries.addElement(new MenuItem("Có", new AcceptFriendAction(this, (PlayerInfo)friendData)));
            entries.addElement(new MenuItem("Không", new RejectFriendAction(this, (PlayerInfo)friendData)));
            GameCanvas.showMenu(new StringBuffer().append(friendData.name).append(" muốn kết bạn với bạn").toString(), entries);
        }
    }

    /**
     * These static accessors let the action classes in this package reach a screen's private
     * fields.
     */
    static MenuItem getSelectButton(GardenScreen screen)
    {
        return screen.selectButton;
    }

    static MenuItem getMenuButton(GardenScreen screen)
    {
        return screen.menuButton;
    }

    /**
     * Returns the value it set, so a call can be used inside an expression.
     */
    static boolean setMoveMode(GardenScreen screen, boolean moveMode)
    {
        screen.moveMode = moveMode;
        return moveMode;
    }

    static MenuItem getCloseButton(GardenScreen screen)
    {
        return screen.closeButton;
    }

    static MenuItem getHomeButton(GardenScreen screen)
    {
        return screen.homeButton;
    }

    static MenuItem getHelpButton(GardenScreen screen)
    {
        return screen.helpButton;
    }

    /**
     * Resets shared state; it runs from the static initializer. Dropping instance makes the next
     * getInstance build a fresh screen.
     */
    public static void initStatics()
    {
        scrollY = 0;
        GardenScreen.unreadMessageCount = 0;
        GardenScreen.pendingConfirm = false;
        GardenScreen.instance = null;
    }
}

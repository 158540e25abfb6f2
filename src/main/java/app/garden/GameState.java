/*
 * Runs the main farm screen: it lays out plots six to a row, with a row of storage slots drawn
 * just below each plot row but the bottom one. It scrolls and draws them with a cloud, animals and
 * effects, and turns touch and key input into selection, slot moves and context menus. setFarm
 * must run before any update, paint or input call, since those index the plots, storage slots and
 * row positions it sets. The constructor starts a Timer running an UpdateTask each second. Most
 * other methods apply a server result to a plot, the Session inventory or the player, then add an
 * effect that updateScreen advances and prunes and paint draws.
 */
package app.garden;

import game.BaseScreen;
import game.ClassRegistry;
import game.ListEntry;
import game.WaterPlantAction;
import game.PlantInfo;
import game.WarehouseSelectAction;
import game.ShopSelectAction;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameState extends BaseScreen {

    /**
     * Null while the player's own farm is shown. When set, paint draws this player's icon at the
     * top right and a tap there opens PlayerCard for them; exitToStart clears it.
     */
    public PlayerInfo          visitingFriend = null;
    /**
     * scrollY is the vertical offset paint translates the farm by, so larger values move the
     * content down and reveal rows higher up. unreadMessages is the count in the message badge.
     * Both are static, so they outlive the instance until initStatics resets them.
     */
    public static int        scrollY, unreadMessages;
    /**
     * When showPrompt is set, the next setFarm call shows pendingPrompt in a confirm dialog with
     * an OpenWebsiteAction, then clears showPrompt.
     */
    public static String     pendingPrompt, promptUrl;
    public static boolean    showPrompt;
    private Timer            tickTimer;
    /**
     * paint eases scrollY toward scrollTarget. contentHeight is the full drawn height: fence,
     * bottom margin, two fence heights per row, the storage-top image and a 100 px margin. setFarm
     * sets it and expandFarm grows it.
     */
    private int              scrollTarget = 0, contentHeight;
    /**
     * The largest allowed scrollY: contentHeight minus the screen height, or 0 when the farm fits.
     * paint clamps scrollY and scrollTarget into 0..maxScroll.
     */
    public static int        maxScroll;
    /**
     * Number of plot rows already drawn. During a row expansion it lags one behind plots.length /
     * 6 until paint finishes the grow animation.
     */
    int                      rowCount = 1;
    /**
     * Plot i sits in column i % 6 and row i / 6; id -1 marks a plot with no pot.
     */
    public Slot[]            plots;
    /**
     * paint and handleInput place storage slot i at column i % 6 and at rowY[i / 6 + 1] plus
     * slotOffsetY. expandFarm keeps this array six entries shorter than plots.
     */
    StorageSlot[]            storageSlots;
    /**
     * selection[0] is the selected plot index and selection[1] the selected storage slot, the
     * entry being picked by viewMode. rowY holds the line of each plot row, row 0 lowest on screen
     * and later rows going up. colX holds the x of the six columns. Both are in scrolled farm
     * coordinates.
     */
    public int[]             selection, rowY, colX;

    /**
     * 0 while plots are in focus, 1 for storage slots. It chooses the selection entry, the array
     * the arrow keys walk, and the menu the select key opens.
     */
    int                      viewMode;
    /**
     * Half-gap between the black bars of the transition played by paint. It grows 15 px per frame
     * and goes back to 0 once it reaches halfHeight.
     */
    private int              barOffset = 0;
    /**
     * ownerId is the farm's owner. It equals the player's own id only on the own farm, which
     * enables the pot, sow, move, upgrade and store menus. pendingSlot is compared with the
     * current selection when a move is confirmed.
     */
    public int               ownerId, pendingSlot;
    /**
     * expandFarm sets expanding. While it is set, paint grows the new row's ground from the left,
     * and expandX is that ground's right edge in pixels.
     */
    private boolean          expanding = false;
    private int              expandX = 20;
    /**
     * Pixels below their row line at which storage slots are drawn and hit-tested.
     */
    private int              slotOffsetY = 20;
    /**
     * While set, arrow keys and taps carry the selected item into empty slots instead of only
     * moving the selection.
     */
    private boolean          moveMode = false;
    /**
     * A single cloud holding x, y and a type; the type picks both its image and its speed.
     */
    private Range clouds[];
    /**
     * Animals walking on the farm, updated and drawn each frame. On the own farm setFarm replaces
     * this list with the passed vector, which is also stored in Session as animalStock.
     */
    Vector                   animals = new Vector();
    /**
     * Active effects. updateScreen drops each one once its active flag goes false, so callers only
     * ever add to this list.
     */
    public Vector            effects = new Vector();
    public int               tab = -1;     // ranking list shown: 0, 1 or 2
    public Image             groundImage;
    /**
     * Menu entries built once in the constructor and reused by the select-key menus.
     */
    private Button           waterCommand, mainMenuCommand, chooseCommand, closeCommand, tillCommand, pestCommand, fertilizeCommand, decorateCommand, moveCommand, storeCommand, moveSlotCommand, upgradeCommand, storeSlotCommand,
            flowerCommand, potCommand, collectCommand, homeCommand, rescueCommand;
    /**
     * Lazy singleton behind getInstance; initStatics sets it back to null.
     */
    public static GameState instance;

    public final void setFarm( int owner, Slot[] slots, Vector farmAnimals, StorageSlot[] storage ) {
        ownerId = owner;
        selection[0] = selection[1] = 0;
        scrollTarget = 0;
        // Six plots per row, rounded up: 12 slots give 2 rows and 13 give 3. The placement loop
        // below reads every index up to rowCount * 6 - 1, so slots is expected to hold whole rows.
        rowCount = (int)Math.ceil( (1.0 * slots.length) / 6.0 );

        // Release old plots
        if ( plots != null ) {
            // Each old plot has its attachments vector emptied and its plant dropped before it is
            // released, so anything still holding an old plot sees it emptied.
            for ( int i = 0, count = plots.length; i < count; i++ ) {
                plots[i].attachments.removeAllElements();
                plots[i].attachments = null;
                plots[i].plant = null;
                plots[i] = null;
            }
            plots = null;
        }
        // The passed array is kept by reference, not copied.
        plots = slots;

        // Remove old storage plots
        if ( storageSlots != null ) {
            for ( int i = 0, count = storageSlots.length; i < count; i++ ) {
                storageSlots[i] = null;
            }
            storageSlots = null;
        }
        storageSlots = storage;

        // Re-calculate row Y
        rowY = null;
        // One entry more than there are rows. setFarm leaves the extra entry at 0, so only the
        // first rowCount entries hold row lines until expandFarm writes its own array.
        rowY = new int[rowCount + 1];
        Image fence = SpriteBank.instance.treeImages[0];    // Top edge of farm
        // The local lineY starts at the top edge of the fence, then moves up two fence heights per
        // row. Example: screen 320, fence 30, bottom margin 10 puts the edge at 280, row 0 at 220
        // + 20 = 240 and row 1 at 160 + 20 = 180.
        int lineY = GameCanvas.screenHeight - fence.getHeight() - GameCanvas.bottomMargin, fenceHeight = fence.getHeight();
        // contentHeight starts with the fence and bottom margin, then grows by two fence heights
        // per row, matching the steps paint takes.
        contentHeight = fence.getHeight() + GameCanvas.bottomMargin;
        fenceHeight = SpriteBank.instance.treeImages[0].getHeight();   // Space between top edge and first row
        for ( int i = 0; i < rowCount; i++ ) {
            lineY -= ( fenceHeight << 1 );
            contentHeight += ( fenceHeight << 1 );
            this.rowY[i] = lineY + 20;
        }
        // The storage-top image and a 100 px margin above the top row complete the height.
        contentHeight += SpriteBank.instance.treeImages[2].getHeight();  // Top of storage
        contentHeight += 100;
        // startX is the width left for the six columns after a 10 px right margin and the
        // row-label image. Example: a 240 px screen and a 30 px label give startX 200, a column
        // gap of 33, and colX 40, 73, 106, 139, 172, 205.
        int startX = GameCanvas.screenWidth - 10 - SpriteBank.instance.treeImages[1].getWidth();     // Width available for the columns
        int colDistance = startX / 6;
        for ( int j = 0; j < rowCount; j++ ) {
            for ( int k = 0; k < 6; k++ ) {
                colX[k] = (GameCanvas.screenWidth - startX) + k * colDistance;
                int index = j * 6 + k;
                // Only plots whose plant itemId is above 0 are told their position here.
                // updateScreen passes every plot its coordinates each frame as well.
                if ( this.plots[index].plant.itemId > 0 ) {
                    this.plots[index].placeAt( colX[k], this.rowY[j] );
                }
            }
        }
        // Animals read the same array object as rowY, so they see later changes to its entries.
        Animal.rowLevels = this.rowY;
        // Re-create animals if working with myself. Clean up otherwise.
        if (owner == SkyGardenMidlet.m_myPlayerInfo.id) {
            // On the own farm the passed animals become both the drawn list and the animal stock
            // that showWarehouse reads from Session, so the two share one Vector.
            animals = farmAnimals;
            Session.getInstance().animalStock = animals;
            int direction = -1;
            for ( int i = 0, count = animals.size(); i < count; i++ ) {
                Animal animal = (Animal) animals.elementAt( i );
                // Only hungry animals are moved to a random row and x, standing on the row line.
                // The others keep their positions.
                if ( animal.hungry ) {
                    // Put the animal at a random spot on a random row
                    animal.setPosition( Util.randomRange( animal.sprite.frameWidth, GameCanvas.screenWidth - animal.sprite.frameWidth ), this.rowY[Util.randomRange( 0, this.rowY.length - 1 )] - animal.sprite.frameHeight );
                }
                // direction starts at -1 and flips after each animal. Animals 0, 2, 4 and so on
                // have their velocity reversed, while 1, 3 and so on keep theirs, so they spread
                // out in both directions.
                animal.position.dx *= direction;
                animal.position.dy *= direction;
                direction = -direction;
            }
        } else {
            // On a friend's farm the passed animal vector is emptied.
            farmAnimals.removeAllElements();
        }

        // Calculate maxscroll
        if ( contentHeight > GameCanvas.screenHeight ) {
            maxScroll = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScroll = 0;
        }

        GameCanvas.refresh();

        // Show prompt and Reset showPrompt
        if ( showPrompt ) {
        	// The prompt is shown at most once per time the flag is set, because showPrompt is
        	// cleared right after.
        	GameCanvas.showConfirm(pendingPrompt, new OpenWebsiteAction(this));
            showPrompt = false;
        }
    }

    /**
     * Created on the first call. After initStatics, the next call builds a new instance, which
     * starts its own tick Timer.
     */
    public static GameState getInstance() {
        if ( instance == null ) {
            instance = new GameState();
        }
        return instance;
    }

    // Adds one more row to the farm
    public final void expandFarm() {
        // Aims the scroll so the current top row sits mid-screen, by the same formula handleInput
        // uses. Example: screen 320, half 160, top row at y 60, contentHeight 700: 320 - 60 = 260
        // lies within 160..540, so the target is 100, and 60 + 100 draws the row at 160. It reads
        // rowY[rowCount - 1], so at least one row must exist, and it runs before rowY is replaced.
        scrollTarget = Math.min(Math.max(GameCanvas.screenHeight - rowY[rowCount - 1], GameCanvas.halfHeight), contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
        // The new row uses the spacing setFarm lays rows at, two fence heights. The row count
        // itself is raised later in paint, when the grow animation ends.
        int rowSpacing = SpriteBank.instance.treeImages[0].getHeight() << 1;
        // Copies the existing row lines into an array one longer. The entry setFarm left at index
        // rowCount is replaced by the new row's line.
        int[] newRowY = new int[rowCount + 1];
        for ( int i = 0; i < rowCount; i++ ) {
            newRowY[i] = rowY[i];
        }
        // The new row line is one spacing above the current top row: with a 30 px fence, a top row
        // at 180 gives 120.
        newRowY[rowCount] = newRowY[rowCount - 1] - rowSpacing;
        rowY = null;
        rowY = newRowY;
        int fenceHeight = SpriteBank.instance.treeImages[0].getHeight();
        // contentHeight grows by two fence heights, the same step setFarm uses per row, and
        // maxScroll is recomputed from it.
        contentHeight += fenceHeight;
        contentHeight += fenceHeight;
        if ( contentHeight > GameCanvas.screenHeight ) {
            maxScroll = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScroll = 0;
        }

        // Update plots
        Slot[] newPlots = new Slot[( rowCount + 1 ) * 6];
        // Old plots keep their indices, and the six new ones start with id -1, meaning no pot.
        // From here plots.length counts the new row, while rowCount does not until paint ends the
        // animation.
        int totalOldSlots = rowCount * 6;
        int i;
        for ( i = 0; i < totalOldSlots; i++ ) {
            newPlots[i] = plots[i];
        }
        for ( ; i < ( rowCount + 1 ) * 6; i++ ) {
            newPlots[i] = new Slot();
            newPlots[i].id = -1;
        }
        plots = null;
        plots = newPlots;

        // Update storage slots
        StorageSlot[] newStorageSlots = new StorageSlot[totalOldSlots];
        // Storage grows from (rowCount - 1) * 6 to rowCount * 6 slots, staying one row shorter
        // than plots. The six new slots start empty with id -1.
        int slotRemains = (rowCount-1)*6;
        for ( i = 0; i < slotRemains; i++ ) {
            newStorageSlots[i] = storageSlots[i];
        }
        for ( ; i < totalOldSlots; i++ ) {
            newStorageSlots[i] = new StorageSlot();
            newStorageSlots[i].id = -1;
        }
        storageSlots = null;
        storageSlots = newStorageSlots;
        // Starts the grow animation in paint, with the ground beginning at x 20.
        expanding = true;
        expandX = 20;
        // Update row levels for animals
        Animal.rowLevels = null;
        // Animals must follow the new array, because rowY now refers to a different object.
        Animal.rowLevels = rowY;
    }

    /**
     * Builds the menu buttons, places one cloud and starts the once-a-second UpdateTask. The farm
     * arrays stay null until setFarm runs.
     */
    public GameState() {
        selection = new int[2];
        selection[0] = selection[1] = 0;
        viewMode = 0;
        waterCommand = new WaterButton( this, "T\u01b0\u1edbi n\u01b0\u1edbc", new WaterPlantAction( this ) );
        fertilizeCommand = new FertilizeButton( this, "Ph\u00e2n b\u00f3n", new FertilizerMenuAction( this ) );
        tillCommand = new TillButton( this, "L\u00e0m \u0111\u1ea5t", new TillAction( this ) );
        pestCommand = new PestButton( this, "B\u1eaft s\u00e2u", new CatchPestAction( this ) );
        decorateCommand = new DecorateButton( this, "Trang tr\u00ed", new DecorateMenuAction( this ) );
        moveCommand = new MoveDecorationButton( this, "Di chuy\u1ec3n", new SelectSlotAction( this ) );
        storeCommand = new StoreDecorationButton( this, "C\u1ea5t v\u00e0o kho", new StoreDecorationAction( this ) );
        moveSlotCommand = new MovePotButton( this, "Di chuy\u1ec3n", new SelectPlotAction( this ) );
        upgradeCommand = new UpgradeButton( this, "N\u00e2ng c\u1ea5p", new RequestUpgradeAction( this ) );
        storeSlotCommand = new StorePotButton( this, "C\u1ea5t v\u00e0o kho", new StorePotAction( this ) );
        flowerCommand = new FlowerButton( this, "Hoa", new SowMenuAction( this ) );
        potCommand = new PotButton( this, "Ch\u1eadu", new PotAction( this ) );
        collectCommand = new CollectButton( this, "L\u01b0\u1ee3m ti\u1ec1n", new CollectMoneyAction( this ) );
        // colX is allocated once with six columns; setFarm only rewrites its entries.
        colX = new int[6];
        // The ground under the farm is the login screen's landscape.
        groundImage = GameCanvas.loginScreen.backgroundImage;
        // updateScreen moves the cloud left by its type + 1 px per tick and picks a new type each
        // time it wraps, and paint chooses cloudImages by that type.
        clouds = new Range[1];
        // The cloud starts at a random x and in the upper half of the screen, 20 px down.
        clouds[0] = new Range( Util.randomInt( GameCanvas.screenWidth ), Util.randomInt( GameCanvas.halfHeight ) + 20, Math.abs( Util.randomInt( 2 ) ) % 3 );
        mainMenuCommand = new Button( "Menu", new MainMenuAction( this ) );
        homeCommand = new Button( "V\u1ec1 nh\u00e0", new GoHomeAction( this ) );
        closeCommand = new Button("\u0110\u00f3ng", new ResumeAction( this ) );
        chooseCommand = new Button("Ch\u1ecdn", new DecorMenuAction( this ) );
        // By default the left soft key opens the main menu and the center key runs the choose
        // action; exitToStart restores the center key.
        leftKey = mainMenuCommand;
        centerKey = chooseCommand;

        // Tick once per second
        tickTimer = new Timer();
        // The task first runs at once and then every 1000 ms, on the Timer's own thread rather
        // than the thread that paints.
        tickTimer.schedule( new UpdateTask( this ), 0, 1000 );
    }

    /**
     * Fills the shop with seven category lists from Session and opens it on category 0 with
     * quantity entry off. buySelectedItem later reads the same lists through the shop's selected
     * category and slot.
     */
    public final void showShop() {
        ShopScreen.getInstance().reset();
        ShopScreen shop = ShopScreen.getInstance();
        Vector tabs[] = new Vector[7];
        tabs[0] = Session.getInstance().getFlowerList();
        tabs[1] = Session.getInstance().getPotList();
        tabs[2] = Session.getInstance().getToyList();
        tabs[3] = Session.getInstance().getAnimalList();
        tabs[4] = Session.getInstance().getWormList();
        tabs[5] = Session.getInstance().getFertilizerList();
        tabs[6] = Session.getInstance().getAvatarList();
        
        Button selectCmd = new Button("Ch\u1ecdn", new ShopSelectAction( this ) );
        shop.selectedCategory = 0;
        shop.rightKey = null;
        // The right key becomes the select button, which routes the choice through
        // ShopSelectAction.
        shop.rightKey = selectCmd;
        shop.inventories = null;
        shop.inventories = tabs;
        // categoryCount is the number of tabs, not the number of items.
        shop.categoryCount = shop.inventories.length;
        shop.quantityMode = false;
        shop.onEnter();
    }

    /**
     * Opens the warehouse on the player's own stock. Each tab refers to the Session vector itself,
     * not a copy, so the warehouse shows those lists as they stand when it draws.
     */
    public final void showWarehouse() {
        WarehousePanel warehouse = WarehousePanel.getInstance();
        warehouse.reset();
        Vector[] tabs = new Vector[7];
        tabs[0] = Session.getInstance().flowerStock;
        tabs[1] = Session.getInstance().potStock;
        tabs[2] = Session.getInstance().toyStock;
        tabs[3] = Session.getInstance().animalStock;
        tabs[4] = Session.getInstance().wormStock;
        tabs[5] = Session.getInstance().fertilizerStock;
        tabs[6] = Session.getInstance().avatarStock;
        Button selectCmd = new Button("Ch\u1ecdn", new WarehouseSelectAction( this ) );

        // In the profile screen's avatar mode the warehouse opens on category 6, the avatarStock
        // list; otherwise it opens on the first tab.
        if ( ProfileScreen.getInstance().avatarMode ) {
         warehouse.selectedCategory = 6;
        } else {
            warehouse.selectedCategory = 0;
        }
        warehouse.rightKey = null;
        warehouse.rightKey = selectCmd;
        warehouse.slotItems = null;
        warehouse.slotItems = tabs;
        warehouse.categoryCount = warehouse.slotItems.length;
        warehouse.loaded = false;
        warehouse.onEnter();
    }

    /**
     * Leaves the game for the login screen. It forgets any visited friend, restores the center
     * key, and closes the server connection before entering the login screen.
     */
    public final void exitToStart() {
        visitingFriend = null;
        centerKey = chooseCommand;
        PacketSender.getInstance().closeConnection();
        GameCanvas.loginScreen.onEnter();
        GameCanvas.refresh();
    }

    public static void showChangePassword() {
        ChangePasswordScreen.getInstance().onEnter();
        GameCanvas.refresh();
    }

    // Asks whether to change to the avatar selected in the warehouse
    public final void changeAvatar() {
        WarehousePanel warehouse = WarehousePanel.getInstance();
        // The selected slot is read only when it lies inside the current category's list.
        // Otherwise item is null, the instanceof check below fails, and nothing happens.
        ListEntry item = ( warehouse.selectedSlot < warehouse.slotItems[warehouse.selectedCategory].size() ) ? (ListEntry) warehouse.slotItems[warehouse.selectedCategory].elementAt( warehouse.selectedSlot ) : null;
        if ( item instanceof ItemCard ) {
            int category = WarehousePanel.getInstance().selectedCategory;
            // Only category 6, the avatar list, asks for confirmation, and ChangeAvatarAction
            // receives the chosen entry.
            if ( category == 6 ) {
            	GameCanvas.showConfirm( "B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i Avatar n\u00e0y kh\u00f4ng?", new ChangeAvatarAction( this, item ) );
            }
        }
    }

    /**
     * Buys the item selected in the shop. The first press selects the item, the next one
     * offers the currencies it can be paid with.
     */
    public final void buySelectedItem() {
        ShopScreen shop = ShopScreen.getInstance();
        // Same bounds check as changeAvatar: an index past the end of the list gives null.
        ListEntry item = (shop.selectedSlot < shop.inventories[shop.selectedCategory].size()) ? (ListEntry)shop.inventories[shop.selectedCategory].elementAt(shop.selectedSlot) : null;

        int category = ShopScreen.getInstance().selectedCategory;
        // In the avatar category, an avatar counts as owned when any avatarStock entry has an
        // itemId equal to the shop index plus one, so shop slot 0 matches item 1. An owned avatar
        // shows a message and stops the purchase.
        if ( category == 6 ) {
            boolean exists = false;
            for ( int i = 0, count = Session.getInstance().avatarStock.size(); i < count; i++ ) {
                AvatarStockEntry badge = (AvatarStockEntry) Session.getInstance().avatarStock.elementAt( i );
                if ( badge.itemId == ShopScreen.getInstance().selectedSlot + 1 ) {
                	GameCanvas.showMessage( "B\u1ea1n \u0111\u00e3 mua avatar n\u00e0y r\u1ed3i!" );
                    exists = true;
                    break;
                }
            }
            if (exists) {
                return;
            }
        }
        CatalogItem entity = (CatalogItem) item;
        int unlockType = ShopScreen.getInstance().quantity;
        // A null item, from an index past the list end, stops here after the avatar check.
        if(entity == null){
            return;
        }
        if ( entity instanceof ToyInfo ) {
            ToyInfo panel = (ToyInfo) entity;
            // A toy with itemId -99 is handled apart: it only asks for confirmation through
            // ResetStateAction and never reaches the price menu.
            if ( panel.itemId == -99 ) {
                GameCanvas.showConfirm(
                       " B\u1ea1n c\u00f3 mu\u1ed1n mua " + panel.name + "  d\u00f9ng \u0111\u1ec3 m\u1edf t\u1ea7ng m\u00e2y", new ResetStateAction( this ) );
                return;
            }
        }
        if(entity instanceof PlantInfo){
            PlantInfo seed = (PlantInfo)entity;
            // Seeds whose level is above the player's level are refused with a message.
            if(SkyGardenMidlet.m_myPlayerInfo.getLevel() < seed.level){
            	GameCanvas.showMessage("B\u1ea1n ch\u01b0a \u0111\u1ee7 c\u1ea5p \u0111\u1ed9 \u0111\u1ec3 mua " + seed.name);
                return;
            }
        }
        
        // For most items the first press only switches the shop into quantity entry; the next
        // press, with quantityMode set, opens the currency menu. Animals and avatars skip quantity
        // entry and go straight to the menu.
        if ( !ShopScreen.getInstance().quantityMode && !(entity instanceof AnimalInfo) && !(entity instanceof AvatarInfo)) {
        	ShopScreen.getInstance().quantityMode = true;
        } else {
            // Offer the currencies the item can be bought with
            if ( entity instanceof AnimalInfo || entity instanceof AvatarInfo ) {
                // Animals and avatars are always bought one at a time, whatever quantity the shop
                // holds.
                unlockType = 1;
            }
            Vector cmds = new Vector();
            // A currency appears only when its price is above 0, with prices[0] behind the Gold
            // button and prices[1] behind Dina. An item priced only in Gold therefore shows Gold
            // plus the close entry.
            if ( entity.prices[0] > 0 ) {
                cmds.addElement( new Button("Gold", new BuyWithGoldAction(this, entity, unlockType ) ) );
            }
            if ( entity.prices[1] > 0 ) {
                cmds.addElement( new Button("Dina", new BuyWithDinaAction( this, entity, unlockType ) ));
            }
            cmds.addElement( new Button("\u0110\u00f3ng", new CloseDialogAction(this) ) );
            GameCanvas.showMenu( "Mua v\u1eadt ph\u1ea9m", cmds );
        }
    }

    /**
     * Per-frame update: plots, storage, cloud, animals, effects and drag scrolling.
     */
    public void updateScreen() {
        // isFarm first means plots are in focus and is reused below for storage. The bitwise &
        // yields true only for the selected index in the focused view.
        boolean isFarm = viewMode == 0;
        // Update farm plots
        for ( int index = 0, count = plots.length; index < count; index++ ) {
            // Each plot gets its column x and row y every frame.
            int x = colX[index % 6];
            int y = rowY[index / 6];
            plots[index].update( x, y );
            plots[index].setSelected( index == selection[0] & isFarm );

            // showEffect is a one-shot flag. It adds an OrbitEffect 5 px left of and 20 px above
            // the plot's point, then is cleared so the effect is added only once.
            if ( plots[index].plant.showEffect ) {
                OrbitEffect growEffect = new OrbitEffect();
                effects.addElement( growEffect );
                growEffect.setRange( x - 5, y - 20 );
                plots[index].plant.showEffect = false;
            }
        }

        // Update storage plots
        isFarm = viewMode == 1;
        for ( int index = 0, count = storageSlots.length; index < count; index++ ) {
            storageSlots[index].update();
            storageSlots[index].setSelected( index == selection[1] & isFarm );
        }

        // Update clouds
        Range cloud = clouds[0];
        // The cloud moves left by type + 1 px per frame. Once it is past -50 it wraps to 20 px
        // beyond the right edge with a fresh y and type.
        cloud.x -= cloud.type + 1;
        if ( cloud.x < -50 ) {
            cloud.x = GameCanvas.screenWidth + 20;
            // The new y subtracts scrollY because the cloud is drawn after the scroll
            // translation.
            cloud.y = Util.randomInt( GameCanvas.halfHeight ) + 20 - scrollY;
            cloud.type = Math.abs( Util.randomInt( 2 ) ) % 2;
        }

        // Update animals on farm
        for ( int j = 0, size = animals.size(); j < size; j++ ) {
            Animal animal = (Animal) animals.elementAt( j );
            animal.update();
        }

        // Update current effect
        for ( int j = 0; j < effects.size(); j++ ) {
            BaseEffect effect = (BaseEffect) effects.elementAt( j );
            effect.update();
            // Removing inside an index loop shifts later elements down, so j is stepped back to
            // visit the element that moved into this index.
            if ( !effect.active ) {
                effects.removeElement( effect );
                j--;
            }
        }
        SkyGardenMidlet.m_myPlayerInfo.applyPrices();

        // Handle input (only drag)
        if ( GameCanvas.instance.hasPointerEvents() && GameCanvas.dragging && !GameCanvas.pointerPressed && !GameCanvas.popupMenu.visible && !GameCanvas.dialog.visible
                && GameCanvas.currentScreen == this ) {
            // While dragging on this screen with no menu or dialog open, the finger's vertical
            // movement since the last frame is added to the target. Example: scrollY 100 and a
            // drag from y 200 to 215 give a target of 115, so the content follows the finger down.
            int scrollAmount = -GameCanvas.lastPointerY + GameCanvas.pointerY;
            scrollTarget = scrollY + scrollAmount;
        }
        // lastPointerY is updated every frame, even without a drag, so the first frame of a drag
        // measures from the real previous position instead of jumping.
        GameCanvas.lastPointerY = GameCanvas.pointerY;
    }

    /**
     * Draws the sky, cloud, ground, fence rows, storage, plots, selection, animals and effects
     * under the scroll translation, then the player box, unread badge and transition bars in
     * screen coordinates. It also advances the scroll easing and the row-grow animation, so both
     * move only while frames are painted.
     */
    public void paint( Graphics g ) {

        // Handle scroll animation
        if ( scrollY != scrollTarget ) {
            // Ease all scrolls
            scrollDelta = (scrollTarget - scrollY) << 1;
            // Eases about one eighth of the remaining distance per frame and carries the low four
            // bits in scrollRemainder, so small steps still arrive. Example: scrollY 0, target
            // 100, remainder 0 gives a delta of 200, so scrollY becomes 12 with 8 left over. For
            // negative sums the arithmetic shift rounds down and & 0x0F keeps 0..15, so -200 gives
            // a step of -13 with 8 left.
            scrollRemainder += scrollDelta;
            scrollY += scrollRemainder >> 4;
            scrollRemainder &= 0x0F;
            // Clamping sets both scrollY and the target, which stops the easing at the edge.
            if ( scrollY > maxScroll ) {
                scrollTarget = scrollY = maxScroll;
            }
            if ( scrollY < 0 ) {
                scrollTarget = scrollY = 0;
            }
        }

        // Clip to the view area
        g.setClip( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );
        g.setColor( 0x42b4ff );
        g.fillRect( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );

        // Scroll to show backhill
        g.translate( 0, scrollY );
        
        // Draw back hill
        Range cloud = clouds[0];
        // The cloud is drawn after the translate, so it scrolls with the farm.
        g.drawImage( SpriteBank.instance.cloudImages[cloud.type], cloud.x, cloud.y, Graphics.VCENTER | Graphics.HCENTER );

        // Draw ground
        g.drawImage( groundImage, 0, GameCanvas.screenHeight - groundImage.getHeight() - GameCanvas.bottomMargin, Graphics.LEFT & Graphics.TOP );

        Image fence = SpriteBank.instance.treeImages[0]; // fence
        // y starts at the top edge of the bottom fence and climbs two fence heights per row, the
        // same steps setFarm used for rowY.
        int y = GameCanvas.screenHeight - fence.getHeight() - GameCanvas.bottomMargin;
        // Paint fence
        g.drawImage( fence, 5, y, Graphics.LEFT | Graphics.TOP );
        String[] plotNames = {
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"
        };
        // Paint plot area
        for ( int i = 0; i < rowCount; i++ ) {
            // Each row draws two fence images stacked upward, then its label image on the upper
            // one.
            y -= SpriteBank.instance.treeImages[0].getHeight();
            g.drawImage( SpriteBank.instance.treeImages[0], 5, y, Graphics.LEFT | Graphics.TOP );
            y -= SpriteBank.instance.treeImages[0].getHeight();
            g.drawImage( SpriteBank.instance.treeImages[0], 5, y, Graphics.LEFT | Graphics.TOP );

            // Paint row number
            g.drawImage( SpriteBank.instance.treeImages[1], 5, y, Graphics.LEFT | Graphics.TOP );

            // Paint ground belong plot
            Image dirt = SpriteBank.instance.dirtImage;
            Image grass = SpriteBank.instance.grassImage;

            // Row numbers come from plotNames by row index and are drawn in yellow, right-aligned
            // at x 25.
            Draw.drawString( g, plotNames[i], 25, y + 20, 0xffff00, 0, Graphics.RIGHT | Graphics.TOP );
            
            // Dirt tiles are laid from just right of the label until one more grass image plus a 5
            // px margin would pass the screen width, and the grass image closes the row.
            int x = 5 + SpriteBank.instance.treeImages[1].getWidth();
            int groundY = ( y + 30 ) - ( dirt.getHeight() >> 1 );
            while ( x + grass.getWidth() + 5 < GameCanvas.screenWidth ) {
                g.drawImage( dirt, x, groundY, Graphics.LEFT | Graphics.TOP );
                x += dirt.getWidth();
            }
            g.drawImage( grass, x, groundY, Graphics.LEFT | Graphics.TOP );
        }

        // Render new row is being added
        if ( expanding ) {

            // The growing row is drawn above the finished rows with the same fence and label
            // layout, but its ground stops at expandX.
            int yy = y - SpriteBank.instance.treeImages[0].getHeight();
            g.drawImage( SpriteBank.instance.treeImages[0], 5, yy, Graphics.LEFT | Graphics.TOP );
            y = yy - SpriteBank.instance.treeImages[0].getHeight();
            g.drawImage( SpriteBank.instance.treeImages[0], 5, y, Graphics.LEFT | Graphics.TOP );

            // Paint row number
            g.drawImage( SpriteBank.instance.treeImages[1], 5, y, Graphics.LEFT | Graphics.TOP );

            // Paint ground belong plot
            Image dirt = SpriteBank.instance.dirtImage;
            Image grass = SpriteBank.instance.grassImage;

            // Expanding effect
            int x = 5 + SpriteBank.instance.treeImages[1].getWidth();
            int groundY = ( y + 30 ) - ( dirt.getHeight() >> 1 );
            while ( x + grass.getWidth() + 5 < expandX ) {
                g.drawImage( dirt, x, groundY, Graphics.LEFT | Graphics.TOP );
                x += dirt.getWidth();
            }
            g.drawImage( grass, x, groundY, Graphics.LEFT | Graphics.TOP );
            // expandX grows 3 px per frame. Starting from 20 on a 240 px screen it passes the edge
            // after 74 frames, when rowCount goes up and the new row joins the loop above.
            expandX += 3;
            if ( expandX > GameCanvas.screenWidth ) {
                expanding = false;
                expandX = 20;
                rowCount ++;
            }
        }

        // Moves y up a bit to start drawing storage
        y = y - SpriteBank.instance.treeImages[2].getHeight();
        // The storage-top image sits on top of the highest row drawn.
        g.drawImage( SpriteBank.instance.treeImages[2], 5, y, Graphics.LEFT | Graphics.TOP );

        // Storage row j is drawn on rowY[j + 1], the line of the plot row above it, plus
        // slotOffsetY. Only rowCount - 1 storage rows are drawn, so new storage shows once the
        // grow animation ends.
        for ( int j = 0; j < rowCount - 1; j++ ) {
            for ( int i = 0; i < 6; i++ ) {
                storageSlots[j * 6 + i].drawAnimated( g, colX[i], rowY[j + 1] + slotOffsetY );
            }
        }

        // Draw plots
        // Drawn from the last plot down to 0, so lower rows, nearer the bottom of the screen,
        // paint over the rows above.
        for ( int i = plots.length - 1; i >= 0; i-- ) {
            plots[i].draw( g, colX[i % 6], rowY[i / 6] );
        }

        // Draw selection right on slot
        int selected = selection[0];
        // The selection marker is drawn after all plots so no plot covers it, and it is drawn even
        // while storage is in focus.
        plots[selected].drawSelection( g, colX[selected % 6], rowY[selected / 6] );

        // Draw animals
        for ( int j = 0, size = animals.size(); j < size; j++ ) {
            Animal animal = (Animal) animals.elementAt( j );
            animal.render( g );
        }

        // Draw animation/effects
        for ( int j = 0, size = effects.size(); j < size; j++ ) {
            BaseEffect effect = (BaseEffect) effects.elementAt( j );
            effect.paint( g );
        }

        // Leave scroll mode
        g.translate( -g.getTranslateX(), -g.getTranslateY() );

        // Draw player in right corner
        int playerBoxX;
        // The unread badge goes in the corner opposite the shown player: at x 20 when a friend's
        // icon is at the right, and at screenWidth - 20 when the own avatar is at the left.
        if ( visitingFriend != null ) {
            // Draw visiting friend
            visitingFriend.paintIcon( g, GameCanvas.rightEdge - 20, 2);
            playerBoxX = 20;
        } else {
            // Draw my avatar
            SkyGardenMidlet.m_myPlayerInfo.paintOverlay( g, 2, 2 );
            playerBoxX = GameCanvas.screenWidth - 20;
        }

        // The count text is right-aligned against playerBoxX, with the message icon drawn just to
        // its right.
        if (unreadMessages > 0 ) {
            Draw.drawString( g, "" + unreadMessages+" ", playerBoxX, 10, 0xffff00, 0x00, Graphics.RIGHT | Graphics.VCENTER );
            g.drawImage( SpriteBank.instance.messageImage, playerBoxX, 5, Graphics.LEFT | Graphics.TOP );
        }

        // Finally re-draw screen effect
        if ( transitionActive ) {

            // Two black bars sliding apart
            g.setColor( 0x000001 );
            // The two bars cover the top and bottom halves minus barOffset, so the middle gap
            // opens by 15 px each frame; with halfHeight 160 it takes 11 frames.
            g.fillRect( 0, 0, GameCanvas.screenWidth, GameCanvas.halfHeight - barOffset );
            g.fillRect( 0, GameCanvas.halfHeight + barOffset, GameCanvas.screenWidth, GameCanvas.halfHeight - barOffset );
            barOffset += 15;
            if ( barOffset >= GameCanvas.halfHeight ) {
                barOffset = 0;
                transitionActive = false;
            }
        }

        // The base paint runs last, on top of everything drawn here.
        super.paint( g );
    }

    /**
     * Swaps to-be slot with selected slot
     *
     * @param slots array of slots to swap
     * @param from index of selected slot
     * @param to index of to-be slot
     * @return new index of to-be slot
     */
    private static int swapSlot( ItemCard[] slots, int from, int to ) {
        // Swap object ids
        int objectID = slots[to].id;
        // Only the ids and the moving flags change places while the objects stay at their indices,
        // so the moving flag travels with the item to 'to'.
        slots[to].id = slots[from].id;
        slots[from].id = objectID;
        slots[to].moving = true;
        slots[from].moving = false;

        return to;
    }

    /**
     * Handles taps first, then at most one of the arrow or select keys per call, and re-aims the
     * scroll when the selection moved. A tap on the already selected slot sets keys[5], which the
     * key handling later in the same call treats as a select press.
     */
    public void handleInput() {
        boolean changed = false;

        if ( GameCanvas.pointerReleased ) {
            // While the scroll is still 40 px or more from its target, taps do not pick slots, so
            // a tap during a scroll does not select anything.
            if ( ( Math.abs( scrollY - scrollTarget ) < 40 ) ) {
                // Support touch screen
                int cachedY = GameCanvas.pointerY;
                // Moves the pointer into farm coordinates by subtracting the scroll translation,
                // so hit tests can use colX and rowY as stored. It is restored below so later code
                // sees the raw value.
                GameCanvas.pointerY -= scrollY;

                // Update current farm setup
                if ( viewMode == 1 ) {
                    for ( int index = 0, count = storageSlots.length; index < count; index++ ) {
                        StorageSlot slot = storageSlots[index];
                        int x = colX[index % 6] - ( slot.width >> 1 );
                        // Storage slot i is hit-tested where paint draws it, on the line of the
                        // row above plus slotOffsetY, with the box made 10 px taller upward.
                        int y = rowY[( index / 6 + 1 )] + slotOffsetY;
                        if ( GameCanvas.hitTest( x, y - 10, slot.width, slot.height + 10 ) ) {
                            if ( moveMode ) {
                                if ( selection[1] == index ) {
                                    // Tapping the slot that is already selected confirms the move
                                    // through the select-key branch below.
                                    GameCanvas.keys[5] = true;
                                } else if ( storageSlots[index].id == -1 ) {
                                    // A move only goes into an empty slot with id -1, and the
                                    // selection follows the item.
                                    selection[1] = swapSlot( storageSlots, selection[1], index );
                                    changed = true;
                                } else {
                                	GameCanvas.showMessage( "Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y" );
                                }
                            } else if ( selection[1] == index ) {
                                GameCanvas.keys[5] = true;
                            } else {
                                selection[1] = index;
                                changed = true;
                            }
                            // Only the first slot hit is handled.
                            break;
                        }
                    }
                } else {
                    for ( int index = 0, count = plots.length; index < count; index++ ) {
                        Slot slot = plots[index];
                        int x = colX[index % 6] - ( slot.width >> 1 );
                        // Plots are hit-tested centered on their column and row line, with the box
                        // raised 10 px.
                        int y = rowY[index / 6] - ( ( slot.getHeight() ) >> 1 );
                        if ( GameCanvas.hitTest( x, y - 10, slot.width, slot.getHeight() ) ) {
                            if ( moveMode ) {
                                if ( selection[0] == index ) {
                                    GameCanvas.keys[5] = true;
                                } else if ( plots[index].id == -1 ) {
                                    selection[0] = swapSlot( plots, selection[0], index );
                                    changed = true;
                                } else {
                                	GameCanvas.showMessage( "Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y" );
                                }
                            } else if ( selection[0] == index ) {
                                GameCanvas.keys[5] = true;
                            } else {
                                selection[0] = index;
                                changed = true;
                            }
                            break;
                        }
                    }
                }
                GameCanvas.pointerY = cachedY;
            }

            // playerBoxX mirrors paint, putting the badge's hit box on the side opposite the shown
            // player.
            int playerBoxX = -1; 
            // Handle select player
            if ( visitingFriend != null ) {
                if ( GameCanvas.hitTest( GameCanvas.rightEdge - 23, 2, visitingFriend.width, visitingFriend.height ) ) {
                    // Player clicked.
                    PlayerCard.getInstance().show(visitingFriend);
                }
                playerBoxX = 20;
            } else {
                // On the own farm, a tap on the avatar at the top left opens the profile.
                if ( GameCanvas.hitTest( 2, 2, SkyGardenMidlet.m_myPlayerInfo.width, SkyGardenMidlet.m_myPlayerInfo.height ) ) {
                    showMyProfile();
                }
                playerBoxX = GameCanvas.screenWidth - 20;
            }
            if ( unreadMessages > 0 ) {
                // A 30 px box starting 10 px left of playerBoxX catches taps on the badge. It
                // opens the messages and clears the count only if there are any.
                if (GameCanvas.hitTest( playerBoxX - 10, 10, 30, 30 ) ) {
                    if ( MessageScreen.getInstance().messages.size() > 0 ) {
                        MessageScreen.getInstance().show( GameCanvas.currentScreen );
                        unreadMessages = 0;
                    } else {
                    	GameCanvas.showMessage( "Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn" );
                    }
                }
            }
        }// end pointer handling

        // Handle key input to select items
        ItemCard[] itemList = ( viewMode == 0 ) ? plots : storageSlots;
        // These keys walk a grid six wide: keys[8] and keys[2] change the index by one row (minus
        // or plus 6), while keys[4] and keys[6] change it by one. Each branch clears its key flag
        // so one press is handled once.
        if ( GameCanvas.keys[8] ) {
            // Move to first empty plot on top
            if ( moveMode ) {
                int selectedSlot = selection[viewMode];
                int slotRow = selectedSlot / 6;
                int emptyPlot = -1;
                // In move mode the search runs from the nearest row toward row 0, checking the
                // leftmost column first, and stops at the first empty slot. Example: from index
                // 14, in row 2, it checks 6..11 and then 0..5.
                if ( slotRow > 0 ) {
                    // Calculate first empty slot in the rows above
                    for ( int row = slotRow - 1; row >= 0 && emptyPlot == -1; row-- ) {
                        for ( int col = 0; col < 6; col++ ) {
                            int slotIndex = row * 6 + col;
                            if ( itemList[slotIndex].id == -1 ) {
                                emptyPlot = slotIndex;
                                break;
                            }
                        }
                    }
                }

                if ( emptyPlot != -1 ) {
                    // Found
                    selection[viewMode] = swapSlot( itemList, selection[viewMode], emptyPlot );
                    changed = true;
                }
            } else if ( selection[viewMode] >= 6 ) {
                // Outside move mode the selection moves one row toward 0 only from row 1 or
                // higher; in row 0 nothing changes.
                selection[viewMode] = selection[viewMode] - 6;
                changed = true;
            }
            GameCanvas.keys[8] = false;
        } else if ( GameCanvas.keys[2] ) {
            if ( moveMode ) {
                // Move to first empty plot on bottom
                int selectedSlot = selection[viewMode];
                int slotRow = selectedSlot / 6;
                // maxRows counts the full rows of the array in focus, and the search runs from the
                // next row up to the last one.
                int maxRows = itemList.length / 6;
                int emptyPlot = -1;
                if ( slotRow < maxRows ) {
                    // Calculate first empty slot in the rows below
                    for ( int row = slotRow + 1; row < maxRows && emptyPlot == -1; row++ ) {
                        for ( int col = 0; col < 6; col++ ) {
                            int slotIndex = row * 6 + col;
                            if ( itemList[slotIndex].id == -1 ) {
                                emptyPlot = slotIndex;
                                break;
                            }
                        }
                    }
                }

                if ( emptyPlot != -1 ) {
                    // Found
                    selection[viewMode] = swapSlot( itemList, selection[viewMode], emptyPlot );
                    changed = true;
                }
            } else if ( selection[viewMode] + 6 < itemList.length ) {
                // The index steps one row on only if the target index exists.
                selection[viewMode] = selection[viewMode] + 6;
                changed = true;
            }
            GameCanvas.keys[2] = false;
        } else if ( GameCanvas.keys[4] ) {
            if ( moveMode ) {
                int selectedSlot = selection[viewMode];
                int emptyPlot = -1;
                // Calculate first empty slot
                for ( int i = selectedSlot; i >= 0; i-- ) {
                    // The search starts at the selected slot itself and runs toward 0. If no slot
                    // there is empty, it wraps and searches from the end back to just past the
                    // selection.
                    if ( itemList[i].id == -1 ) {
                        // Found first empty field on top
                        emptyPlot = i;
                        break;
                    }
                }

                if ( emptyPlot == -1 ) {
                    // Can't find on top, find on bottom instead
                    for ( int i = itemList.length - 1; i > selectedSlot; i-- ) {
                        if ( itemList[i].id == -1 ) {
                            // Found first empty field on bottom
                            emptyPlot = i;
                            break;
                        }
                    }
                }

                if ( emptyPlot != -1 ) {
                    // Found
                    selection[viewMode] = swapSlot( itemList, selection[viewMode], emptyPlot );
                    changed = true;
                }
            } else {
                // Outside move mode the index steps by one and is clamped at 0, so it crosses row
                // ends, and changed is set even at the clamp.
                selection[viewMode]--;
                if ( selection[viewMode] < 0 ) {
                    selection[viewMode] = 0;
                }
                changed = true;
            }
            GameCanvas.keys[4] = false;
        } else if ( GameCanvas.keys[6] ) {
            if ( moveMode ) {
                int selectedSlot = selection[viewMode];
                int emptyPlot = -1;

                // Calculate first empty slot
                for ( int i = selectedSlot, size = itemList.length; i < size; i++ ) {
                    // Mirrors the other direction: it searches from the selection to the end
                    // first, then from 0 up to just before the selection.
                    if ( itemList[i].id == -1 ) {
                        // Found first empty field on bottom
                        emptyPlot = i;
                        break;
                    }
                }

                if ( emptyPlot == -1 ) {
                    // Can't find on bottom, find on top instead
                    for ( int i = 0; i < selectedSlot; i++ ) {
                        if ( itemList[i].id == -1 ) {
                            // Found first empty field on top
                            emptyPlot = i;
                            break;
                        }
                    }
                }

                if ( emptyPlot != -1 ) {
                    // Found
                    selection[viewMode] = swapSlot( itemList, selection[viewMode], emptyPlot );
                    changed = true;
                }
            } else {
                // Clamped at the last index of the array in focus.
                selection[viewMode]++;
                if ( selection[viewMode] >= itemList.length ) {
                    selection[viewMode] = itemList.length - 1;
                }
                changed = true;
            }
            GameCanvas.keys[6] = false;
        } else if ( GameCanvas.keys[5] ) {
            // The select action depends on view and mode: in move mode it sends or cancels the
            // move, otherwise it opens a menu chosen by the slot's contents.
            if ( viewMode == 1 ) {
                if ( moveMode ) {
                    // Send the move, or cancel it when the slot did not change
                    if ( pendingSlot != selection[1] ) {
                        // A move is sent only when the selection differs from pendingSlot, and
                        // moveMode stays set here until clearBusy clears it. If the selection did
                        // not change, the move is cancelled locally.
                        PacketSender.getInstance().sendMoveDecoration( pendingSlot, selection[1] );
                    } else {
                        moveMode = false;
                        storageSlots[selection[1]].moving = false;
                    }
                    changed = true;
                } else {
                    // Show the actions for the slot
                    StorageSlot slot = storageSlots[selection[1]];
                    // An empty storage slot offers decorating; a filled one offers storing and
                    // moving.
                    Vector options = new Vector();
                    if ( slot.id == -1 ) {
                        options.addElement( decorateCommand );
                    } else {
                        options.addElement( storeCommand );
                        options.addElement( moveCommand );
                    }
                    GameCanvas.popupMenu.show( options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM );
                }
            } else {
                if ( moveMode ) {
                    // Send the move, or cancel it when the slot did not change
                    if ( pendingSlot != selection[0] ) {
                        PacketSender.getInstance().sendMovePot( pendingSlot, selection[0] );
                    } else {
                        moveMode = false;
                        plots[selection[0]].moving = false;
                    }
                    changed = true;
                } else {
                    // Show the actions for the slot
                    Slot slot = plots[selection[0]];
                    Vector options = new Vector();
                    // The plot menu follows a chain. On the own farm an empty plot offers a pot,
                    // and a pot with plant itemId -1 offers sowing, moving, upgrading and storing.
                    // A plant with itemId 0 or more offers actions by its state. On a friend's
                    // farm the first two cases give no menu.
                    if ( slot.id == -1 && ownerId == SkyGardenMidlet.m_myPlayerInfo.id ) {
                        // Empty slot
                        options.addElement( potCommand );
                        GameCanvas.popupMenu.show( options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM );
                    } else if ( slot.plant.itemId == -1 && ownerId == SkyGardenMidlet.m_myPlayerInfo.id ) {
                        // Slot without a plant
                        options.addElement( flowerCommand );
                        options.addElement( moveSlotCommand );
                        options.addElement( upgradeCommand );
                        options.addElement( storeSlotCommand );
                        GameCanvas.popupMenu.show( options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM );
                    } else if ( slot.plant.itemId >= 0 ) {
                        options = new Vector();
                        // options is rebuilt and shown below only if a case added entries. State
                        // -50 sends a harvest request straight away with no menu.
                        boolean isPlantReady = slot.plant.ready;
                        if ( ownerId == SkyGardenMidlet.m_myPlayerInfo.id ) {
                            // Own garden
                            switch ( slot.plant.state ) {
                            case -50:
                                // Harvest
                                PacketSender.getInstance().sendHarvest( selection[0] );
                                break;
                            case -51:
                                if ( isPlantReady ) {
                                    options.addElement( collectCommand );
                                    options.addElement( waterCommand );
                                    options.addElement( pestCommand );
                                    options.addElement( tillCommand );
                                } else {
                                    options.addElement( collectCommand );
                                    options.addElement( pestCommand );
                                    options.addElement( tillCommand );
                                }
                                break;
                            // For state -52 the threshold is two thirds of maxTime, so maxTime 90
                            // gives 60. If ready: 60 or less left gives water and till, more gives
                            // water, fertilize and till. If not ready: 60 or less gives till only,
                            // more gives fertilize and till.
                            case -52:
                                if ( isPlantReady ) {
                                    if ( slot.plant.timeLeft <= (slot.plant.maxTime<< 1) /3) {
                                        options.addElement( waterCommand );
                                        options.addElement( tillCommand );
                                        break;
                                    }
                                    options.addElement( waterCommand );
                                } else if ( slot.plant.timeLeft <= (slot.plant.maxTime<< 1) /3) {
                                    options.addElement( tillCommand );
                                    break;
                                }
                                options.addElement( fertilizeCommand );
                                options.addElement( tillCommand );
                                break;
                            // State -49 offers only tilling; states not listed add nothing, so no
                            // menu appears.
                            case -49:
                                options.addElement( tillCommand );
                                break;
                            }
                        } else {
                            // Visitors get collect and catch-pest for every state except -52,
                            // whether or not the plant is ready.
                            if ( slot.plant.state != -52 ) {
                                // Visitors may collect money and catch pests
                                options.addElement( collectCommand );
                                options.addElement( pestCommand );
                            }
                        }
                        if ( options.size() > 0 ) {
                            GameCanvas.popupMenu.show( options, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM );
                        }
                    }
                }
            }
            // Cleared on every path, including a press set by a tap earlier in this call.
            GameCanvas.keys[5] = false;
        }

        // Re-aims the scroll so the selected row sits mid-screen, adding viewMode so storage uses
        // the row line it is drawn on. The value is clamped between halfHeight and contentHeight -
        // halfHeight before halfHeight is subtracted, so on a farm taller than the screen the
        // target stays at 0 or more.
        if ( changed ) {
            // Update screen
            scrollTarget = Math.min( Math.max( GameCanvas.screenHeight - rowY[selection[viewMode] / 6 + viewMode], GameCanvas.halfHeight ), contentHeight - GameCanvas.halfHeight ) - GameCanvas.halfHeight;
        }

        // The base handling runs after this screen's own key flags are cleared.
        super.handleInput();
    }

    /**
     * potId -1 takes the pot off the plot and returns one to inventory. Otherwise one is
     * taken from inventory and the plant is cleared.
     */
    public final void placePot( short plot, short potId ) {
        if ( potId == -1 ) {
            // Remove whatever inside slot
            Session.getInstance().addItem( 1, plots[plot].id, 1 );
            // Cleared only after the addItem above has read the old pot id.
            plots[plot].id = -1;
        } else {
            // Place the object inside the slot
            Session.getInstance().consumeItem( 1, potId, 1 );
            // Placing a pot sets plant itemId to -1, the value handleInput reads as a pot with
            // nothing sown.
            plots[plot].plant.itemId = -1;
            plots[plot].id = potId;
        }
    }

    public final void placeDecoration( short slot, short decorationId ) {
        if ( decorationId == -1 ) {
            // Same order as placePot: the old decoration returns to inventory before the slot is
            // emptied. For a new decoration, the id is set and one is taken from stock.
            Session.getInstance().addItem( 3, storageSlots[slot].id, 1 );
            storageSlots[slot].id = -1;
        } else {
            storageSlots[slot].id = decorationId;
            Session.getInstance().consumeItem( 3, decorationId, 1 );
        }
    }

    /**
     * flowerId -1 clears the plot and plays an effect. Otherwise one seed is used and set.
     */
    public final void sowPlot( short slot, short flowerId, short growMinutes ) {
        if ( flowerId == -1 ) {
            int x = slot % 6;
            int y = slot / 6;
            Effect fx = new Effect();
            // The clearing effect plays 10 px left of and 40 px above the plot's point.
            fx.start( 0, colX[x] - 10, rowY[y] - 40 );
            effects.addElement( fx );
            plots[slot].plant.reset();
            plots[slot].plant.clearCycle();
        } else {
            Session.getInstance().consumeItem( 0, flowerId, 1 );
            // The seed is consumed first, then its PlantInfo is looked up by id and set up with
            // the server's grow time.
            PlantInfo seed = Session.getInstance().findFlower( flowerId );
            plots[slot].plant.setup( seed, growMinutes );
        }
    }

    /**
     * Shows the answer to a friend request
     * 
     * @param friend the player who answered
     * @param accepted whether the request was accepted
     */
    public static void onFriendResponse( PlayerInfo friend, boolean accepted ) {
    	// On acceptance the friend is marked online and appended once. contains compares with
    	// equals, so an equal entry already in the list is not added again.
    	if (accepted) {
            GameCanvas.showMessage( friend.name + " đã nhận lời kết bạn" );
            friend.online = true;
            // Append to the end
            if ( !Session.getInstance().friends.contains( friend ) ) {
                Session.getInstance().friends.addElement( friend );
            }
            System.out.println( "accept add friend " + friend.name );
        } else {
        	GameCanvas.showMessage( friend.name + " không đồng ý" );
        }
    }

    public void showFriends( Vector friends ) {
        // The received list replaces Session's friend list and is shown with menu, chat and choose
        // buttons.
        Session.getInstance().friends = friends;
        ListScreen panel = ListScreen.getInstance();
        panel.setItems( friends );
        Button chatCmd = new Button("Chat", new FriendChatAction( this ) );
        Button visitCmd = new Button("Ch\u1ecdn", new VisitFarmAction( this ) );
        Button menuCmd = new Button("Menu", new FriendMenu( this ) );
        panel.showWithExtra( "B\u1ea1n b\u00e8", menuCmd, chatCmd, visitCmd );
        GameCanvas.refresh();
    }

    public final void showRanking( Vector ranking ) {
        // All three rankings are cleared first, so only the tab being shown keeps a list. A tab
        // outside 0..2 stores nothing and sets the items without showing the panel.
        Session.getInstance().levelRanking = null;
        Session.getInstance().landRanking = null;
        Session.getInstance().wealthRanking = null;
        if ( tab == 0 ) {
            Session.getInstance().levelRanking = ranking;
        } else if ( tab == 1 ) {
            Session.getInstance().landRanking = ranking;
        } else if ( tab == 2 ) {
            Session.getInstance().wealthRanking = ranking;
        }
        ListScreen panel = ListScreen.getInstance();
        panel.setItems( ranking );
        Button chatCmd = new Button("Chat", new RankingChatAction( this ) );
        Button viewCmd = new Button("Xem th\u00f4ng tin", new OpenFriendInfoAction( this ));
        Button recordCmd = new Button("K\u1ef7 l\u1ee5c", new RankingMenu( this ));
        if ( tab == 0 ) {
            panel.showWithExtra( "Cấp độ", recordCmd, chatCmd, viewCmd );
        } else if ( tab == 1 ) {
            panel.showWithExtra( "Địa chủ", recordCmd, chatCmd, viewCmd );
        } else if ( tab == 2 ) {
            panel.showWithExtra( "Đại gia", recordCmd, chatCmd, viewCmd );
        }
        GameCanvas.refresh();
    }

    public static void applyServerUpdate( byte package_type, short sub_id, short sub_amount, byte is_get, int amount ) {
        // Charges the player through removePrice with is_get, then adds sub_amount of the item to
        // inventory.
        SkyGardenMidlet.m_myPlayerInfo.removePrice( amount, is_get );
        Session.getInstance().addItem( package_type, sub_id, sub_amount );
    }

    public final void clearBusy( int category, short slot ) {
        // Category 1 refers to plots and 3 to storage slots, the same numbers placePot and
        // placeDecoration pass to Session. moveMode is turned off for any category.
        if ( category == 1 ) {
            plots[slot].moving = false;
        } else if ( category == 3 ) {
            storageSlots[slot].moving = false;
        }
        moveMode = false;
    }

    public final void fertilizePlot( short plot, short growMinutes, short minutesSinceSowing, short fertilizerId ) {
        Slot slot = plots[plot];
        // maxTime is replaced before advanceTime, so the advance counts against the new grow time;
        // one fertilizer is taken from category 5.
        slot.plant.maxTime = growMinutes;
        slot.plant.advanceTime( minutesSinceSowing );
        Session.getInstance().consumeItem( 5, fertilizerId, 1 );
        int x = plot % 6;
        int y = plot / 6;
        // Draw placing effect
        Effect fx = new Effect();
        fx.start( 2, colX[x] + 8, rowY[y] - 50 );
        RainEffect wfx = new RainEffect();
        // Ten drops fall from 50 px above the row line, next to a placing effect offset 8 px to
        // the right.
        wfx.dropCount = 10;
        wfx.resetSingle( colX[x], rowY[y] - 50, 0, 3 );
        effects.addElement( fx );
        effects.addElement( wfx );
    }

    public final void waterPlot(short plot, int goldWon, int level, int experienceWon) {
        // Negative gold is added and shown as 0.
        if (goldWon < 0) {
            goldWon = 0;
        }
        SkyGardenMidlet.m_myPlayerInfo.addPrice(goldWon, 0);
        
        // setLevel reports a level gain, and only then is a message with the new level shown.
        if (SkyGardenMidlet.m_myPlayerInfo.setLevel(level)) {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + SkyGardenMidlet.m_myPlayerInfo.getLevel() );
        }

        Slot slot = plots[plot];

        slot.water();
        int x = plot % 6;
        int y = plot / 6;
        FloatingText goldText = new FloatingText();
        // The gold text floats in yellow 20 px above the row line; the experience text floats in
        // green 10 px further right and 10 px lower.
        goldText.start("+" + goldWon, colX[x], rowY[y] - 20, 0xffff00, 0);
        effects.addElement(goldText);
        FloatingText experienceText = new FloatingText();
        experienceText.start("+" + experienceWon, colX[x] + 10, rowY[y] - 10, 0x00ff00, 0);
        effects.addElement(experienceText);
    }

    public static void showMyProfile() {
        ProfileScreen.getInstance().show( SkyGardenMidlet.m_myPlayerInfo );
    }

    public static void showTopUpScreen() {
        TopupScreen screen = TopupScreen.getInstance();
        screen.onEnter();
    }

    public final void harvestPlant( short slot, int coins ) {

        int x = slot % 6;
        int y = slot / 6;
        // More than 0 coins adds money, shows it with a rain effect and clears the growth cycle.
        // Exactly 0 shows a red message, and negative values do nothing.
        if ( coins > 0 ) {
            SkyGardenMidlet.m_myPlayerInfo.addPrice( coins, 0 );
            // Play number effect
            FloatingText fx = new FloatingText();
            fx.start("+" + coins, colX[x], rowY[y] - 20, 0xffff00, 0);
            RainEffect wfx = new RainEffect();
            wfx.resetSingle( colX[x], rowY[y] - 50, 2, 3);
            effects.addElement(fx);
            effects.addElement( wfx );
            plots[slot].plant.clearCycle();
        } else if ( coins == 0 ) {
            FloatingText fx = new FloatingText();
            fx.start( "Hết rồi", colX[x] - 20, rowY[y] - 20, 0xff0000, 0 );
            effects.addElement( fx );
        }
    }

    public final void upgradeSlot( byte state, short updateSlot, short potId, int xp, short wormId, short wormCount ) {
        // The pot is looked up for every state. State 0 asks to confirm the cost, state 1 applies
        // it, and any other value shows an error.
        PotInfo pot = Session.getInstance().findPot( potId );
        if ( state == 0 ) {
            WormInfo worm = Session.getInstance().findWorm( wormId );
        	// The xp argument is shown as the Gold price, and it is the amount state 1 deducts.
        	GameCanvas.showConfirm( "Nâng cấp " + pot.name + " cần " + xp + "Gold" + " và" + wormCount + " " + worm.name, new ConfirmUpgradeAction( this, updateSlot ) );
        } else if ( state == 1 ) {
            // State 1 takes xp gold, upgrades the plot to potId and uses wormCount worms of
            // wormId.
            SkyGardenMidlet.m_myPlayerInfo.removePrice( xp, 0 );
            Slot slot = plots[updateSlot];
            slot.upgrade( potId );
            Session.getInstance().consumeItem( 4, wormId, wormCount );
            int x = updateSlot % 6;
            int y = updateSlot / 6;
            // Draw placing effect
            OrbitEffect ofx = new OrbitEffect();
            ofx.setRange( colX[x], rowY[y] );
            effects.addElement( ofx );
        } else {
        	GameCanvas.showMessage( "Có lỗi xảy ra" );
        }
    }

    public final void catchPest( short slot, short wormId ) {
        // Setting pestId to -1 removes the pest, and the caught worm goes to inventory category 4.
        plots[slot].plant.pestId = -1;
        Session.getInstance().addItem( 4, wormId, 1 );
    }

    public final void feedBirds( short animalId ) {
        int size = animals.size();
        for ( int i = 0; i < size; i++ ) {
            Animal animal = (Animal) animals.elementAt( i );
            // Every animal with this id is fed and uses one of its food items, not just the first
            // match. The message shows even if no animal matched.
            if ( animal.id == animalId ) {
                // Got match.
                animal.hungry = false;
                Session.getInstance().consumeItem( 4, animal.foodId, 1 );
            }
        }
        GameCanvas.showMessage( "Đã cho chim ăn" );
    }

    public final void buyGem( int result, int price ) {
        // Result 0 is the price offer, answered through BuyGemAction. Any other result means the
        // gem was bought, so the price is charged and FloorUnlockedAction runs after the message.
        if ( result == 0 ) {
        	GameCanvas.showConfirm( "Giá của viên ngọc là " + price + " Bạn có muốn mua ", new BuyGemAction( this ) );
        } else {
            SkyGardenMidlet.m_myPlayerInfo.removePrice( price, 0 );
            String message = "Bạn đã mở thành công tầng mây mới";
        	GameCanvas.showMessage( message,new FloorUnlockedAction( this ) );
        }
    }

    public static void receiveMessage( int senderID, String name, String message ) {
        // The counter grows only while the message screen is not current; with it open, the count
        // is reset to 0.
        if ( GameCanvas.currentScreen != MessageScreen.getInstance() ) {
            unreadMessages++;
        } else {
            unreadMessages = 0;
        }
        MessageScreen.getInstance().addMessage( senderID, name, message );
    }

    public void showSearchResults( Vector results ) {
        // An empty result only shows a message and keeps the previous results. Otherwise the old
        // vector is emptied and replaced.
        if ( results.size() > 0 ) {
            // Remove old searched friends
            if ( Session.getInstance().searchResults != null ) {
                Session.getInstance().searchResults.removeAllElements();
                Session.getInstance().searchResults = null;
            }
            Session.getInstance().searchResults = results;
            ListScreen panel = ListScreen.getInstance();
            panel.setItems( results );
            Button addCmd = new Button("Kết bạn", new VisitFarmAction( this ) );
            panel.show( "T\u00ecm ki\u1ebfm", null, addCmd );
            GameCanvas.refresh();
        } else {
        	GameCanvas.showMessage( "Không tìm thấy bạn" );
        }
    }

    public final static void showQuest( short number, Vector rewards, short id, short gold, short dina, Vector requirements ) {
        QuestScreen quest = QuestScreen.getInstance();
        // Shows the numbered quest with its reward and requirement lists and no extra buttons.
        quest.show( "Nhiệm vụ " + number, rewards, requirements, id, gold, dina, null, null );
        GameCanvas.refresh();
    }

    public final void completeQuest( short number, short gold, short dina, short exp, Vector items, int level ) {
        // Every reward card is added to inventory before the reward view appears, and gold, dina
        // and level go to QuestRewardAction behind the OK button.
        for ( int i = 0, count = items.size(); i < count; i++ ) {
            ItemCard card = (ItemCard) items.elementAt( i );
            Session.getInstance().addItem( card.category, card.itemId, card.quantity );
        }
        // Play completing animation
        Button okCmd = new Button("OK", new QuestRewardAction( this, gold, dina, level ) );
        GameCanvas.showQuestReward( number, gold, dina, exp, items, okCmd );
    }

    public void showTopUp( Vector items ) {
        Session.getInstance().topUpItems = items;
        ListScreen panel = ListScreen.getInstance();
        panel.setItems( items );
        Button convertCmd = new Button("Chọn", new TopUpSelectAction( this ) );
        // Here the refresh runs before the list is shown, unlike in showFriends.
        GameCanvas.refresh();
        panel.show( "Nạp Tiền", null, convertCmd );
    }

    public void addCurrency( byte type, int amount ) {
        String type_name = "Gold";
        // Type 2 is labelled Dina and any other type Gold. addPrice gets type - 1, so type 1 goes
        // to index 0 and type 2 to index 1.
        if ( type ==2 ) {
            type_name = "Dina";
        }
        SkyGardenMidlet.m_myPlayerInfo.addPrice( amount, type - 1 );
        // Show positive amount
        FloatingText fx = new FloatingText();
        fx.start( "+" + amount, GameCanvas.halfWidth, GameCanvas.halfHeight, 0xffff00, 0 );
        effects.addElement( fx );
        // An Admin message with sender -9999 records the top-up, and the unread count grows even
        // when the message screen is open.
        MessageScreen.getInstance().addMessage( -9999, "Admin", "Bạn vừa nạp " + amount + " " + type_name + " vào tài khoản" );
        unreadMessages++;
    }

    public final static void showDiaryLog( Vector history ) {
        GameCanvas.refresh();
        // The previous diary vector is emptied before the new history replaces it.
        if ( Session.getInstance().diary != null ) {
            Session.getInstance().diary.removeAllElements();
            Session.getInstance().diary = null;
        }
        Session.getInstance().diary = history;
        ListScreen panel = ListScreen.getInstance();
        panel.setItems( history );
        panel.show( "Nhật ký", null, null );
    }

    public final void showDailyQuest( byte number, int id, int gold, int secondsLeft, int takenState, int reserved, Vector requirements, boolean taken, Vector rewards, int questId ) {
        GameCanvas.refresh();
        // number -1 means no quest is left, and only a message is shown.
        if ( number != -1 ) {
            Button acceptCmd = null;
            // rescueCommand is reset each time so exactly one button is set: accept when the quest
            // is not taken yet, rescue when it is.
            rescueCommand = null;
            if ( !taken ) {
                acceptCmd = new Button("Nhận nhiệm vụ", new AcceptQuestAction( this, takenState, reserved ) );
            } else {
                rescueCommand = new Button("Cứu trợ", new RescueAction( this, questId ) );
            }
            QuestScreen.getInstance().show( "Nhiệm vụ mỗi ngày " + number, rewards, requirements, id, gold, secondsLeft, rescueCommand, acceptCmd );
        } else {
        	GameCanvas.showMessage( "Bạn đã hoàn thành hết nhiệm vụ trong ngày!" );
        }
    }

    public final void onDailyQuestTaken( int number, int timed ) {
        // QuestAcceptedAction runs after the message, with the quest number and time.
        GameCanvas.showMessage( "Nhận nhiệm vụ thành công", new QuestAcceptedAction( this, number, timed ) );
    }

    public final void requestFriend( PlayerInfo player ) {
        // friendRequestMode 1 declines at once: the answer is sent as false and no menu is shown.
        if ( SkyGardenMidlet.m_myPlayerInfo.friendRequestMode == 1 ) {
            // Answer at once without asking
            PacketSender.getInstance().sendFriendAnswer( player.id, false );
            return;
        }
        // Otherwise the player chooses yes or no from a menu titled with the requester's name.
        Vector cmds = new Vector();
        cmds.addElement( new Button("Có", new AcceptFriendAction( this, player ) ) );
        cmds.addElement( new Button("Không", new RejectFriendAction( this, player ) ) );
        GameCanvas.showMenu( player.name + " muốn kết bạn với bạn", cmds );
    }

    /** Brings the farm up to date on screen after a menu or dialog on top of it. */
    public final void refresh() {
        GameCanvas.refresh();
    }

    /**
     * These static accessors hand package code the private buttons and moveMode; setMoveMode
     * returns the flag it set.
     */
    static Button getChooseCommand( GameState gamestate ) {
        return gamestate.chooseCommand;
    }

    static Button getMainMenuCommand( GameState gamestate ) {
        return gamestate.mainMenuCommand;
    }

    static boolean setMoveMode( GameState gamestate, boolean flag ) {
        gamestate.moveMode = flag;
        return flag;
    }

    static Button getCloseCommand( GameState gamestate ) {
        return gamestate.closeCommand;
    }

    static Button getHomeCommand( GameState gamestate ) {
        return gamestate.homeCommand;
    }

    static Button getRescueCommand( GameState gamestate ) {
        return gamestate.rescueCommand;
    }

    public static void initStatics() {
        // Resets the statics, including the singleton, so the next getInstance call builds a new
        // screen.
        scrollY = 0;
        unreadMessages = 0;
        showPrompt = false;
        instance = null;
    }

    static {
        // Runs when the class loads: registers it with ClassRegistry under 11, then resets the
        // statics.
        ClassRegistry.regClass(11);
        initStatics();
    }
}

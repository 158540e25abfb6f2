package game;

import b.main.GameState;
import b.main.SkyGardenMidlet;

import java.util.Vector;

import lib.Stack;

public final class ClassRegistry extends Stack {

	private static Vector registry = new Vector();

	public ClassRegistry() {
		super(registry);
	}

	public static void regClass(int i) {
		registry.addElement(new Integer(i));
	}

	// Re-runs the static initialisation of the registered class with the given id.
	public final void cinitclones(int i) {
		switch (i) {
		case 0:
			AesCipher.cinitclone();
			return;
		case 1:
			ListScroller.cinitclone();
			return;
		case 2:
			BaseScreen.cinitclone();
			return;
		case 3:
			Drawing.cinitclone();
			return;
		case 4:
			AvatarCache.cinitclone();
			return;
		case 5:
			Camera.cinitclone();
			return;
		case 6:
			PacketSender.cinitclone();
			return;
		case 7:
			ImageBank.cinitclone();
			return;
		case 8:
			SoundPlayer.cinitclone();
			return;
		case 9:
			ItemListScene.cinitclone();
			return;
		case 10:
			MessageQueue.cinitclone();
			return;
		case 11:
			Ticker.cinitclone();
			return;
		case 12:
			TileMap.cinitclone();
			return;
		case 13:
			ChatScreen.cinitclone();
			return;
		case 14:
			ItemCatalog.cinitclone();
			return;
		case 15:
			ShopScreen.cinitclone();
			return;
		case 16:
			MapScreen.cinitclone();
			return;
		case 17:
			ExitScreen.cinitclone();
			return;
		case 18:
			ResetScreen.cinitclone();
			return;
		case 19:
			InboxScreen.cinitclone();
			return;
		case 20:
			Keyboard.cinitclone();
			return;
		case 21:
			Fonts.cinitclone();
			return;
		case 22:
			FarmScreen.cinitclone();
			return;
		case 23:
			ProfileScreen.cinitclone();
			return;
		case 24:
			RankScreen.cinitclone();
			return;
		case 25:
			GiftScreen.cinitclone();
			return;
		case 26:
			WarehouseScreen.cinitclone();
			return;
		case 27:
			LoginScreen.cinitclone();
			return;
		case 28:
			ImageLoader.cinitclone();
			return;
		case 29:
			Channel.cinitclone();
			return;
		case 30:
			SkyGardenMidlet.cinitclone();
			return;
		case 31:
			GameState.cinitclone();
			return;
		case 32:
			PlayerData.cinitclone();
			return;
		case 33:
			RechargeCardScreen.cinitclone();
			return;
		case 34:
			GardenScreen.cinitclone();
			break;
		default:
			break;
		}
	}

	// Resets the static state of the registered class with the given id.
	public final void clears(int i) {
		switch (i) {
		case 0:
			AesCipher.instance = null;
			return;
		case 1:
			ListScroller.currentX = 0;
			ListScroller.targetX = 0;
			ListScroller.currentY = 0;
			ListScroller.targetY = 0;
			return;
		case 2:
			BaseScreen.softKeys = null;
			BaseScreen.scrollDelta = 0;
			BaseScreen.dragX = 0;
			BaseScreen.dragY = 0;
			BaseScreen.dragStart = 0;
			return;
		case 3:
			Drawing.images = null;
			Drawing.icons = null;
			Drawing.frames = null;
			return;
		case 4:
			AvatarCache.cache = null;
			return;
		case 5:
			Camera.offsetX = 0;
			Camera.offsetY = 0;
			Camera.targetX = 0;
			Camera.targetY = 0;
			return;
		case 6:
			PacketSender.instance = null;
			return;
		case 7:
			ImageBank.instance = null;
			return;
		case 8:
			SoundPlayer.player = null;
			SoundPlayer.sounds = null;
			return;
		case 9:
			ItemListScene.instance = null;
			return;
		case 10:
			MessageQueue.instance = null;
			MessageQueue.messages = null;
			return;
		case 11:
			Ticker.tick = 0;
			return;
		case 12:
			TileMap.tiles = null;
			TileMap.layers = null;
			TileMap.images = null;
			return;
		case 13:
			ChatScreen.instance = null;
			return;
		case 14:
			ItemCatalog.instance = null;
			return;
		case 15:
			ShopScreen.instance = null;
			return;
		case 16:
			MapScreen.instance = null;
			MapScreen.scrollX = 0;
			MapScreen.scrollY = 0;
			return;
		case 17:
			ExitScreen.instance = null;
			return;
		case 18:
			ResetScreen.instance = null;
			return;
		case 19:
			InboxScreen.instance = null;
			return;
		case 20:
			Keyboard.instance = null;
			Keyboard.shift = false;
			Keyboard.numeric = false;
			return;
		case 21:
			Fonts.font = null;
			Fonts.smallFont = null;
			Fonts.titleFont = null;
			Fonts.numberFont = null;
			return;
		case 22:
			FarmScreen.instance = null;
			return;
		case 23:
			ProfileScreen.instance = null;
			return;
		case 24:
			RankScreen.instance = null;
			return;
		case 25:
			GiftScreen.instance = null;
			return;
		case 26:
			WarehouseScreen.instance = null;
			return;
		case 27:
			LoginScreen.instance = null;
			LoginScreen.account = null;
			LoginScreen.loggedIn = false;
			return;
		case 28:
			ImageLoader.instance = null;
			ImageLoader.images = null;
			return;
		case 29:
			Channel.state = 0;
			Channel.step = 0;
			Channel.buffer = null;
			Channel.input = null;
			Channel.output = null;
			Channel.pending = null;
			Channel.running = false;
			Channel.sentCount = 0;
			Channel.receivedCount = 0;
			Channel.handler = null;
			Channel.listener = null;
			Channel.queue = null;
			return;
		case 30:
			SkyGardenMidlet.IP = null;
			SkyGardenMidlet.PORT = 0;
			SkyGardenMidlet.version = null;
			SkyGardenMidlet.gameCanvas = null;
			SkyGardenMidlet.instance = null;
			SkyGardenMidlet.m_myPlayerInfo = null;
			return;
		case 31:
			GameState.keys = null;
			GameState.keysReleased = null;
			GameState.display = null;
			GameState.midlet = null;
			GameState.paused = false;
			GameState.loading = false;
			GameState.offscreen = null;
			GameState.canvas = null;
			GameState.repaintPending = false;
			GameState.dragging = false;
			GameState.pointerDown = false;
			GameState.dragStartX = 0;
			GameState.dragStartY = 0;
			GameState.pointerX = 0;
			GameState.pointerY = 0;
			GameState.frameCount = 0;
			GameState.screenWidth = 0;
			GameState.screenHeight = 0;
			GameState.midX = 0;
			GameState.midY = 0;
			GameState.keyCode = 0;
			GameState.lastKeyCode = 0;
			GameState.tick = 0;
			GameState.currentScreen = null;
			GameState.previousScreen = null;
			GameState.nextScreen = null;
			GameState.loadingScreen = null;
			GameState.popup = null;
			GameState.saveManager = null;
			GameState.modal = null;
			GameState.waitCounter = 0;
			GameState.waitText = null;
			GameState.random = null;
			return;
		case 32:
			PlayerData.counter = 0;
			PlayerData.loaded = false;
			PlayerData.instance = null;
			return;
		case 33:
			RechargeCardScreen.instance = null;
			return;
		case 34:
			GardenScreen.selectedPlot = 0;
			GardenScreen.ownerId = 0;
			GardenScreen.plots = null;
			GardenScreen.trees = null;
			GardenScreen.visiting = false;
			GardenScreen.animFrame = 0;
			GardenScreen.instance = null;
			break;
		default:
			break;
		}
	}
}

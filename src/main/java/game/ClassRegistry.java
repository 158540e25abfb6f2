package game;


import java.util.Vector;

public final class ClassRegistry {

	private static Vector registry = new Vector();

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
		case 6:
			app.garden.PacketSender.cinitclone();
			PacketSender.cinitclone();
			return;
		case 7:
			app.garden.SpriteBank.cinitclone();
			ImageBank.cinitclone();
			return;
		case 8:
			app.garden.Fish.cinitclone();
			BirdSprite.cinitclone();
			return;
		case 9:
			app.garden.InventoryPanel.initStatics();
			ItemListScene.cinitclone();
			return;
		case 10:
			app.garden.AnimatedSprite.initStatics();
			SpinnerIcon.cinitclone();
			return;
		case 11:
			app.garden.GameState.cinitclone();
			GameConfig.cinitclone();
			return;
		case 12:
			app.garden.GameConstants.initStatics();
			ShopCard.cinitclone();
			return;
		case 13:
			app.garden.ShopItem.initStatics();
			BamFileSystem.cinitclone();
			return;
		case 26:
			app.garden.ChangePasswordScreen.initClass();
			return;
		case 27:
			app.garden.ShopScreen.initClass();
			FriendSearchScreen.cinitclone();
			return;
		case 28:
			LoginScreen.cinitclone();
			return;
		case 29:
			app.garden.LoginScreen.initStatics();
			return;
		case 30:
			ib.cinitclone();
			return;
		case 31:
			app.garden.ib.cinitclone();
			return;
		case 34:
			GameState.cinitclone();
			return;
		case 35:
			app.garden.Session.cinitclone();
			RechargeCardScreen.cinitclone();
			return;
		case 36:
			GardenScreen.cinitclone();
			return;
		default:
			break;
		}
	}

	// Resets the static state of the registered class with the given id.
	public final void clears(int i) {
		switch (i) {
		case 2:
			BaseScreen.softKeys = null;
			BaseScreen.softKeyHeight = 0;
			return;
		case 6:
			app.garden.PacketSender.instance = null;
			PacketSender.instance = null;
			return;
		case 7:
			app.garden.SpriteBank.instance = null;
			ImageBank.instance = null;
			return;
		case 8:
			app.garden.Fish.frames = null;
			BirdSprite.frameSequence = null;
			return;
		case 10:
			app.garden.AnimatedSprite.frameSequence = null;
			app.garden.AnimatedSprite.frameRenderer = null;
			SpinnerIcon.frameSequence = null;
			return;
		case 11:
			app.garden.GameState.scrollY = 0;
			app.garden.GameState.unreadMessages = 0;
			app.garden.GameState.showPrompt = false;
			app.garden.GameState.instance = null;
			GameConfig.cooldownTicks = 0;
			return;
		case 12:
			app.garden.GameConstants.levelCap = 0;
			return;
		case 13:
			BamFileSystem.resourcePath = null;
			BamFileSystem.cache = null;
			return;
		case 28:
			LoginScreen.initialized = false;
			return;
		case 29:
			app.garden.LoginScreen.initialized = false;
			return;
		case 30:
			ib.random = null;
			return;
		case 31:
			app.garden.ib.random = null;
			return;
		case 34:
			GameState.changeCount = 0;
			GameState.released = false;
			GameState.instance = null;
			return;
		case 35:
			app.garden.Session.pendingChanges = 0;
			app.garden.Session.released = false;
			app.garden.Session.instance = null;
			return;
		case 36:
			GardenScreen.scrollY = 0;
			GardenScreen.unreadMessageCount = 0;
			GardenScreen.pendingConfirm = false;
			GardenScreen.instance = null;
			return;
		default:
			break;
		}
	}
}

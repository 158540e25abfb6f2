/*
 * Collects integer ids recorded by classes' static initialisers and maps each id to code that
 * reruns or clears those classes' static state. Several ids cover a class in app.garden and one in
 * this package together. Ids 0, 1, 9, 26 and 27 have an init case but no clear case. Ids with no
 * case do nothing in either method.
 */
package game;


import java.util.Vector;

public final class ClassRegistry {

	/**
	 * Ids in call order; a repeated id is stored again.
	 */
	private static Vector registry = new Vector();

	public static void regClass(int id) {
		// Boxed because Vector only holds objects.
		registry.addElement(new Integer(id));
	}

	// Re-runs the static initialisation of the registered class with the given id.
	public final void initStatics(int id) {
		switch (id) {
		case 0:
			AesCipher.initStatics();
			return;
		case 1:
			ListScroller.initStatics();
			return;
		case 2:
			BaseScreen.initStatics();
			return;
		case 6:
			app.garden.PacketSender.initStatics();
			PacketSender.initStatics();
			return;
		case 7:
			app.garden.SpriteBank.initStatics();
			ImageBank.initStatics();
			return;
		case 8:
			app.garden.Animal.initStatics();
			BirdSprite.initStatics();
			return;
		case 9:
			app.garden.ListScreen.initStatics();
			ItemListScene.initStatics();
			return;
		case 10:
			app.garden.StorageSlot.initStatics();
			ToyItem.initStatics();
			return;
		case 11:
			app.garden.GameState.initStatics();
			GameConfig.initStatics();
			return;
		case 12:
			app.garden.GameConstants.initStatics();
			PlayerEntry.initStatics();
			return;
		case 13:
			app.garden.PlayerInfo.initStatics();
			BamFileSystem.initStatics();
			return;
		case 26:
			app.garden.ChangePasswordScreen.initStatics();
			return;
		case 27:
			app.garden.ShopScreen.initStatics();
			FriendSearchScreen.initStatics();
			return;
		case 28:
			LoginScreen.initStatics();
			return;
		case 29:
			app.garden.LoginScreen.initStatics();
			return;
		case 30:
			Util.initStatics();
			return;
		case 31:
			app.garden.Util.initStatics();
			return;
		case 34:
			GameState.initStatics();
			return;
		case 35:
			app.garden.Session.initStatics();
			RechargeCardScreen.initStatics();
			return;
		case 36:
			GardenScreen.initStatics();
			return;
		default:
			break;
		}
	}

	// Resets the static state of the registered class with the given id.
	public final void clearStatics(int id) {
		// Clearing leaves fields null or zero until initStatics runs for the same id. After case
		// 2, for example, handleInput throws NullPointerException on the next pointer press until
		// initStatics(2) rebuilds softKeys.
		switch (id) {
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
			app.garden.Animal.frames = null;
			BirdSprite.frameSequence = null;
			return;
		case 10:
			app.garden.StorageSlot.frameSequence = null;
			app.garden.StorageSlot.frameRenderer = null;
			ToyItem.frameSequence = null;
			return;
		case 11:
			app.garden.GameState.scrollY = 0;
			app.garden.GameState.unreadMessages = 0;
			app.garden.GameState.showPrompt = false;
			app.garden.GameState.instance = null;
			GameConfig.clientId = 0;
			return;
		case 12:
			app.garden.GameConstants.clientId = 0;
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
			Util.random = null;
			return;
		case 31:
			app.garden.Util.random = null;
			return;
		case 34:
			GameState.changeCount = 0;
			GameState.released = false;
			GameState.instance = null;
			return;
		case 35:
			app.garden.Session.pendingChanges = 0;
			app.garden.Session.catalogLinesBuilt = false;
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

package game;

public final class ReturnToMenuAction implements Action {
  ReturnToMenuAction(LoginScreen host) {
  }

  public final void perform() {
    GameManager.resetToMenu();
  }
}

package game;

import javax.microedition.lcdui.Graphics;

public abstract class ListEntry {

  public String name = "";
  public int itemId;
  public int id;
  public int iconId;

  public abstract void paintIcon(Graphics g, int x, int y);

  public abstract void paintArea(Graphics g, int x, int y, int width, int height);

  public abstract void paintOverlay(Graphics g, int x, int y);

  /**
   * Equal means the same class and itemId; name, id and iconId are ignored.
   */
  public boolean equals(Object other) {
    if(other == null) {
      return false;
    } else if(this.getClass() != other.getClass()) {
      return false;
    } else {
      ListEntry otherItem = (ListEntry) other;
      if(this.itemId != otherItem.itemId) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * A constant hash keeps equal entries hashing alike, but every entry falls in one bucket.
   */
  public int hashCode() {
    return 7;
  }
}

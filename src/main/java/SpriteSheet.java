import javax.microedition.lcdui.Graphics;

/**
 * Midlet holds the canvas through this type.
 */
public interface SpriteSheet {
    // draws text slot at x, y with the given anchor and font style, moved by dx, dy
    void drawString(int slot, int x, int y, int anchor, int style, int dx, int dy, Graphics graphics);
}

/*
 * Paints the non-menu screen and holds the language and screen state, repainting the canvas
 * whenever the state changes.
 */
import javax.microedition.lcdui.Graphics;

public final class Renderer {
    public Midlet midlet;
    public int language;
    // the MIDlet starts in state 0, the menu screen
    public int state;

    public Renderer(Midlet midlet) {
        this.midlet = midlet;
    }

    public final void setText(int slot, String text) {
        ((GameCanvas) midlet.canvas).texts[slot] = text;
    }

    public final void drawBackground(Graphics graphics) {
        graphics.setColor(0x000040);
        // With width 240, centerX is 120 and the fill covers all 240 columns.
        graphics.fillRect(0, 0, GameCanvas.centerX * 2, GameCanvas.centerY * 2);
    }

    public final void drawFrame(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        // With width 240 the rectangle spans x 2 to 237, leaving a margin at both edges.
        graphics.drawRect(2, 2, GameCanvas.centerX * 2 - 5, GameCanvas.centerY * 2 - 5);
    }

    public final void setState(int state) {
        this.state = state;
        ((GameCanvas) midlet.canvas).repaint();
    }
}

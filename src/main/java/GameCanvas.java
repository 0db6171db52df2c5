/*
 * Loads the game's text lines from a bundled resource and draws the menu or the framed game view
 * on the phone screen. Construction records the screen centre in static fields, which the renderer
 * and tests read to size the whole screen, and then fills the text table. Painting takes the menu
 * branch while the renderer's state is 0 and otherwise draws the background and frame. Every key
 * press goes to the menu screen.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements SpriteSheet {
    /**
     * Half the screen width, so doubling it gives the full width for odd widths minus one.
     */
    public static int centerX;
    public static int centerY;
    public Midlet midlet;
    public String[] texts;
    public int textStyle = Font.STYLE_PLAIN;
    // options[0] == 1 means sound is switched on
    public int[] options = new int[] { 1 };
    public boolean exiting;

    public GameCanvas(Midlet midlet) {
        this.midlet = midlet;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        texts = loadTexts("/texts.txt");
    }

    // one text a line, the line number being the text slot
    private String[] loadTexts(String name) {
        // A Vector is used because the line count is not known until the whole resource is read.
        Vector lines = new Vector();
        try {
            InputStream in = getClass().getResourceAsStream(name);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                // A line is stored only when its newline arrives, so characters after the last
                // newline are not kept; a carriage return stays in its line.
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            System.out.println("loadTexts " + e);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public final void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    public final void drawString(int slot, int x, int y, int anchor, int style, int dx, int dy, Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL));
        // The test counts pixels of exactly this yellow to find drawn text.
        graphics.setColor(0xFFFF00);
        // The dx and dy offsets shift the anchor point, and a slot beyond the loaded lines throws.
        graphics.drawString(texts[slot], x + dx, y + dy, anchor);
    }

    protected void paint(Graphics graphics) {
        if (midlet.renderer.state == 0) {
            midlet.menuScreen.render(graphics);
        } else {
            midlet.renderer.drawBackground(graphics);
            midlet.renderer.drawFrame(graphics);
        }
    }

    protected void keyPressed(int keyCode) {
        midlet.menuScreen.handleCommand(keyCode);
    }
}

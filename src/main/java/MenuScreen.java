/*
 * Decides from application properties whether a menu option, an exit option or both are offered,
 * and supplies a label and URL localized by the renderer's language. The constructor parses the
 * setup property at once. init must run before getLabel, getUrl or render, because those use the
 * renderer and canvas that init copies from the midlet. getLabel stores the label in text slot 24,
 * and getUrl clears both flags when no URL is configured.
 */
import javax.microedition.lcdui.Graphics;

public final class MenuScreen implements Screen {
    public Midlet midlet;
    public SpriteSheet canvas;
    public Renderer renderer;
    public boolean menuEnabled;
    public boolean exitEnabled;
    /**
     * Indexed by renderer.language, so that value must be 0 to 4; for example, language 1 builds
     * keys ending in fr-FR.
     */
    private static final String[] locales = { "en-GB", "fr-FR", "it-IT", "de-DE", "es-ES" };

    public MenuScreen(Midlet midlet) {
        this.midlet = midlet;
        String s;
        // Both flags stay false when the property is absent or empty.
        if ((s = midlet.getProperty("HO-BuySetup")) != null && s.length() != 0) {
			parseSetup(s);
        }
    }

    public final void init() {
        canvas = midlet.canvas;
        renderer = midlet.renderer;
    }

    // setup value is "menu", "exit" or both separated by a comma
    private void parseSetup(String s) {
        int comma;
        // With "menu, exit" the comma is at index 4, so the part before it sets menuEnabled and
        // the trimmed " exit" after it sets exitEnabled; case is ignored.
        if ((comma = s.indexOf(",")) > -1) {
            if (s.substring(0, comma).trim().toLowerCase().equals("menu")) {
                menuEnabled = true;
            } else if (s.substring(0, comma).trim().toLowerCase().equals("exit")) {
                exitEnabled = true;
            }
            if (comma <= s.length()) {
                if (s.substring(comma + 1).trim().toLowerCase().equals("menu")) {
                    menuEnabled = true;
                    return;
                }
                if (s.substring(comma + 1).trim().toLowerCase().equals("exit")) {
                    exitEnabled = true;
					return;
                }
            }
        } else if (comma <= s.length()) {
            if (s.substring(comma + 1).trim().toLowerCase().equals("menu")) {
                menuEnabled = true;
                return;
            }
            if (s.substring(comma + 1).trim().toLowerCase().equals("exit")) {
				exitEnabled = true;
			}
        }
    }

    public final String getLabel() {
        // The key is per locale, for example HO-Label-de-DE when language is 3.
        String key = "HO-Label-" + locales[renderer.language];
        String label;
        // If no label is configured, slot 24 keeps whatever text it already held.
        if ((label = midlet.getProperty(key)) != null && label.length() != 0) {
            renderer.setText(24, unescape(label));
        }
        return ((GameCanvas) canvas).texts[24];
    }

    // replaces \\uXXXX escapes with the characters they stand for
    private String unescape(String s) {
        if (s.indexOf("\\u") >= 0) {
            StringBuffer buffer = new StringBuffer(s);
            int i = 0;
            char[] hexDigits = new char[4];
            do {
                if (buffer.charAt(i++) == '\\' && buffer.charAt(i) == 'u') {
                    buffer.getChars(i + 1, i + 5, hexDigits, 0);
                    buffer.setCharAt(i - 1, (char) Integer.parseInt(new String(hexDigits), 16));
                    buffer.delete(i, i + 5);
                }
            } while (i < buffer.length());
            return buffer.toString();
        }
        return s;
    }

    public final String getUrl() {
        String key = "HO-URL-" + locales[renderer.language];
        String url;
        if ((url = midlet.getProperty(key)) != null && url.length() != 0) {
            return url;
        }
        // A missing URL turns off both the menu and exit options, so both flags read false after
        // this call.
        menuEnabled = false;
        exitEnabled = false;
        return null;
    }

    public final void quit() {
        ((GameCanvas) canvas).setExiting(true);
        midlet.exit();
    }

    public final void render(Graphics graphics) {
        renderer.drawBackground(graphics);
        renderer.drawFrame(graphics);
        // Texts 39, 40 and 41 are stacked 13 pixels apart, with the middle one at centerY.
        canvas.drawString(39, GameCanvas.centerX, GameCanvas.centerY - 12 - 1, Graphics.TOP | Graphics.HCENTER, ((GameCanvas) canvas).textStyle, 0, 0, graphics);
        canvas.drawString(40, GameCanvas.centerX, GameCanvas.centerY, Graphics.TOP | Graphics.HCENTER, ((GameCanvas) canvas).textStyle, 0, 0, graphics);
        canvas.drawString(41, GameCanvas.centerX, GameCanvas.centerY + 12 + 1, Graphics.TOP | Graphics.HCENTER, ((GameCanvas) canvas).textStyle, 0, 0, graphics);
    }

    public final void handleCommand(int command) {
        // Command -7 switches the renderer to state 8, -6 quits, and any other code is ignored.
        switch (command) {
            case -7:
                renderer.setState(8);
                break;
            case -6:
                quit();
                return;
            default:
                break;
        }
    }
}

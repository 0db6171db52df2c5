/*
 * Runs the game in a headless emulator and checks the painted screen, the menu flags read from JAD
 * properties, the localized labels and URLs, and the key handling. Each test instance starts a
 * fresh MIDlet through its field initializers. Painting goes into an offscreen image so that
 * pixels can be read.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MidletTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own started MIDlet.
     */
    private final Midlet midlet = start("menu.jad");
    private final GameCanvas canvas = (GameCanvas) midlet.canvas;

    static Midlet start(String jad) {
        // The JAD file in the test resources supplies the application properties that the menu
        // reads.
        Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "src/test/resources/" + jad, "Midlet" });
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    private Image paint() {
        // Full screen size rebuilt from the static centre fields.
        Image image = Image.createImage(GameCanvas.centerX * 2, GameCanvas.centerY * 2);
        canvas.paint(image.getGraphics());
        return image;
    }

    // counts the text pixels in rows top to bottom of a painted canvas
    private static int textPixels(Image image, int top, int bottom) {
        int width = image.getWidth();
        int[] rgb = new int[width * (bottom - top)];
        image.getRGB(rgb, 0, width, 0, top, width, bottom - top);
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off so that only the text yellow matches.
            if ((rgb[i] & 0xFFFFFF) == 0xFFFF00) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startShowsMenuScreen() throws InterruptedException {
        // the display shows the canvas once the emulator's event thread has run
        for (int i = 0; i < 100 && !canvas.isShown(); i++) {
            Thread.sleep(20);
        }
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        Image image = paint();
        int[] corner = new int[3];
        // Reads row 2, columns 0 to 2: column 0 is background and column 2 is the frame's left
        // edge.
        image.getRGB(corner, 0, 3, 0, 2, 3, 1);
        assertEquals(0x000040, corner[0] & 0xFFFFFF);
        assertEquals(0xFFFFFF, corner[2] & 0xFFFFFF);
        // Three menu lines are expected 13 pixels apart, each checked over a 10-row band.
        int y = GameCanvas.centerY - 13;
        assertTrue(textPixels(image, y, y + 10) > 0);
        assertTrue(textPixels(image, y + 13, y + 23) > 0);
        assertTrue(textPixels(image, y + 26, y + 36) > 0);
    }

    @Test
    public void buySetupSetsFlags() {
        assertTrue(midlet.menuScreen.menuEnabled);
        assertTrue(midlet.menuScreen.exitEnabled);
        Midlet exitOnly = start("exit.jad");
        // exit.jad turns the menu entry off but keeps exit.
        assertFalse(exitOnly.menuScreen.menuEnabled);
        assertTrue(exitOnly.menuScreen.exitEnabled);
    }

    @Test
    public void getLabelDecodesEscapesIntoSlot24() {
        midlet.renderer.language = 2;
        assertEquals("More games", midlet.menuScreen.getLabel());
        midlet.renderer.language = 4;
        assertEquals("M\u00e1s juegos", midlet.menuScreen.getLabel());
        // getLabel also stores its decoded text in slot 24.
        assertEquals("M\u00e1s juegos", canvas.texts[24]);
    }

    @Test
    public void getUrlForLanguage() {
        assertEquals("http://localhost:8080/games", midlet.menuScreen.getUrl());
        midlet.renderer.language = 1;
        // Language 1 has no URL, and both menu flags are cleared along with it.
        assertNull(midlet.menuScreen.getUrl());
        assertFalse(midlet.menuScreen.menuEnabled);
        assertFalse(midlet.menuScreen.exitEnabled);
    }

    @Test
    public void keysLeaveOrQuit() {
        // Key code -5 leaves the state at 0.
        canvas.keyPressed(-5);
        assertEquals(0, midlet.renderer.state);
        canvas.keyPressed(-7);
        assertEquals(8, midlet.renderer.state);
        // After state 8 the painted screen holds no text yellow.
        assertEquals(0, textPixels(paint(), 0, GameCanvas.centerY * 2));
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        canvas.keyPressed(-6);
        assertTrue(canvas.exiting);
        // Key code -6 ends the MIDlet, so the emulator no longer reports it as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}

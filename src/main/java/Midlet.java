/*
 * Creates the canvas, renderer, menu and sound player on first start and wires them through back
 * references to this MIDlet. All four parts are built before any init runs, and the canvas is
 * shown last.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Midlet extends MIDlet {
    public SpriteSheet canvas;
    public Renderer renderer;
    public MenuScreen menuScreen;
    public SoundPlayer soundPlayer;

    protected void startApp() {
        // startApp runs again when the MIDlet resumes from a pause
        if (canvas != null) {
            return;
        }
        // The canvas comes first because the other parts reach it through this MIDlet, for example
        // Renderer.setText.
        GameCanvas gameCanvas = new GameCanvas(this);
        canvas = gameCanvas;
        renderer = new Renderer(this);
        menuScreen = new MenuScreen(this);
        soundPlayer = new SoundPlayer(this);
        menuScreen.init();
        soundPlayer.init();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final String getProperty(String key) {
        return getAppProperty(key);
    }

    public final void exit() {
        // destroyApp runs before notifyDestroyed tells the platform the MIDlet has ended.
        destroyApp(true);
        notifyDestroyed();
    }
}

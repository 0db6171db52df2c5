/**
 * Parts that need a setup step after construction.
 */
public interface Screen {
    void init();
}

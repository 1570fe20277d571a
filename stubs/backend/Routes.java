package backend;

/**
 * One feature area of the backend stand-in: registers its handlers and pages and names its seed
 * file under {@code backend/seed/}. Backend lists every Routes class once.
 */
public interface Routes {

    void register(Router r);

    /** The seed file name (e.g. {@code "account.json"}), or null when the area has none. */
    default String seed() {
        return null;
    }
}

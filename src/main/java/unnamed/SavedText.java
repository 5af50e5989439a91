package unnamed;

/** One text entry kept by SavedTextStore. */
public class SavedText {
    public String text;
}

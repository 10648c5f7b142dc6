package office;

/** A part of an office document (sheet, slide or text body): its index and its name. */
public class PartItem {
    public final int id;
    public final String text;

    public PartItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}

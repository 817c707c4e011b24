/*
 * Value object for one navigation-drawer row, holding a title, an int icon and a counter text with
 * its visibility flag. The two-argument constructor leaves the counter hidden at "0". The
 * four-argument one sets both the flag and the text.
 */
package ir.pelvazo.zekraneh.listViewObject;

/** One row of the navigation drawer; the count is shown only when isCounterVisible. */
public class NavDrawerItem {

    private String title;
    private int icon;
    /**
     * Default used only by the two-argument constructor; the four-argument one overwrites it with
     * whatever it is given, null included.
     */
    private String count = "0";
    private boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public NavDrawerItem(String title, int icon, boolean isCounterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.isCounterVisible = isCounterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}

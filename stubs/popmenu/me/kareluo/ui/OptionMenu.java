// Stand-in for kareluo PopupMenu's OptionMenu (me.kareluo.ui, not served by any registry here); only the members the project calls.
package me.kareluo.ui;

/** One entry of a PopupMenuView: the menu item's id and title. */
public class OptionMenu {
    private final int id;
    private CharSequence title;

    public OptionMenu(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}

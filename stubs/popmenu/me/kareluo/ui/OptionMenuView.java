// Stand-in for kareluo PopupMenu's OptionMenuView (me.kareluo.ui, not served by any registry here); only the members the project calls.
package me.kareluo.ui;

/** Holds the click callback type of the popup menu's entries. */
public class OptionMenuView {

    private OptionMenuView() {
    }

    public interface OnOptionMenuClickListener {
        /** position is the entry's index among the menu items. */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }
}

// Stand-in for wheelview's OnItemSelectedListener (com.contrarywind:wheelview, not served by any registry here); only the members the project calls.
package com.contrarywind.listener;

/** Only declared as a field type by the project; nothing is called on it. */
public interface OnItemSelectedListener {
}

// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served by any registry here); only the members the project calls.
package com.bigkoo.pickerview.view;

/** Only declared as a field type by the project; nothing is called on it. */
public class OptionsPickerView {
}

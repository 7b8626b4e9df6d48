/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): only a field type in this app. */
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}

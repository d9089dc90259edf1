/*
 * Notifies that the text of a named config item has changed.
 */
package com.selvovan.gcs.port;

import com.selvovan.gcs.control.ConfigsItem;

public interface ConfigsItemListener {
    public void onTextChanged(String configItemName,ConfigsItem items);
}

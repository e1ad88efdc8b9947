/*
 * Callback receiving a State item and its position when its checkbox is clicked.
 */
package com.lanvaria.iplustv953422.liteners;

import com.lanvaria.iplustv953422.model.State;

public interface StateListener {
    public void clickOnCheckBox(State state, int pos);


}

package com.lanvaria.iplustv953422.model;

/**
 * Item type passed to StateListener.clickOnCheckBox. No caller reads any member of it.
 */
public class State {

}

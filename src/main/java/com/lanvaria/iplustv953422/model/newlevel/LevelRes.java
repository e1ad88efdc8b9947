package com.lanvaria.iplustv953422.model.newlevel;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with the levels of a league under "response".
 */
public class LevelRes extends ListRes<NewLevel> {
}

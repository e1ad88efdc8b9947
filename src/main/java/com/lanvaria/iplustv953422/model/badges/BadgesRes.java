package com.lanvaria.iplustv953422.model.badges;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with the leagues (badges) under "response".
 */
public class BadgesRes extends ListRes<Badges> {
}

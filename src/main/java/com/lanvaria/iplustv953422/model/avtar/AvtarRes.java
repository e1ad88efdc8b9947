package com.lanvaria.iplustv953422.model.avtar;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with the avatars under "response".
 */
public class AvtarRes extends ListRes<Avtar> {
}

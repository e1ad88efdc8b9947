package com.lanvaria.iplustv953422.model.getuserslevelbadge;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with one page of the users of a level under "response".
 */
public class GetUsersLevelBadgeRes extends ListRes<GetUsersLevelBadge> {
}

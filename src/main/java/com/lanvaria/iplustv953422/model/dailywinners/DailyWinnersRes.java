package com.lanvaria.iplustv953422.model.dailywinners;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with the daily winners under "response".
 */
public class DailyWinnersRes extends ListRes<DailyWinners> {
}

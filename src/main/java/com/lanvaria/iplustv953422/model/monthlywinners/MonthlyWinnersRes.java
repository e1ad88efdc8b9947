package com.lanvaria.iplustv953422.model.monthlywinners;

import com.lanvaria.iplustv953422.model.response.ListRes;

/**
 * Gson model of the response envelope with the monthly winners under "response".
 */
public class MonthlyWinnersRes extends ListRes<MonthlyWinners> {
}

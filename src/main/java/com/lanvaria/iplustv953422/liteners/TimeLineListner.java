/*
 * Callback receiving the selected position together with its Schedules item.
 */
package com.lanvaria.iplustv953422.liteners;

import com.lanvaria.iplustv953422.model.Schedules;

public interface TimeLineListner {
    void onScheduleSelected(int pos, Schedules schedule);
}

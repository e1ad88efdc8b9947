/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.lanvaria.iplustv953422.model.response;

public class ProgramSchedule {

}
